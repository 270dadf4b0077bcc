/*
 * Declares the ad operations only; each implementation supplies the behaviour behind these calls.
 */
package platform.core.ads;

/**
 * The platform's banner and interstitial ads, and the choice to turn them off.
 */
public interface AdService {
    void initialize();

    void showBanner();

    void hideBanner();

    void showInterstitial();

    void shortenInterstitialInterval();

    void disableAds();

    boolean isAdsEnabled();
}
