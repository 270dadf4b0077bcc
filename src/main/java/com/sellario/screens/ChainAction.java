/*
 * Hides the settings panel, handing hide a ShowScreenAction that opens the home screen; returns
 * true, so it finishes at once.
 */
package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ChainAction extends Action
{
	final SettingsPanel panel;

	ChainAction(SettingsPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final boolean act(float delta)
	{
		panel.hide(new ShowScreenAction(this));
		return true;
	}
}
