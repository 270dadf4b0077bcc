/*
 * Action behind the gift button. It sets the persistent gift flag once the stored value at index 0
 * reaches 150. Then it either opens ModeScreen or asks the home screen to show the localized
 * unlock message.
 */
package com.sellario.octagon;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.game.Strings;
import com.sellario.octagon.prefs.ScoreTracker;
import com.sellario.octagon.screens.ModeScreen;
import com.sellario.prefs.GameSettings;
import com.sellario.screens2.HomeScreen;

final class GiftUnlockAction extends Action
{
	final MenuScreen menu;

	private final HomeScreen listener;

	GiftUnlockAction(MenuScreen menu, HomeScreen pListener)
	{
		super();

		this.menu = menu;

		listener = pListener;
	}

	@Override
	public final boolean act(float pDelta)
	{
		GameSettings settings = GameSettings.getInstance();
		
		long score = settings.getLevel(0);

		// The threshold is inclusive: 150 sets the flag, 149 does not. Afterwards the branch below
		// reads the stored flag rather than the score.
		if (score >= 150)
		{
			ScoreTracker.getPreferences().setFlag(
					"KEY_GIFT_UNLOCKED");
		}

		if (ScoreTracker.getPreferences().getFlag("KEY_GIFT_UNLOCKED"))
		{
			menu.game.setScreen(new ModeScreen(menu.game));
		}
		else
		{
			listener.showDialog(Strings.getInstance().unlockMessage);
		}

		return true;
	}
}
