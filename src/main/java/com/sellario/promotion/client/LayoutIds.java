/*
 * Holds the layout resource ids that FullAdActivity and ConfirmDialog pass to setContentView.
 */
package com.sellario.promotion.client;

/**
 * Helper class holding the layout resource ids, so the R class need not be imported
 */
public final class LayoutIds {
    public static final int fullAdLayout = 2130903041;

    public static final int dialogLayout = 2130903042;
}
