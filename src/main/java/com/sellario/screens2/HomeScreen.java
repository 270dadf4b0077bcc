package com.sellario.screens2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.core.framework.scene.actors.TextActor;
import com.sellario.assets.MainAssets;
import com.sellario.audio.MusicManager;
import com.sellario.effects.ActorFactory;
import com.sellario.game.BaseGame;
import com.sellario.screens.Actions2;
import com.sellario.screens.IntroPanel;
import com.sellario.screens.ScreenEvents;
import com.sellario.screens.ScreenLayers;

/**
 * Single shared home screen. It is built once by getInstance and reused on every later showHome.
 */
public final class HomeScreen extends BaseScreen {

	// static

	private static HomeScreen instance;
	private HomeScreenInterface homeInterface;
	private boolean active;

	// instance
	BaseGame game;
	boolean ready;

	boolean shown = false;

	private IntroPanel intro;

	private HomeScreen(BaseGame game, String name, TextureRegion background, HomeScreenInterface state) {
		super(game, name, background);
		// Fails fast because the constructor calls initStage and bindScreen on the state right
		// away.
		if (state == null) {
			throw new NullPointerException("HomeScreenInterface cannot be null.");
		}
		this.homeInterface = state;
		this.game = game;
		ready = false;
		// allow the home screen interface to add stage actors
		// for display.
		state.initStage(getStage());
		// bind the home screen to the state.
		state.bindScreen(this, getStage());
		MusicManager.getInstance().playMusic();
		active = false;
	}

	/**
	 * game must be a BaseGame, or the cast throws. After the first call, game and name are ignored
	 * and the cached instance is returned.
	 */
	public static HomeScreen getInstance(Game game, String name) {
		if (instance == null) {
			BaseGame base = (BaseGame) game;
			instance = new HomeScreen(base, name, MainAssets.bgRegion, base.createState());
		}
		return instance;
	}

	@Override
	public final void update() {
		super.update();

		if (ScreenManager.isBackKeyRepeated() == false) {
			if (game.getAdController().isAdShowing() == false) {
				// The intro panel is built once and shows again on each update while it is hidden.
				// While it is showing, a HomeResumeAction is attached.
				if (intro == null) {

					intro = new IntroPanel(getStage(), MainAssets.popupBoardRegion, ScreenEvents.SWING_IN_TOP,
							ScreenLayers.SWING_OUT_TOP);

					pause();
				} else {
					if (!intro.isShowing()) {

						intro.show(getStage());

						pause();

					} else if (intro.isShowing()) {
						Action resume = new HomeResumeAction(this);
						intro.setOnHidden(resume);

					}

				}

			}

		}

	}

	@Override
	public final void render(float delta) {
		super.render(delta);
		if (shown == false) {
			if (game != null && game.isNoAdsPurchased()) {
				shown = true;
			}

		}
		// A null cursor position falls back to the origin, as HomeScreenInterface documents. The
		// floating share button is added once.
		if (shown == false && Gdx.app.getType() != Application.ApplicationType.iOS && game.isAdsEnabled() == false) {
			Vector2 mouse = homeInterface.getCursorPosition();
			if (mouse == null) {
				mouse = new Vector2();
				mouse.x = 0;
				mouse.y = 0;
			}

			Action action = Actions2.createFloat(game);
			TextActor effect = ActorFactory.createAt(MainAssets.sharePopupRegion, mouse.x, mouse.y, action);
			getStage().addActor(effect);
			shown = true;
		}

	}

}
