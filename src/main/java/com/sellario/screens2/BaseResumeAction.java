/*
 * Scene2d action that resumes the given screen when it first acts, then returns true so it
 * finishes.
 */
package com.sellario.screens2;

import com.badlogic.gdx.scenes.scene2d.Action;

final class BaseResumeAction extends Action {
	final BaseScreen screen;

	BaseResumeAction(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		screen.resume();
		return true;

	}
}
