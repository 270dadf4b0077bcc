/*
 * Draws the board as a scene2d Group with one square BlockActor of side cellSize per cell.
 * updateTiles copies cell values from a model grid onto the tiles, while animateClearCells and
 * animateClearLines queue actions that blank tiles one after another.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.Enumeration;
import java.util.Vector;

public final class GridView extends Group {
	private float cellSize;
	private BlockActor[][] tiles;
	private Vector2 origin;
	
	public GridView(int[][] initGrid, float cellSize) {
		this.cellSize = cellSize;
		
		tiles = new BlockActor[initGrid.length][initGrid[0].length];
		
		setSize(initGrid[0].length * cellSize, initGrid.length * cellSize);
		
		origin = new Vector2(0, 0);
		
		for(int r = 0; r < initGrid.length; r++) {
			for(int c = 0; c < initGrid[0].length; c++) {
				tiles[r][c] = new BlockActor(initGrid[r][c], true);
				
				tiles[r][c].setSize(this.cellSize, this.cellSize);
				// scene2d's y axis grows upward, so grid row 0 goes at the top; on a 13-row board
				// it sits at y = 12 × cellSize.
				tiles[r][c].setPosition(c * this.cellSize, (initGrid.length - 1 - r) * this.cellSize);
				
				tiles[r][c].setType(initGrid[r][c]);
				tiles[r][c].setGridPosition(r, c);
				
				addActor(tiles[r][c]);
			}
		}
	}
	
	public final void animateClearCells(Vector<Vector<Point>> cells) {
		for(Enumeration<Vector<Point>> c = cells.elements(); c.hasMoreElements();) {
			Vector<Point> cell = c.nextElement();
			
			// Two slots per cell: a clear, then a 0.005 second delay.
			Action delays[] = new Action[cell.size() * 2];
			int i = 0;
			
			for(Enumeration<Point> cl = cell.elements(); cl.hasMoreElements();) {
				Point point = cl.nextElement();
				
				delays[i++] = new TileClearAction(tiles, point.row, point.col);
				delays[i++] = Actions.delay(0.005f);
			}
			
			// Each line gets its own sequence on this group, so several lines animate at the same
			// time, each blanking one cell after another.
			SequenceAction seq = Actions.sequence(delays);
			
			addAction(seq);
		}
	}
	
	public final void animateClearLines(Vector<Integer> rows, Vector<Integer> cols) {
		for(int i = 0; i < rows.size(); i++) {
			Action animation[] = new Action[tiles[rows.elementAt(i)].length * 2];
			
			for(int j = 0; j < tiles[rows.elementAt(i)].length; j++) {
				animation[(j * 2)] = new TileClearAction(tiles, rows.elementAt(i), j);
				// A 13-cell row therefore takes about 13 × 0.005 = 0.065 seconds to blank.
				animation[(j * 2) + 1] = Actions.delay(0.005f);
			}
			
			SequenceAction seq = Actions.sequence(animation);
			
			addAction(seq);
		}
		
		for(int i = 0; i < cols.size(); i++) {
			Action animation[] = new Action[tiles.length * 2];
			
			for(int j = 0; j < tiles.length; j++) {
				animation[(j * 2)] = new TileClearAction(tiles, j, cols.elementAt(i));
				animation[(j * 2) + 1] = Actions.delay(0.005f);
			}
			
			SequenceAction seq = Actions.sequence(animation);
			
			addAction(seq);
		}
	}
	
	/**
	 * grid must fit the tiles array built in the constructor; tiles change at once, with no
	 * animation.
	 */
	public final void updateTiles(int[][] grid) {
		for(int row = 0; row < grid.length; row++) {
			for(int col = 0; col < grid[0].length; col++) {
				tiles[row][col].setType(grid[row][col]);
				tiles[row][col].setGridPosition(row, col);
			}
		}
	}
}
