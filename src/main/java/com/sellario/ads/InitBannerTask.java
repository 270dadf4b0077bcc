/*
 * Runs once on the UI thread from BannerAdController.initialize. It starts the SDK, creates the
 * banner hidden inside the layout named by bannerLayoutId, then creates the interstitial and video
 * listeners, whose constructors register them and begin fetching.
 */
package com.sellario.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;

final class InitBannerTask implements Runnable {
    final BannerAdController adController;

    InitBannerTask(BannerAdController ctrl) {
        adController = ctrl;
    }

    @Override
    public void run() {
        // The SDK is started before any ad view or listener is created.
        HeyzapAds.start(adController.appId, adController.activity);

        adController.bannerView = new BannerAdView(adController.activity);
        // Starts hidden; it appears only once ShowBannerTask runs.
        adController.bannerView.setVisibility(View.INVISIBLE);
        adController.bannerView.setId(12345);

        // The cast throws if that view is not a RelativeLayout, and ShowBannerTask's
        // RelativeLayout rules rely on this parent.
        RelativeLayout view = (RelativeLayout) adController.activity.findViewById(adController.bannerLayoutId);
        view.addView(adController.bannerView);

        adController.interstitialAd = new InterstitialListener(adController);
        adController.videoAd = new VideoListener(adController);
    }
}
