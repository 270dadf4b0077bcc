/*
 * Ad display calls the game can make; BaseActivity implements them.
 */
package com.sellario.callbacks;

public interface Banner {
    void show();
    void hide();
    void showInterstitial();
}
