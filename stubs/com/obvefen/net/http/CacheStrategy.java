/* Stand-in for the ObveFen SDK's CacheStrategy: HTTP caching rules for one stored response. */
package com.obvefen.net.http;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class CacheStrategy {
    private final Headers headers;
    private final CacheControl responseCaching;

    /**
     * @param uri the request URI (not needed by these rules)
     * @param responseHeaders the stored response's status line and headers
     */
    public CacheStrategy(URI uri, Headers responseHeaders) {
        headers = responseHeaders;
        responseCaching = new CacheControl(responseHeaders);
    }

    /**
     * @return true if the response may be stored: no no-store on either side and a cacheable
     *         status code
     */
    public boolean isCacheable(CacheControl request) {
        switch (headers.code()) {
            case 200: case 203: case 300: case 301: case 410:
                return !request.noStore() && !responseCaching.noStore();
            default:
                return false;
        }
    }

    /**
     * @return CACHE while the response is fresh; otherwise CONDITIONAL_CACHE if it has a
     *         validator, else NETWORK. No-cache on either side means NETWORK.
     */
    public ResponseSource getSource(long nowMillis, CacheControl request) {
        if (!isCacheable(request) || request.noCache() || responseCaching.noCache()) {
            return ResponseSource.NETWORK;
        }
        long servedMillis = servedMillis();
        long freshMillis = -1;
        if (responseCaching.maxAgeSeconds() != -1) {
            freshMillis = responseCaching.maxAgeSeconds() * 1000L;
        } else if (headers.get("Expires") != null && servedMillis != -1) {
            // An unparsable Expires (such as "0") means already expired.
            long expires = parseDate(headers.get("Expires"));
            freshMillis = expires == -1 ? 0 : Math.max(0, expires - servedMillis);
        }
        if (request.maxAgeSeconds() != -1 && freshMillis != -1) {
            freshMillis = Math.min(freshMillis, request.maxAgeSeconds() * 1000L);
        }
        if (servedMillis != -1 && freshMillis != -1
                && Math.max(0, nowMillis - servedMillis) < freshMillis) {
            return ResponseSource.CACHE;
        }
        if (headers.get("ETag") != null || headers.get("Last-Modified") != null) {
            return ResponseSource.CONDITIONAL_CACHE;
        }
        return ResponseSource.NETWORK;
    }

    /**
     * @return when the response was received: X-Android-Received-Millis, else the Date header,
     *         else -1
     */
    private long servedMillis() {
        String received = headers.get("X-Android-Received-Millis");
        if (received != null) {
            try {
                return Long.parseLong(received);
            } catch (NumberFormatException ignored) {
            }
        }
        String date = headers.get("Date");
        return date == null ? -1 : parseDate(date);
    }

    /**
     * @return the RFC 1123 date in millis, or -1 if it can't be parsed
     */
    private static long parseDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
