/*
 * Exercises the disk-backed HTTP cache through its shared instance from CoreComponents. setUp
 * enables and installs it before each test and tearDown clears it, so entries do not carry over
 * between tests on the shared object. response builds an HttpURLConnection that never opens a
 * socket and only reports canned header fields, store hands one to the cache with the body "body",
 * and body reads the entry back or yields null on a miss. The tests then check which methods,
 * headers and request directives leave an entry readable, and how clear, reset, install and
 * setEnabled change the cache's type.
 */
package com.obvefen.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obvefen.a.Digests;
import com.obvefen.core.CoreComponents;

import org.apache.http.client.utils.DateUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    private static final String FEED_URL = "http://127.0.0.1/feed";
    /**
     * A 60-second freshness lifetime; stored with a Date of now, such an entry stays fresh for the
     * whole test.
     */
    private static final String FRESH = "max-age=60";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared singleton rather than a fresh cache per test, hence the clear in tearDown.
     */
    private final Cache cache = CoreComponents.getInstance().getCache();

    @Before
    public void setUp() {
        cache.setEnabled(true);
        // install creates the on-disk cache under the app's cache dir; the first test checks for
        // its journal file.
        Cache.install(context);
    }

    @After
    public void tearDown() {
        Cache.clear(context);
    }

    /** A response to method with a Date of now and the given header name/value pairs. */
    private static HttpURLConnection response(String method, String... headers) throws Exception {
        final Map<String, List<String>> fields = new HashMap<String, List<String>>();
        // The null key carries the status line, as HttpURLConnection's header-field map does for
        // real responses.
        fields.put(null, List.of("HTTP/1.1 200 OK"));
        // A Date of now makes the response's age start at zero, so max-age or Expires alone
        // decides freshness.
        fields.put("Date", List.of(DateUtils.formatDate(new Date())));
        // headers holds name/value pairs: an odd count throws ArrayIndexOutOfBoundsException at
        // the last name, and a repeated name keeps the later value.
        for (int i = 0; i < headers.length; i += 2) {
            fields.put(headers[i], List.of(headers[i + 1]));
        }
        HttpURLConnection connection = new HttpURLConnection(new URL(FEED_URL)) {
            @Override
            public Map<String, List<String>> getHeaderFields() {
                return fields;
            }

            // connect and disconnect do nothing, so no network is ever touched.
            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
        // The response's method is what writingMethodsDropTheEntryAndHeadKeepsIt varies.
        connection.setRequestMethod(method);
        return connection;
    }

    private static Map<String, List<String>> request(String cacheControl) {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        headers.put("Cache-Control", List.of(cacheControl));
        return headers;
    }

    private void store(String method, String... headers) throws Exception {
        cache.store(URI.create(FEED_URL), response(method, headers), "body", request(""));
    }

    private String body() {
        // get takes the URL string; a null result becomes a null body so tests can assert a miss
        // directly.
        Cache.CacheResponse response = cache.get(FEED_URL);
        return response == null ? null : response.getBody();
    }

    @Test
    public void installedCacheServesFreshGetForSameUrlAndMethodOnly() throws Exception {
        // After install the type is the custom disk cache and its journal file exists, but nothing
        // is stored yet.
        assertEquals(Cache.CacheType.CUSTOM_CACHE, cache.getCacheType());
        assertTrue(new File(context.getCacheDir(), "obvefen/journal").exists());
        assertNull(body());

        store("GET", "Cache-Control", FRESH);
        assertEquals("body", body());
        // Entries are keyed by the exact URL and method: adding a query string misses, as do a
        // POST lookup and a request asking for no-store.
        assertNull(cache.get(FEED_URL + "?page=2"));
        assertNull(cache.lookup(URI.create(FEED_URL), "POST", request("")));
        assertNull(cache.lookup(URI.create(FEED_URL), "GET", request("no-store")));
    }

    @Test
    public void staleOrUnstorableResponsesAreMisses() throws Exception {
        String past = DateUtils.formatDate(new Date(System.currentTimeMillis() - 60000));
        // Each row is one response's headers, and the assert message is the row's second element
        // so a failure names the value. A past Expires (60 s ago), max-age=0 with or without an
        // ETag, and a fresh lifetime plus no-store must all miss.
        String[][] cases = {
            {"Cache-Control", "max-age=0"},
            {"Expires", past},
            {"Cache-Control", "max-age=0", "ETag", "\"v1\""},
            {"Cache-Control", FRESH + ", no-store"},
        };
        for (String[] headers : cases) {
            store("GET", headers);
            assertNull(headers[1], body());
        }
        // A fresh response is still not kept when the request itself says no-store.
        cache.store(URI.create(FEED_URL), response("GET", "Cache-Control", FRESH), "body",
                request("no-store"));
        assertNull(body());
    }

    @Test
    public void writingMethodsDropTheEntryAndHeadKeepsIt() throws Exception {
        store("GET", "Cache-Control", FRESH);
        // A HEAD response leaves the stored GET entry readable.
        store("HEAD");
        assertEquals("body", body());
        for (String method : new String[] {"POST", "PUT", "DELETE"}) {
            // Re-store a fresh GET before each writing method so every method is tested against a
            // live entry.
            store("GET", "Cache-Control", FRESH);
            store(method);
            assertNull(method, body());
        }
    }

    @Test
    public void corruptMetadataIsAMiss() throws Exception {
        store("GET", "Cache-Control", FRESH);
        // The entry's files are named from the URL's MD5 digest; the .0 file is overwritten with
        // altered text.
        String key = Digests.digest(FEED_URL, "MD5");
        try (FileWriter out = new FileWriter(new File(context.getCacheDir(), "obvefen/" + key + ".0"))) {
            out.write(FEED_URL + "\nGET\nHTTP/1.1 200 OK\nmany\n");
        }
        // The altered entry must read as a miss without throwing.
        assertNull(body());
    }

    @Test
    public void clearResetAndDisableEmptyTheCache() throws Exception {
        store("GET", "Cache-Control", FRESH);
        // clear both empties the cache and drops it to NO_CACHE, so the install afterwards starts
        // with nothing.
        Cache.clear(context);
        assertEquals(Cache.CacheType.NO_CACHE, cache.getCacheType());
        assertNull(body());
        Cache.install(context);
        assertNull(body());

        store("GET", "Cache-Control", FRESH);
        // reset with the cache enabled keeps CUSTOM_CACHE but still empties it.
        Cache.reset(context);
        assertEquals(Cache.CacheType.CUSTOM_CACHE, cache.getCacheType());
        assertNull(body());

        store("GET", "Cache-Control", FRESH);
        cache.setEnabled(false);
        // With the cache disabled, reset leaves NO_CACHE, and re-enabling alone does not bring the
        // custom cache back; only install does.
        Cache.reset(context);
        assertEquals(Cache.CacheType.NO_CACHE, cache.getCacheType());
        cache.setEnabled(true);
        assertEquals(Cache.CacheType.NO_CACHE, cache.getCacheType());
        Cache.install(context);
        assertNull(body());
        store("GET", "Cache-Control", FRESH);
        // After that install, storing and reading work again.
        assertNotNull(body());
    }
}
