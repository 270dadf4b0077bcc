/*
 * Base listener for Heyzap video ads. The constructor registers it and fetches once whether or not
 * ads are enabled. Later fetches after a hide or a failed fetch go through fetchVideo, which runs
 * only while BannerAdController.enabled is true.
 */
package com.sellario.ads;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.VideoAd;

public abstract class VideoAdManager implements HeyzapAds.OnStatusListener {
    private boolean fetched;

    public VideoAdManager() {
        VideoAd.setOnStatusListener(this);
        VideoAd.fetch();
    }

    private void fetchVideo() {
        if (BannerAdController.enabled) {
            fetched = false;
            VideoAd.fetch();
        }
    }

    @Override
    public void onClick(String tag) {
    }

    @Override
    public void onShow(String tag) {
    }

    @Override
    public void onHide(String tag) {
        fetchVideo();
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
        fetchVideo();
    }
}
