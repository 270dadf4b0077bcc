/*
 * Pairs the asset loader and screen factory that BaseGame reads in create and getScreenFactory.
 */
package com.sellario.game;

import com.sellario.assets.AssetLoader;

public final class ScreenConfig {
    AssetLoader assetLoader;
    ScreenFactory factory;
    int size;

    public ScreenConfig(AssetLoader assetLoader, ScreenFactory factory) {
        this.assetLoader = assetLoader;
        this.factory = factory;
        // Always 3 after construction; no other value is taken.
        size = 3;
    }
}
