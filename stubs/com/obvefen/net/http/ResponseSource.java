/* Stand-in for the ObveFen SDK's ResponseSource: where a response should come from. */
package com.obvefen.net.http;

public enum ResponseSource {
    /**
     * Serve the cached response as is.
     */
    CACHE,

    /**
     * Revalidate the cached response with the server (it has a validator).
     */
    CONDITIONAL_CACHE,

    /**
     * Go to the network.
     */
    NETWORK
}
