/*
 * Callbacks for review and share actions, plus a label text.
 */
package com.sellario.callbacks;

public interface AdCallbacks {
    void onReview();
    void onShare();
    String getLabel();
}
