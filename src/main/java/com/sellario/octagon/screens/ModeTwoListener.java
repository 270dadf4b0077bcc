package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sellario.screens2.ScreenManager;

final class ModeTwoListener extends ActorGestureListener {
	final ModeScreen screen;

	ModeTwoListener(ModeScreen modeScreen) {
		screen = modeScreen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		// Starts mode two, the same index as the hintTexts and modeNames entry on its button.
		ScreenManager.showLevel(2);
	}
}
