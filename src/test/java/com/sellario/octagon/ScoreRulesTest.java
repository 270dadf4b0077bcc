/*
 * Launches the game through GameHarness and checks the best-score and achievement rules through
 * GameSettings, ScoreReporter and Achievements. best reads a mode's stored best from GamePrefs
 * under a key built from the mode number.
 */
package com.sellario.octagon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellario.game.BaseGame;
import com.sellario.octagon.achievements.Achievements;
import com.sellario.octagon.prefs.ScoreTracker;
import com.sellario.prefs.GamePrefs;
import com.sellario.prefs.GameSettings;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules behind the results: which best score is kept, and which achievement a game earns.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {
    private static int best(int mode) {
        return GamePrefs.getInstance().getInt("LevelNumber_" + mode);
    }

    @Test
    public void onlyHigherBestsAreKeptAndDebugModeOnlyLowersThem() throws Exception {
        GameHarness.launch();
        BaseGame game = (BaseGame) GameHarness.game();
        GameSettings.saveLevel(0, 5);
        GameSettings.saveLevel(0, 3);
        GameSettings.saveLevel(0, -9);
        // Lower and negative scores leave the best at 5.
        assertEquals(5, best(0));

        ScoreReporter reporter = new ScoreReporter(game);
        // recordMetric follows the same rule: 7 replaces 5, then 4 is ignored.
        reporter.recordMetric(0, 7);
        assertEquals(7, best(0));
        reporter.recordMetric(0, 4);
        assertEquals(7, best(0));
        game.getScoreBoard().display();
        shadowOf(Looper.getMainLooper()).idle();
        // The score board shows the kept best in an alert dialog.
        assertEquals("Leaderboard 0: 7", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // debugMode is private on BaseGame, so it is switched on by reflection.
        Field debug = BaseGame.class.getDeclaredField("debugMode");
        debug.setAccessible(true);
        debug.set(game, true);
        GameSettings.saveLevel(0, 9);
        // In debug mode the rule flips: 9 is ignored, 6 replaces 7, and mode 1 stores its 8.
        assertEquals(7, best(0));
        GameSettings.saveLevel(0, 6);
        assertEquals(6, best(0));
        GameSettings.saveLevel(1, 8);
        assertEquals(8, best(1));
    }

    @Test
    public void achievementsFollowTheScoreThresholdsAndFiveGamesInARowOnOneDay() {
        GameHarness.launch();
        BaseGame game = (BaseGame) GameHarness.game();
        assertEquals("unlock_gift", Achievements.getAchievementKey(0, 20000, game));
        // Rows are modes, columns the five calls: just below the lowest threshold, at it, at the
        // top one, just below the top one, and a fifth game scoring 0. Mode 0's 9999 misses 10000
        // but clears 8500, so it earns score8500.
        String[][] keys = {
            {null, "score750", "score10000", "score8500", "play_5_octa"},
            {null, "score_classic1000", "score_classic20000", "score_classic12500", "play_classic_5"},
            {null, "score_mara750", "score_mara15000", "score_mara8725", null},
        };
        int[][] scores = {{749, 750, 10000, 9999, 0}, {999, 1000, 20000, 14999, 0}, {749, 750, 15000, 11499, 0}};
        for (int mode = 0; mode < 3; mode++) {
            for (int n = 0; n < 5; n++) {
                if (mode == 2 && n == 4) {
                    // Moving mode 2's run start a day back before its fifth game means the five
                    // games no longer fall on one day, so that call earns no key.
                    ScoreTracker.getPreferences().putLong("KEY_5_IN_ROW_MARATHON_time",
                            System.currentTimeMillis() - 86400000L);
                }
                assertEquals(keys[mode][n], Achievements.getAchievementKey(mode, scores[mode][n], game));
            }
        }
    }
}
