/*
 * A ScreenBase popup showing one message and a close button; setMessage changes the text later.
 */
package com.sellario.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sellario.assets.MainAssets;

/**
 * Message popup: the text across the middle of the panel and a close button hanging below it.
 */
public final class Dialog extends ScreenBase
{
	private final Label messageLabel;

	public Dialog(Stage stage, TextureRegion backgroundRegion, ScreenEvents screenEvents,
	        ScreenLayers hiddenLayers, String message)
	{
		super(stage, backgroundRegion, screenEvents, hiddenLayers);

		addRegion(backgroundRegion, 0, 0);

		float width = backgroundRegion.getRegionWidth();

		// The height is halved in integers: a 401 px tall background puts the text at y 200, in
		// panel pixels.
		messageLabel = addText(message, 0, backgroundRegion.getRegionHeight() / 2, width,
		        MainAssets.modeButtonHeadLabelStyle);

		// A negative y hangs the button below the panel: a 120 px tall button sits at y -40, a
		// third of it outside.
		addButton(MainAssets.closeRegion, (width - MainAssets.closeRegion.getRegionWidth()) / 2,
		        -(MainAssets.closeRegion.getRegionHeight() / 3), Actions2.closeAction(this));
	}

	public final void setMessage(String message)
	{
		messageLabel.setText(message);
	}
}
