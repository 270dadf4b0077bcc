/*
 * Taps the home menu's buttons by actor name in the launched app and checks what each one opens.
 * These include the play board and its intro strip, the tutorial, the leaderboard dialog, the
 * store and share intents, the gift that unlocks the mode screen, the back-key leave prompt and
 * the home music. Preferences that the start must read are committed before launch, and intents
 * are read from the activity's shadow.
 */
package com.sellario.octagon.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.audio.Music;
import com.sellario.game.BaseGame;
import com.sellario.game.Strings;
import com.sellario.octagon.GameHarness;
import com.sellario.octagon.grid.GridModel;
import com.sellario.octagon.grid.Shapes;
import com.sellario.octagon.prefs.ScoreTracker;
import com.sellario.prefs.GamePrefs;
import com.sellario.screens2.HomeScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home menu's buttons and the mode screen, tapped in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private GameHarness app;

    private void launchToHome() {
        app = GameHarness.launch();
        app.runUntil(HomeScreen.class);
        // Forty frames let the home menu finish appearing before any button is tapped.
        app.frames(40);
    }

    private void tap(String name) {
        app.tap(GameHarness.find(name));
        app.frames(20);
    }

    private static void store(String key, boolean value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(GamePrefs.class.getName(), Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    private Intent started() {
        // Takes the next intent the activity started from Robolectric's queue, so each call sees a
        // new one.
        return shadowOf(app.activity).getNextStartedActivity();
    }

    private static boolean musicPlaying() throws ReflectiveOperationException {
        Field music = Class.forName("com.sellario.audio.MusicManager").getDeclaredField("music");
        music.setAccessible(true);
        // Music is read here as a static field of MusicManager, hence the null target.
        return ((Music) music.get(null)).isPlaying();
    }

    @Test
    public void playOpensTheOctagonBoardAndItsIntroStripStartsPlay() {
        store("FirstGamePlay", false);
        launchToHome();
        tap("play");

        GameScreen game = (GameScreen) GameHarness.screen();
        assertEquals(0, game.level.getMode());
        int[][] grid = game.level.getGrid();
        assertEquals(13, grid.length);
        assertEquals(13, grid[0].length);
        // Mode 0 is a 13×13 octagon: corner cells such as (0, 3) and (12, 12) hold -1, while (0,
        // 4) and the edge midpoint (6, 0) are playable.
        assertEquals(-1, grid[0][3]);
        assertEquals(0, grid[0][4]);
        assertEquals(-1, grid[12][12]);
        assertEquals(0, grid[6][0]);
        // A plain start has no tutorial effects, and the board is not ready while the strip shows;
        // 100 frames end the strip.
        assertNull(game.effects);
        assertNotNull(GameHarness.find("strip"));
        assertFalse(game.ready);

        app.frames(100);
        assertTrue(game.ready);
        assertNull(GameHarness.find("strip"));
    }

    @Test
    public void helpShowsTheTutorialSlidesThenPlayBegins() {
        store("FirstGamePlay", false);
        launchToHome();
        tap("?");

        GameScreen game = (GameScreen) GameHarness.screen();
        assertNotNull(game.effects);
        assertNotNull(GameHarness.find(Strings.getInstance().powerUpHints[0]));
        assertFalse(game.ready);
        // Tapping the four slides in order finishes the tutorial, starts play and stores that the
        // first game has been played.
        for (String slide : new String[] {"1", "2", "3", "4"}) {
            app.tap(GameHarness.find(slide));
            app.frames(30);
        }
        assertTrue(game.ready);
        assertFalse(GamePrefs.getInstance().getBoolean("FirstGamePlay", true));
    }

    @Test
    public void trophyShowsTheScoresTheGamesServiceHoldsAcrossStarts() {
        launchToHome();
        ((BaseGame) GameHarness.game()).getScoreBoard().update(0, 320, false);
        tap("btn_leaderboard");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("320"));

        launchToHome();
        tap("btn_leaderboard");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("320"));
    }

    @Test
    public void feedbackStoresTheReviewAndOpensTheStorePage() {
        launchToHome();
        tap("feedback");
        // The tap stores that a review was asked for and opens the store page as a view intent.
        assertTrue(GamePrefs.getInstance().getBoolean("ReviewApp", false));
        Intent review = started();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=com.sellario.octagon", review.getDataString());
    }

    @Test
    public void moreGamesShares() {
        launchToHome();
        tap("More Games");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void giftOpensTheModesFromABestOf150AndStaysOpen() {
        launchToHome();
        // A best of 149 is one short of 150: the tap shows the unlock message and stays home.
        GamePrefs.getInstance().putInt("LevelNumber_0", 149);
        tap("shape");
        assertTrue(GameHarness.screen() instanceof HomeScreen);
        assertNotNull(GameHarness.find(Strings.getInstance().unlockMessage));
        assertFalse(ScoreTracker.getPreferences().getFlag("KEY_GIFT_UNLOCKED"));

        tap("close");
        GamePrefs.getInstance().putInt("LevelNumber_0", 150);
        // At 150 the modes open and the gift flag is stored.
        tap("shape");
        assertTrue(GameHarness.screen() instanceof ModeScreen);
        assertTrue(ScoreTracker.getPreferences().getFlag("KEY_GIFT_UNLOCKED"));

        tap("back");
        assertTrue(GameHarness.screen() instanceof HomeScreen);
        // Once unlocked, the flag alone opens the modes, even with the best reset to 0.
        GamePrefs.getInstance().putInt("LevelNumber_0", 0);
        tap("shape");
        assertTrue(GameHarness.screen() instanceof ModeScreen);
    }

    @Test
    public void modeButtonsOpenTheirBoards() {
        launchToHome();
        ScoreTracker.getPreferences().setFlag("KEY_GIFT_UNLOCKED");
        tap("shape");
        ModeScreen modes = (ModeScreen) GameHarness.screen();

        // The coming-soon button leaves the same mode screen showing.
        tap(Strings.getInstance().comingSoonLabel);
        assertSame(modes, GameHarness.screen());

        tap(Shapes.modeNames[1]);
        GridModel classic = ((GameScreen) GameHarness.screen()).level;
        assertEquals(1, classic.getMode());
        assertEquals(10, classic.getGrid().length);
        assertEquals(10, classic.getGrid()[0].length);

        // Returns to the same ModeScreen instance to try the next button.
        GameHarness.game().setScreen(modes);
        tap(Shapes.modeNames[2]);
        GridModel marathon = ((GameScreen) GameHarness.screen()).level;
        assertEquals(2, marathon.getMode());
        assertEquals(15, marathon.getGrid().length);
        assertEquals(10, marathon.getGrid()[0].length);
    }

    @Test
    public void backKeyAtHomeAsksToLeaveUnlessAnAdShows() throws Exception {
        launchToHome();
        app.pressBack();
        assertNotNull(GameHarness.find(Strings.getInstance().leaveConfirm));
        tap("close");
        app.frames(20);
        assertNull(GameHarness.find(Strings.getInstance().leaveConfirm));

        // adShowing is declared on the activity's superclass; with it set true, the back key
        // brings up no leave prompt.
        Field adShowing = app.activity.getClass().getSuperclass().getDeclaredField("adShowing");
        adShowing.setAccessible(true);
        adShowing.set(app.activity, true);
        Thread.sleep(450);
        app.pressBack();
        assertNull(GameHarness.find(Strings.getInstance().leaveConfirm));
    }

    @Test
    public void withAdsOffAFloatingShareButtonShares() {
        launchToHome();
        ((BaseGame) GameHarness.game()).getAdController().getRenderer().disableAds();
        app.frames(1);
        int actors = GameHarness.stage().getActors().size;
        // The actor count stays the same over five more frames, so the floating share button is
        // added once, not every frame.
        app.frames(5);
        assertEquals(actors, GameHarness.stage().getActors().size);
        tap("share");
        app.frames(20);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
    }

    @Test
    public void musicPlaysAtHomeOnlyWhileItsSettingIsOn() throws ReflectiveOperationException {
        launchToHome();
        assertTrue(musicPlaying());

        // With music stored off before the relaunch, the home screen stays silent.
        store("MusicEnabled", false);
        launchToHome();
        assertFalse(musicPlaying());
    }
}
