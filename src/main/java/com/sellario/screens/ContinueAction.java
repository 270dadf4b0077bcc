/*
 * Hides the game-over panel, handing hide a RestartAction built from this action; returns true, so
 * it finishes in one act call.
 */
package com.sellario.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ContinueAction extends Action
{
	final GameOverPanel panel;

	ContinueAction(GameOverPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final boolean act(float delta)
	{
		panel.hide(new RestartAction(this));

		return true;
	}
}
