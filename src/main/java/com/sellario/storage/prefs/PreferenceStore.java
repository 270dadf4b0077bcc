/*
 * Named preference store that passes the context and name to BasePreferenceStore and adds nothing
 * of its own.
 */
package com.sellario.storage.prefs;

import android.content.Context;

import com.sellario.persistence.BasePreferenceStore;

public final class PreferenceStore extends BasePreferenceStore {
    public PreferenceStore(Context context, String name) {
        super(context, name);
    }
}
