/*
 * Hides the review panel with no follow-up action. Only when the ad controller and its review
 * handler both exist does it store ReviewApp as true and launch the handler; otherwise it just
 * closes.
 */
package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.prefs.GamePrefs;

final class ReviewConfirmAction extends Action
{
	final ReviewPanel panel;

	ReviewConfirmAction(ReviewPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final boolean act(float delta)
	{
		panel.hide(null);

		if ((panel.game.getAdController()!= null&& panel.game.getAdController().getReviewHandler()!=null))
		{
			GamePrefs.getInstance().putBoolean("ReviewApp", true);

			if (panel.game.getAdController().getReviewHandler() != null)
				panel.game.getAdController().getReviewHandler().launch();
		}

		return true;
	}
}
