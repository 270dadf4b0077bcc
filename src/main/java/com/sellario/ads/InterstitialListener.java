package com.sellario.ads;

/**
 * Concrete interstitial listener; the implicit super constructor registers it and fetches the
 * first ad. Audio callbacks do nothing.
 */
final class InterstitialListener extends InterstitialAdManager {
    final BannerAdController adController;

    InterstitialListener(BannerAdController ctrl) {
        adController = ctrl;
    }

    @Override
    public void onAudioStarted() {
    }

    @Override
    public void onAudioFinished() {
    }
}
