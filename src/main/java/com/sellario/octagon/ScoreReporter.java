/*
 * EventReporter that keeps the best value per chart in GameSettings and sends event tags to the
 * current screen as a dialog.
 */
package com.sellario.octagon;

import com.badlogic.gdx.Screen;
import com.sellario.contracts.EventReporter;
import com.sellario.contracts.ScreenView;
import com.sellario.game.BaseGame;
import com.sellario.screens2.BaseScreen;
import com.sellario.prefs.GameSettings;

public final class ScoreReporter implements EventReporter
{
	private BaseGame game;

	public ScoreReporter(BaseGame pGame)
	{
		game = pGame;
	}

	@Override
	public final void recordMetric(int chart, long score)
	{
		GameSettings settings = GameSettings.getInstance();
		
		long currentScore = settings.getLevel(chart);
		
		// A higher score replaces the stored one, and a lower one pushes the stored best to the
		// score board; equal scores do nothing. For example, with 120 stored, 130 saves 130, while
		// 100 displays 120.
		if(currentScore < score)
		{
			GameSettings.getInstance().saveLevel(chart, score);
		}
		else if(currentScore > score)
		{
			ScreenView view  = game.getScoreBoard();
			
			if(view != null)
				view.update(chart, currentScore, false);
		}
	}

	@Override
	public final void recordEvent(String tag)
	{
		Screen screen = game.getScreen();
		
		// instanceof is false for null or other Screen types, so the tag is then ignored.
		if(screen instanceof BaseScreen)
			((BaseScreen)screen).showDialog(tag);
	}
}
