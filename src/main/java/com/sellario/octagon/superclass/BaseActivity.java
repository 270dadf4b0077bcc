/*
 * The Android entry activity. onCreate builds the game, embeds its view, and hands it this
 * activity as the ad controller, plus one games service for both scores and analytics. The
 * activity answers the game's platform calls by forwarding them to StoreReview, AppShare and
 * BannerAdController. Quitting goes through exit and then onActivityResult, with adShowing
 * tracking the promotion in between.
 */
package com.sellario.octagon.superclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sellario.ads.BannerAdController;
import com.sellario.callbacks.AdCallbacks;
import com.sellario.callbacks.Banner;
import com.sellario.callbacks.ShareHandler;
import com.sellario.callbacks.TitleProvider;
import com.sellario.contracts.GameContext;
import com.sellario.game.BaseGame;
import com.sellario.octagon.R;
import com.sellario.promotion.client.AdManager;
import com.sellario.promotion.client.UpdateHelper;
import com.sellario.standins.GamesService;

import platform.core.ads.AdService;

/**
 * Hosts the game made by createGame inside the adLayout view and joins it to the platform: ads,
 * review and share, the games service, cross-promotion and the update check. Quitting shows the
 * full-screen promotion first when there is one to show.
 */
public abstract class BaseActivity extends AndroidApplication implements GameContext, AdCallbacks, Banner
{
	/**
	 * The ad SDK's id of this app.
	 */
	private static final String AD_APP_ID = "com.sellario.octagon";

	/**
	 * The platform the promotion and version servers are asked about.
	 */
	private static final String PLATFORM = "android";

	protected BaseGame game;

	private BannerAdController adController;

	private StoreReview review;

	private AppShare share;

	/**
	 * Set while the full-screen promotion is up and cleared when its result returns.
	 */
	private boolean adShowing;

	/**
	 * Makes the game and stores it in the game field.
	 */
	public abstract void createGame();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come first, since initializeForView needs the game.
		createGame();

		setContentView(R.layout.main);
		RelativeLayout layout = findViewById(R.id.adLayout);
		layout.addView(initializeForView(game, new AndroidApplicationConfiguration()));

		// These helpers are set before the game is handed this activity, so its getters never
		// return them unset.
		review = new StoreReview(this);
		share = new AppShare(this);
		adController = new BannerAdController(this, AD_APP_ID);
		game.setAdController(this);
		adController.initialize();

		GamesService games = new GamesService(this);
		game.setScoreBoard(games);
		game.setAnalytics(games);

		AdManager.getInstance(this).startFetch(PLATFORM);
		final UpdateHelper updateHelper = UpdateHelper.getInstance(this);
		// The update setup runs off the UI thread, and only its check is posted back to the UI
		// thread.
		new Thread(() -> {
			updateHelper.initialize(PLATFORM);
			runOnUiThread(updateHelper::checkAndShowUpdate);
		}).start();
	}

	/**
	 * The game asks to quit: the full-screen promotion comes first, and its answer decides.
	 */
	@Override
	public void exit()
	{
		// The work is posted to the UI thread. If no promotion shows, the activity finishes at
		// once; otherwise onActivityResult decides.
		runOnUiThread(() -> {
			adShowing = AdManager.getInstance(this).showFullScreenAd();
			if (!adShowing)
				finish();
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == AdManager.FULL_AD_REQUEST)
		{
			adShowing = false;
			// Only an OK result quits; any other result returns the player to the game.
			if (resultCode == RESULT_OK)
				finish();
		}
	}

	@Override
	public final AdService getRenderer()
	{
		// The controller object itself serves as the game's AdService.
		return adController;
	}

	@Override
	public final AdCallbacks getCallbacks()
	{
		return this;
	}

	@Override
	public final TitleProvider getReviewHandler()
	{
		return review;
	}

	@Override
	public final ShareHandler getShareHandler()
	{
		return share;
	}

	@Override
	public final Banner getBanner()
	{
		return this;
	}

	@Override
	public final boolean isAdShowing()
	{
		return adShowing;
	}

	@Override
	public final void onReview()
	{
		review.launch();
	}

	@Override
	public final void onShare()
	{
		share.launch();
	}

	@Override
	public final String getLabel()
	{
		return getString(R.string.app_name);
	}

	@Override
	public final void show()
	{
		adController.showBanner();
	}

	@Override
	public final void hide()
	{
		adController.hideBanner();
	}

	@Override
	public final void showInterstitial()
	{
		adController.showInterstitial();
	}
}
