/*
 * A factory for one-shot scene2d actions wired to popup buttons. HideAction passes its follow-up
 * to ScreenBase.hide, so level changes and exits run only after the panel's own exit steps. Every
 * action returns true from act, so it finishes on its first frame.
 */
package com.sellario.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.core.framework.display.ScreenMetrics;
import com.sellario.game.BaseGame;
import com.sellario.screens2.ScreenManager;

/**
 * The button actions the popups share.
 */
public final class Actions2
{
	/**
	 * Hides the panel, then starts a new game in the same mode.
	 */
	public static Action replayAction(ScreenBase panel, int gameMode)
	{
		return new HideAction(panel, new LevelAction(gameMode));
	}

	/**
	 * Launches the platform's share handler, when there is one.
	 */
	public static Action shareAction(BaseGame game)
	{
		return new ShareAction(game);
	}

	public static Action closeAction(ScreenBase panel)
	{
		// A null follow-up only hides the panel.
		return new HideAction(panel, null);
	}

	/**
	 * Hides the panel, then asks the application to quit.
	 */
	public static Action leaveAction(ScreenBase panel)
	{
		return new HideAction(panel, new ExitAction());
	}

	/**
	 * A tapped floating share button bobs up and down once, then shares.
	 */
	public static Action createFloat(BaseGame game)
	{
		return new FloatAction(game);
	}

	static final class HideAction extends Action
	{
		private final ScreenBase panel;

		private final Action next;

		HideAction(ScreenBase panel, Action next)
		{
			this.panel = panel;
			this.next = next;
		}

		@Override
		public final boolean act(float delta)
		{
			panel.hide(next);
			return true;
		}
	}

	static final class LevelAction extends Action
	{
		private final int gameMode;

		LevelAction(int gameMode)
		{
			this.gameMode = gameMode;
		}

		@Override
		public final boolean act(float delta)
		{
			ScreenManager.showLevel(gameMode);
			return true;
		}
	}

	static final class ShareAction extends Action
	{
		private final BaseGame game;

		ShareAction(BaseGame game)
		{
			this.game = game;
		}

		@Override
		public final boolean act(float delta)
		{
			// With no ad controller or no share handler the action does nothing and still
			// finishes.
			if (game.getAdController() != null && game.getAdController().getShareHandler() != null)
			{
				game.getAdController().getShareHandler().launch();
			}
			return true;
		}
	}

	static final class FloatAction extends Action
	{
		private final ShareAction share;

		FloatAction(BaseGame game)
		{
			share = new ShareAction(game);
		}

		@Override
		public final boolean act(float delta)
		{
			// At a scale of 1.5 the button rises 30 px over 0.2 s and drops back over 0.2 s.
			float lift = 20 * ScreenMetrics.getScale();
			actor.addAction(Actions.sequence(Actions.moveBy(0, lift, 0.2f), Actions.moveBy(0, -lift, 0.2f)));
			// The bob is only queued on the owning actor, so the share starts in this same call
			// rather than after the bob.
			return share.act(delta);
		}
	}

	static final class ExitAction extends Action
	{
		@Override
		public final boolean act(float delta)
		{
			// Runs after hide's swing-out, since leaveAction places it after the panel's steps.
			Gdx.app.exit();
			return true;
		}
	}
}
