package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Runs after the badge's count animation and sets both the badge and the stars to the total
 * exactly.
 */
final class DelayedMoveAction extends Action {
	final GameScreen screen;
	private final int total;

	DelayedMoveAction(GameScreen gameScreen, int total) {
		screen = gameScreen;
		this.total = total;
	}

	@Override
	public boolean act(float delta) {
		screen.counter.valueDisplay.setBaseValue(total);
		screen.setStars(total);
		return true;
	}
}
