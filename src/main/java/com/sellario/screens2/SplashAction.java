/*
 * Scene2d action queued at the end of the splash bar: if the KEY_GAME_STATE preference is set it
 * opens the game screen and starts music, otherwise the home screen.
 */
package com.sellario.screens2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.audio.MusicManager;
import com.sellario.prefs.GamePrefs;

final class SplashAction extends Action {

	final SplashScreen screen;

	SplashAction(SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		if (GamePrefs.getInstance().getBoolean("KEY_GAME_STATE", false)) {
			ScreenManager.showGame();
			MusicManager.getInstance().playMusic();
		} else {

			ScreenManager.showHome();
		}

		return false;

	}
}
