/*
 * Named-preferences wrapper with a protected constructor that opens the libGDX file on first use
 * rather than at construction. It retries on each call while Gdx.app is still null, and reads
 * return 0 or false while the file cannot be opened.
 */
package com.sellario.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class LazyPreferences {

	private Preferences preferences;
	private String name;

	protected LazyPreferences(String preferenceName) {
		this.name = preferenceName;
	}

	/**
	 * Cached after the first success, so later calls skip the Gdx.app check.
	 */
	private Preferences getPreferences() {
		if (preferences == null) {
			if (Gdx.app != null) {
				preferences = Gdx.app.getPreferences(name);
			}
		}
		return preferences;
	}

	public final int getInt(String key) {
		int result = 0;
		Preferences p = getPreferences();
		if (p != null) {
			result = p.getInteger(key, 0);
		}
		return result;
	}

	/**
	 * Every put flushes at once, so each value is persisted on its own. While the preferences
	 * cannot be opened yet, the value is dropped.
	 */
	public final void putInt(String key, int value) {
		Preferences p = getPreferences();
		if (p != null) {
			p.putInteger(key, value);
			p.flush();
		}
	}

	public final void putLong(String key, long value) {
		Preferences p = getPreferences();
		if (p != null) {
			p.putLong(key, value);
			p.flush();
		}
	}

	public final long getLong(String key) {
		long result = 0;
		Preferences p = getPreferences();
		if (p != null) {
			result = p.getLong(key, 0);
		}
		return result;
	}
	/**
	 * Flags are only ever set to true through this class; getFlag reads an absent key as false.
	 */
	public final void setFlag(String key) {
		Preferences p = getPreferences();
		if (p != null) {
			p.putBoolean(key, true);
			p.flush();
		}
	}

	public final boolean getFlag(String key) {
		boolean result = false;
		Preferences p = getPreferences();
		if (p != null) {
			result = p.getBoolean(key, false);
		}
		return result;
	}

}
