/*
 * Shows the result, flagged as a new best when the current stars exceed the level's saved value,
 * and hands it a SaveResultRunnable.
 */
package com.sellario.octagon.screens;

import com.sellario.prefs.GameSettings;

final class CheckWinRunnable implements Runnable {
	final GameScreen screen;

	CheckWinRunnable(GameScreen gameScreen) {
		screen = gameScreen;
	}

	@Override
	public void run() {
		screen.showResult(
				(GameSettings.getInstance().getLevel(screen.getLevelNumber()) < screen.getStars()),
				new SaveResultRunnable(this));
	}
}
