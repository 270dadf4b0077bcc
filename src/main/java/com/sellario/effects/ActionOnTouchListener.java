/*
 * Gesture listener that, on every touch-down, clears all actions the text actor is running before
 * passing the actor and the stored action to ActorEffects.wobble.
 */
package com.sellario.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sellario.effects2.ActorEffects;
import com.core.framework.scene.actors.TextActor;

final class ActionOnTouchListener extends ActorGestureListener {

    private final TextActor actor;
    private final Action action;

    ActionOnTouchListener(TextActor actor, Action action) {
        this.actor = actor;
        this.action = action;
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer,
                          int button) {
        super.touchDown(event, x, y, pointer, button);
        // Without this, actions from earlier touches would keep running next to the new effect.
        actor.clearActions();
        ActorEffects.wobble(actor, action);
    }
}
