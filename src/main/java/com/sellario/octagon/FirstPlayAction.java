/*
 * Action for the menu's "?" button that stores the first-play preference and then opens level 0;
 * returning true makes it finish after a single act call.
 */
package com.sellario.octagon;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.prefs.GamePrefs;
import com.sellario.screens2.ScreenManager;

final class FirstPlayAction extends Action
{
	final MenuScreen menu;

	FirstPlayAction(MenuScreen menu)
	{
		super();

		this.menu = menu;
	}

	@Override
	public final boolean act(float pDelta)
	{
		// The flag is written before showLevel runs, so it is already set when level 0 opens.
		GamePrefs.getInstance().putBoolean("FirstGamePlay", true);

		ScreenManager.showLevel(0);//Start the game with level 0
		
		return true;
	}
}
