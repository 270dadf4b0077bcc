/*
 * Posted by onPiecesChanged. When run, it replaces the tray's boards with the model's new piece
 * shapes, the same call the constructor makes at start.
 */
package com.sellario.octagon.screens;

import java.util.Vector;

final class SetPieceGridsRunnable implements Runnable {
	final GameScreen screen;
	private final Vector pieces;

	@SuppressWarnings("rawtypes")
	SetPieceGridsRunnable(GameScreen gameScreen, Vector pieces) {
		screen = gameScreen;
		this.pieces = pieces;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		screen.pieceTray.setBoards(pieces);
	}
}
