/*
 * The home screen's quit confirmation, built on ScreenBase: the leave button hides the panel and
 * then exits through Actions2, while close only hides it.
 */
package com.sellario.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sellario.assets.MainAssets;
import com.sellario.game.Strings;

/**
 * The home screen's leave popup: asks whether to leave, with a leave button that quits the game
 * and a close button that keeps playing.
 */
public final class IntroPanel extends ScreenBase
{
	public IntroPanel(Stage stage, TextureRegion backgroundRegion, ScreenEvents screenEvents,
	        ScreenLayers hiddenLayers)
	{
		super(stage, backgroundRegion, screenEvents, hiddenLayers);

		addRegion(backgroundRegion, 0, 0);

		float width = backgroundRegion.getRegionWidth();

		addText(Strings.getInstance().leaveConfirm, 0, backgroundRegion.getRegionHeight() / 2, width,
		        MainAssets.modeButtonHeadLabelStyle);

		// Fixed 80 px above the panel's bottom edge in panel pixels, so the panel's scale also
		// scales this offset.
		addButton(MainAssets.leaveRegion, (width - MainAssets.leaveRegion.getRegionWidth()) / 2, 80,
		        Actions2.leaveAction(this));

		// Centred across the panel and hanging a third of its height below it.
		addButton(MainAssets.closeRegion, (width - MainAssets.closeRegion.getRegionWidth()) / 2,
		        -(MainAssets.closeRegion.getRegionHeight() / 3), Actions2.closeAction(this));
	}
}
