/*
 * Drives the app through GameHarness and checks the ad controller's banner, interstitial and video
 * behaviour. launch starts the app, idles the main looper and takes the BannerAdController from
 * the game's ad controller. Private state is read and written by reflection: each manager's
 * fetched flag, and InterstitialAdManager's static last-shown time, which GameHarness resets to 0
 * together with the display delay on every launch. Tests idle the looper after steps because
 * refetches and view changes run there, so a check made before the idle sees the state in between.
 */
package com.sellario.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.heyzap.sdk.ads.HeyzapAds;
import com.sellario.game.BaseGame;
import com.sellario.octagon.GameHarness;
import com.sellario.octagon.R;
import com.sellario.screens2.HomeScreen;
import com.sellario.screens2.LevelScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Banner, interstitial and video ads through the ad SDK's stand-in, in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private GameHarness app;

    private BannerAdController launch() {
        app = GameHarness.launch();
        idle();
        // The game's renderer is cast to BannerAdController so tests can read its banner view and
        // managers directly.
        return (BannerAdController) ((BaseGame) GameHarness.game()).getAdController().getRenderer();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static boolean fetched(Object manager) throws ReflectiveOperationException {
        // fetched is declared on the manager's superclass, and getDeclaredField sees only fields
        // declared on the exact class it is asked about.
        return field(manager.getClass().getSuperclass(), "fetched").getBoolean(manager);
    }

    private static long lastShown() throws ReflectiveOperationException {
        // A static field, so it is read and written with a null receiver.
        return field(InterstitialAdManager.class, "lastShownTime").getLong(null);
    }

    private static void setLastShown(long time) throws ReflectiveOperationException {
        field(InterstitialAdManager.class, "lastShownTime").setLong(null, time);
    }

    @Test
    public void initializeStartsTheSdkAddsAHiddenBannerAndFetches() throws ReflectiveOperationException {
        BannerAdController ads = launch();
        assertTrue(HeyzapAds.isStarted());
        // The SDK is started with the app's package name as its id.
        assertEquals("com.sellario.octagon", HeyzapAds.getAppId());
        assertEquals(12345, ads.bannerView.getId());
        // The banner starts hidden inside the activity's adLayout until a screen shows it, while
        // both managers have already fetched.
        assertEquals(View.INVISIBLE, ads.bannerView.getVisibility());
        assertSame(app.activity.findViewById(R.id.adLayout), ads.bannerView.getParent());
        assertTrue(fetched(ads.interstitialAd));
        assertTrue(fetched(ads.videoAd));
    }

    @Test
    public void bannerShowsPinnedBottomCentreWithEachScreenAndHidesForThePausePanel() {
        BannerAdController ads = launch();
        app.runUntil(HomeScreen.class);
        idle();
        assertEquals(View.VISIBLE, ads.bannerView.getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) ads.bannerView.getLayoutParams()).getRules();
        // The banner's layout rules pin it to the parent's bottom edge and centre it horizontally.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        // One load for the home screen.
        assertEquals(1, ads.bannerView.getLoadCount());

        // Forty 50 ms frames pass two seconds of device time before the tap.
        app.frames(40);
        app.tap(GameHarness.find("play"));
        app.frames(20);
        assertTrue(GameHarness.screen() instanceof LevelScreen);
        // Reaching the level screen loads the banner a second time.
        assertEquals(2, ads.bannerView.getLoadCount());
        // Back on the level screen brings up the pause panel, which must hide the banner.
        app.pressBack();
        assertEquals(View.INVISIBLE, ads.bannerView.getVisibility());
    }

    @Test
    public void aShowBeforeInitializeIsDropped() {
        launch();
        // A second controller built after launch, whose showBanner comes before its initialize.
        BannerAdController early = new BannerAdController(app.activity, "early");
        early.showBanner();
        early.initialize();
        idle();
        // The early showBanner is not replayed by initialize: the banner stays hidden and never
        // loads.
        assertEquals(View.INVISIBLE, early.bannerView.getVisibility());
        assertEquals(0, early.bannerView.getLoadCount());
    }

    @Test
    public void anInterstitialShowsOnlyAfterTheDisplayDelay() throws ReflectiveOperationException {
        BannerAdController ads = launch();
        // A hide followed by an idle leaves the interstitial refetched, so only the delay can
        // block the show.
        ads.interstitialAd.onHide("");
        idle();
        long sixSecondsAgo = System.currentTimeMillis() - 6000;
        // Six seconds since the last show is short of the 60000 delay that GameHarness restores,
        // so this show does nothing and lastShown stays put.
        setLastShown(sixSecondsAgo);
        ads.showInterstitial();
        idle();
        assertEquals(sixSecondsAgo, lastShown());

        // After shortening, the same six-second gap is enough and the show records a newer time.
        ads.shortenInterstitialInterval();
        ads.showInterstitial();
        idle();
        assertTrue(lastShown() > sixSecondsAgo);
    }

    @Test
    public void managersRefetchAfterAHideOrAFailedFetchOnlyWhileAdsAreOn() throws ReflectiveOperationException {
        BannerAdController ads = launch();
        // Both callbacks clear the fetched flag at once; the refetch itself runs on the next idle.
        ads.interstitialAd.onHide("");
        ads.videoAd.onFailedToFetch("");
        assertFalse(fetched(ads.interstitialAd));
        assertFalse(fetched(ads.videoAd));
        idle();
        assertTrue(fetched(ads.interstitialAd));
        assertTrue(fetched(ads.videoAd));

        // With ads off, the same callbacks leave both flags set.
        ads.disableAds();
        ads.interstitialAd.onFailedToFetch("");
        ads.videoAd.onHide("");
        assertTrue(fetched(ads.interstitialAd));
        assertTrue(fetched(ads.videoAd));
    }

    @Test
    public void disableAdsHidesTheBannerAndStopsAds() throws ReflectiveOperationException {
        BannerAdController ads = launch();
        app.runUntil(HomeScreen.class);
        ads.interstitialAd.onHide("");
        idle();
        BaseGame game = (BaseGame) GameHarness.game();
        assertTrue(game.isAdsEnabled());

        // Ads are turned off through the game's ad controller, and the game's isAdsEnabled then
        // reports false.
        game.getAdController().getRenderer().disableAds();
        idle();
        assertFalse(game.isAdsEnabled());
        assertEquals(View.INVISIBLE, ads.bannerView.getVisibility());
        // Requests after disabling are ignored: the banner stays hidden, and although lastShown is
        // 0 so no delay can block it, no interstitial show time is recorded.
        game.getAdController().getBanner().show();
        setLastShown(0);
        game.getAdController().getBanner().showInterstitial();
        idle();
        assertEquals(View.INVISIBLE, ads.bannerView.getVisibility());
        assertEquals(0, lastShown());
    }
}
