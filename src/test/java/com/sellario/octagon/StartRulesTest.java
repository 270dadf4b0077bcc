/*
 * Checks three startup rules in the launched app: a stored no-ads choice turns ads off at create
 * and no splash interstitial is shown, a saved-game flag sends the splash to the game screen, and
 * the asset loaders register in a fixed order. Preferences are written straight into the
 * GamePrefs-named SharedPreferences before GameHarness.launch, because the game reads them at
 * create.
 */
package com.sellario.octagon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sellario.ads.InterstitialAdManager;
import com.sellario.assets.AssetLoader;
import com.sellario.assets.AssetRegistry;
import com.sellario.assets.MainAssets;
import com.sellario.octagon.assets.ExtraAssets;
import com.sellario.octagon.assets.GameAssets;
import com.sellario.octagon.screens.GameScreen;
import com.sellario.prefs.GamePrefs;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the start rests on: the stored no-ads choice, the saved game, the loaders' order.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {
    private static void store(String key, boolean value) {
        // commit() writes synchronously, so the value is stored before the next launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(GamePrefs.class.getName(), Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    private static long splashInterstitialShownAt() throws ReflectiveOperationException {
        // Runs pending main-looper work first, so an interstitial posted during launch has been
        // recorded before the timestamp is read.
        shadowOf(Looper.getMainLooper()).idle();
        Field lastShown = InterstitialAdManager.class.getDeclaredField("lastShownTime");
        lastShown.setAccessible(true);
        // The field is static, hence the null target; a positive value means an interstitial was
        // shown, and zero means none was.
        return lastShown.getLong(null);
    }

    @Test
    public void storedNoAdsChoiceDisablesAdsAtCreate() throws ReflectiveOperationException {
        GameHarness.launch();
        assertTrue(((OctagonGame) GameHarness.game()).isAdsEnabled());
        assertTrue(splashInterstitialShownAt() > 0);

        // Stored between the two launches, so only the second create sees the no-ads choice.
        store("NO_ADS_PERSISTENCE", true);
        GameHarness.launch();
        assertFalse(((OctagonGame) GameHarness.game()).isAdsEnabled());
        assertEquals(0L, splashInterstitialShownAt());
    }

    @Test
    public void savedGameSendsSplashToTheGame() {
        store("KEY_GAME_STATE", true);
        GameHarness app = GameHarness.launch();
        GameScreen screen = app.runUntil(GameScreen.class);
        assertTrue(screen instanceof GameScreen);
    }

    @Test
    public void mainAssetsLoadFirstThenGameThenExtra() {
        GameHarness app = GameHarness.launch();
        // Once the home screen shows, every loader has registered and the registry reports itself
        // initialized.
        app.runUntil(com.sellario.screens2.HomeScreen.class);
        List<AssetLoader> loaders = AssetRegistry.getInstance().loaders;
        assertEquals(3, loaders.size());
        assertTrue(loaders.get(0) instanceof MainAssets);
        assertTrue(loaders.get(1) instanceof GameAssets);
        assertTrue(loaders.get(2) instanceof ExtraAssets);
        assertTrue(AssetRegistry.initialized);
    }
}
