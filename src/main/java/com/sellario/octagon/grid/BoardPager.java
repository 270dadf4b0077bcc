/*
 * Lays out a row of block matrices as touchable slots and tracks which one has been picked.
 * setBoards builds one BoardView per non-null matrix inside its own Group and spaces the groups
 * across the width. PageTouchListener sets selectedIndex on touch, and deselect and removeSelected
 * then act on that slot. selectedIndex is -1 when nothing is selected.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.core.framework.display.ScreenMetrics;

import java.util.Vector;

public final class BoardPager extends Group {
	
	private float cellSize;
	
	private Vector<int[][]> boards;
	
	int selectedIndex = -1;
	Vector<Group> slots;
	public BoardPager() {
		// A cell is one twentieth of 96% of the screen width; for example, a 480-pixel-wide screen
		// gives 23.04-pixel cells. The pager is five cells tall.
		cellSize = (float) (ScreenMetrics.screenWidth * 0.96 / 20);
		setSize(ScreenMetrics.screenWidth, cellSize * 5);
		slots = new Vector<Group>();
	}
	
	public Vector2 getSelectedCoordinates(Actor actor) {
		// This needs a selection; with selectedIndex at -1, elementAt throws. The result is the
		// slot's origin converted from pager coordinates into the given ancestor's coordinates.
		Group g = slots.elementAt(selectedIndex);
		return localToAscendantCoordinates(actor, new Vector2(g.getX(), g.getY()));
	}
	
	public void removeSelected() {
		if (selectedIndex != -1) {
			slots.elementAt(selectedIndex).remove();
		}
	}
	
	public void setBoards(Vector<int[][]> boards) {
		if (this.boards != null) {
			this.boards.removeAllElements();
		}
		
		if (slots != null) {
			slots.removeAllElements();
		}
		
		this.boards = boards; 
		float width = 0;
		for (int i=0; i<this.boards.size(); i++) {
			int[][] data = this.boards.elementAt(i);
			// A null matrix gets no slot, so after a null entry the slot indexes no longer line up
			// with the board indexes.
			if (data != null){
				Group g = new Group();
				BoardView view = new BoardView(data, cellSize);
				g.addListener(new PageTouchListener(this));
				g.setSize(view.getWidth(), view.getHeight());
				g.addActor(view);
				// small pieces still get a slot of at least 3x3 cells
				if (data.length < 3) {
					g.setHeight(cellSize * 3);
				}
				if (data[0].length < 3) {
					g.setWidth(cellSize * 3);
				}
				view.setPosition((g.getWidth()-view.getWidth())/2, (g.getHeight()-view.getHeight())/2);
				slots.addElement(g);
				addActor(g);
				width += g.getWidth();
			}
		}
		// The leftover width is split into four gaps. For example, on a 480-pixel screen three
		// 69.12-pixel slots leave 272.64, or 68.16 per gap. Three of the gaps go before the slots
		// and the fourth stays on the right.
		float paddingX = (getWidth()-width)/4;
		float x = paddingX;
		for (int i=0; i<slots.size(); i++) {
			Group g = slots.elementAt(i);
			if (g != null) {
				g.setPosition(x, (getHeight()-g.getHeight())/2);
				x+=paddingX + g.getWidth();
			}
		}
	}
	
	public void deselect(boolean remove) {
		if (selectedIndex >= 0) {
			Group selected = slots.elementAt(selectedIndex);
			if (remove == true) {
				// Removing nulls the entries instead of deleting them, so the other slots keep
				// their indexes; the null checks in the layout loop skip such holes.
				boards.setElementAt(null, selectedIndex);
				slots.elementAt(selectedIndex).clearListeners();
				slots.setElementAt(null, selectedIndex);
			} else {
				// Without removal, the slot group is re-added as a child of the pager, which puts
				// it back after removeSelected took it out and draws it on top.
				addActor(selected);
			}
			selectedIndex = -1;
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
}
