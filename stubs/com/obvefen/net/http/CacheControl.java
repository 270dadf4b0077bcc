/* Stand-in for the ObveFen SDK's CacheControl: the Cache-Control and Pragma directives of headers. */
package com.obvefen.net.http;

import java.util.Locale;

public class CacheControl {
    private boolean noCache;
    private boolean noStore;
    private int maxAgeSeconds = -1;

    public CacheControl(Headers headers) {
        for (String value : headers.values("Pragma")) {
            for (String directive : value.split(",")) {
                if (directive.trim().equalsIgnoreCase("no-cache")) {
                    noCache = true;
                }
            }
        }
        for (String value : headers.values("Cache-Control")) {
            for (String directive : value.split(",")) {
                String d = directive.trim().toLowerCase(Locale.US);
                if (d.equals("no-cache") || d.startsWith("no-cache=")) {
                    noCache = true;
                } else if (d.equals("no-store")) {
                    noStore = true;
                } else if (d.startsWith("max-age=")) {
                    maxAgeSeconds = parseSeconds(d.substring("max-age=".length()));
                }
            }
        }
    }

    /**
     * Negative or unparsable values count as 0; values beyond int range are capped.
     */
    private static int parseSeconds(String value) {
        String v = value.trim();
        if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) {
            v = v.substring(1, v.length() - 1);
        }
        try {
            long seconds = Long.parseLong(v);
            return (int) Math.max(0, Math.min(seconds, Integer.MAX_VALUE));
        } catch (NumberFormatException e) {
            return v.matches("\\d+") ? Integer.MAX_VALUE : 0;
        }
    }

    public boolean noCache() {
        return noCache;
    }

    public boolean noStore() {
        return noStore;
    }

    /**
     * @return the max-age in seconds, or -1 if not given
     */
    public int maxAgeSeconds() {
        return maxAgeSeconds;
    }
}
