/*
 * Splash screen that centres a logo, loops a frame animation above a growing progress bar, and
 * starts asset loading on a timer 0.5 seconds after construction. render watches for loading to
 * finish or for stateTime to pass the delay, then once only queues a second bar growth followed by
 * SplashAction, which switches screens. The bar image's unscaled width stays fixed, so both growth
 * steps add the same scale.
 */
package com.sellario.screens2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.core.framework.AbstractScreen;
import com.core.framework.display.ScreenMetrics;
import com.core.framework.scene.actors.ImageActor;
import com.sellario.assets.AssetRegistry;
import com.sellario.assets.SplashAssets;
import com.sellario.prefs.GamePrefs;

public final class SplashScreen extends BaseScreen {

	/**
	 * Full-width dark line behind the growing bar.
	 */
	Image barBackgroundImage;

	float delay;
	/**
	 * Set once the final bar animation and SplashAction are queued, so render queues them only
	 * once.
	 */
	boolean finished = false;
	Image barImage;
	boolean started = false;

	// 2D splash animation
	float frameWidth;
	float frameHeight;
	/**
	 * Frame drawn each render, chosen by elapsed time.
	 */
	int frameIndex = -1;
	float elapsed;
	Animation<TextureRegion> animation;

	SpriteBatch batch = new SpriteBatch();
	TextureRegion currentFrame;
	public SplashScreen(Game game, String name) {
		super(game, name, SplashAssets.backgroundRegion);

		// 0.05 seconds per frame gives 20 frames per second.
		animation = new Animation<TextureRegion>(0.05f, SplashAssets.frames);
		frameWidth = SplashAssets.frames[0].getRegionWidth()*ScreenMetrics.getScale();
		frameHeight = SplashAssets.frames[0].getRegionHeight()*ScreenMetrics.getScale();
		ImageActor logo;
		// Centres the scaled logo: half the screen minus half the scaled size on each axis.
		float y = ((ScreenMetrics.height / 2.0f) - (SplashAssets.logoRegion.getRegionHeight() * ScreenMetrics.getScale() / 2.0f));
		float x = ((ScreenMetrics.width / 2.0f) - (SplashAssets.logoRegion.getRegionWidth() * ScreenMetrics.getScale() / 2.0f));

		TextureRegion logoRegion = SplashAssets.logoRegion;
		logo = new ImageActor(logoRegion.getRegionWidth(), logoRegion.getRegionHeight(), (byte) 0);
		logo.setRegion(logoRegion);
		logo.setPosition(x, y);
		getStage().addActor(logo);
		AbstractScreen.stateTime = 0;

		delay = 3.0f;
		Boolean.valueOf(GamePrefs.getInstance().getBoolean("FirstInstall", true));
		// render moves on once stateTime passes 10 seconds even if loading has not finished.
		delay = 10.0f;
		float barY = 150.0f;
		barBackgroundImage = new Image(SplashAssets.darkGreenLineRegion);

		barBackgroundImage.setPosition(0, barY*ScreenMetrics.getScale());
		barBackgroundImage.setSize(ScreenMetrics.width, SplashAssets.darkGreenLineRegion.getRegionHeight()*ScreenMetrics.getScale());
		getStage().addActor(barBackgroundImage);
		barImage = new Image(SplashAssets.greenLineRegion);
		barImage.setPosition(0, barY*ScreenMetrics.getScale());
		// Bar starts 6 by 7 units, scaled to the screen.
		barImage.setSize(6.0f*ScreenMetrics.getScale(), 7.0f*ScreenMetrics.getScale());
		getStage().addActor(barImage);

		// With screen width 720 and scale 1, scaleBy is 720 / 12 = 60, so scale x goes from 1 to
		// 61 (366 px) over 4 seconds; the second step in render adds 60 more, reaching 726 px.
		barImage.addAction(Actions.sequence(Actions.scaleBy(ScreenMetrics.width / (barImage.getWidth() * 2), 0, (ScreenManager.gameSpeed / 2f))));

		Timer timer = new Timer();
		// Loading runs 0.5 seconds later from a Timer task and sets AssetRegistry.initialized.
		timer.scheduleTask(new SplashTimerTask(this), 0.5f);
	}

	@Override
	public final void render(float delta) {
		super.render(delta);
		// Advances with the frame delta from Gdx.graphics, not the delta argument.
		elapsed += Gdx.graphics.getDeltaTime();
	    currentFrame = animation.getKeyFrame(elapsed, true);
	      batch.begin();
	      // Draws the frame centred horizontally, resting on top of the bar.
	      batch.draw(currentFrame, (ScreenMetrics.width-frameWidth)/2f, barImage.getY()+barImage.getHeight(), frameWidth, frameHeight);
	      
	      batch.end();
		if ((AssetRegistry.initialized) || (stateTime > delay)) {
			if (!finished) {
				Action action = new SplashAction(this);
				// Cleared as the splash completes.
				GamePrefs.getInstance().putBoolean("FirstInstall", false);
				barImage.addAction(Actions.sequence(Actions.scaleBy(ScreenMetrics.width / (barImage.getWidth() * 2), 0, (ScreenManager.gameSpeed / 2f)), action));

				finished = true;

			}
		}

	}

}
