/*
 * Posted by onGridChanged; on the render thread it pushes the model's new cell values into the
 * grid view's tiles.
 */
package com.sellario.octagon.screens;

final class SetGridRunnable implements Runnable {
	final GameScreen screen;

	private final int[][] gridValues;

	SetGridRunnable(GameScreen gameScreen, int[][] gridValues) {
		screen = gameScreen;
		this.gridValues = gridValues;
	}

	@Override
	public void run() {
		screen.grid.updateTiles(gridValues);
	}
}
