/*
 * Scene2d action that resumes the given home screen on its first act, then returns true so it
 * finishes.
 */
package com.sellario.screens2;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HomeResumeAction extends Action {
	final HomeScreen homeScreen;

	HomeResumeAction(HomeScreen homeScreen) {
		this.homeScreen = homeScreen;
	}

	@Override
	public final boolean act(float delta) {
		homeScreen.resume();
		return true;

	}
}
