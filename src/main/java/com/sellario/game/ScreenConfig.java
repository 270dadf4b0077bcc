package com.sellario.game;

import com.sellario.assets.AssetLoader;

public final class ScreenConfig {
    AssetLoader config;
    ScreenFactory factory;
    int size;

    public ScreenConfig(AssetLoader config, ScreenFactory factory) {
        this.config = config;
        this.factory = factory;
        // Always 3, since the constructor takes no size.
        size = 3;
    }
}
