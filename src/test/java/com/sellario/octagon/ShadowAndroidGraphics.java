/*
 * A Robolectric shadow makes the libGDX Android backend pass its GL ES 2.0 check, so the game's
 * graphics can start under JVM tests.
 */
package com.sellario.octagon;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's EGL probe is native: here the GL stand-in always offers GL ES 2.0.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
