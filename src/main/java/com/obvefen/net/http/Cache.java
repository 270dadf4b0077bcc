package com.obvefen.net.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.obvefen.b.StrictLineReader;
import com.obvefen.a.Digests;
import com.obvefen.core.CoreComponents;
import com.obvefen.core.Config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache provides setup and management of the
 * web cache used for ObveFen assets.
 */
public class Cache {
    /**
     * Log tag
     */
    public static final String TAG = "ObveFen.Cache";

    /**
     * HTTP method DELETE
     */
    public static final String METHOD_DELETE = "DELETE";

    /**
     * HTTP method GET
     */
    public static final String METHOD_GET = "GET";

    /**
     * HTTP method HEAD
     */
    public static final String METHOD_HEAD = "HEAD";

    /**
     * HTTP method POST
     */
    public static final String METHOD_POST = "POST";

    /**
     * HTTP method PUT
     */
    public static final String METHOD_PUT = "PUT";

    /**
     * Passed to DiskLruCache.open together with ENTRY_COUNT when the custom cache is opened.
     */
    private static final int DISK_CACHE_VERSION = 201105;

    /**
     * Value slot for the response body; CacheResponse.getBody reads this index.
     */
    private static final int ENTRY_BODY = 1;

    /**
     * Number of value slots per cache entry: metadata plus body. It must exceed both
     * ENTRY_METADATA and ENTRY_BODY.
     */
    private static final int ENTRY_COUNT = 2;

    /**
     * Value slot for the URL, method, status line and headers, written by CacheEntry.writeTo and
     * parsed back in lookup.
     */
    private static final int ENTRY_METADATA = 0;

    private DiskLruCache diskCache;

    /**
     * The type of cache currently in use.
     */
    private CacheType cacheType = CacheType.NO_CACHE;

    /**
     * Only setUp checks this flag. Once it is false, install and reset leave the cache at
     * NO_CACHE.
     */
    private boolean enabled = true;

    /**
     * Sets up the cache of the ObveFen core components.
     * @param context the app context
     */
    public static void install(Context context) {
        // Does nothing when the core components have no cache instance.
        Cache cache = CoreComponents.getInstance().getCache();
        if (cache != null) {
            cache.setUp(context);
        }
    }

    /**
     * Calls delete and open on the ObveFen core component cache.
     * @param context the app context
     */
    public static void reset(Context context) {
        // clear drops the disk cache and sets NO_CACHE, so install then reopens it. This only
        // happens while the cache is enabled.
        Cache.clear(context);
        Cache.install(context);
    }

    /**
     * Calls delete on the ObveFen core component cache.
     * @param context the app context
     */
    public static void clear(Context context) {
        Cache cache = CoreComponents.getInstance().getCache();
        if (cache != null) {
            cache.delete();
        }
    }

    /**
     * Performs a GET lookup for a given URL.
     * @param url a URL to look up
     * @return a CacheResponse containing a cached body
     */
    public synchronized CacheResponse get(final String url) {
        // With empty request headers, no request-side no-store can block the lookup.
        return lookup(URI.create(url), Cache.METHOD_GET, new HashMap<String, List<String>>());
    }

    /**
     * Performs a lookup and returns the cached body for a given URI.
     * @param uri the URI to look up
     * @param method the method for a URI (in case only a specific method is cached)
     * @param requestHeaders the request headers that can be used to check cacheability
     * @return a CacheResponse containing a cached body
     */
    public synchronized CacheResponse lookup(final URI uri, final String method,
            final Map<String, List<String>> requestHeaders) {
        CacheResponse result = null;

        // Only the custom disk cache is read here. ANDROID_CACHE and NO_CACHE always yield null.
        if (uri != null && cacheType.equals(CacheType.CUSTOM_CACHE)) {
            CacheControl cacheControl = new CacheControl(Headers.of(requestHeaders));

            // A request marked no-store skips the lookup entirely and gets null.
            if (!cacheControl.noStore()) {
                // Must be derived the same way as the key in store, or stored entries are never
                // found.
                String key = Digests.digest(uri.toASCIIString(), "MD5");

                DiskLruCache.Snapshot snapshot = null;
                CacheEntry entry;

                try {
                    snapshot = diskCache.get(key);

                    if (snapshot == null) {
                        // No cache found for key...
                        if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                            Log.d(Cache.TAG, "Uri not found in cache: " + uri.toASCIIString());
                        }

                        return result;
                    }

                    // Only the metadata is parsed here. The snapshot stays open so the body can be
                    // read later.
                    entry = new CacheEntry(
                            new BufferedInputStream(snapshot.getInputStream(Cache.ENTRY_METADATA)));

                } catch (IOException e) {
                    // Ignore errors on get...
                    if (snapshot != null) {
                        snapshot.close();
                    }
                    return result;
                }

                // Freshness is judged from the stored response headers against the current time.
                ResponseSource responseSource =
                        new CacheStrategy(uri, entry.headers)
                                .getSource(System.currentTimeMillis(), cacheControl);

                // Only a fully fresh entry for the same URI and method is served. Since no
                // revalidation happens here, a conditional answer counts as a miss.
                if (!entry.matches(uri, method) || responseSource.equals(ResponseSource.NETWORK)
                        || responseSource.equals(ResponseSource.CONDITIONAL_CACHE)) {
                    // Cache not valid...
                    if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                        Log.d(Cache.TAG, "Uri does match cache or is expired: " + uri
                                .toASCIIString());
                    }
                    // Release the snapshot
                    snapshot.close();

                } else {
                    // Here's the body from the cache. Not using the Metadata..
                    // but it can be parsed if necessary. The snapshot is stored and
                    // closed in the CacheResponse.
                    result = new CacheResponse(snapshot);
                }
            }
        }
        // Null means the caller must go to the network. A non-null result owns the snapshot, and
        // the caller must close it.
        return result;
    }

    /**
     * Stores the passed response body in the cache for the given URI.
     * @param uri the URI to store
     * @param urlConnection an httpurlconnection
     * @param response the body to store
     * @param requestHeaders the request headers that can be used to check cacheability
     */
    public synchronized void store(final URI uri, final URLConnection urlConnection,
            final String response, final Map<String, List<String>> requestHeaders) {
        // Nothing is stored or invalidated unless the custom cache is active. The connection must
        // be an HttpURLConnection, or the cast throws ClassCastException.
        if (cacheType == CacheType.CUSTOM_CACHE) {
            HttpURLConnection connection = (HttpURLConnection) urlConnection;
            String method = connection.getRequestMethod();
            String key = Digests.digest(uri.toASCIIString(), "MD5");

            // Writing methods invalidate the entry for this URI. GET stores a new entry, and other
            // methods such as HEAD change nothing.
            if (method.equals(Cache.METHOD_POST) || method.equals(Cache.METHOD_PUT)
                    || method.equals(Cache.METHOD_DELETE)) {
                try {
                    // Data has changed... remove the cached entry
                    diskCache.remove(key);
                } catch (IOException e) {
                    // Ignore remove error here...
                }
            } else if (method.equals(Cache.METHOD_GET)) {
                CacheEntry entry = new CacheEntry(uri, connection, response);
                CacheControl cacheControl = new CacheControl(Headers.of(requestHeaders));

                // The request's cache control and the response headers together decide whether the
                // GET response is kept.
                if (!new CacheStrategy(uri, entry.headers).isCacheable(cacheControl)) {
                    if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                        Log.d(Cache.TAG, "Response is not cacheable for uri: "
                                + uri.toASCIIString());
                    }
                } else {
                    DiskLruCache.Editor editor = null;

                    try {
                        editor = diskCache.edit(key);

                        // With no editor, the response is simply not stored.
                        if (editor == null) {
                            if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                                Log.d(Cache.TAG, "Editor unavailable for cache");
                            }
                        } else {
                            entry.writeTo(editor);
                            // The edit is committed before flushing so the finished entry is what
                            // gets persisted.
                            editor.commit();
                            diskCache.flush();

                            if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                                Log.d(Cache.TAG, "Response is not cacheable for uri:"
                                        + uri.toASCIIString());
                            }
                        }

                    } catch (IOException e) {
                        if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                            Log.d(Cache.TAG, "Error reading/closing inputstream for cached content."
                                    + e);
                        }

                        // On a write failure the open edit is aborted and not left pending. Errors
                        // from abort are ignored.
                        if (editor != null) {
                            try {
                                editor.abort();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Get the type of cache that is configured for this core component.
     * @return what type of cache is in use
     * (@see CacheType)
     */
    public CacheType getCacheType() {
        return cacheType;
    }

    /**
     * Closes the cache.
     * @throws IOException a standard IOException
     */
    public void close() throws IOException {
        // Safe to call twice. Clearing the field lets openDiskCache open the cache again.
        if (diskCache != null) {
            diskCache.close();
            diskCache = null;
        }
    }

    /**
     * Get whether the cache is enabled or not.
     * @return true if enabled, false if not
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set whether the cache is enabled or not. Defaults to true.
     * @param enabled true to enable the cache (default is enabled)
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        // Disabling deletes the stored data at once. Re-enabling does not reopen the cache until
        // setUp runs.
        if (!enabled) {
            delete();
        }
    }

    /**
     * Both cache kinds are reached by reflection because android.net.http.HttpResponseCache only
     * exists from API level 13. A missing class or method lands in the catch.
     */
    private void delete() {
        try {
            CacheType cacheTypeEnum = getCacheType();

            if (cacheTypeEnum.equals(CacheType.ANDROID_CACHE)) {
                Class<?> responseCacheClass = Class.forName(
                    "android.net.http.HttpResponseCache");
                Method getMethod = responseCacheClass.getMethod("getInstalled");
                Object cache = getMethod.invoke(null);

                if (cache != null) {
                    Method deleteMethod = cache.getClass().getMethod("delete");
                    deleteMethod.invoke(cache);

                    Method closeMethod = cache.getClass().getMethod("close");
                    closeMethod.invoke(cache);
                }
            } else if (cacheTypeEnum.equals(CacheType.CUSTOM_CACHE)) {
                // Delete disk cache
                diskCache.delete();

                // Release reference to the cache instance.
                close();
                diskCache = null;
            }
        } catch (Exception e) {
            if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                Log.d(Cache.TAG, "android.net.http.HttpResponseCache not available",
                        e);
            }
        }
        // Always reached, even after a failure, so lookup and store become no-ops until setUp runs
        // again.
        cacheType = CacheType.NO_CACHE;
    }

    /**
     * An HttpResponseCache already installed in the process is preferred. If none is installed, or
     * the check fails, the custom disk cache is used.
     */
    void setUp(final Context context) {
        if (enabled) {
            try {
                Class<?> responseCacheClass =
                        Class.forName("android.net.http.HttpResponseCache");
                Method getMethod = responseCacheClass.getMethod("getInstalled");

                // If the cache is already initialized, this will return with the android cache.
                Object cache = getMethod.invoke(null);

                if (cache != null) {
                    // ... if there's an existing cache, we'll return android cache already in place.
                    cacheType = CacheType.ANDROID_CACHE;
                } else {
                    // ... otherwise use the custom cache.
                    openDiskCache(context);
                }
            } catch (Exception e) {
                if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                    Log.d(Cache.TAG, "Error setting up/checking for existing cache.", e);
                }
                openDiskCache(context);
            }
        }
    }

    void openDiskCache(final Context context) {
        // Does nothing when a disk cache is already open or no context is given.
        if (diskCache == null && context != null) {
            Config config = Config.getInstance();
            File diskCacheDir = new File(config.getCacheDirectory(context));

            try {
                // Setup a custom cache
                diskCache = DiskLruCache.open(diskCacheDir, Cache.DISK_CACHE_VERSION,
                        Cache.ENTRY_COUNT, 10 * 1024 * 1024);
                cacheType = CacheType.CUSTOM_CACHE;

            } catch (IOException e) {
                if (Log.isLoggable(Cache.TAG, Log.ERROR)) {
                    Log.e(Cache.TAG, "Error setting up custom cache.", e);
                }
                // If error occurred during creation of custom disk cache
                cacheType = CacheType.NO_CACHE;
            }
        }
    }

    /**
     * CacheType lists the types of caches we support.
     */
    public enum CacheType {
        /**
         * The installed Android OS HttpResponseCache.
         */
        ANDROID_CACHE,

        /**
         * Our own custom disk cache.
         */
        CUSTOM_CACHE,

        /**
         * No cache is in use.
         */
        NO_CACHE
    }

    /**
     * Basic wrapper around a DiskLruCache.Snapshot to only return the body of a cached response.
     */
    public class CacheResponse extends ResponseBody {
        /**
         * Held open from lookup until close is called.
         */
        private DiskLruCache.Snapshot snapshot;

        /**
         * Creates a new CacheResponse around a DiskLruCache.Snapshot.
         * @param newSnapshot the snapshot with the cached data
         */
        public CacheResponse(final DiskLruCache.Snapshot newSnapshot) {
            // No body is passed to the superclass; getBody reads it from the snapshot instead.
            super(null);
            this.snapshot = newSnapshot;
        }

        /**
         * Returns the string of the cached response.
         * @return the cached body from the cache file
         */
        @Override
        public String getBody() {
            String body = null;

            try {
                // Read from the snapshot on each call. Returns null if reading fails.
                body = snapshot.getString(Cache.ENTRY_BODY);
            } catch (IOException e) {
                if (Log.isLoggable(Cache.TAG, Log.DEBUG)) {
                    Log.d(Cache.TAG, "Error retreiving cached content." + e);
                }
            }

            return body;
        }

        /**
         * Closes the underlying file handle on the cache.
         */
        public void close() {
            snapshot.close();
        }
    }

    /**
     * A cache entry, made of the following elements
     * <ul>
     * <li>The URL.</li>
     * <li>Request method</li>
     * <li>The response status line and headers.</li>
     * <li>The response body.</li>
     * </ul>
     */
    static final class CacheEntry {
        /**
         * Url of the request
         */
        private final String url;
        /**
         * Method of the request
         */
        private final String method;
        /**
         * Headers for the response
         */
        final Headers headers;

        /**
         * The body of the response
         */
        private String response;

        public CacheEntry(final URI uri, HttpURLConnection connection, final String newResponse) {
            // The metadata is written in this order (URL, method, status line, headers)
            url = uri.toString();
            method = connection.getRequestMethod();
            headers = Headers.of(connection.getHeaderFields());

            // Below API level 15, add the sent/received timestamps and the status line
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                headers.set("X-Android-Sent-Millis", connection.getRequestProperty("X-Android-Sent-Millis"));
                headers.setStatusLine(connection.getHeaderField(0));
                headers.set("X-Android-Received-Millis", String.valueOf(System.currentTimeMillis()));
            }

            response = newResponse;
        }

        /**
         * Reads the metadata of a cache entry from the given stream.
         *
         * @param in an InputStream containing the entry's metadata
         * @throws java.io.IOException if the metadata can't be read
         */
        public CacheEntry(final InputStream in) throws IOException {
            // The metadata is read in this order (URL, method, status line, headers)
            StrictLineReader reader = new StrictLineReader(in, StandardCharsets.US_ASCII);

            try {
                url = reader.readLine();
                method = reader.readLine();
                headers = new Headers();
                headers.setStatusLine(reader.readLine());

                int numResponseHeaders = readInt(reader);

                for (int i = 0; i < numResponseHeaders; i++) {
                    headers.addLine(reader.readLine());
                }

            } finally {
                reader.close();
            }
        }

        /**
         * A missing, empty or non-numeric line becomes an IOException, so lookup treats corrupt
         * metadata as a miss.
         */
        private int readInt(final StrictLineReader reader) throws IOException {
            String intString = reader.readLine();

            try {
                return Integer.parseInt(intString);
            } catch (NumberFormatException e) {
                throw new IOException("expected an int but was \"" + intString + "\"");
            }
        }

        /**
         * Returns true if this cache entry can be used to serve the provided URL and method.
         *
         * @param uri the URI
         * @param newMethod the HTTP method for the URI
         * @return true if the URL and method match
         */
        public final boolean matches(final URI uri, final String newMethod) {
            // Exact string comparison: a different query string or method means no match.
            return url.equals(uri.toString()) && method.equals(newMethod);
        }

        /**
         * Writes this entry's metadata and body to the 'editor'.
         *
         * @param editor where data will be written
         * @throws java.io.IOException if writing fails
         */
        public final void writeTo(final DiskLruCache.Editor editor) throws IOException {
            StringBuilder result = new StringBuilder();

            result.append(url + "\n");
            result.append(method + "\n");
            result.append(headers.statusLine() + "\n");
            result.append(Integer.toString(headers.length()) + "\n");

            // Store the initial headers
            for (int i = 0; i < headers.length(); i++) {
                result.append(
                        headers.name(i) + ": " + headers.getValue(i) + "\n");

            }

            editor.set(Cache.ENTRY_METADATA, result.toString());
            // The body goes into its own slot unchanged.
            editor.set(Cache.ENTRY_BODY, response);
        }
    }
}
