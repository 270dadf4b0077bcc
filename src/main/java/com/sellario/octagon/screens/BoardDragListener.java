/*
 * Turns gestures on the piece tray into drags of the selected piece onto the grid. touchDown
 * copies the selected tray shape into the shared drag actor and puts it on the stage. pan moves
 * the actor and marks the screen as moved. touchUp converts the actor's position to a grid row and
 * column and asks the piece set to place the piece there, or sends the actor back when it was not
 * moved or lies too far outside the grid. Every handler does nothing until the screen's ready flag
 * is set.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sellario.octagon.sound.SoundPlayer;

final class BoardDragListener extends ActorGestureListener {
	final GameScreen screen;

	BoardDragListener(GameScreen gameScreen) {
		screen = gameScreen;
	}

	/**
	 * Set by a touchDown while ready and cleared by the touchUp that acts on it, so a release with
	 * no matching press is ignored.
	 */
	boolean pressed;

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		super.pan(event, x, y, deltaX, deltaY);
		if (screen.ready) {
			screen.dragPiece.shiftBy(deltaX, deltaY);
			screen.moved = true;
		}
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
		if (screen.ready) {
			// Cleared on every press, so a tap with no pan counts as not moved and touchUp sends
			// the piece back.
			screen.moved = false;
			pressed = true;
			screen.pieceTray.removeSelected();
			if (screen.pieceTray.getSelectedIndex() != -1) {
				screen.dragPiece.setShape(screen.pieceSet.getShape(screen.pieceTray
						.getSelectedIndex()), screen.pieceTray.getSelectedCoordinates(screen
								.getStage().getRoot()));
				if (screen.dragPiece.getParent() == null) {
					// Only when the drag actor is not yet on the stage: it is nudged up by three
					// cells over 0.02 seconds, then added.
					screen.dragPiece.addAction(Actions.moveBy(0, 3 * screen.cellSize, 0.02f));
					screen.getStage().addActor(screen.dragPiece);
				}
				SoundPlayer.getInstance().playPop();
			}
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);

		if (screen.ready) {
			if (pressed && screen.pieceTray.getSelectedIndex() != -1) {
				pressed = false;
				final float xPos = screen.dragPiece.getX() - screen.grid.getX();
				// Stage y grows upward while rows count downward, so yPos is the distance from the
				// grid's top edge down to the piece's top edge.
				final float yPos = screen.grid.getHeight()
						- (screen.dragPiece.getY() - screen.grid.getY() + screen.dragPiece
								.getHeight());
				// Fraction of a cell past the last whole cell: with cellSize 80 and xPos 200, 200
				// % 80 = 40 and 40 / 80 = 0.5.
				final float horzOffset = (xPos % screen.cellSize) / screen.cellSize;
				final float vertOffset = (yPos % screen.cellSize) / screen.cellSize;

				// error check - for out of bounds
				if (!screen.moved
						|| (xPos < -(screen.cellSize * 0.5))
						|| (yPos < -(screen.cellSize * 0.5))
						|| ((screen.dragPiece.getWidth() + xPos) > (screen.grid.getWidth() + screen.cellSize * 0.5))
						|| ((screen.dragPiece.getHeight() + yPos) > (screen.grid.getHeight() + screen.cellSize * 0.5))) {
					// reset to original position
					final ResetDragAction resetDragAction = new ResetDragAction(this);
					// The move goes to the actor's current position over 0.02 seconds.
					// ResetDragAction then empties the drag actor and deselects with false.
					final Vector2 position = screen.dragPiece.getPosition();
					screen.dragPiece.addAction(Actions.sequence(Actions.moveTo(position.x,
							position.y, 0.02f), resetDragAction));
				} else {
					// Casting truncates toward zero: xPos 200 with cellSize 80 gives col 2, and a
					// small negative offset allowed by the bounds check also gives 0.
					int row = (int) (yPos / screen.cellSize);
					int col = (int) (xPos / screen.cellSize);

					screen.pieceTray.removeSelected();
					final int[][] shape = screen.pieceSet.getShape(screen.pieceTray
							.getSelectedIndex());
					// Rounds to the nearer cell only past the halfway point: offset 0.5 keeps col
					// at 2, and 0.6 moves it to 3 only while col + shape width stays below
					// getColumnCount(), so the shape's last column is still on the grid.
					if (horzOffset > 0.5) {
						// check if col must shift right
						if ((col + 1 + shape[0].length) - 1 < screen.level.getColumnCount()) {
							col++;
						}
					}

					if (vertOffset > 0.5) {
						// check if row must shift down
						if ((row + 1 + shape.length) - 1 < screen.level.getRowCount()) {
							row++;
						}
					}

					// check if shape fits at row, col
					screen.dragPiece.setShape(null, null);
					// placePiece places the piece where it fits, and deselect is told whether it
					// did.
					if (screen.pieceSet.placePiece(screen.pieceTray.getSelectedIndex(), row, col)) {
						screen.pieceTray.deselect(true);
						SoundPlayer.getInstance().playPut();
					} else {
						screen.pieceTray.deselect(false);
					}
				}
			}
		}
	}
}
