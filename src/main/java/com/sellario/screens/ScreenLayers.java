/*
 * Two plain constants with no fields or methods, one per exit style.
 */
package com.sellario.screens;

/**
 * How a panel leaves when hidden: swinging up off the screen, or at once.
 */
public enum ScreenLayers {
    SWING_OUT_TOP, NONE
}
