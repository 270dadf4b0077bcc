/*
 * Action for the more-games button that calls onShare when both the ad controller and its
 * callbacks exist, and finishes after one call either way.
 */
package com.sellario.octagon;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShareAction extends Action
{
	final MenuScreen menu;

	ShareAction(MenuScreen menu)
	{
		super();

		this.menu = menu;
	}

	@Override
	public final boolean act(float pDelta)
	{
		if (menu.game.getAdController() != null && menu.game.getAdController().getCallbacks() != null)
		{
			if (menu.game.getAdController().getCallbacks() != null)
			{
				menu.game.getAdController().getCallbacks().onShare();
			}
		}

		return true;
	}
}
