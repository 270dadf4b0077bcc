/*
 * A lazily created single instance of preferences named after the class, holding a count and the
 * time of the last game under each key.
 */
package com.sellario.octagon.prefs;

import com.sellario.game.BaseGame;
import com.sellario.prefs.LazyPreferences;

/**
 * The achievement flags and counters, in preferences of their own.
 */
public final class ScoreTracker extends LazyPreferences
{
	private static ScoreTracker instance;

	private ScoreTracker()
	{
		super(ScoreTracker.class.getName());
	}

	public static ScoreTracker getPreferences()
	{
		if (instance == null)
			instance = new ScoreTracker();
		return instance;
	}

	/**
	 * Counts finished games in a row under the key: a game on the same day as the one before adds
	 * one, any other starts the count again at 1. The game's time source decides the day. Returns
	 * the new count.
	 */
	public final int recordWin(String key, int score, BaseGame game)
	{
		long last = getLong(key + "_time");
		int count = 1;
		// A stored time of 0 means no earlier game, so the count starts at 1; a count of 3 from
		// earlier today becomes 4.
		if (last != 0 && game.getTimeSource().isSameDay(last))
			count = getInt(key) + 1;
		putInt(key, count);
		putLong(key + "_time", game.getTimeSource().getTimeMillis());
		return count;
	}
}
