/*
 * Runs on the UI thread each time the banner is shown. It pins the banner to the bottom centre of
 * its RelativeLayout, loads an ad and makes it visible.
 */
package com.sellario.ads;

import android.view.View;
import android.widget.RelativeLayout;

final class ShowBannerTask implements Runnable {
    final BannerAdController adController;

    ShowBannerTask(BannerAdController ctrl) {
        adController = ctrl;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adController.bannerView.setLayoutParams(layoutParams);
        // load is called on every show, not only on the first.
        adController.bannerView.load();
        // Only INVISIBLE is switched to VISIBLE; a GONE banner stays hidden.
        if (adController.bannerView.getVisibility() == View.INVISIBLE) {
            adController.bannerView.setVisibility(View.VISIBLE);
        }
    }
}
