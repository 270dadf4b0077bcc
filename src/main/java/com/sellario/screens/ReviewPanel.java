/*
 * Builds the popup that asks the player to review the app. It shows a prompt text, a centred
 * review button that runs ReviewConfirmAction, and a "later" button in the top-right corner that
 * runs Actions2.closeAction. The prompt defaults to Strings.reviewPrompt.
 */
package com.sellario.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sellario.assets.MainAssets;
import com.sellario.game.BaseGame;
import com.sellario.game.Strings;
import com.sellario.effects.EffectImage;

/**
 * Popup asking the player to review the app.
 */
public final class ReviewPanel extends ScreenBase
{
	private String reviewText = Strings.getInstance().reviewPrompt;

	/**
	 * Stored so that ReviewConfirmAction can reach the ad controller through panel.game.
	 */
	BaseGame game;

	EffectImage reviewButton,backButton;

	public ReviewPanel(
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

		// Each check guards the next call. If the controller, the handler or its text is null, the
		// default prompt is kept.
		if (game.getAdController() != null&& game.getAdController().getReviewHandler()!=null&&game.getAdController().getReviewHandler().getReviewText()!=null)
			 reviewText = game.getAdController().getReviewHandler().getReviewText();
		
		addText(reviewText, 0, 230, regionWidth, MainAssets.modeButtonHeadLabelStyle);

		// add the review button
		
		Action reviewAction = new ReviewConfirmAction(this);

		reviewButton =

		addButton(
		        MainAssets.feedbackRegion,
		        (regionWidth - MainAssets.feedbackRegion.getRegionWidth()) / 2,
		        80,
		        reviewAction
				);

		// add the back button

		Action backAction = Actions2.closeAction(this);

		// Sits in the top-right corner: x = width - later width and y = height - later height, so
		// it lies flush with both edges.
		backButton =

		addButton(
		        MainAssets.laterRegion,
		        regionWidth - MainAssets.laterRegion.getRegionWidth(),
		        backgroundRegion.getRegionHeight() - MainAssets.laterRegion.getRegionHeight(),
		        backAction
		        );
	}

}
