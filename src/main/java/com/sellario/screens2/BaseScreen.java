/*
 * Screen base that resets the shared state time and calls onInit on construction, and whose update
 * records update timing in ScreenManager to raise a repeat flag. showDialog keeps one Dialog per
 * screen: the first call builds it and pauses, later calls re-show it with a new message while
 * hidden, or attach a BaseResumeAction while it shows. resume stores the screen name under
 * CURRENT_SCREEN before the framework resumes.
 */
package com.sellario.screens2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.core.framework.AbstractScreen;
import com.sellario.assets.MainAssets;
import com.sellario.prefs.GamePrefs;
import com.sellario.screens.Dialog;
import com.sellario.screens.ScreenEvents;
import com.sellario.screens.ScreenLayers;

public class BaseScreen extends AbstractScreen {

	private Dialog dialog;

	public BaseScreen(Game game, String name) {
		super(game, name);
		initScreen();
	}

	public BaseScreen(Game game, String name, TextureRegion background) {
		super(game, name);
		initScreen();
		setBackgroundRegion(background);
	}

	private void initScreen() {
		// Shared static timer, so each new screen restarts it from zero.
		AbstractScreen.stateTime = 0;
		onInit();
	}

	@Override
	public void update() {
		super.update();
		// a repeated update within 400 ms sets the flag
		long delay = System.currentTimeMillis() - ScreenManager.getLastBackKeyTime();
		ScreenManager.setLastBackKeyTime(System.currentTimeMillis());

		if (delay < 400 && ScreenManager.getLastBackKeyTime() > 0) {
			ScreenManager.setBackKeyRepeated(true);

		} else {
			ScreenManager.setBackKeyRepeated(false);
		}
	}

	public final void showDialog(String message) {

		if (dialog == null) {

			dialog = new Dialog(getStage(), MainAssets.popupBoardRegion, ScreenEvents.SWING_IN_TOP,
					ScreenLayers.SWING_OUT_TOP, message);
			pause();
		} else {

			// Reuses the single dialog, so the message is replaced rather than a second dialog
			// being stacked.
			if (!dialog.isShowing()) {
				dialog.setMessage(message);
				dialog.show(getStage());
				pause();

			} else if (dialog.isShowing()) {
				// While the dialog is showing, this action is attached; it resumes the screen once the
				// dialog is hidden.
				Action resume = new BaseResumeAction(this);
				dialog.setOnHidden(resume);
			}

		}

	}

	/**
	 * Each resume writes this screen's name, so the preference names the most recently resumed
	 * screen.
	 */
	@Override
	public void resume() {

		GamePrefs.getInstance().putString("CURRENT_SCREEN", getName());
		super.resume();
	}

}
