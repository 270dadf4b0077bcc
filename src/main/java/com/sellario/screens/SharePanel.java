/*
 * Builds the popup that asks the player to share the app. The prompt defaults to
 * Strings.sharePrompt and is replaced by the share handler's text when the controller, the handler
 * and the text all exist. A centred share button runs ShareConfirmAction, and a "later" button in
 * the top-right corner runs Actions2.closeAction.
 */
package com.sellario.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sellario.assets.MainAssets;
import com.sellario.game.BaseGame;
import com.sellario.game.Strings;
import com.sellario.effects.EffectImage;

public final class SharePanel extends ScreenBase
{
	/**
	 * Package-visible and assigned at construction; the constructor may replace it with the
	 * handler's text.
	 */
	String shareText = Strings.getInstance().sharePrompt;

	/**
	 * Read by ShareConfirmAction through panel.game to reach the ad controller.
	 */
	BaseGame game;

	EffectImage shareButton,backButton;

	public SharePanel(
	        Stage stage,
	        TextureRegion backgroundRegion,
	        ScreenEvents screenEvents,
	        ScreenLayers hiddenLayers,
	        BaseGame game)
	{
		super(stage, backgroundRegion, screenEvents, hiddenLayers);

		this.game = game;

		// add the background image

		addRegion(backgroundRegion, 0, 0);

		// add the prompt text
		float regionWidth = backgroundRegion.getRegionWidth();

		if (game.getAdController() != null&& game.getAdController().getShareHandler()!=null&&game.getAdController().getShareHandler().getShareText()!=null)
			shareText = game.getAdController().getShareHandler().getShareText();
		
		// The text area is 10 narrower than the background, unlike the full-width review prompt.
		addText(shareText, 0, 230, regionWidth - 10, MainAssets.modeButtonHeadLabelStyle);

		// add the share button

		Action shareAction = new ShareConfirmAction(this);

		// Centred horizontally at a fixed y of 90, which is 10 higher than the review panel's
		// button.
		shareButton =

		addButton(
		        MainAssets.shareButtonRegion,
		        (regionWidth - MainAssets.shareButtonRegion.getRegionWidth()) / 2,
		        90,
		        shareAction
				);

		// add the back button

		Action backAction = Actions2.closeAction(this);

		backButton =

		addButton(
		        MainAssets.laterRegion,
		        regionWidth - MainAssets.laterRegion.getRegionWidth(),
		        backgroundRegion.getRegionHeight() - MainAssets.laterRegion.getRegionHeight(),
		        backAction
		        );
	}

}
