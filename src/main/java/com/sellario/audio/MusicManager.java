/*
 * Holds one background track for the whole game. getInstance loads it once and halves its volume.
 * The static play and stop methods do nothing until getInstance has loaded the music.
 */
package com.sellario.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.sellario.prefs.GameSettings;

public final class MusicManager {
    private static Music music;
    public static MusicManager instance;

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();

            music = Gdx.audio.newMusic(Gdx.files.internal("common/bg_music.mp3"));
            // Halves whatever volume the new Music object reports.
            music.setVolume(music.getVolume() / 2);
        }

        return instance;
    }

    public static void stopMusic() {
        if (music != null) {
            music.setLooping(true);
            if (music.isPlaying())
                music.stop();
        }
    }

    public static void playMusic() {
        // Plays only when the music setting is on and the track is loaded.
        if (GameSettings.getInstance().isMusicEnabled() && music != null) {
            // Skips play while already playing, so repeated calls do not restart the track.
            if (music.isPlaying() == false) {
                if (GameSettings.getInstance().isMusicEnabled()) {
                    music.setLooping(true);
                    music.play();
                }
            }
        }
    }
}
