/*
 * Turns a finished game into at most one achievement key, chosen per game mode from a first-time
 * flag, a win counter and descending score thresholds. Because getAchievementKey reads and writes
 * flags and counters through ScoreTracker's preferences, calling it can also record the game. It
 * returns the key of the first rule that matches, or null.
 */
package com.sellario.octagon.achievements;

import com.sellario.game.BaseGame;
import com.sellario.octagon.prefs.ScoreTracker;

public final class Achievements {

	// Returns the achievement earned by a finished game in the given mode, or null.
	public static  String getAchievementKey(int gameMode, int totalScore, BaseGame game) {
		String key = null;
		// A mode other than 0, 1 or 2 skips every case, so key stays null and no stored state is
		// touched.
		switch (gameMode) {
		case 0:
			// The first mode-0 game only sets the gift flag and returns unlock_gift. recordWin is
			// not called for that game.
			if (ScoreTracker.getPreferences().getFlag("KEY_GIFT_UNLOCKED") == false) {
				ScoreTracker.getPreferences().setFlag("KEY_GIFT_UNLOCKED");
				key = "unlock_gift";
			} else if (ScoreTracker.getPreferences().recordWin("KEY_5_IN_ROW_OCTAGON", totalScore, game) % 5 == 0) {
				// This key is chosen whenever the value returned by recordWin is a multiple of
				// five (including 0), and it beats any score key. For example, a 10000-point game
				// on such a count still yields play_5_octa.
				key = "play_5_octa";
			} else if (isAtLeast(10000, totalScore)) {
				// Thresholds are tested from highest to lowest, so only the top one reached is
				// returned. For example, 6000 fails 10000 through 7300 and yields "score5900". A
				// score below 750 leaves key null.
				key = "score" + 10000;
			} else if (isAtLeast(8500, totalScore)) {
				key = "score" + 8500;
			} else if (isAtLeast(7300, totalScore)) {
				key = "score" + 7300;
			} else if (isAtLeast(5900, totalScore)) {
				key = "score" + 5900;
			} else if (isAtLeast(4700, totalScore)) {
				key = "score" + 4700;
			} else if (isAtLeast(3500, totalScore)) {
				key = "score" + 3500;
			} else if (isAtLeast(2500, totalScore)) {
				key = "score" + 2500;
			} else if (isAtLeast(1500, totalScore)) {
				key = "score" + 1500;
			} else if (isAtLeast(750, totalScore)) {
				key = "score" + 750;
			}
			break;
		case 1:
			// Unlike mode 0, there is no gift step here. recordWin therefore runs on every mode-1
			// game before any score check.
			if (ScoreTracker.getPreferences().recordWin("KEY_5_IN_ROW_CLASSIC", totalScore, game) % 5 == 0) {
				key = "play_classic_5";
			} else if (isAtLeast(20000, totalScore)) {
				key = "score_classic20000";
			} else if (isAtLeast(15000, totalScore)) {
				key = "score_classic15000";
			} else if (isAtLeast(12500, totalScore)) {
				key = "score_classic12500";
			} else if (isAtLeast(10000, totalScore)) {
				key = "score_classic10000";
			} else if (isAtLeast(6500, totalScore)) {
				key = "score_classic6500";
			} else if (isAtLeast(5000, totalScore)) {
				key = "score_classic5000";
			} else if (isAtLeast(3500, totalScore)) {
				key = "score_classic3500";
			} else if (isAtLeast(2000, totalScore)) {
				key = "score_classic2000";
			} else if (isAtLeast(1000, totalScore)) {
				key = "score_classic1000";
			}
			break;
		case 2:
			if (ScoreTracker.getPreferences().recordWin("KEY_5_IN_ROW_MARATHON", totalScore, game) % 5 == 0) {
				key = "play_marathon_5";
			} else if (isAtLeast(15000, totalScore)) {
				key = "score_mara15000";
			} else if (isAtLeast(11500, totalScore)) {
				key = "score_mara11500";
			} else if (isAtLeast(8725, totalScore)) {
				key = "score_mara8725";
			} else if (isAtLeast(7000, totalScore)) {
				key = "score_mara7000";
			} else if (isAtLeast(5250, totalScore)) {
				key = "score_mara5250";
			} else if (isAtLeast(4000, totalScore)) {
				key = "score_mara4000";
			} else if (isAtLeast(2750, totalScore)) {
				key = "score_mara2750";
			} else if (isAtLeast(1750, totalScore)) {
				key = "score_mara1750";
			} else if (isAtLeast(750, totalScore)) {
				key = "score_mara750";
			}
			break;
		}
		return key;
	}
	
	/**
	 * The test is inclusive: a score equal to the threshold qualifies, so exactly 750 in mode 0
	 * earns score750.
	 */
	private static boolean isAtLeast(int threshold, int totalScore) {
		return totalScore >= threshold;
	}
	
	
}
