/*
 * Collects the layout view ids used by the promotion dialogs as public constants, each copied from
 * the generated resource class; the layouts must still define views with these names.
 */
package com.sellario.promotion.client;

import com.sellario.octagon.R;

/**
 * The ids of the views that ConfirmDialog and FullAdActivity look up in their layouts.
 */
public final class ViewIds {
    public static final int confirmMessage = R.id.confirmMessage;

    public static final int confirmOkButton = R.id.confirmOkButton;

    public static final int confirmCancelButton = R.id.confirmCancelButton;

    public static final int adButton = R.id.adButton;

    public static final int closeButton = R.id.closeButton;

    public static final int adDialogView = R.id.adDialogView;

    public static final int adDialogOverlay = R.id.adDialogOverlay;

    public static final int adDialogMessage = R.id.adDialogMessage;

    public static final int adDialogYesButton = R.id.adDialogYesButton;

    public static final int adDialogNoButton = R.id.adDialogNoButton;
}
