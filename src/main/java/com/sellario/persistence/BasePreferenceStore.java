/*
 * Wraps one private SharedPreferences file, opened once in the constructor and exposed as is for
 * reads and edits.
 */
package com.sellario.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the context's private shared preferences of the given name.
 */
public class BasePreferenceStore {
    private final SharedPreferences preferences;

    public BasePreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }
}
