package com.sellario.octagon.screens;

import com.sellario.octagon.sound.SoundPlayer;

import java.util.Vector;

/**
 * Posted from onSquaresCleared. Plays the clear sound, then animates the cleared squares on the
 * grid.
 */
final class ApplyLayoutsRunnable implements Runnable {
	final GameScreen screen;

	private final Vector affectedSquares;

	ApplyLayoutsRunnable(GameScreen gameScreen, @SuppressWarnings("rawtypes") Vector affectedSquares) {
		screen = gameScreen;
		this.affectedSquares = affectedSquares;
	}

	@Override
	public void run() {
		SoundPlayer.getInstance().playClear();
		screen.grid.animateClearCells(affectedSquares);
	}
}
