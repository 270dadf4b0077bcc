/*
 * Two plain constants with no fields or methods; callers pick the entrance.
 */
package com.sellario.screens;

/**
 * How a panel comes in when shown: swinging down from above the screen, or at once.
 */
public enum ScreenEvents {
    SWING_IN_TOP, NONE
}
