/*
 * Runs on the UI thread and hides the controller's banner by switching it from VISIBLE to
 * INVISIBLE.
 */
package com.sellario.ads;

import android.view.View;

final class HideBannerTask implements Runnable {
    final BannerAdController adController;

    HideBannerTask(BannerAdController ctrl) {
        adController = ctrl;
    }

    @Override
    public void run() {
        // A GONE or already INVISIBLE banner is left as it is.
        if (adController.bannerView.getVisibility() == View.VISIBLE) {
            adController.bannerView.setVisibility(View.INVISIBLE);
        }
    }
}
