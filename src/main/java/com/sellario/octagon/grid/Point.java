/*
 * Mutable pair of grid row and column indices, with public fields.
 */
package com.sellario.octagon.grid;

public final class Point {

	public int row;
	public int col;
	
	public Point(int row, int col) {
		this.row = row;
		this.col = col;
	}	
	
}
