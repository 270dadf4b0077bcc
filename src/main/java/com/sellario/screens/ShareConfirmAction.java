package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.prefs.GamePrefs;

final class ShareConfirmAction extends Action
{
	final SharePanel panel;

	ShareConfirmAction(SharePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final boolean act(float delta)
	{
		// hide the menu

		panel.hide(null);

		// Both the preference write and the launch need a review handler to be present. The share
		// handler is checked separately below.
		if ((panel.game.getAdController()!= null&& panel.game.getAdController().getReviewHandler()!=null))
		{
			// Marks the app as shared before the share handler launches, so the share panel is not
			// offered again.
			GamePrefs.getInstance().putBoolean("SharedApp", true);

			if (panel.game.getAdController()!= null&& panel.game.getAdController().getShareHandler()!=null)
				panel.game.getAdController().getShareHandler().launch();
		}

		return true;
	}
}
