/*
 * Drives GameScreen in the launched app. play() goes home, taps play and waits out the intro
 * strip; board() swaps a grid and tray into the running GridModel by reflection and redraws them;
 * drop() drags the tray's first piece with stage touch events. Tests then read the model, tile
 * regions, the sound pool's shadow, the music, panel labels and stored preferences to check
 * placement, clears, scoring, game over, pause, and save and resume.
 */
package com.sellario.octagon.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gamekit.scene.particles.ParticleEffectActor;
import com.sellario.audio.MusicManager;
import com.sellario.game.BaseGame;
import com.sellario.game.Strings;
import com.sellario.octagon.GameHarness;
import com.sellario.octagon.grid.BlockActor;
import com.sellario.octagon.grid.BlockShapes;
import com.sellario.octagon.prefs.ScoreTracker;
import com.sellario.prefs.GamePrefs;
import com.sellario.screens2.HomeScreen;
import com.sellario.screens2.ScreenManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Play in the running app: drops, clears, game over and its panels, pause, save and resume.
 */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
    private GameHarness app;
    /**
     * Reassigned whenever a level, replay or relaunch shows a new GameScreen.
     */
    private GameScreen game;

    private static void store(String key, boolean value) {
        // Committed before launch so the game reads it at start.
        RuntimeEnvironment.getApplication().getSharedPreferences(GamePrefs.class.getName(), Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    private static Object field(Object target, String name, Object... value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // With a value the field is set first; its current value is returned either way.
        if (value.length > 0) {
            field.set(target, value[0]);
        }
        return field.get(target);
    }

    /** Home, play, and the intro strip played out. */
    private void play() {
        // Stored false so play skips the help tutorial and shows only the intro strip.
        store("FirstGamePlay", false);
        app = GameHarness.launch();
        app.runUntil(HomeScreen.class);
        app.frames(40);
        tap("play", 1);
        // 110 frames outlast the strip, after which the board accepts drops.
        app.frames(110);
        game = (GameScreen) GameHarness.screen();
    }

    private void level(int mode) {
        // Opens a board of the given mode directly and waits out its strip.
        ScreenManager.showLevel(mode);
        app.frames(110);
        game = (GameScreen) GameHarness.screen();
    }

    private void tap(String name, int frames) {
        app.tap(GameHarness.find(name));
        app.frames(frames);
    }

    /** Gives the running model this grid and these shapes, and shows them. */
    private void board(int[][] grid, int... shapes) throws ReflectiveOperationException {
        Vector<int[][]> pieces = new Vector<int[][]>();
        for (int shape : shapes) {
            pieces.add(BlockShapes.createShape(shape));
        }
        // The cast stops the int[][] from being taken as the varargs array itself, which would
        // pass its first row as the value.
        field(game.level, "grid", (Object) grid);
        field(game.level, "pieces", pieces);
        // Model and view are separate, so the tiles and tray are redrawn to match the swapped
        // state.
        game.grid.updateTiles(grid);
        game.pieceTray.clearChildren();
        game.pieceTray.setBoards(game.level.getPieces());
    }

    /** The board with every free cell filled but the given (row, col) holes. */
    private int[][] full(int... holes) {
        int[][] grid = game.level.getGrid();
        for (int[] row : grid) {
            for (int c = 0; c < row.length; c++) {
                // Filling only empty cells keeps the -1 cells blocked.
                row[c] = row[c] == 0 ? 1 : row[c];
            }
        }
        for (int i = 0; i < holes.length; i += 2) {
            // Holes are flat (row, col) pairs: full(1, 3, 5, 7) empties (1, 3) and (5, 7).
            grid[holes[i]][holes[i + 1]] = 0;
        }
        return grid;
    }

    /** Drags the first piece left in the tray until its top-left corner is (row, col) cells from the grid's, and drops it. */
    private void drop(float row, float col) {
        Stage stage = game.getStage();
        Actor slot = game.pieceTray.getChildren().first();
        // The touch starts at the slot's centre, converted to the screen coordinates that the
        // stage's input methods take.
        Vector2 p = stage.stageToScreenCoordinates(slot.localToStageCoordinates(new Vector2(slot.getWidth() / 2, slot.getHeight() / 2)));
        stage.touchDown((int) p.x, (int) p.y, 0, 0);
        // Two frames let the touch lift the piece into dragPiece, whose position the offsets below
        // are measured from.
        app.frames(2);
        float dx = game.grid.getX() + col * game.cellSize - game.dragPiece.getX();
        // Stage y grows upward, so the target bottom is the grid's top minus row cells minus the
        // piece's height; row 4 puts the piece's top edge four cells below the grid's top.
        float dy = game.grid.getTop() - row * game.cellSize - game.dragPiece.getHeight() - game.dragPiece.getY();
        for (int i = 1; i <= 5; i++) {
            // Screen y grows downward, hence p.y minus dy; the drag moves in five equal steps with
            // a frame after each.
            stage.touchDragged(Math.round(p.x + dx * i / 5), Math.round(p.y - dy * i / 5), 0);
            app.frame(20);
        }
        // Releasing at the full offset drops the piece, and the model then places or refuses it.
        stage.touchUp(Math.round(p.x + dx), Math.round(p.y - dy), 0, 0);
        app.frames(2);
    }

    /** The region a grid tile shows. */
    private String tile(int row, int col) {
        // Tiles are the grid's children in row-major order, and each shows its region through its
        // first child, an Image.
        Image image = (Image) ((BlockActor) game.grid.getChild(row * game.level.getColumnCount() + col)).getChild(0);
        return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
    }

    private static int sounds() throws ReflectiveOperationException {
        // Counts the sounds recorded by the shadow behind the backend's sound pool, so a before
        // and after difference tells how many played.
        return ((List<?>) field(Shadow.extract(field(Gdx.audio, "soundPool")), "playedSounds")).size();
    }

    private static boolean musicPlaying() throws ReflectiveOperationException {
        return ((Music) field(MusicManager.getInstance(), "music")).isPlaying();
    }

    /** The texts of the labels on the panel that holds the named actor. */
    private static List<String> panelTexts(String name) {
        List<String> texts = new ArrayList<String>();
        // The named actor's sibling labels are the texts of the panel that holds it.
        for (Actor actor : GameHarness.find(name).getParent().getChildren()) {
            if (actor instanceof Label) {
                texts.add(((Label) actor).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void aDraggedPieceSnapsOntoTheGridAndAMissedDropGoesBack() throws Exception {
        play();
        board(game.level.getGrid(), 38, 39, 31);
        int[][] piece = game.level.getPiece(0);
        int before = sounds();
        // The 2×2 lands with its top-left at (4, 4), so its cell [1][1] is at (5, 5) and (6, 6)
        // stays empty; the successful drop plays two sounds.
        drop(4, 4);
        int[][] grid = game.level.getGrid();
        assertEquals(piece[1][1], grid[5][5]);
        assertEquals(0, grid[6][6]);
        assertEquals(2, game.pieceTray.getChildren().size);
        assertEquals(before + 2, sounds());

        // These drops are refused: above the board, onto the cut corner at (0, 0), and the
        // nine-cell piece onto occupied (4, 4). None of them changes the grid or the tray.
        drop(-6, 4);
        drop(0, 0);
        drop(4, 4);
        Stage stage = game.getStage();
        Vector2 p = game.pieceTray.getChildren().first().localToStageCoordinates(new Vector2(5, 5));
        p = stage.stageToScreenCoordinates(p);
        // A tap with no drag also returns the piece, and dragPiece is detached afterwards.
        stage.touchDown((int) p.x, (int) p.y, 0, 0);
        stage.touchUp((int) p.x, (int) p.y, 0, 0);
        app.frames(2);
        assertArrayEquals(grid, game.level.getGrid());
        assertEquals(2, game.pieceTray.getChildren().size);
        assertNull(game.dragPiece.getParent());

        // With sound off a successful drop plays nothing.
        GamePrefs.getInstance().putBoolean("SoundEnabled", false);
        before = sounds();
        drop(8, 4);
        assertEquals(1, game.pieceTray.getChildren().size);
        assertEquals(before, sounds());
    }

    @Test
    public void dropsSnapToTheNearestCellUnlessHalfACellOff() throws Exception {
        play();
        board(game.level.getGrid(), 29, 29, 29);
        // Offsets round to the nearest cell: (4.4, 4.6) lands at (4, 5) and (-0.4, 6.3) at (0, 6).
        // But -0.6 is more than half a cell above row 0, so the third drop is refused and one
        // piece remains.
        drop(4.4f, 4.6f);
        drop(-0.4f, 6.3f);
        drop(-0.6f, 8);
        int[][] grid = game.level.getGrid();
        assertTrue(grid[4][5] > 0);
        assertTrue(grid[0][6] > 0);
        assertEquals(0, grid[0][8]);
        assertEquals(1, game.pieceTray.getChildren().size);
    }

    @Test
    public void fullLinesClearWithTheirPointsAndBonusAndTheTrayRefills() throws Exception {
        play();
        int[][] grid = game.level.getGrid();
        for (int i = 0; i < 13; i++) {
            // Row 6 and columns 5 and 6 are filled except their shared cells (6, 5) and (6, 6),
            // which one horizontal domino completes.
            grid[6][i] = grid[i][5] = grid[i][6] = 1;
        }
        grid[6][5] = grid[6][6] = 0;
        board(grid, 31, 31, 31);
        // The first domino lands away from the lines and scores just its 2 cells.
        drop(10, 8);
        app.frames(30);
        assertEquals("2", game.counter.valueDisplay.getText().toString());

        drop(6, 5);
        // 2 + 2 cells, three 13-point lines and the 75 bonus for three lines make 118.
        assertEquals(2 + 2 + 3 * 13 + 75, game.level.getScore());
        // Right after the drop the cleared tiles have not yet turned back to empty, and the
        // counter counts up from 2 instead of jumping.
        assertFalse("block_grid".equals(tile(6, 12)));
        for (int i = 0; i < 30; i++) {
            int shown = Integer.parseInt(game.counter.valueDisplay.getText().toString());
            assertTrue(shown + " counts up from 2", shown >= 2 && shown <= 118);
            app.frame(50);
        }
        assertEquals("118", game.counter.valueDisplay.getText().toString());
        assertEquals(118, game.getStars());
        for (int i = 0; i < 13; i++) {
            assertEquals("block_grid", tile(6, i));
            assertEquals("block_grid", tile(i, 5));
        }

        // Placing the third piece brings the tray's refill to three.
        drop(11, 3);
        assertEquals(3, game.pieceTray.getChildren().size);
        assertEquals(3, game.level.getPieces().size());
    }

    @Test
    public void aNewBestEndsWithTheGameOverPanelAndItsRewards() throws Exception {
        play();
        GamePrefs.getInstance().putBoolean("KEY_GAME_STATE", true);
        // The flag is set so the test can see game over clear the saved game.
        board(full(1, 3, 5, 7), 29, 31, 31);
        // Filling (1, 3) completes no line, since (5, 7) lies on its diagonal. With one hole left
        // no domino fits, so the game ends at score 1, a new best.
        drop(1, 3);
        app.frames(20);

        // Score and best both read 1 on the good-job panel.
        assertEquals(2, Collections.frequency(panelTexts(Strings.getInstance().goodJobMessage), "1"));
        assertEquals(1, GamePrefs.getInstance().getInt("LevelNumber_0"));
        assertEquals(1, GamePrefs.getInstance().getInt("LevelMaxStar_0"));
        assertFalse(musicPlaying());
        assertTrue(game.getStage().getActors().select(a -> a instanceof ParticleEffectActor).iterator().hasNext());
        assertNotNull(GameHarness.find("Achievement unlocked: unlock_gift"));
        assertTrue(ScoreTracker.getPreferences().getFlag("KEY_GIFT_UNLOCKED"));
        assertEquals(1, GamePrefs.getInstance().getInt("WinCount"));
        assertFalse(GamePrefs.getInstance().getBoolean("KEY_GAME_STATE", true));
        ((BaseGame) GameHarness.game()).getScoreBoard().display();
        shadowOf(Looper.getMainLooper()).idle();
        // The score board shows the stored best as a dialog message.
        assertEquals("Leaderboard 0: 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void noNewBestEndsWithTheResultDialog() throws Exception {
        play();
        // A stored best of 500 means a score of 1 is no new best: the result panel shows both
        // numbers and nothing stored changes.
        GamePrefs.getInstance().putInt("LevelNumber_0", 500);
        board(full(1, 3, 5, 7), 29, 31, 31);
        drop(1, 3);
        app.frames(20);
        List<String> texts = panelTexts(Strings.getInstance().noMovesMessage);
        assertTrue(texts.contains("1"));
        assertTrue(texts.contains("500"));
        assertNull(GameHarness.find(Strings.getInstance().goodJobMessage));
        assertEquals(500, GamePrefs.getInstance().getInt("LevelNumber_0"));
        assertEquals(0, GamePrefs.getInstance().getInt("WinCount"));
    }

    @Test
    public void gameOverPanelsShareReplayTheModeAndCloseToHome() throws Exception {
        play();
        level(1);
        // In the 10×10 mode the holes at (0, 5) and (5, 0) keep row 0 and column 0 from clearing
        // when (0, 0) is filled, which leaves one hole for two dominoes.
        board(full(0, 0, 0, 5, 5, 0), 29, 31, 31);
        drop(0, 0);
        app.frames(20);
        tap("share", 5);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app.activity).getNextStartedActivity().getAction());
        tap("close", 30);
        assertTrue(GameHarness.screen() instanceof HomeScreen);

        level(1);
        GameScreen ended = game;
        board(full(0, 0, 0, 5, 5, 0), 29, 31, 31);
        drop(0, 0);
        app.frames(20);
        assertNotNull(GameHarness.find(Strings.getInstance().noMovesMessage));
        tap("replay", 30);
        game = (GameScreen) GameHarness.screen();
        // Replay builds a new GameScreen in the same mode instead of reusing the ended one.
        assertNotSame(ended, game);
        assertEquals(1, game.level.getMode());
    }

    @Test
    public void pauseButtonOpensThePanelWithItsButtonsAndToggles() throws Exception {
        play();
        tap("pause", 20);
        // Each toggle shows the current state and swaps to its counterpart, so sound_on turns
        // sound off and sound_off turns it back on.
        tap("sound_on", 5);
        assertFalse(GamePrefs.getInstance().getBoolean("SoundEnabled", true));
        tap("sound_off", 5);
        assertTrue(GamePrefs.getInstance().getBoolean("SoundEnabled", false));
        assertTrue(musicPlaying());
        tap("music_on", 5);
        assertFalse(GamePrefs.getInstance().getBoolean("MusicEnabled", true));
        assertFalse(musicPlaying());
        tap("music_off", 5);
        assertTrue(musicPlaying());
        assertNotNull(GameHarness.find("music_on"));

        tap("close", 20);
        // Closing removes the panel, and drops work again.
        assertNull(GameHarness.find("music_on"));
        drop(4, 4);
        assertEquals(2, game.pieceTray.getChildren().size);

        tap("pause", 20);
        tap("share", 5);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app.activity).getNextStartedActivity().getAction());
        tap("replay", 30);
        GameScreen replayed = (GameScreen) GameHarness.screen();
        assertNotSame(game, replayed);
        game = replayed;
        // The replayed screen has its own intro strip to wait out.
        app.frames(110);
        tap("pause", 20);
        tap("home", 30);
        assertTrue(GameHarness.screen() instanceof HomeScreen);
    }

    @Test
    public void pausingSavesTheGameAndTheNextStartResumesIt() throws Exception {
        play();
        drop(4, 4);
        app.frames(30);
        int[][] grid = game.level.getGrid();
        int score = game.level.getScore();
        tap("pause", 20);
        assertTrue(GamePrefs.getInstance().getBoolean("KEY_GAME_STATE", false));

        app = GameHarness.launch();
        // With the flag set the relaunch goes straight to a GameScreen restored with the same
        // grid, score and mode, and its counter shows the score without counting up.
        game = app.runUntil(GameScreen.class);
        assertArrayEquals(grid, game.level.getGrid());
        assertEquals(score, game.level.getScore());
        assertEquals(0, game.level.getMode());
        assertEquals(String.valueOf(score), game.counter.valueDisplay.getText().toString());

        app.frames(110);
        board(game.level.getGrid(), 29, 29, 29);
        drop(0, 4);
        // The counter may still be counting toward the new score, so only a lower bound holds.
        assertTrue(Integer.parseInt(game.counter.valueDisplay.getText().toString()) >= score);
        tap("pause", 20);
        tap("home", 30);
        // Leaving to home clears the saved-game flag.
        assertFalse(GamePrefs.getInstance().getBoolean("KEY_GAME_STATE", true));
    }
}
