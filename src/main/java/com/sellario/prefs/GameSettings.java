/*
 * Static facade over GamePrefs for per-difficulty level progress, the sound and music switches,
 * and the win count; sound and music default to enabled. setProgressPolicy must be called before
 * saveLevel is given a positive level, since that reads the policy's debug mode.
 */
package com.sellario.prefs;

import com.sellario.game.BaseGame;

public final class GameSettings {

	private static GameSettings instance;
	private static BaseGame progressPolicy;

	private GameSettings() {
	}

	public static long getLevel(int difficulty) {
		// Stored as an int under "LevelNumber_" plus the difficulty; 0 means none saved.
		return GamePrefs.getInstance().getInt("LevelNumber_" + difficulty);
	}

	public static GameSettings getInstance() {
		if (GameSettings.instance == null)
			GameSettings.instance = new GameSettings();
		return GameSettings.instance;
	}

	public static void saveLevel(int difficulty, long levelNumber) {
		if (levelNumber > 0) {
			long storedLevel = getLevel(difficulty);
			// Normal play only raises the stored level. Debug mode only lowers it, or sets it when
			// none is stored. Example: with 5 stored, saving 3 writes 3 in debug mode and nothing
			// outside it.
			if (levelNumber > storedLevel && !progressPolicy.isDebugMode()) {
				GamePrefs.getInstance().putInt("LevelNumber_" + difficulty, (int) levelNumber);
			} else if ((levelNumber < storedLevel || storedLevel == 0) && levelNumber > 0 && progressPolicy.isDebugMode()) {
				GamePrefs.getInstance().putInt("LevelNumber_" + difficulty, (int) levelNumber);
			}
		}
	}

	public static void setProgressPolicy(BaseGame progressPolicy) {
		GameSettings.progressPolicy = progressPolicy;
	}

	public static void setSoundEnabled(boolean enabled) {
		GamePrefs.getInstance().putBoolean("SoundEnabled", enabled);
	}

	public static void setMusicEnabled(boolean enabled) {
		GamePrefs.getInstance().putBoolean("MusicEnabled", enabled);
	}

	public static boolean isSoundEnabled() {
		return GamePrefs.getInstance().getBoolean("SoundEnabled", true);
	}

	public static boolean isMusicEnabled() {
		return GamePrefs.getInstance().getBoolean("MusicEnabled", true);
	}

	public static int getWinCount() {
		return GamePrefs.getInstance().getInt("WinCount");
	}
}
