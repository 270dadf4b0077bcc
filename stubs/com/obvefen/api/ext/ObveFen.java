/* Stand-in for the ObveFen SDK's ObveFen entry point: records logged actions instead of sending them. */
package com.obvefen.api.ext;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ObveFen {
    public static final String TAG = "ObveFen";

    /**
     * How many of the latest action keys are kept.
     */
    private static final int MAX_ACTIONS = 50;

    private static final ObveFen INSTANCE = new ObveFen();

    private final List<String> actions = new ArrayList<String>();

    private ObveFen() {
    }

    public static ObveFen getInstance() {
        return INSTANCE;
    }

    /**
     * Records the action key and logs it under TAG.
     */
    public void logAction(String key) {
        synchronized (actions) {
            actions.add(key);
            if (actions.size() > MAX_ACTIONS) {
                actions.remove(0);
            }
        }
        Log.i(TAG, "logAction: " + key);
    }

    /**
     * @return a copy of the latest logged action keys, oldest first
     */
    public List<String> getLoggedActions() {
        synchronized (actions) {
            return new ArrayList<String>(actions);
        }
    }
}
