/*
 * One-second action that counts an integer from zero toward a fixed amount on a ValueReceiver
 * actor.
 */
package com.sellario.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class AmountAction extends TemporalAction {

    private float amount;

    private AmountAction() {

    }

    public static AmountAction create(float amount, Interpolation interpolation) {
        AmountAction action = new AmountAction();
        action.amount = amount;
        action.setDuration(1.0f);
        action.setInterpolation(interpolation);
        return action;
    }

    @Override
    protected final void update(float percent) {
        // The cast truncates toward zero: amount 250 at percent 0.5 sends 125. Actors that are not
        // ValueReceivers are ignored.
        if (actor instanceof ValueReceiver) {
            ((ValueReceiver) actor).setValue((int)(amount * percent));
        }
    }
}
