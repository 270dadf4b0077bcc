/*
 * Lazily created singleton storing ints and jagged int arrays in the libGDX preferences file that
 * GamePrefs also opens. Each array is flattened into separate integer keys. An array under key k
 * is stored as k+"length" plus one key per element, k0, k1 and so on. A two-dimensional array
 * nests this, so row i lives under k+i. A missing length key reads back as null.
 */
package com.sellario.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class ArrayPreferences {

    private static ArrayPreferences instance;

    private Preferences preferences;

    private ArrayPreferences() {
        load();
    }

    public static ArrayPreferences getInstance() {
        if (instance == null) {
            instance = new ArrayPreferences();
        }
        return instance;
    }

    private void putIntArray(String key, int[] value) {
        Preferences p = getPreferences();
        p.putInteger(key + "length", value.length);
        p.flush();
        for (int i = 0; i < value.length; i++) {
            p.putInteger(key + i, value[i]);
            p.flush();
        }
    }

    private void load() {
        // Gdx.app is null before the application starts; preferences then stays null and is
        // retried on the next access.
        if (Gdx.app != null) {
            preferences = Gdx.app.getPreferences(GamePrefs.class.getName());
        }
    }

    private Preferences getPreferences() {
        if (preferences == null) {
            load();
        }
        return preferences;
    }

    private int[] getIntArray(String key) {
        Preferences p = getPreferences();
        int[] result = null;
        // -1 marks an absent array; an element missing under a present length reads as 0.
        int length = p.getInteger(key + "length", -1);
        if (length == -1) {
            result = null;
        } else {
            result = new int[length];
            for (int i = 0; i < length; i++) {
                result[i] = p.getInteger(key + i);
            }
        }
        return result;
    }

    /**
     * Removes only this exact key, not the length or element keys of an array stored under it.
     */
    public final void remove(String key) {
        Preferences p = getPreferences();
        if (p != null) p.remove(key);
    }

    public final void putInt(String key, int value) {
        Preferences p = getPreferences();
        p.putInteger(key, value);
        p.flush();
    }

    public final void putIntArrays(String key, int[][] value) {
        Preferences p = getPreferences();
        // Example: key "g" with {{1,2}} writes glength=1, g0length=2, g00=1 and g01=2.
        p.putInteger(key + "length", value.length);
        p.flush();
        for (int i = 0; i < value.length; i++) {
            putIntArray(key + i, value[i]);
        }
    }

    public final int getInt(String key) {
        int result = 0;
        Preferences p = getPreferences();
        if (p != null) {
            result = p.getInteger(key, 0);
        }
        return result;
    }

    public final int[][] getIntArrays(String key) {
        Preferences p = getPreferences();
        int[][] result = null;
        int length = p.getInteger(key + "length", -1);
        if (length == -1) {
            result = null;
        } else {
            result = new int[length][];
            for (int i = 0; i < length; i++) {
                result[i] = getIntArray(key + i);
            }
        }
        return result;
    }
}
