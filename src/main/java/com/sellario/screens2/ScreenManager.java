/*
 * Static switchboard between screens: initialise must store the game before any show method, since
 * each dereferences it. showLevel, showGame and showSplash mark the analytics session inactive,
 * while showHome marks it active. Each show method moves currentScreen into previousScreen and
 * installs the new screen; all but showSplash then show the ad banner. It also holds the back-key
 * timestamp and repeat flag that BaseScreen.update writes and level and home screens read.
 */
package com.sellario.screens2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sellario.assets.MainAssets;
import com.sellario.game.BaseGame;
import com.sellario.prefs.GamePrefs;

public abstract class ScreenManager {
	/**
	 * Splash bar animations last half of this, 4 seconds each.
	 */
	public static float gameSpeed = 8.0f;
	protected static BaseGame game;
	/**
	 * Set to -1 by initialise, then overwritten on each BaseScreen update.
	 */
	private static long lastBackKeyTime;
	private static String currentScreen;
	/**
	 * Read by showHome to decide whether to hide the banner.
	 */
	private static String previousScreen;
	private static LevelScreen levelScreen;
	private static boolean backKeyRepeated;
	public static String splashScreenId = "Splash_screen";
	public static String homeScreenId = "Home_screen";
	public static String gameScreenId = "Game_screen";
	public static String levelsScreenId = "Levels_screen";
	public static String mapLevelsScreenId = "MapLevels_screen";

	public static long getLastBackKeyTime() {
		return lastBackKeyTime;
	}

	public static void showLevel(int levelNumber) {
		game.getDataStore();
		// Ends the analytics session before the level screen replaces the current one.
		hideLevel();
		previousScreen = currentScreen;
		currentScreen = gameScreenId;
		// The stored pref, which defaults to true when unset, selects the tutorial factory
		// overload.
		if(GamePrefs.getInstance().getBoolean("FirstGamePlay", true)){
			levelScreen = game.getScreenFactory().createAnimatedScreen(game, currentScreen, levelNumber,new TextureRegion[]{ MainAssets.tutorialStep1Region,MainAssets.tutorialStep2Region,MainAssets.tutorialStep3Region,MainAssets.tutorialStep4Region});
			
		}else
		levelScreen = game.getScreenFactory().createScreenWithLevel(game, currentScreen, levelNumber);
		// Banner is shown only after the new screen is installed.
		game.setScreen(levelScreen);
		notifyScreenShown();
	}

	public static void setLastBackKeyTime(long time) {
		lastBackKeyTime = time;
	}

	public static void initialise(BaseGame game) {
		ScreenManager.game = game;
		lastBackKeyTime = -1;

	}

	public static void setBackKeyRepeated(boolean backKeyRepeated) {
		ScreenManager.backKeyRepeated = backKeyRepeated;
	}

	public static void showHome() {
		previousScreen = currentScreen;
		currentScreen = homeScreenId;
		game.getDataStore();
		if (game.getAnalytics() != null)
			game.getAnalytics().setSessionActive(true);

		// Banner is hidden only when arriving from either level list screen.
		if (previousScreen.equals(levelsScreenId) || previousScreen.equals(mapLevelsScreenId))
			if (game.getAdController() != null && game.getAdController().getBanner() != null)
				game.getAdController().getBanner().hide();

		// HomeScreen is a singleton, so both calls return the same instance and stage.
		game.setScreen(HomeScreen.getInstance(game, homeScreenId));
		Gdx.input.setInputProcessor(HomeScreen.getInstance(game, homeScreenId).getStage());
		notifyScreenShown();
	}

	public static void showSplash() {
		game.getDataStore();
		hideLevel();
		if (game.getAdController() != null && game.getAdController().getBanner() != null)
			game.getAdController().getBanner().showInterstitial();

		previousScreen = currentScreen;
		currentScreen = splashScreenId;
		// A fresh splash screen each time, and no banner call follows.
		game.setScreen(new SplashScreen(game, splashScreenId));
	}

	public static void showGame() {
		game.getDataStore();
		hideLevel();
		previousScreen = currentScreen;
		currentScreen = gameScreenId;
		// Uses the factory method without a level number, unlike showLevel.
		levelScreen = game.getScreenFactory().createScreen(game, currentScreen);
		game.setScreen(levelScreen);

		notifyScreenShown();

	}

	public static void exit() {

		System.exit(0);

	}

	public static boolean isBackKeyRepeated() {
		return backKeyRepeated;
	}

	/**
	 * Only marks the analytics session inactive when analytics exist.
	 */
	private static void hideLevel() {
		if (game.getAnalytics() != null)
			game.getAnalytics().setSessionActive(false);
	}

	private static void notifyScreenShown() {
		if (game.getAdController() != null && game.getAdController().getBanner() != null)
			game.getAdController().getBanner().show();
	}
}
