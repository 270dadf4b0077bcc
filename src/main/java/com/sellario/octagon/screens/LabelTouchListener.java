/*
 * Lets a tap on the intro's title label end the intro early. touchDown adds the shared removal
 * action to the label, and that action removes the whole intro group and marks the screen ready.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class LabelTouchListener extends ActorGestureListener {
	final GameScreen screen;

	private final Action removeAction;
	private final Label label;

	LabelTouchListener(GameScreen screen, Action removeAction, Label label) {
		this.screen = screen;
		this.removeAction = removeAction;
		this.label = label;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
		if (removeAction != null) {
			label.addAction(removeAction);
		}
	}
}
