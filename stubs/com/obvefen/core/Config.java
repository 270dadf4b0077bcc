/* Stand-in for the ObveFen SDK's Config: where the SDK keeps its files. */
package com.obvefen.core;

import android.content.Context;

import java.io.File;

public final class Config {
    private static final Config INSTANCE = new Config();

    private Config() {
    }

    public static Config getInstance() {
        return INSTANCE;
    }

    /**
     * @return the "obvefen" folder inside the app's cache dir
     */
    public String getCacheDirectory(Context context) {
        return new File(context.getCacheDir(), "obvefen").getPath();
    }
}
