/*
 * Runs after a rejected drop: it empties the shared drag actor and deselects the tray piece with
 * false, the same call made after a failed placement.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetDragAction extends Action {
    private final BoardDragListener listener;

    ResetDragAction(final BoardDragListener boardDragListener) {
        listener = boardDragListener;
    }

    @Override
    public boolean act(final float delta) {
        listener.screen.dragPiece.setShape(null, null);
        listener.screen.pieceTray.deselect(false);
        return true;
    }
}
