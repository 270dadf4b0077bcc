/*
 * Singleton over the libGDX preferences file named after this class, giving flushed reads and
 * writes of ints, strings and booleans. The file is opened in the constructor, or, if Gdx.app was
 * not ready then, on a later call.
 */
package com.sellario.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePrefs {

	private static GamePrefs instance;
	private Preferences preferences = null;

	public GamePrefs() {
		load();
	}

	public static GamePrefs getInstance() {
		if (GamePrefs.instance == null)
			GamePrefs.instance = new GamePrefs();
		return GamePrefs.instance;
	}

	private void load() {
		if (Gdx.app != null) {
			preferences = Gdx.app.getPreferences(GamePrefs.class.getName());
		}
	}

	public final int getInt(String key) {
		int result = 0;
		// Until the file is open, any call only tries to open it. Reads like this one return the
		// default, 0 here, and the puts below drop their value.
		if (preferences != null) {
			result = preferences.getInteger(key, 0);
		} else {
			load();
		}
		return result;
	}

	public final void putInt(String key, int value) {
		if (preferences != null) {
			preferences.putInteger(key, value);
			preferences.flush();
		} else {
			load();
		}
	}

	public final void putString(String key, String value) {
		if (preferences != null) {
			preferences.putString(key, value);
			preferences.flush();
		} else {
			load();
		}
	}

	public final void putBoolean(String key, boolean value) {
		if (preferences != null) {
			preferences.putBoolean(key, value);
			preferences.flush();
		} else {
			load();
		}
	}

	public final boolean getBoolean(String key, boolean defaultValue) {
		boolean result = defaultValue;
		if (preferences != null) {
			result = preferences.getBoolean(key, defaultValue);
		} else {
			load();
		}
		return result;
	}
}
