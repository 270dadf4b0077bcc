/*
 * Calls ScreenManager.showHome and returns true, so it completes on its first act call.
 * ChainAction creates it and passes it to SettingsPanel.hide.
 */
package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.screens2.ScreenManager;

final class ShowScreenAction extends Action
{
	final ChainAction source;

	ShowScreenAction(ChainAction chainAction)
	{
		this.source = chainAction;
	}

	@Override
	public final boolean act(float delta)
	{
		ScreenManager.showHome();
		return true;
	}
}
