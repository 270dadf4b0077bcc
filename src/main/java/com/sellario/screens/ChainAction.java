package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ChainAction extends Action
{
	final SettingsPanel me;

	ChainAction(SettingsPanel me)
	{
		this.me = me;
	}

	@Override
	public final boolean act(float delta)
	{
		// The home-screen step is handed to hide rather than run at once.
		me.hide(new ShowScreenAction(this));
		return true;
	}
}
