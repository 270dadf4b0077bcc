/*
 * Asset group contract: one call fetches texture regions and one builds styles.
 */
package com.sellario.assets;

public interface AssetLoader {
    public void loadRegions();
    public void createStyles();
}
