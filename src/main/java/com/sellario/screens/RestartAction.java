/*
 * A one-shot action that switches to the home screen through ScreenManager and finishes on its
 * first act; it keeps the ContinueAction it was made from.
 */
package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.screens2.ScreenManager;

/**
 * Runs once the game over panel is closed: the finished game is left for the home screen.
 */
final class RestartAction extends Action
{
	final ContinueAction source;

	RestartAction(ContinueAction continueAction)
	{
		this.source = continueAction;
	}

	@Override
	public final boolean act(float delta)
	{
		ScreenManager.showHome();
		return true;
	}
}
