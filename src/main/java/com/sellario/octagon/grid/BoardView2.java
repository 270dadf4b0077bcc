package com.sellario.octagon.grid;

/**
 * Forwards piece queries to the GridModel passed in at construction.
 */
public final class BoardView2 {

	private GridModel board;
	
	public BoardView2(GridModel board) {
		this.board = board;
	}
	
	public final boolean canPlace(int id, int col, int row) {
		return board.placePiece(id, col, row);
	}
	
	public final int[][] getShape(int id) {
		return board.getPiece(id);
	}
	
}
