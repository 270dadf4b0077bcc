/*
 * A ScreenBase game over panel laid out from the top down with fixed pixel offsets. The best score
 * and the extra message start empty and are filled in by setHighScore and setMessage after
 * construction.
 */
package com.sellario.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sellario.assets.MainAssets;
import com.sellario.game.BaseGame;
import com.sellario.game.Strings;

/**
 * Game over popup for a score that is no new best: the no-moves message, the score, the best
 * score by the crown, an optional message, and replay, share and close buttons.
 */
public final class ResultDialog extends ScreenBase
{
	private final Label highScoreLabel;

	private final Label messageLabel;

	public ResultDialog(Stage stage, BaseGame game, TextureRegion backgroundRegion, int gameMode,
	        int score, ScreenEvents screenEvents, ScreenLayers hiddenLayers)
	{
		super(stage, backgroundRegion, screenEvents, hiddenLayers);

		addRegion(backgroundRegion, 0, 0);

		float width = backgroundRegion.getRegionWidth();
		// Rows step down from 120 px below the top: for an 800 px background the message is at
		// 680, the score at 590, the crown row at 480 and the extra message at 420.
		float y = backgroundRegion.getRegionHeight() - 120;

		addText(Strings.getInstance().noMovesMessage, 0, y, width, MainAssets.noMovesLeftLabelStyle);

		y = y - 90;

		addText(String.valueOf(score), 0, y, width, MainAssets.currentScoreLabelStyle);

		y = y - 110;

		addRegion(MainAssets.crownRegion, 235, y);

		highScoreLabel = addText("", 235 + MainAssets.crownRegion.getRegionWidth() + 50, y + 18,
		        MainAssets.popupFontLabelStyle);

		messageLabel = addText("", 0, y - 60, width, MainAssets.modeDescLabelStyle);

		// Three equal gaps, left of, between and right of the two buttons: 600 px wide with two
		// 150 px buttons gives 100, so replay sits at x 100 and share at 350.
		float buttonXSpacing = (width - MainAssets.sharePopupRegion.getRegionWidth()
		        - MainAssets.replayRegion.getRegionWidth()) / 3;

		addButton(MainAssets.replayRegion, buttonXSpacing, 117, Actions2.replayAction(this, gameMode));

		addButton(MainAssets.sharePopupRegion,
		        buttonXSpacing * 2 + MainAssets.replayRegion.getRegionWidth(), 117,
		        Actions2.shareAction(game));

		addButton(MainAssets.closeRegion, (width - MainAssets.closeRegion.getRegionWidth()) / 2,
		        -(MainAssets.closeRegion.getRegionHeight() / 3), Actions2.closeAction(this));
	}

	public final void setHighScore(long highScore)
	{
		highScoreLabel.setText(String.valueOf(highScore));
	}

	public final void setMessage(String message)
	{
		messageLabel.setText(message);
	}
}
