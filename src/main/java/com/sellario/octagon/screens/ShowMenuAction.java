/*
 * Attached to the mode screen's back image; acting once, it asks the screen manager for the home
 * screen and then finishes.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.screens2.ScreenManager;

final class ShowMenuAction extends Action {
	final ModeScreen screen;

	ShowMenuAction(ModeScreen modeScreen) {
		screen = modeScreen;
	}

	@Override
	public boolean act(float delta) {
		ScreenManager.showHome();
		return true;
	}
}
