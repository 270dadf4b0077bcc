/*
 * Stage whose viewport world size is set to the given width and height, so stage coordinates are
 * in those units.
 */
package com.sellario.time;

import com.badlogic.gdx.scenes.scene2d.Stage;

public final class ScaledStage extends Stage
{
	public ScaledStage(float width, float height)
	{
		this.getViewport().setWorldSize(width, height);
	}
}
