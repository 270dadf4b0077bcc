package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.prefs.GamePrefs;

final class ShareConfirmAction extends Action
{
	final SharePanel me;

	ShareConfirmAction(SharePanel me)
	{
		this.me = me;
	}

	@Override
	public final boolean act(float delta)
	{
		// hide the menu

		me.hide((Action)null);

		// Both the preference write and the launch need a review handler to be present. The share
		// handler is checked separately below.
		if ((me.appData.getAdController()!= null&& me.appData.getAdController().getReviewHandler()!=null))
		{
			// Marks the app as shared before the share handler launches, so the share panel is not
			// offered again.
			GamePrefs.getInstance().putBoolean("SharedApp", true);

			if (me.appData.getAdController()!= null&& me.appData.getAdController().getShareHandler()!=null)
				me.appData.getAdController().getShareHandler().launch();
		}

		return true;
	}
}
