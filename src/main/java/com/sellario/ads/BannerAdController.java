/*
 * Implements AdService for one Android activity using the Heyzap SDK. initialize posts
 * InitBannerTask to the UI thread, which starts the SDK and builds the banner; show and hide post
 * ShowBannerTask or HideBannerTask, and interstitials go through InterstitialAdManager. The static
 * enabled flag is shared with the fetch managers: disableAds clears it and hides the banner, and
 * only the constructor sets it back to true.
 */
package com.sellario.ads;

import android.app.Activity;

import com.heyzap.sdk.ads.BannerAdView;
import com.sellario.octagon.R;

import platform.core.ads.AdService;

public final class BannerAdController implements AdService {
    /**
     * Static, so the constructor and disableAds change it for every controller and for the fetch
     * checks in InterstitialAdManager and VideoAdManager.
     */
    static boolean enabled;

    BannerAdView bannerView;
    InterstitialAdManager interstitialAd;
    VideoAdManager videoAd;

    int bannerLayoutId;
    Activity activity;
    String appId;

    public BannerAdController(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
        bannerLayoutId = R.id.adLayout;
        enabled = true;
    }

    @Override
    public void initialize() {
        activity.runOnUiThread(new InitBannerTask(this));
    }

    @Override
    public void showBanner() {
        if (enabled) {
            // bannerView stays null until InitBannerTask has run, so calls made before then do
            // nothing.
            if (bannerView != null) {
                activity.runOnUiThread(new ShowBannerTask(this));
            }
        } else {
            hideBanner();
        }
    }

    @Override
    public void hideBanner() {
        if (bannerView != null) {
            activity.runOnUiThread(new HideBannerTask(this));
        }
    }

    @Override
    public void showInterstitial() {
        if(enabled){
            InterstitialAdManager.showAd(activity);
        }
    }

    @Override
    public void shortenInterstitialInterval() {
        // Lowers the gap between interstitials from the default 60000 ms to 5000 ms; nothing here
        // raises it again.
        InterstitialAdManager.displayDelay = 5000;
    }

    @Override
    public void disableAds() {
        enabled = false;
        hideBanner();
    }

    @Override
    public boolean isAdsEnabled() {
        return enabled;
    }
}
