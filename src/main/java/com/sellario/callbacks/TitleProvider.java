/*
 * Supplies a review text and an action to launch.
 */
package com.sellario.callbacks;

public interface TitleProvider {
    String getReviewText();

    void launch();
}
