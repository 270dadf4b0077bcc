package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.prefs.GamePrefs;

final class ReviewConfirmAction extends Action
{
	final ReviewPanel me;

	ReviewConfirmAction(ReviewPanel me)
	{
		this.me = me;
	}

	@Override
	public final boolean act(float delta)
	{
		// The panel hides with no follow-up action, and the review launch below runs right away.
		me.hide((Action)null);

		if ((me.appData.getAdController()!= null&& me.appData.getAdController().getReviewHandler()!=null))
		{
			// The preference is written only when a review handler exists, and before the handler
			// launches.
			GamePrefs.getInstance().putBoolean("ReviewApp", true);

			if (me.appData.getAdController().getReviewHandler() != null)
				me.appData.getAdController().getReviewHandler().launch();
		}

		return true;
	}
}
