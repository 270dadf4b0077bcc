package com.sellario.octagon.grid;

/**
 * The fields are public and mutable, so every holder of a shared Point sees a change.
 */
public final class Point {

	public int col;
	public int row;
	
	public Point(int col, int row) {
		this.col = col;
		this.row = row;
	}	
	
}
