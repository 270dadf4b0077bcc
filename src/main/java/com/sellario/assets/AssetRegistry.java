/*
 * Lazily created singleton that holds a list of asset loaders, seeded with the main asset set.
 * Other loaders can be appended with register.
 */
package com.sellario.assets;

import java.util.ArrayList;
import java.util.List;

public final class AssetRegistry {

    public static boolean initialized = false;
    private static AssetRegistry instance;
    public List<AssetLoader> loaders = null;

    private AssetRegistry(){
       this.loaders = new ArrayList<AssetLoader>();
       this.loaders.add(MainAssets.getInstance());
    }

    public static AssetRegistry getInstance() {
        if (AssetRegistry.instance == null) {
            AssetRegistry.instance = new AssetRegistry();
        }
        return AssetRegistry.instance;
    }

    /**
     * Loads only the splash set and calls its release and reset hooks, independent of the loader
     * list and of the initialized flag.
     */
    public static void initialize(){
        final SplashAssets sa = SplashAssets.getInstance();
        sa.loadRegions();
        sa.createStyles();
        sa.release();
        sa.reset();
    }

    public final void register(AssetLoader loader){
        this.loaders.add(loader);
    }

    public final void loadAll(){
        // Runs loaders in insertion order, calling createStyles before loadRegions on each one, so
        // the main set always goes first.
        for(final AssetLoader loader: this.loaders){
            loader.createStyles();
            loader.loadRegions();
        }

        // Set only after every loader has finished, so an exception in any loader leaves it false.
        initialized = true;
    }
}
