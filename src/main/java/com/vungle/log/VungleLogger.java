/*
 * Filters log calls and forwards them to Android's Log under the caller's tag, each public method
 * fixing a level and passing a missing message or throwable as null. All of them go through log,
 * which uses the "VungleDebug" and "Vungle" loggable settings to decide whether to print, and
 * joins message and stack trace into one entry.
 */
package com.vungle.log;

import android.text.TextUtils;
import android.util.Log;

public final class VungleLogger {

  /**
   * With VungleDebug off, a debug call at level 3 is below WARN (5) and is dropped, while error at
   * 6 prints; with it on, the level must pass the "Vungle" tag check instead.
   */
  private static void log(int logLevel, String tag, String message, Throwable throwable) {
    boolean vungleDebug = Log.isLoggable("VungleDebug", Log.DEBUG);

    // Without debug logging only warnings and errors go out; with it, the "Vungle" tag level decides
    if (!vungleDebug && logLevel >= Log.WARN || vungleDebug && Log.isLoggable("Vungle", logLevel)) {
      boolean hasMessage = !TextUtils.isEmpty(message);
      boolean hasThrowable = throwable != null;
      StringBuilder builder = new StringBuilder();

      if (hasMessage) {
        builder.append(message);
      }

      // The newline separates message and stack trace only when both exist; with neither, an empty
      // entry is still printed.
      if (hasMessage && hasThrowable) {
        builder.append("\n");
      }

      if (hasThrowable) {
        builder.append(Log.getStackTraceString(throwable));
      }

      Log.println(logLevel, tag, builder.toString());
    }
  }

  public static void verbose(String tag, String message) {
    log(Log.VERBOSE, tag, message, null);
  }

  public static void debug(String tag, String message) {
    log(Log.DEBUG, tag, message, null);
  }

  public static void debug(String tag, String message, Throwable throwable) {
    log(Log.DEBUG, tag, message, throwable);
  }

  public static void debug(String tag, Throwable throwable) {
    log(Log.DEBUG, tag, null, throwable);
  }

  public static void info(String tag, String message) {
    log(Log.INFO, tag, message, null);
  }

  public static void warn(String tag, String message) {
    log(Log.WARN, tag, message, null);
  }

  public static void warn(String tag, String message, Throwable throwable) {
    log(Log.WARN, tag, message, throwable);
  }

  public static void warn(String tag, Throwable throwable) {
    log(Log.WARN, tag, null, throwable);
  }

  public static void error(String tag, String message) {
    log(Log.ERROR, tag, message, null);
  }

  public static void error(String tag, String message, Throwable throwable) {
    log(Log.ERROR, tag, message, throwable);
  }

  public static void error(String tag, Throwable throwable) {
    log(Log.ERROR, tag, null, throwable);
  }
}
