/*
 * On each touch-down, plays the short animation matching the image's current Effect, then the
 * stored action, queued as one sequence. With NONE, the action alone is added.
 */
package com.sellario.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.core.framework.display.ScreenMetrics;

final class EffectTouchListener extends ActorGestureListener {

	final EffectImage image;
	private final Action action;

	EffectTouchListener(EffectImage image, Action action) {
		this.image = image;
		this.action = action;
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
		SequenceAction seq = null;
		if (image.effect == Effect.SHAKE) {
			// SHAKE grows to 1.2, tilts to 1 then -1 degree, levels out and shrinks back, each
			// step 0.05 s, 0.25 s in all.
			seq = Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.05f), Actions.rotateTo(1f, 0.05f), Actions.rotateTo(-1f, 0.05f), Actions.rotateTo(0f, 0.05f), Actions.scaleTo(1f, 1f, 0.05f));
		} else if (image.effect == Effect.SCALE) {
			seq = Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f));
		} else if (image.effect == Effect.SHIFT_RIGHT_DOWN) {
			// The nudge scales with ScreenMetrics.getScale(): at scale 2 it moves 20 right and 20
			// down (negative y), then back, 0.2 s overall.
			float offsetX = ScreenMetrics.getScale() * 10;
			float offsetY = ScreenMetrics.getScale() * 10;
			seq = Actions.sequence(Actions.moveBy(offsetX, -offsetY, 0.1f), Actions.moveBy(-offsetX, offsetY, 0.1f));
		}
		if (seq != null) {
			image.addAction(Actions.sequence(seq, action));
		} else {
			image.addAction(action);
		}
	}
}
