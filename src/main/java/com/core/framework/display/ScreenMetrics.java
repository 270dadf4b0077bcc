/*
 * Holds the device's screen size and the factors that map the design layout onto it. init replaces
 * the design-size defaults once the graphics backend is up, and every other class reads the public
 * statics.
 */
package com.core.framework.display;

import com.badlogic.gdx.Gdx;

/**
 * The screen size and the factors that map the 720x1280 design layout onto it. Until init has
 * run, the screen counts as the design size.
 */
public final class ScreenMetrics {
    private static final float DESIGN_WIDTH = 720f;
    private static final float DESIGN_HEIGHT = 1280f;

    public static float width = DESIGN_WIDTH;
    public static float height = DESIGN_HEIGHT;
    public static float screenWidth = DESIGN_WIDTH;

    /**
     * The smaller of the two axis factors, so scaled regions keep their shape and fit the screen.
     */
    public static float scale = 1f;

    public static void init() {
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        screenWidth = width;
        // On a 1080x2340 screen scaleX is 1.5 and scaleY about 1.83, so scale is 1.5.
        scale = Math.min(scaleX(), scaleY());
    }

    public static float getScale() {
        return scale;
    }

    public static float uniformScale() {
        return scale;
    }

    public static float scaleX() {
        return width / DESIGN_WIDTH;
    }

    public static float scaleY() {
        return height / DESIGN_HEIGHT;
    }

    /**
     * Vertical design positions are multiplied by this.
     */
    public static float getRatio() {
        return scaleY();
    }
}
