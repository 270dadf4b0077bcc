/*
 * Calls SettingsPanel.toggleSound once per run and then reports itself finished by returning true.
 */
package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ToggleSoundAction extends Action
{
	final SettingsPanel panel;

	ToggleSoundAction(SettingsPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final boolean act(float delta)
	{
		panel.toggleSound();
		return true;
	}
}
