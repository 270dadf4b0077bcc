/*
 * Scene2d action that resumes the given level screen on its first act, then returns true so it
 * finishes.
 */
package com.sellario.screens2;

import com.badlogic.gdx.scenes.scene2d.Action;

final class LevelResumeAction extends Action {
	final LevelScreen levelScreen;

	LevelResumeAction(LevelScreen levelScreen) {
		this.levelScreen = levelScreen;
	}

	@Override
	public final boolean act(float delta) {
		levelScreen.resume();
		return true;

	}
}
