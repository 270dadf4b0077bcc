package com.sellario.octagon.grid;

import java.util.Vector;

/**
 * Callbacks from GridModel.placePiece. Grids and piece sets passed are copies, and onNoMovesLeft
 * means no remaining piece fits.
 */
public interface GridListener {
	public void onNoMovesLeft();
	public void onPiecesChanged(Vector<int[][]> pieces);
	public void onScoreChanged(int addition, int total);
	public void onDiagonalsCleared(Vector<Vector<Point>> diagonals);
	public void onLinesCleared(Vector<Integer> row, Vector<Integer> col);
	public void onGridChanged(int[][] grid);
}
