package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ToggleSoundAction extends Action
{
	final SettingsPanel me;

	ToggleSoundAction(SettingsPanel me)
	{
		this.me = me;
	}

	@Override
	public final boolean act(float delta)
	{
		// Returning true completes the action, so each trigger toggles once.
		me.toggleSound();
		return true;
	}
}
