/*
 * Play-button action that opens level 0 through ScreenManager. Unlike FirstPlayAction, it writes
 * no preference. It finishes on its first act call.
 */
package com.sellario.octagon;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.screens2.ScreenManager;

final class StartGameAction extends Action
{
	final MenuScreen menu;

	StartGameAction(MenuScreen menu)
	{
		super();

		this.menu = menu;
	}

	@Override
	public final boolean act(float pDelta)
	{
		ScreenManager.showLevel(0);//Start the game with level 0

		return true;
	}
}
