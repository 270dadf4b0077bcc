package com.sellario.octagon.screens;

import com.sellario.octagon.sound.SoundPlayer;

import java.util.Vector;

/**
 * Posted from onDiagonalsCleared. Plays the clear sound, then animates the cleared diagonals on
 * the grid.
 */
final class ApplyLayoutsRunnable implements Runnable {
	final GameScreen screen;

	private final Vector affectedDiagonals;

	ApplyLayoutsRunnable(GameScreen gameScreen, @SuppressWarnings("rawtypes") Vector affectedDiagonals) {
		screen = gameScreen;
		this.affectedDiagonals = affectedDiagonals;
	}

	@Override
	public void run() {
		SoundPlayer.getInstance().playClear();
		screen.grid.animateClearCells(affectedDiagonals);
	}
}
