/*
 * Trophy-button action that shows the game's score board and finishes after one call.
 */
package com.sellario.octagon;

import com.badlogic.gdx.scenes.scene2d.Action;

final class InterstitialAction extends Action
{
	final MenuScreen menu;

	InterstitialAction(MenuScreen menu)
	{
		super();

		this.menu = menu;
	}

	@Override
	public final boolean act(float pDelta)
	{
		// With no score board (null) the tap does nothing.
		if (menu.game.getScoreBoard() != null)
			menu.game.getScoreBoard().display();

		return true;
	}
}
