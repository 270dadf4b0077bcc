/*
 * A thin wrapper that passes piece placement and shape queries to a GridModel and returns its
 * results unchanged.
 */
package com.sellario.octagon.grid;

/**
 * Forwards piece queries to the GridModel passed in at construction.
 */
public final class PieceSet {

	private GridModel board;
	
	public PieceSet(GridModel board) {
		this.board = board;
	}
	
	public final boolean placePiece(int index, int row, int col) {
		return board.placePiece(index, row, col);
	}
	
	public final int[][] getShape(int index) {
		return board.getPiece(index);
	}
	
}
