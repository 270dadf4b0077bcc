/*
 * Ends the intro strip: it drops the group's pending actions, removes the group from its parent
 * and sets the screen ready, then finishes at once.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

final class RemoveGroupAction extends Action {
	final GameScreen screen;

	private final Group group;

	RemoveGroupAction(GameScreen screen, Group group) {
		this.screen = screen;
		this.group = group;
	}

	@Override
	public boolean act(float delta) {
		group.clearActions();
		group.remove();
		screen.initScreen();
		return true;
	}
}
