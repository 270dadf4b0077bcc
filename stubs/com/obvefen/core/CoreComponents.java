/* Stand-in for the ObveFen SDK's CoreComponents: the singleton holding the SDK's one Cache. */
package com.obvefen.core;

import com.obvefen.net.http.Cache;

public final class CoreComponents {
    private static final CoreComponents INSTANCE = new CoreComponents();

    private final Cache cache = new Cache();

    private CoreComponents() {
    }

    public static CoreComponents getInstance() {
        return INSTANCE;
    }

    public Cache getCache() {
        return cache;
    }
}
