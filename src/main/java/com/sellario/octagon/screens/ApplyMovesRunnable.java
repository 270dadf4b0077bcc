/*
 * Carries the rows and columns the model reports as cleared. When run, it plays the clear sound
 * and then asks the grid view to animate clearing those lines.
 */
package com.sellario.octagon.screens;

import com.sellario.octagon.sound.SoundPlayer;

import java.util.Vector;

final class ApplyMovesRunnable implements Runnable {
	final GameScreen screen;

	private final Vector affectedRows;
	private final Vector affectedColumns;

	ApplyMovesRunnable(GameScreen gameScreen, @SuppressWarnings("rawtypes") Vector affectedRows,
			@SuppressWarnings("rawtypes") Vector affectedColumns) {
		screen = gameScreen;
		this.affectedRows = affectedRows;
		this.affectedColumns = affectedColumns;
	}

	@Override
	public void run() {
		SoundPlayer.getInstance().playClear();
		screen.grid.animateClearLines(affectedRows, affectedColumns);
	}
}
