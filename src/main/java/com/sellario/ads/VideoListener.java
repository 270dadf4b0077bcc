package com.sellario.ads;

/**
 * Concrete video listener; the implicit super constructor registers it and fetches a video. Audio
 * callbacks are empty.
 */
final class VideoListener extends VideoAdManager {

    final BannerAdController adController;

    VideoListener(BannerAdController ctrl) {
        adController = ctrl;
    }

    @Override
    public void onAudioStarted() {
    }

    @Override
    public void onAudioFinished() {
    }
}
