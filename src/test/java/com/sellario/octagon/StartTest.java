/*
 * Walks the real start from launch through the splash to the home menu and prints a description of
 * each screen once it has drawn. It then checks by actor name that the home menu's buttons exist.
 */
package com.sellario.octagon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.sellario.screens2.HomeScreen;
import com.sellario.screens2.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: MainActivity through the splash screen to the home menu, printing what
 * each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsThroughSplashToHomeMenu() {
        GameHarness app = GameHarness.launch();
        assertTrue(GameHarness.screen() instanceof SplashScreen);
        Screen shown = null;
        // The 800-round cap makes a start that never reaches home end the test instead of looping
        // forever.
        for (int i = 0; i < 800 && !(shown instanceof HomeScreen); i++) {
            if (GameHarness.screen() != shown) {
                shown = GameHarness.screen();
                // Thirty frames let a newly shown screen lay out before it is described.
                app.frames(30);
                System.out.println(GameHarness.describe(shown));
            }
            app.runUntil(HomeScreen.class);
        }

        for (String button : new String[] {"play", "btn_leaderboard", "feedback", "?", "More Games", "shape"}) {
            assertNotNull(button, GameHarness.find(button));
        }
    }
}
