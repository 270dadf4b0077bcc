/*
 * Builds the pause/settings popup. It has a header, a row with home, replay and share buttons, a
 * sound toggle and a music toggle stacked above that row, and a close button below. Each toggle
 * takes its first image from GameSettings. ToggleSoundAction and ToggleMusicAction call
 * toggleSound and toggleMusic, which flip the stored setting and swap the button image. The home
 * button uses ChainAction to hide the panel and then show the home screen.
 */
package com.sellario.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sellario.assets.MainAssets;
import com.sellario.audio.MusicManager;
import com.sellario.game.BaseGame;
import com.sellario.effects.EffectImage;
import com.sellario.prefs.GameSettings;

public final class SettingsPanel extends ScreenBase
{
	/**
	 * Kept so that toggleSound can swap its image; the music toggle is kept for toggleMusic the
	 * same way.
	 */
	private EffectImage soundToggle;

	private EffectImage musicToggle;

	public SettingsPanel(
	        BaseGame game,
	        Stage stage,
	        int gameMode,
	        TextureRegion backgroundRegion,
	        ScreenEvents eventsForScreen,
	        ScreenLayers hiddenLayer)
	{
		super(stage, backgroundRegion, eventsForScreen, hiddenLayer);

		// add the background image
		addRegion(backgroundRegion, 0, 0);

		float x, y;

		// add the menu's header

		x = 0;

		// Unlike the game-over header, this one sits fully inside the panel. A 60-pixel header
		// gives y = height - 80, which leaves a 20-pixel gap at the top.
		y =

		backgroundRegion.getRegionHeight() - (MainAssets.pauseTextRegion.getRegionHeight() * 4 / 3);

		addHeader("", (backgroundRegion.getRegionWidth() - MainAssets.pauseTextRegion
		        .getRegionWidth()) / 2, y, MainAssets.pauseTextRegion,
		        MainAssets.currentScoreLabelStyle);

		// The space under the header minus the heights of replay, sound, music and home.
		// buttonSpacing divides it into four gaps. For example, y = 700 with four 100-pixel images
		// leaves 300, which gives a spacing of 75.
		float buttonAreaHeight =

		y -

		MainAssets.replayRegion.getRegionHeight() -

		MainAssets.soundOnRegion.getRegionHeight() -

		MainAssets.musicOffRegion.getRegionHeight() -

		MainAssets.homeRegion.getRegionHeight();

		float buttonSpacing = buttonAreaHeight / 4;

		// Four gaps share the width left over by three buttons. A 600-wide background with three
		// 120-wide buttons gives 60: home at 60, replay at 240, share at 420, ending at 540.
		float buttonXSpacing = (backgroundRegion.getRegionWidth()
		        - MainAssets.replayRegion.getRegionWidth() -
		        MainAssets.homeRegion.getRegionWidth() -
		        MainAssets.sharePopupRegion.getRegionWidth()) / 4;

		// row 1

		y = MainAssets.replayRegion.getRegionHeight() + buttonSpacing;

		// Rows stack upward from this y = replay height + spacing. With 100-pixel images and a
		// spacing of 75, the row is at 175, the sound toggle at 350 and the music toggle at 525.
		addButton(MainAssets.homeRegion, x + buttonXSpacing, y,

		new ChainAction(this) // close mini-menu, show home screen
		);

		Action replayAction = Actions2.replayAction(this, gameMode);

		addButton(MainAssets.replayRegion, x + (buttonXSpacing * 2) + MainAssets.homeRegion.getRegionWidth(), y, replayAction);

		Action shareAction = Actions2.shareAction(game);

		addButton(MainAssets.sharePopupRegion, x + (buttonXSpacing * 3) + MainAssets.replayRegion.getRegionWidth()
		        + MainAssets.homeRegion.getRegionWidth(), y, shareAction);

		// sound toggle

		y = y + (MainAssets.replayRegion.getRegionHeight() + buttonSpacing);

		// The current sound setting chooses the first image. The x is centred using the "off"
		// image's width in both states.
		soundToggle =

		addButton(
		        GameSettings.getInstance().isSoundEnabled() ? MainAssets.soundOnRegion :
		                MainAssets.soundOffRegion,

		        (backgroundRegion.getRegionWidth() - MainAssets.soundOffRegion
		                .getRegionWidth()) / 2,

		        y,

		        new ToggleSoundAction(this)
		);

		// music toggle

		y = y + (MainAssets.soundOffRegion.getRegionHeight() + buttonSpacing);

		musicToggle =

		addButton(
		        GameSettings.getInstance().isMusicEnabled() ? MainAssets.musicOnRegion :
		                MainAssets.musicOffRegion,

		        (backgroundRegion.getRegionWidth() - MainAssets.musicOnRegion
		                .getRegionWidth()) / 2,

		        y,

		        new ToggleMusicAction(this)
		);

		// close button

		Action backAction = Actions2.closeAction(this);

		// Centred horizontally; a third of its height hangs below the panel's bottom edge.
		addButton(MainAssets.closeRegion, (backgroundRegion.getRegionWidth() -
		        MainAssets.closeRegion.getRegionWidth()) / 2,

		-(MainAssets.closeRegion.getRegionHeight() / 3), backAction);
	}

	/**
	 * Reads the setting and stores its opposite. It then stops or starts the music to match and
	 * swaps the button image.
	 */
	protected final void toggleMusic()
	{
		if (GameSettings.getInstance().isMusicEnabled())
		{
			GameSettings.getInstance().setMusicEnabled(false);
			MusicManager.getInstance().stopMusic();
			musicToggle.setRegion(MainAssets.musicOffRegion);
		}
		else

		{
			GameSettings.getInstance().setMusicEnabled(true);
			MusicManager.getInstance().playMusic();
			musicToggle.setRegion(MainAssets.musicOnRegion);
		}
	}

	/**
	 * Only the stored setting and the image change; no audio call is made here.
	 */
	protected final void toggleSound()
	{
		if (GameSettings.getInstance().isSoundEnabled())
		{
			GameSettings.getInstance().setSoundEnabled(false);
			soundToggle.setRegion(MainAssets.soundOffRegion);
		}
		else

		{
			GameSettings.getInstance().setSoundEnabled(true);
			soundToggle.setRegion(MainAssets.soundOnRegion);
		}
	}
}
