/*
 * Base listener for Heyzap interstitials. Construction registers the instance and fetches an ad.
 * After each hide or failed fetch it fetches again while ads are enabled. The static showAd
 * displays an ad only when more than displayDelay ms have passed since the last onShow.
 */
package com.sellario.ads;

import android.app.Activity;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

public abstract class InterstitialAdManager implements HeyzapAds.OnStatusListener {
    // Minimum time in milliseconds between two displayed interstitials.
    static int displayDelay = 60000;

    /**
     * Starts at 0, so the first showAd call passes the delay check.
     */
    private static long lastShownTime = 0L;

    private boolean fetched = false;

    public InterstitialAdManager() {
        InterstitialAd.setOnStatusListener(this);

        fetchAd();
    }

    private void fetchAd() {
        if (BannerAdController.enabled) {
            fetched = false;
            InterstitialAd.fetch();
        }
    }

    public static void showAd(Activity activity) {
        // Example: shown at 100000 ms, called at 150000 ms gives 50000, not above 60000, so
        // nothing is displayed.
        if ((System.currentTimeMillis() - lastShownTime) > displayDelay) {
            InterstitialAd.display(activity);
        }
    }

    @Override
    public void onClick(String tag) {
    }

    @Override
    public void onShow(String tag) {
        // The gap is measured from when the SDK reports the ad shown, not from the display call.
        lastShownTime = System.currentTimeMillis();
    }

    @Override
    public void onHide(String tag) {
        fetchAd();
    }

    @Override
    public void onFailedToShow(String tag) {
    }

    @Override
    public void onAvailable(String tag) {
        fetched = true;
    }

    @Override
    public void onFailedToFetch(String tag) {
        fetchAd();
    }
}
