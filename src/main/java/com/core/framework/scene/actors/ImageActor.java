/*
 * A scene2d actor that draws one texture region over its bounds, with the option of multiplying
 * its size by the screen scale when it is built.
 */
package com.core.framework.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.core.framework.display.ScreenMetrics;

/**
 * An actor that draws one region over its bounds, with its colour, scale and rotation.
 */
public class ImageActor extends Actor {
    private TextureRegion region;

    /**
     * The size is multiplied by the screen scale.
     */
    public ImageActor(float width, float height) {
        this(width, height, (byte) 1);
    }

    /**
     * A scaled flag of 0 keeps the size as given; any other value multiplies it by the screen
     * scale.
     */
    public ImageActor(float width, float height, byte scaled) {
        // For 100x50 at scale 1.5 the actor is 150x75; the size is fixed here and does not follow
        // later changes to the scale.
        float factor = scaled == 0 ? 1f : ScreenMetrics.getScale();
        setSize(width * factor, height * factor);
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    public TextureRegion getRegion() {
        return region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // With no region the actor draws nothing but keeps its bounds.
        if (region != null) {
            Color color = getColor();
            // Alpha is multiplied by parentAlpha so a fading group fades its images; this colour
            // stays set on the batch afterwards.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }
}
