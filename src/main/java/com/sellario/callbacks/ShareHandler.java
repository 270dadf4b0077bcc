/*
 * Supplies the share prompt text and starts sharing; AppShare implements it.
 */
package com.sellario.callbacks;

public interface ShareHandler {
    String getShareText();

    void launch();
}
