/*
 * Listener for the third mode button. Its touchUp only calls the superclass, so a tap here starts
 * no mode.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ModeThreeListener extends ActorGestureListener {
	final ModeScreen screen;

	ModeThreeListener(ModeScreen modeScreen) {
		screen = modeScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
	}
}
