/*
 * Pause button action that returns false, and so stays attached, until the screen is ready; then
 * it shows the hint and completes.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

final class WaitReadyAction extends Action {
	final GameScreen screen;

	WaitReadyAction(GameScreen gameScreen) {
		screen = gameScreen;
	}

	@Override
	public boolean act(float delta) {
		if (!screen.ready) {
			return false;
		}
		screen.showHint();
		return true;
	}
}
