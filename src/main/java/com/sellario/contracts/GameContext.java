package com.sellario.contracts;

import com.sellario.callbacks.AdCallbacks;
import com.sellario.callbacks.TitleProvider;

import graphics.render.core.Renderer;

/**
 * getPreferences returns AdCallbacks and getAnalytics returns TitleProvider, whatever their names
 * suggest.
 */
public interface GameContext {
    Renderer getRenderer();
    AdCallbacks getPreferences();
    TitleProvider getAnalytics();
    boolean isReady();
}
