/*
 * Static helpers for the promotion client: deciding whether a cached fetch is still fresh,
 * downloading through the text and image tasks while the caller waits, and writing and reading
 * bytes. Failures are logged or printed and turned into null or false instead of being thrown.
 */
package com.sellario.promotion.client;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * helpers shared by the ad manager and the update helper
 */
final class Utils {
    /**
     * a fetch less than this many milliseconds old is recent
     */
    private static final long RECENT_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * @return today's day of the week, Calendar.SUNDAY (1) to Calendar.SATURDAY (7)
     */
    static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * @param time the time of the last fetch, or -1 if there was none
     * @return true if that fetch was less than a day ago
     */
    static boolean isRecentFetch(long time, String tag) {
        // -1 is never recent; a fetch 3,600,000 ms ago is, and a time ahead of the clock gives a
        // negative gap that also counts as recent.
        boolean recent = time >= 0 && System.currentTimeMillis() - time < RECENT_MILLIS;
        Log.d(tag, "last fetch: " + time + ", recent: " + recent);
        return recent;
    }

    /**
     * @return the text at the url as bytes, or null if it could not be downloaded
     */
    static byte[] downloadData(String url, String tag) {
        try {
            // get blocks the caller until the task ends; an interruption or a task error both fall
            // through to null.
            return new TextDownloadTask().execute(url).get();
        } catch (Exception e) {
            Log.d(tag, "download failed: " + url + " " + e);
            return null;
        }
    }

    /**
     * @return the image at the url as png bytes, or null if it could not be downloaded
     */
    static byte[] downloadImage(String url, String tag) {
        try {
            return new ImageDownloadTask().execute(url).get();
        } catch (Exception e) {
            Log.d(tag, "image download failed: " + url + " " + e);
            return null;
        }
    }

    /**
     * @return true if the bytes were written to the file
     */
    static boolean saveFile(String path, byte[] data) {
        try {
            // An existing file at the path is overwritten; close runs even when write throws.
            FileOutputStream fos = new FileOutputStream(path);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * reads the stream to its end and closes it
     * 
     * @return the text read, or null if reading failed
     */
    static String readStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding once at the end keeps multibyte characters that are split across 4096-byte
            // reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
