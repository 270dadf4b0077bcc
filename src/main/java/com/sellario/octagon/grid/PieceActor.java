/*
 * Shows one piece shape as a child BoardView of cellSize cells and moves it within the screen.
 * setShape clears old children first, and null shrinks the piece, resets state to 0 and detaches
 * the actor.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.core.framework.display.ScreenMetrics;

public final class PieceActor extends Group {
	
	private Vector2 position;
	
	private float cellSize;
	private BoardView blockView;
	private int state;
	
	public PieceActor(float cellSize) {
		this.cellSize = cellSize;
	}
	
	public final Vector2 getPosition() {
		return position;
	}
	
	public final void shiftBy(float x, float y) {
		// A move that would push any edge off screen is dropped whole, not clamped.
		if(getX() + x >= 0 && getY() + y >= 0 && getX() + x + getWidth() <= ScreenMetrics.width && getY() + y + getHeight() <= ScreenMetrics.height) {
			setPosition(getX()+x, getY()+y);
		}
	}
	
	public final void setShape(int[][] shape, Vector2 position) {
		
		clearChildren();
		
		if(shape == null) {
			setSize(0,0);
			state = 0;
			remove();
		}
		else {
			int h = shape.length;
			int w = shape[0].length;
			this.setSize(w*cellSize,h*cellSize);
			
			// keep the piece inside the right screen edge
			if(position.x + getWidth() > ScreenMetrics.width) {
				// Example: screen width 480, x 400 and width 120 give x 360, flush with the right
				// edge.
				this.setPosition(position.x-(position.x+getWidth()-ScreenMetrics.width), position.y);
			}
			else {
				this.setPosition(position.x, position.y);
			}
			this.position = position;
			
			this.state = 1;
			
			blockView = new BoardView(shape, cellSize);
			addActor(blockView);	
		}
	}
	
}
