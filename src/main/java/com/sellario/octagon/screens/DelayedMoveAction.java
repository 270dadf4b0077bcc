package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Runs after the badge's count animation and sets both the badge and the stars to remaining
 * exactly.
 */
final class DelayedMoveAction extends Action {
	final GameScreen screen;
	private final int remaining;

	DelayedMoveAction(GameScreen game_Screen, int remaining) {
		screen = game_Screen;
		this.remaining = remaining;
	}

	@Override
	public boolean act(float delta) {
		screen.counter.valueDisplay.setValue2(remaining);
		screen.setStars(remaining);
		return true;
	}
}
