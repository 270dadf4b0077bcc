/*
 * Action that sets one tile of a shared BlockActor grid to type 0 on its first act.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.scenes.scene2d.Action;

final class TileClearAction extends Action {
	private int row, column;
	private BlockActor[][] tiles;
	
	public TileClearAction(BlockActor[][] tiles, int row, int column) {
		this.row = row;
		this.column = column;
		this.tiles = tiles;
	}

	@Override
	public final boolean act(float delta) {
		tiles[row][column].setType(0);
		
		// Returning true ends the action at once.
		return true;
	}
}
