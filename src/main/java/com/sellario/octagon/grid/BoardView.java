/*
 * Builds a grid of BlockActors, one per matrix entry, each cellSize square, and sizes itself to
 * the columns and rows of cells. Touch is disabled, so touches go to the parent slot, which
 * carries the listener.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class BoardView extends Group {
	
	private int[][] cells;

	private BlockActor[][] cellActors;
	
	private float cellSize;
	
	public BoardView(int[][] matrixData, float size) {
		setTouchable(Touchable.disabled);
		cellSize = size;
		this.cells = matrixData;
		// The column count comes from row 0, so the matrix must be non-empty and rectangular.
		int rowsNum = this.cells.length, colsNum = this.cells[0].length;
		cellActors = new BlockActor[rowsNum][colsNum];
		setSize(colsNum*cellSize, rowsNum * cellSize);
		for (int r=0; r<this.cells.length; r++) {
			for (int c=0; c<this.cells[0].length; c++) {
				cellActors[r][c] = new BlockActor(this.cells[r][c], false);
				cellActors[r][c].setGridPosition(r, c);
				cellActors[r][c].setSize(cellSize, cellSize);
				// row 0 is drawn at the top
				cellActors[r][c].setPosition(c*cellSize, (this.cells.length-1-r)*cellSize);
				addActor(cellActors[r][c]);
			}
		}
	}
	
}
