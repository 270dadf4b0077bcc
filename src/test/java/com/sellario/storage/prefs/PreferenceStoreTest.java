/*
 * Checks that a PreferenceStore's preferences are the context's private SharedPreferences of the
 * given name, by writing through one and reading through the other.
 */
package com.sellario.storage.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    @Test
    public void opensTheNamedPreferencesOfTheContext() {
        Context context = RuntimeEnvironment.getApplication();
        // commit is synchronous, so the value is stored before the direct read.
        new PreferenceStore(context, "store").getPreferences().edit().putInt("best", 7).commit();
        assertEquals(7, context.getSharedPreferences("store", Context.MODE_PRIVATE).getInt("best", 0));
    }
}
