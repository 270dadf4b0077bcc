/*
 * Boots MainActivity under Robolectric and supplies what a device would, so whole-game tests can
 * run. The constructor resets the game's static singletons, starts the servers if none run yet,
 * gives music an hour-long duration, builds the activity, installs the GL object as Gdx's GL and
 * reports a 720 by 1280 surface; launch must come before the other calls, since the static helpers
 * read Gdx state it sets up. Afterwards frame advances the main looper's clock and draws, runUntil
 * waits for a screen, tap and pressBack feed input, and find and describe search or print the
 * current screen's actors by region name or label text.
 */
package com.sellario.octagon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.core.framework.AbstractScreen;
import com.core.framework.scene.actors.ImageActor;
import com.sellario.standins.GlStandIn;
import com.sellario.standins.PromotionServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs MainActivity under Robolectric and plays the device's part: the GL stand-in, the surface
 * callbacks, frames with the device clock moving, media info for the music, and touches.
 */
public final class GameHarness {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final AndroidGraphics graphics;
    /**
     * Held as Object and cast to GL20 or GL10 where each API needs it.
     */
    private final Object gl;

    /**
     * The promotion and update servers' stand-in, which the app's settings point at.
     */
    public static PromotionServer servers;

    private GameHarness() {
        // Reset first, so the activity about to be built creates fresh singletons instead of
        // reusing the last test's.
        resetStatics();
        // Started only while servers is still null; later launches reuse the running servers, and
        // a failure to start becomes IllegalStateException.
        if (servers == null) {
            try {
                servers = PromotionServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // An hour-long track: the shadow doubles its pending events at each loop of a looping track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        gl = GlStandIn.create();
        // Both Gdx GL fields point at the same object, set before the surface-change call below
        // uses it.
        Gdx.gl = (GL20) gl;
        Gdx.gl20 = (GL20) gl;
        // Gdx.graphics exists only after the activity's setup above, so this cast depends on that
        // order.
        graphics = (AndroidGraphics) Gdx.graphics;
        // Reporting the 720 by 1280 surface gives the game its screen size before any frame is
        // drawn.
        graphics.onSurfaceChanged((GL10) gl, 720, 1280);
    }

    /**
     * Launches the app and runs the game's create.
     */
    public static GameHarness launch() {
        return new GameHarness();
    }

    /**
     * Moves the device clock on, runs what is due on the main thread, then draws one frame.
     */
    public void frame(long millis) {
        // idleFor moves the looper clock by millis and runs the tasks that fall due, so the frame
        // sees the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        graphics.onDrawFrame((GL10) gl);
    }

    /**
     * Each frame is 50 ms of device time: 20 frames advance one second.
     */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame(50);
        }
    }

    /**
     * Draws frames until the game shows a screen of the type. The splash waits for a real-time
     * timer, so this also lets real time pass.
     */
    public <T extends Screen> T runUntil(Class<T> type) {
        // At most 600 frames: 30 s of device time and at least 3 s of real sleep at 5 ms each.
        for (int i = 0; i < 600 && !type.isInstance(screen()); i++) {
            frame(50);
            sleep(5);
        }
        // If the screen never turns up, Class.cast throws ClassCastException for a screen of
        // another type, while a null screen passes through.
        return type.cast(screen());
    }

    public static Game game() {
        return (Game) Gdx.app.getApplicationListener();
    }

    public static Screen screen() {
        return game().getScreen();
    }

    public static Stage stage() {
        // Only screens extending AbstractScreen have a stage; any other screen throws
        // ClassCastException here.
        return ((AbstractScreen) screen()).getStage();
    }

    /**
     * A finger down and up on the actor's centre, through its stage.
     */
    public void tap(Actor actor) {
        Stage stage = actor.getStage();
        // The actor's centre goes from local to stage to screen coordinates, since Stage.touchDown
        // and touchUp take screen coordinates.
        Vector2 point = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // Pointer 0 and button 0 make a single primary touch; down and up come with no frame
        // between them.
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /**
     * The back key goes down for one frame, then up.
     */
    public void pressBack() {
        key(KeyEvent.ACTION_DOWN);
        // A frame between down and up lets the game see the key held for one frame before release.
        frame(50);
        key(KeyEvent.ACTION_UP);
        frame(50);
    }

    /**
     * Gdx.input on Android also listens for keys, so the event goes straight to it with the
     * graphics view as source.
     */
    private void key(int action) {
        ((View.OnKeyListener) Gdx.input).onKey(graphics.getView(), KeyEvent.KEYCODE_BACK,
                new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The topmost actor on the stage, at any depth, that draws the named atlas region or shows the
     * text.
     */
    public static Actor find(String regionOrText) {
        return find(stage().getRoot(), regionOrText);
    }

    private static Actor find(Actor actor, String name) {
        // The actor is checked before its children, so a matching group is returned ahead of any
        // match inside it.
        if (name.equals(label(actor))) {
            return actor;
        }
        if (actor instanceof Group) {
            // Children are walked last to first: later children draw over earlier ones, so the
            // first match is the topmost.
            for (int i = ((Group) actor).getChildren().size - 1; i >= 0; i--) {
                Actor found = find(((Group) actor).getChildren().get(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String label(Actor actor) {
        if (actor instanceof Label) {
            return ((Label) actor).getText().toString();
        }
        // Only images drawing an AtlasRegion have a name; other images and actors give null and
        // never match.
        if (actor instanceof ImageActor && ((ImageActor) actor).getRegion() instanceof TextureAtlas.AtlasRegion) {
            return ((TextureAtlas.AtlasRegion) ((ImageActor) actor).getRegion()).name;
        }
        return null;
    }

    /**
     * The screen's class, then its actors as a tree with each region name and label text.
     */
    public static String describe(Screen screen) {
        StringBuilder out = new StringBuilder(screen.getClass().getSimpleName());
        for (Actor actor : ((AbstractScreen) screen).getStage().getActors()) {
            describe(actor, out, "  ");
        }
        return out.toString();
    }

    private static void describe(Actor actor, StringBuilder out, String indent) {
        // Each depth adds two spaces, so a label inside a top-level group is indented four.
        out.append('\n').append(indent).append(actor.getClass().getSimpleName());
        if (label(actor) != null) {
            // Newlines become spaces so each actor stays on one output line.
            out.append(" \"").append(label(actor).replace("\n", " ")).append('"');
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                describe(child, out, indent + "  ");
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The game keeps singletons in statics, which outlive one test in Robolectric's class loader.
     */
    static void resetStatics() {
        set("com.sellario.screens2.HomeScreen", "instance", null);
        set("com.sellario.assets.AssetRegistry", "instance", null);
        set("com.sellario.assets.AssetRegistry", "initialized", false);
        set("com.sellario.prefs.GamePrefs", "instance", null);
        set("com.sellario.prefs.ArrayPreferences", "instance", null);
        set("com.sellario.octagon.prefs.ScoreTracker", "instance", null);
        set("com.sellario.audio.MusicManager", "instance", null);
        set("com.sellario.audio.MusicManager", "music", null);
        set("com.sellario.octagon.sound.SoundPlayer", "instance", null);
        set("com.sellario.promotion.client.AdManager", "instance", null);
        set("com.sellario.promotion.client.UpdateHelper", "instance", null);
        set("com.sellario.octagon.assets.ExtraAssets", "instance", null);
        set("com.sellario.octagon.assets.GameAssets", "instance", null);
        set("com.sellario.ads.InterstitialAdManager", "displayDelay", 60000);
        set("com.sellario.ads.InterstitialAdManager", "lastShownTime", 0L);
        // stateTime is reached directly; the lines above go through set for static fields,
        // including the interstitial delay and last-shown time that AdsTest's timing relies on.
        AbstractScreen.stateTime = 0;
    }

    static void set(String className, String fieldName, Object value) {
        try {
            // Looks the class up by name and sets its static field with a null receiver, whatever
            // the field's access.
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // Field.set unboxes into primitive fields, so each value above must match or widen to
            // its field's type.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A wrong class or field name fails the launch at once with IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
