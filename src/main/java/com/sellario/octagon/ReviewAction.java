/*
 * Feedback-button action. When an ad controller with callbacks exists, it saves the review
 * preference and calls onReview. Otherwise the tap has no effect.
 */
package com.sellario.octagon;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.prefs.GamePrefs;

final class ReviewAction extends Action
{
	final MenuScreen menu;

	ReviewAction(MenuScreen menu)
	{
		super();

		this.menu = menu;
	}

	@Override
	public final boolean act(float pDelta)
	{
		// The preference is written only when callbacks exist, so a tap that cannot open the
		// review flow does not mark the review as done.
		if (menu.game.getAdController() != null && menu.game.getAdController().getCallbacks() != null)
		{
			GamePrefs.getInstance().putBoolean("ReviewApp", true);

			if (menu.game.getAdController().getCallbacks() != null)
			{
				menu.game.getAdController().getCallbacks().onReview();
			}
		}

		return true;
	}
}
