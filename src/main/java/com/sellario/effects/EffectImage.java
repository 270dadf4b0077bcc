/*
 * Texture-sized image actor holding a touch Effect that its EffectTouchListener reads on each
 * touch; it starts as NONE.
 */
package com.sellario.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.core.framework.scene.actors.ImageActor;

public final class EffectImage extends ImageActor {

	Effect effect;

	public EffectImage(TextureRegion texture, float x, float y, Action action) {
		super(texture.getRegionWidth(), texture.getRegionHeight(), (byte) 0);
		setRegion(texture);
		setPosition(x, y);
		setEffect(Effect.NONE);
		addListener(new EffectTouchListener(this, action));
	}

	public final void setEffect(Effect effect) {
		this.effect = effect;
		// Only SCALE centres the origin, so the image grows about its middle.
		if (effect == Effect.SCALE) {
			setOrigin(getWidth() / 2, getHeight() / 2);
		}
	}
}
