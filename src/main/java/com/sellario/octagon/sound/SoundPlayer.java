/*
 * Loads four sound files once, on the first getInstance call, and plays them on request. The
 * setting is checked at each play, so turning sound off silences the next effect without reloading
 * anything.
 */
package com.sellario.octagon.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.sellario.prefs.GameSettings;

/**
 * The game's sound effects. Each plays only while the sound setting is on.
 */
public final class SoundPlayer
{
	private static SoundPlayer instance;

	private final Sound pop, put, clear, win;

	/**
	 * Needs Gdx.audio and Gdx.files, so the first getInstance must come after the application has
	 * started.
	 */
	private SoundPlayer()
	{
		pop = Gdx.audio.newSound(Gdx.files.internal("sound/pop.mp3"));
		put = Gdx.audio.newSound(Gdx.files.internal("sound/put.mp3"));
		clear = Gdx.audio.newSound(Gdx.files.internal("sound/clear.mp3"));
		win = Gdx.audio.newSound(Gdx.files.internal("sound/win.mp3"));
	}

	public static SoundPlayer getInstance()
	{
		if (instance == null)
			instance = new SoundPlayer();
		return instance;
	}

	private static void play(Sound sound)
	{
		if (GameSettings.isSoundEnabled())
			sound.play();
	}

	public final void playPop()
	{
		play(pop);
	}

	public final void playPut()
	{
		play(put);
	}

	public final void playClear()
	{
		play(clear);
	}

	public final void playWin()
	{
		play(win);
	}
}
