/*
 * Adds a short wobble to a scene2d actor.
 */
package com.sellario.effects2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ActorEffects {
    /**
     * Five steps of 0.05 s each, 0.25 s in all: scale up to 1.2, rotate to 1, then -1, then 0
     * degrees, and scale back to exactly 1.0, since scaleTo is absolute. finalAction, if given,
     * runs after the last step. A null actor gets nothing.
     */
    public static void wobble(Actor actor, Action finalAction) {
        if (actor != null) {
            if (finalAction != null) {
                actor.addAction(Actions.sequence(
                        Actions.scaleTo(1.20f, 1.20f, 0.05f),
                        Actions.rotateTo(1.0F, 0.05f),
                        Actions.rotateTo(-1.0F, 0.05f),
                        Actions.rotateTo(0, 0.05f),
                        Actions.scaleTo(1.0f, 1.0f, 0.05f),
                        finalAction));
            } else {
                actor.addAction(Actions.sequence(
                        Actions.scaleTo(1.20f, 1.20f, 0.05f),
                        Actions.rotateTo(1.0F, 0.05f),
                        Actions.rotateTo(-1.0F, 0.05f),
                        Actions.rotateTo(0, 0.05f),
                        Actions.scaleTo(1.0f, 1.0f, 0.05f)));
            }
        }
    }
}
