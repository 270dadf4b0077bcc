/*
 * Abstract libGDX Game that holds shared services: the ad controller, analytics, time source,
 * score board and screen configuration. Instance initializers set the grid type and call the
 * subclass's createScreenConfig. The constructor hands this game to ScreenManager and
 * GameSettings. Setters must be called before create, which sets up metrics, assets and settings,
 * applies a stored no-ads flag and then shows the splash screen.
 */
package com.sellario.game;

import com.core.framework.display.ScreenMetrics;
import com.sellario.assets.AssetRegistry;
import com.sellario.contracts.EventReporter;
import com.sellario.contracts.GameContext;
import com.sellario.contracts.GameMarker;
import com.sellario.contracts.ScreenView;
import com.sellario.prefs.GamePrefs;
import com.sellario.prefs.GameSettings;
import com.sellario.screens2.HomeScreenInterface;
import com.sellario.screens2.ScreenManager;
import com.sellario.time.TimeSource;

import java.util.ArrayList;
import java.util.List;

import platform.core.analytics.BgAnalytics;

public abstract class BaseGame extends com.badlogic.gdx.Game {
    private ScreenView scoreBoard;

    public Strings strings;
    /**
     * Holds the single product id "no_ads", added in the constructor.
     */
    private List<String> purchases;

    private int screenMode;
    private BoardType gridType;

    private boolean paused = false;
    private boolean debugMode = false;
    private boolean noAdsPurchased = false;

    private BgAnalytics analytics;
    private GameContext adController;

    ScreenConfig screenConfig;
    private GameMarker dataStore;

    { gridType = BoardType.GRID; }

    { screenConfig = createScreenConfig(); }

    private TimeSource timeSource;

    public BaseGame() {
        ScreenManager.initialise(this);

        GameSettings.setProgressPolicy(this);

        purchases = new ArrayList<String>();
        purchases.add("no_ads");

        strings = Strings.getInstance();
    }

    public static boolean hasNoAds() {
        return GameSettings.getInstance().isSoundEnabled();
    }

    public final GameContext getAdController() {
        return adController;
    }

    public final void setAdController(GameContext ctrl) {
        adController = ctrl;
    }

    public final BgAnalytics getAnalytics() {
        return analytics;
    }

    public final void setAnalytics(BgAnalytics analytics) {
        this.analytics = analytics;
    }

    public final TimeSource getTimeSource() {
        return timeSource;
    }

    public final void setTimeSource(TimeSource timeSource) {
        this.timeSource = timeSource;
    }

    public final boolean isNoAdsPurchased() {
        return noAdsPurchased;
    }

    public final ScreenView getScoreBoard() {
        return scoreBoard;
    }

    public final ScreenFactory getScreenFactory() {
        return screenConfig.factory;
    }

    public abstract HomeScreenInterface createState();

    /**
     * Throws if setAdController has not been called.
     */
    public final boolean isAdsEnabled() {
        return adController.getRenderer().isAdsEnabled();
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    public final GameMarker getDataStore() {
        return dataStore;
    }

    public final void setScoreBoard(ScreenView scoreBoard) {
        this.scoreBoard = scoreBoard;
        // Each call gives the board a new listener from createEventReporter.
        this.scoreBoard.setEventListener(createEventReporter());
    }

    public abstract EventReporter createEventReporter();

    public abstract ScreenConfig createScreenConfig();

    public final void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public final void setGridType(BoardType gridType) {
        this.gridType = gridType;
    }

    @Override
    public void create() {
        ScreenMetrics.init();
        AssetRegistry.getInstance().register(screenConfig.assetLoader);
        // The registry is given the asset loader from screenConfig before initialize runs.
        AssetRegistry.getInstance();
        AssetRegistry.initialize();

        GameSettings.getInstance();
        // When the stored no-ads flag is true, adController must already be set, or this throws.
        if (GamePrefs.getInstance().getBoolean("NO_ADS_PERSISTENCE", false)) {
            adController.getRenderer().disableAds();
        }

        // Runs last, once metrics, assets and settings are ready.
        ScreenManager.showSplash();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void resume() {
        super.resume();
    }
}
