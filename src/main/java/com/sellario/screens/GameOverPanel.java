/*
 * Builds the game-over popup from a background region and shared MainAssets art. The popup has a
 * header, a "good job" line, a centred score, a crown with the high score, replay and share
 * buttons, and a close button that runs ContinueAction. The score labels start empty until
 * setScore and setHighScore fill them. show stops the music and starts a sparkle particle effect
 * on the stage, and hide starts the music again.
 */
package com.sellario.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.sellario.assets.MainAssets;
import com.sellario.audio.MusicManager;
import com.sellario.game.BaseGame;
import com.sellario.game.Strings;
import com.sellario.effects.EffectImage;
import com.sellario.effects2.ParticleFactory;
import com.gamekit.scene.particles.ParticleEffectActor;
import com.core.framework.display.ScreenMetrics;

/**
 * Game over popup showing the score and the high score.
 */
public final class GameOverPanel extends ScreenBase
{
	/**
	 * Starts with empty text; only setScore writes it.
	 */
	private Label scoreLabel;

	private Label highScoreLabel;

	/**
	 * Filled in by the constructor; left package-visible rather than private.
	 */
	EffectImage leftButton,rightButton,backButton;


	public GameOverPanel(
	        Stage stage,
	        BaseGame game,
	        TextureRegion backgroundRegion,
	        int gameMode,
	        ScreenEvents screenEvents,
	        ScreenLayers hiddenLayers)
	{
		super(stage, backgroundRegion, screenEvents, hiddenLayers);

		// add the background image

		addRegion(backgroundRegion, 0, 0);

		// add the header

		float x = 0, 
		
		y =

		backgroundRegion.getRegionHeight() - (MainAssets.headerRegion.getRegionHeight() * 2 / 3);

		// The header is centred with (background width - header width) / 2. Its y uses integer
		// arithmetic, so its top third rises above the popup. For example, a 90-pixel header gives
		// y = height - 60, which puts its top 30 pixels above the background.
		addHeader("", (backgroundRegion.getRegionWidth() - MainAssets.headerRegion
		        .getRegionWidth()) / 2, y, MainAssets.headerRegion, MainAssets.currentScoreLabelStyle);

		// good job

		y = y - 15 - MainAssets.goodJobRegion.getRegionHeight();

		// goodJobRegion only sets the vertical spacing here; the region itself is never drawn. The
		// text spans the full background width and is raised 35 above the running y.
		Label goodJobLabel =

		addText(Strings.getInstance().goodJobMessage, 0, y + 35, backgroundRegion
		        .getRegionWidth(),
		        MainAssets.modeButtonHeadLabelStyle
		        );

		goodJobLabel.setAlignment(Align.center);

		y = y - 50;

		// current score

		scoreLabel = addText("", 0, y, MainAssets.currentScoreLabelStyle);

		scoreLabel.setAlignment(Align.center);

		// Centre alignment only works within the label's width, so the width is set to the
		// background width times the screen scale.
		scoreLabel.setWidth(backgroundRegion.getRegionWidth() * ScreenMetrics.getScale());

		// Steps down below the score to the row with the crown and the high score.
		y = y - 135;

		// crown

		addRegion(MainAssets.crownRegion, 235, y);

		// high score

		highScoreLabel = addText("", x + 235 + MainAssets.crownRegion.getRegionWidth() + 50, y + 18,
		        MainAssets.popupFontLabelStyle);

		// replay

		float buttonXSpacing = (backgroundRegion.getRegionWidth()
		        - MainAssets.sharePopupRegion.getRegionWidth() -
		        MainAssets.replayRegion.getRegionWidth()) / 3;

		// The buttons use a fixed y of 117 instead of the running y, so their row does not move
		// when the rows above change.
		y = 117;

		Action replayAction = Actions2.replayAction(this, gameMode);

		// buttonXSpacing splits the leftover width into three equal gaps: gap, replay, gap, share,
		// gap. For example, a 600-wide background with two 150-wide buttons gives gaps of 100.
		// Replay sits at x 100, share at 100*2+150 = 350, and share ends at 500.
		leftButton =

		addButton(
		        MainAssets.replayRegion,
		        buttonXSpacing,
		        y,
		        replayAction
		        );

		// share

		Action shareAction = Actions2.shareAction(game);

		rightButton =

		addButton(
		        MainAssets.sharePopupRegion,
		        buttonXSpacing * 2 + MainAssets.replayRegion.getRegionWidth(),
		        y,
		        shareAction
		        );

		// close button

		Action backAction = new ContinueAction(this);

		// Centred horizontally; the negative y lets a third of the button hang below the popup's
		// bottom edge.
		backButton =

		addButton(
		        MainAssets.closeRegion,
		        (backgroundRegion.getRegionWidth() - MainAssets.closeRegion.getRegionWidth()) / 2,
		        -(MainAssets.closeRegion.getRegionHeight() / 3),
		        backAction
				);
	}

	/**
	 * The base class hides the panel first, then the music starts again.
	 */
	@Override
	public final void hide(Action hiddenAction)
	{
		// resume the music once the panel is hidden

		super.hide(hiddenAction);

		MusicManager.getInstance().playMusic();
	}

	/**
	 * Writes the plain decimal value with no grouping or padding.
	 */
	public final void setScore(int score)
	{
		// format the text

		scoreLabel.setText(String.valueOf(score));
	}

	/**
	 * Takes a long, unlike setScore, and writes the plain decimal value.
	 */
	public final void setHighScore(long highScore)
	{
		// format the text

		highScoreLabel.setText(String.valueOf(highScore));
	}

	// show the overlay when displayed

	@Override
	public final void show(Stage stage)
	{
		// The base show runs first. Then the music stops and a new sparkle actor is created on
		// every show. The sparkle is added to the given stage rather than to the panel, and is
		// started only after it has been added.
		super.show(stage);

		// stop the music while the panel is shown

		MusicManager.getInstance().stopMusic();

		// sparkle effect

		ParticleEffectActor sparkle = ParticleFactory.createSparkle();

		stage.addActor(sparkle);

		sparkle.start();
	}
}
