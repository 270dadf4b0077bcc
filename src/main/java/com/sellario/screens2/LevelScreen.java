/*
 * Base for level screens: construction writes play state to preferences, each update shows a hint
 * panel unless the back-key repeat flag is set, and showResult presents a win or fail panel,
 * updates star records and win count, and may add share or review panels. Panels follow one cycle:
 * built once and paused, re-shown while hidden, or given a resume action while shown. Call
 * setStars before showResult, because saveLevel and the panels read that field.
 */
package com.sellario.screens2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.sellario.assets.MainAssets;
import com.sellario.game.BaseGame;
import com.sellario.contracts.ScreenView;
import com.sellario.prefs.GameSettings;
import com.sellario.prefs.GamePrefs;
import com.sellario.screens.GameOverPanel;
import com.sellario.screens.ResultDialog;
import com.sellario.screens.ReviewPanel;
import com.sellario.screens.ScreenEvents;
import com.sellario.screens.ScreenLayers;
import com.sellario.screens.SettingsPanel;
import com.sellario.screens.SharePanel;

import java.util.Calendar;

public abstract class LevelScreen extends BaseScreen {
	/**
	 * Reduced modulo 1 in showHint, so the banner checks there read 0 after each increment.
	 */
	private int tickCount;
	private int stars;
	/**
	 * Best star count for this level, updated only on a win.
	 */
	private int maxStars = 0;
	private int levelNumber;
	public BaseGame game;
	private SettingsPanel hintPanel;
	private ResultDialog resultDialog;
	private GameOverPanel levelPanel;
	private ReviewPanel reviewDialog;
	private SharePanel shareDialog;
	private String title;
	/**
	 * Wall-clock time in whole seconds when the screen was built.
	 */
	private long startTimeSeconds;

	private int pendingCount;

	private String puzzleKey;

	/**
	 * Number of failed results on this screen; the first failure sets retryCount to 2.
	 */
	private int attempts;
	private String message;
	private int retryCount;

	private ScreenEvents swingInDirection;
	private ScreenLayers swingOutDirection;

	public LevelScreen(BaseGame game, String name, int levelNumber) {
		super(game, name);
		// Clearing this makes ScreenManager.showLevel use the regular factory rather than the
		// tutorial one next time.
		GamePrefs.getInstance().putBoolean("FirstGamePlay", false);
		this.levelNumber = levelNumber;
		this.game = game;
		game.setScreenMode(levelNumber);
		title = "";
		puzzleKey = "puzzle_identifier";
		pendingCount = 0;
		startTimeSeconds = System.currentTimeMillis() / 1000L;
		GameSettings.getInstance();
		// Calendar months are zero-based, so 1 is added; month index 2 becomes 3, padded to "03",
		// and day 5 to "05".
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		month += 1;
		String strYear = String.valueOf(year);
		String strMonth = String.valueOf(month);
		String strDate = String.valueOf(day);

		if (month < 10) {
			strMonth = "0" + strMonth;
		}
		if (day < 10) {
			strDate = "0" + strDate;
		}

		// stored as yyyyMMdd
		String date = strYear + strMonth + strDate;
		GamePrefs.getInstance().putString("LAST_DATE_PLAYED", date);
		swingInDirection = ScreenEvents.SWING_IN_TOP;
		swingOutDirection = ScreenLayers.SWING_OUT_TOP;

		// Recorded on each construction, so it holds the latest level opened.
		GamePrefs.getInstance().putInt("Last_Played_Level", levelNumber);

	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void onLevelChanged(int levelNumber) {

	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Shows the win or fail panel for the level, updates the win statistics
	 * and then runs the given action.
	 * 
	 * @param won
	 *            whether the level was won
	 * @param runnable
	 *            action run at the end of this call
	 */
	public final void showResult(boolean won, Runnable runnable) {
		// Banner is optional; both the ad controller and its banner are checked before hiding.
		if (game.getAdController() != null && game.getAdController().getBanner() != null)
			game.getAdController().getBanner().hide();

		// Routes input to this stage so the result panel receives touches.
		Gdx.input.setInputProcessor(getStage());
		GameSettings settings = GameSettings.getInstance();
		// Saved first so the high score read for the panels already includes this result.
		settings.saveLevel(levelNumber, stars);
		if (won) {
			GameSettings.getInstance();
			// Keeps the higher value: stored 2 and stars 3 stores 3; stored 3 and stars 1 keeps 3.
			maxStars = Math.max(GamePrefs.getInstance().getInt("LevelMaxStar_" + levelNumber), stars);
			GamePrefs.getInstance().putInt("LevelMaxStar_" + levelNumber, maxStars);

			if (levelPanel == null) {
				// The first win builds the panel and pauses. Later calls re-show it while it is
				// hidden. While it is showing, they attach an action that resumes the screen.
				levelPanel = new GameOverPanel(getStage(), game, MainAssets.winPopupBoardRegion, levelNumber,
						swingInDirection, swingOutDirection);
				levelPanel.setScore(stars);
				levelPanel.setHighScore(GameSettings.getInstance().getLevel(levelNumber));
				pause();
			} else {

				if (!levelPanel.isShowing()) {
					if (game.getAdController() != null && game.getAdController().getBanner() != null)
						game.getAdController().getBanner().hide();

					levelPanel.setScore(stars);
					levelPanel.setHighScore(GameSettings.getInstance().getLevel(levelNumber));
					levelPanel.show(getStage());
					pause();
				} else if (levelPanel.isShowing()) {
					// kick off a resume action.
					Action resume = new LevelResumeAction(this);
					levelPanel.setOnHidden(resume);
				}
			}

		} else {
			// Fail branch never pauses; the dialog message is applied only when the dialog is
			// first built.
			if (attempts == 0) {
				retryCount = 2;
			}
			attempts++;
			if (resultDialog == null) {
				resultDialog = new ResultDialog(getStage(), game, MainAssets.winPopupBoardRegion, levelNumber, stars,
						swingInDirection, swingOutDirection);

				resultDialog.setHighScore(GameSettings.getInstance().getLevel(levelNumber));

				// if a message is specified,
				// append a message to the fail screen

				if (message != null) {
					resultDialog.setMessage(message);
				}

			} else {
				// A failure while the dialog is showing does nothing to it.
				if (!resultDialog.isShowing()) {

					resultDialog.setHighScore(GameSettings.getInstance().getLevel(levelNumber));
					if (game.getAdController() != null && game.getAdController().getBanner() != null)
						game.getAdController().getBanner().hide();
					resultDialog.show(getStage());

				}

			}
		}

		if (won) {
			// Count is incremented, saved, then read back; the share panel appears every 6th win
			// unless the app was shared, and review on wins 3, 9, 15 and so on unless reviewed.
			int winCount = GameSettings.getInstance().getWinCount();
			winCount++;
			GamePrefs.getInstance().putInt("WinCount", winCount);
			winCount = GameSettings.getInstance().getWinCount();
			Boolean sharedApp = GamePrefs.getInstance().getBoolean("SharedApp", false);
			if (winCount != 0 && winCount % 6 == 0 && !sharedApp)
				shareDialog = new SharePanel(getStage(), MainAssets.popupBoardRegion, ScreenEvents.NONE,
						ScreenLayers.NONE, game);

			winCount = GameSettings.getInstance().getWinCount();
			Boolean reviewedApp = GamePrefs.getInstance().getBoolean("ReviewApp", false);
			if (winCount % 3 == 0 && winCount % 6 != 0 && !reviewedApp)
				reviewDialog = new ReviewPanel(getStage(), MainAssets.popupBoardRegion, ScreenEvents.NONE,
						ScreenLayers.NONE, game);
		}

		// Score board is optional and updated on wins and failures alike.
		ScreenView board = game.getScoreBoard();
		if (board != null) {
			board.update(levelNumber, stars, true);
		}
		// Runs synchronously after the panels are set up; a null runnable throws here after all
		// saves.
		runnable.run();
	}

	@Override
	public final void update() {
		super.update();
		// A repeated back key within 400 ms suppresses the hint panel for this update.
		if (ScreenManager.isBackKeyRepeated() == false) {
			showHint();
		}
	}

	public final void setLevelNumber(int value) {
		this.levelNumber = value;
	}

	public final void setStars(int value) {
		this.stars = value;
	}

	public final int getLevelNumber() {
		return levelNumber;
	}

	public final int getStars() {
		return stars;
	}

	public final void showHint() {

		tickCount++;
		tickCount %= 1;

		// Creating the panel pauses the screen. Later calls show it again while it is hidden, or
		// attach a LevelRetryAction that resumes the screen.
		if (hintPanel == null) {
			if (game.getAdController() != null && game.getAdController().getBanner() != null) {

				if (tickCount == 0)
					game.getAdController().getBanner().hide();
			}

			// First call builds the panel and pauses without calling show.
			hintPanel = new SettingsPanel(game, getStage(), levelNumber, MainAssets.winPopupBoardRegion,
					ScreenEvents.SWING_IN_TOP, ScreenLayers.SWING_OUT_TOP);
			pause();
		} else {
			if (!hintPanel.isShowing()) {
				if (game.getAdController() != null && game.getAdController().getBanner() != null) {
					if (tickCount == 0)
						game.getAdController().getBanner().hide();
				}

				hintPanel.show(getStage());
				pause();

			} else if (hintPanel.isShowing()) {
				Action resume = new LevelRetryAction(this);
				hintPanel.setOnHidden(resume);
			}

		}

	}

	public final String getTitle() {
		return title;
	}

	@Override
	public void pause() {

		// Records this screen's name on each pause so the preference tracks it.
		GamePrefs.getInstance().putString("CURRENT_SCREEN", getName());
		super.pause();

	}

	@Override
	public void render(float delta) {
		super.render(delta);

	}
}
