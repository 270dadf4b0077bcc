/*
 * Base for the game's screens: each owns a stage sized to ScreenMetrics and hands it the input
 * when shown. render runs the back-key hook, clears to black, draws the optional background
 * through the stage's own batch and camera, then acts and draws the stage. stateTime is a static
 * shared by every screen. Subclasses override onInit, update or onActivate; of the libGDX
 * lifecycle methods, only render, resize, show and dispose do any work.
 */
package com.core.framework;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.core.framework.display.ScreenMetrics;
import com.sellario.time.ScaledStage;

/**
 * A named screen with its own stage in screen pixels. Each frame draws the background, then acts
 * and draws the stage; while the back key is down, onActivate runs every frame.
 */
public abstract class AbstractScreen implements Screen {
    /**
     * Seconds rendered since the last screen was built.
     */
    public static float stateTime;

    public final Game game;

    private final String name;
    private final Stage stage;
    private TextureRegion background;

    public AbstractScreen(Game game, String name) {
        this.game = game;
        this.name = name;
        // The size is read when the screen is built, so ScreenMetrics.init must run before the
        // first screen or the stage keeps the design size.
        stage = new ScaledStage(ScreenMetrics.width, ScreenMetrics.height);
    }

    public final Stage getStage() {
        return stage;
    }

    public final String getName() {
        return name;
    }

    /**
     * Runs once while the screen is built; nothing by default.
     */
    public void onInit() {
    }

    /**
     * The screen's back-key step; nothing by default.
     */
    public void update() {
    }

    /**
     * Runs while the back key is down; by default it is the screen's update.
     */
    public void onActivate() {
        update();
    }

    /**
     * Drawn under the stage, stretched over the whole screen.
     */
    public void setBackgroundRegion(TextureRegion region) {
        background = region;
    }

    /**
     * Makes this screen's stage the target of touches and keys.
     */
    public void initLayout() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        stateTime += delta;
        // Polled, not an event: holding back calls onActivate once per frame, so about 60 times a
        // second at 60 fps.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            onActivate();
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (background != null) {
            Batch batch = stage.getBatch();
            // The background is drawn outside stage.draw, so the stage batch needs the stage
            // camera's projection set here first.
            batch.setProjectionMatrix(stage.getCamera().combined);
            // Resets the tint, since ImageActor.draw leaves the last actor's colour on this shared
            // batch.
            batch.setColor(Color.WHITE);
            batch.begin();
            batch.draw(background, 0, 0, ScreenMetrics.width, ScreenMetrics.height);
            batch.end();
        }
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true centres the camera on the new viewport size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        initLayout();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Only the stage is freed; the background region is not.
        stage.dispose();
    }
}
