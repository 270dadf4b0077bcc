/*
 * Stand-in for the games service (leaderboards and achievements, behind a sign-in service): it
 * keeps each leaderboard's best score and the unlocked achievements on this device, and shows the
 * scores in a plain dialog.
 */
package com.sellario.standins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sellario.contracts.EventReporter;
import com.sellario.contracts.ScreenView;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import platform.core.analytics.BgAnalytics;

public final class GamesService implements ScreenView, BgAnalytics {
    private static final String BEST = "best_";
    private static final String ACHIEVEMENTS = "achievements";

    private final Activity activity;
    private final SharedPreferences preferences;
    private final Map<Integer, Long> best = new TreeMap<Integer, Long>();
    private final Set<String> achievements = new LinkedHashSet<String>();
    private EventReporter reporter;
    private boolean sessionActive;

    /**
     * Reads the bests and the unlocked achievements kept at earlier starts.
     */
    public GamesService(Activity activity) {
        this.activity = activity;
        preferences = activity.getSharedPreferences("GamesService", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(BEST)) {
                best.put(Integer.valueOf(entry.getKey().substring(BEST.length())), (Long) entry.getValue());
            }
        }
        achievements.addAll(preferences.getStringSet(ACHIEVEMENTS, new HashSet<String>()));
    }

    /**
     * Shows the best score held for each leaderboard.
     */
    @Override
    public void display() {
        final StringBuilder text = new StringBuilder();
        for (Map.Entry<Integer, Long> entry : best.entrySet()) {
            text.append("Leaderboard ").append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle("Best scores")
                .setMessage(best.isEmpty() ? "No scores yet" : text.toString().trim())
                .setPositiveButton(android.R.string.ok, null).show());
    }

    /**
     * Keeps the higher of the held and the given score. A submitted score is answered with the
     * leaderboard's best, as a sign-in answers with the player's stored scores.
     */
    @Override
    public void update(int board, long score, boolean submit) {
        Long held = best.get(board);
        if (held == null || score > held) {
            best.put(board, score);
            preferences.edit().putLong(BEST + board, score).apply();
        }
        if (submit && reporter != null) {
            reporter.recordMetric(board, best.get(board));
        }
    }

    @Override
    public void setEventListener(EventReporter handler) {
        reporter = handler;
    }

    @Override
    public void setSessionActive(boolean active) {
        sessionActive = active;
        Log.d("GamesService", "session active: " + sessionActive);
    }

    /**
     * An achievement unlocks once; the first unlock is reported as an event.
     */
    @Override
    public void unlockAchievement(String key) {
        if (achievements.add(key)) {
            preferences.edit().putStringSet(ACHIEVEMENTS, new HashSet<String>(achievements)).apply();
            if (reporter != null) {
                reporter.recordEvent("Achievement unlocked: " + key);
            }
        }
    }
}
