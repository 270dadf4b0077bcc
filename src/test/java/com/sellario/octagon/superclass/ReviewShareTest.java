/*
 * Walks the game from the home screen into one game screen, then calls onNoMovesLeft three times,
 * each time with a different saved win count and star count, and checks the panel that follows.
 * The first round expects the review text and a feedback button that starts the store details link
 * for this package. The second expects the share text and a share button that starts a chooser,
 * and the third expects no share text at all. The settings persist between rounds, so each round
 * overwrites only what it changes.
 */
package com.sellario.octagon.superclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sellario.octagon.GameHarness;
import com.sellario.octagon.R;
import com.sellario.octagon.prefs.ScoreTracker;
import com.sellario.octagon.screens.GameScreen;
import com.sellario.prefs.GamePrefs;
import com.sellario.screens2.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The review and share handlers behind the review and share panels that wins bring up.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewShareTest {
    @Test
    public void winPanelsShowTheHandlersTextsAndLaunchThemOnce() {
        GameHarness app = GameHarness.launch();
        app.runUntil(HomeScreen.class);
        app.frames(40);
        app.tap(GameHarness.find("play"));
        app.frames(20);
        GameScreen game = (GameScreen) GameHarness.screen();

        // The gift flag and win count are written before onNoMovesLeft so that this ending reads
        // them; the flag stays set for the later rounds too.
        ScoreTracker.getPreferences().setFlag("KEY_GIFT_UNLOCKED");
        GamePrefs.getInstance().putInt("WinCount", 2);
        game.setStars(1);
        game.onNoMovesLeft();
        app.frames(20);
        assertNotNull(GameHarness.find(app.activity.getString(R.string.leave_review)));
        app.tap(GameHarness.find("feedback"));
        app.frames(20);
        assertEquals("market://details?id=com.sellario.octagon",
                shadowOf(app.activity).getNextStartedActivity().getDataString());

        GamePrefs.getInstance().putInt("WinCount", 5);
        game.setStars(2);
        game.onNoMovesLeft();
        app.frames(20);
        assertNotNull(GameHarness.find(app.activity.getString(R.string.shareText)));
        app.tap(GameHarness.find("share"));
        app.frames(20);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app.activity).getNextStartedActivity().getAction());

        GamePrefs.getInstance().putInt("WinCount", 11);
        game.setStars(3);
        game.onNoMovesLeft();
        app.frames(20);
        assertNull(GameHarness.find(app.activity.getString(R.string.shareText)));
    }
}
