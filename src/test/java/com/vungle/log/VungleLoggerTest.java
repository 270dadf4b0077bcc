/*
 * Checks how VungleLogger gates messages by the loggable levels that Robolectric's ShadowLog
 * reports. When the VungleDebug tag is below DEBUG, only warn and error go through; otherwise the
 * Vungle tag's level decides each call. Messages are collected under the Ads tag, and a
 * throwable's stack trace is appended after a single newline.
 */
package com.vungle.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VungleLoggerTest {
    private static final String TAG = "Ads";

    private static List<String> logged() {
        return ShadowLog.getLogsForTag(TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void logAll() {
        VungleLogger.verbose(TAG, "v");
        VungleLogger.debug(TAG, "d");
        VungleLogger.info(TAG, "i");
        VungleLogger.warn(TAG, "w");
        VungleLogger.error(TAG, "e");
    }

    @Test
    public void withoutVungleDebugOnlyWarningsAndErrorsAreLogged() {
        // DEBUG is not loggable for VungleDebug set to INFO, so even with the Vungle tag at
        // VERBOSE only w and e get through.
        ShadowLog.setLoggable("VungleDebug", Log.INFO);
        ShadowLog.setLoggable("Vungle", Log.VERBOSE);
        logAll();
        assertEquals(List.of("w", "e"), logged());
    }

    @Test
    public void withVungleDebugTheVungleTagLevelDecides() {
        ShadowLog.setLoggable("VungleDebug", Log.DEBUG);
        // With Vungle at ERROR only e passes; lowering it to VERBOSE afterwards lets the later v
        // through.
        ShadowLog.setLoggable("Vungle", Log.ERROR);
        logAll();
        ShadowLog.setLoggable("Vungle", Log.VERBOSE);
        VungleLogger.verbose(TAG, "v");
        assertEquals(List.of("e", "v"), logged());
    }

    @Test
    public void messageAndStackTraceAreJoinedByOneNewline() {
        ShadowLog.setLoggable("VungleDebug", Log.INFO);
        Exception failure = new IllegalStateException("boom");
        VungleLogger.error(TAG, "failed", failure);
        VungleLogger.warn(TAG, failure);
        assertEquals(List.of("failed\n" + Log.getStackTraceString(failure),
                Log.getStackTraceString(failure)), logged());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag(TAG).get(0).type);
    }
}
