/*
 * The play screen builds the layout, relays grid model events to the views and keeps a ready flag
 * that gates input. When level is -1, the constructor builds a default model and takes its score
 * and mode; otherwise it builds the given level. It then stacks the title logo, the piece tray and
 * a top bar with the score badge and pause button, and sizes the grid to the free band between
 * them. Board changes from the model are posted to the render thread as small runnables, while
 * score changes animate the badge directly. Each level change schedules IntroAction, whose paths
 * lead to initScreen, and pause and hide save or clear the stored game.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.core.framework.scene.actors.ImageActor;
import com.core.framework.scene.actors.TextActor;
import com.core.framework.display.ScreenMetrics;
import com.sellario.assets.MainAssets;
import com.sellario.effects.ActorFactory;
import com.sellario.effects.AmountAction;
import com.sellario.game.BaseGame;
import com.sellario.game.Strings;
import com.sellario.octagon.assets.GameAssets;
import com.sellario.octagon.grid.BoardPager;
import com.sellario.octagon.grid.GridListener;
import com.sellario.octagon.grid.GridModel;
import com.sellario.octagon.grid.GridView;
import com.sellario.octagon.grid.PieceActor;
import com.sellario.octagon.grid.PieceSet;
import com.sellario.octagon.grid.Point;
import com.sellario.octagon.grid.ScoreBadge;
import com.sellario.octagon.slides.SwingAnimator;
import com.sellario.prefs.GamePrefs;
import com.sellario.prefs.GameSettings;
import com.sellario.screens2.LevelScreen;

import java.util.Vector;

public final class GameScreen extends LevelScreen implements GridListener {
	/**
	 * Set by pan and cleared by each press; touchUp sends the piece back while it is still false.
	 */
	boolean moved;
	/**
	 * False until initScreen runs. While false, the drag listener ignores input and
	 * WaitReadyAction keeps waiting.
	 */
	boolean ready;
	/**
	 * Set once the model reports onNoMovesLeft, so pause discards the saved game instead of saving it.
	 */
	private boolean finished;

	/**
	 * The model. This screen is its listener, so the callbacks below drive the views.
	 */
	GridModel level;
	BoardPager pieceTray;

	private TextActor pauseButton;

	ScoreBadge counter;
	/**
	 * Pixel side of one grid cell, shared by the grid view, the drag actor and the drop maths in
	 * BoardDragListener.
	 */
	float cellSize;
	GridView grid;
	/**
	 * One actor reused for every drag; setShape(null, null) empties it after a drop or a reset.
	 */
	PieceActor dragPiece;
	PieceSet pieceSet;
	/**
	 * Set only by the four-argument constructor; while it is null, IntroAction shows the title
	 * strip instead.
	 */
	SwingAnimator effects;

	public GameScreen(BaseGame baseGame, final String name) {
		// A level of -1 selects the branch that builds a default model and reads its score and
		// mode.
		this(baseGame, name, -1);
	}

	@SuppressWarnings("unchecked")
	public GameScreen(BaseGame baseGame, final String name, final int level) {
		super(baseGame, name, level);

		setBackgroundRegion(GameAssets.getInstance().background);

		// In this branch the level number is set from the model's mode, so the title lookup below
		// uses it.
		if (level == -1) {
			this.level = new GridModel();
			setStars(this.level.getScore());
			setLevelNumber(this.level.getMode());
		} else {
			this.level = new GridModel(level);
		}

		final int levelNumber = getLevelNumber();
		// hintTexts is indexed by level number, so that number must be a valid index.
		final String title = Strings.getInstance().hintTexts[getLevelNumber()];
		System.out.println(".............level: " + levelNumber + "...............:" + title);
		setTitle(title);
		this.level.setListener(this);

		final Stage stage = getStage();

		pieceTray = new BoardPager();
		pieceTray.addListener(new BoardDragListener(this));
		pieceTray.setBoards(this.level.getPieces());
		final WaitReadyAction waitReadyAction = new WaitReadyAction(this);

		final float topPadding = 15 * ScreenMetrics.getScale();
		final float titleWidth = MainAssets.gameTitleRegion.getRegionWidth() * 0.5f;
		final float titleHeight = MainAssets.gameTitleRegion.getRegionHeight() * 0.5f;

		final ImageActor logo = new ImageActor(titleWidth, titleHeight);
		logo.setRegion(MainAssets.gameTitleRegion);
		logo.setSize(titleWidth, titleHeight);
		logo.setPosition(0, 0);

		getStage().addActor(logo);
		logo.setPosition((ScreenMetrics.width - logo.getWidth())
				/ 2f, topPadding);
		// The tray sits topPadding above the logo's top edge, so the tray's y plus its height
		// marks where the grid's band begins.
		pieceTray.setPosition(0, topPadding + (logo.getY() + logo.getHeight()));

		pauseButton = ActorFactory.createAt(GameAssets.getInstance().pause, 0, 0, waitReadyAction);
		// The saved best for this level and the model's current score seed the badge.
		final long saved = GameSettings.getInstance().getLevel(getLevelNumber());
		final long current = this.level.getScore();
		counter = new ScoreBadge(saved, current);

		final float padding = 10 * ScreenMetrics.getScale();
		final Group group = new Group();
		group.setSize(ScreenMetrics.width, pauseButton.getHeight() + padding * 2);
		group.setPosition(0, ScreenMetrics.height - group.getHeight());
		// Three equal gaps split the width left over after the badge and the button: gap, badge,
		// gap, button, gap.
		final float spacing = (ScreenMetrics.width - pauseButton.getWidth() - counter
				.getWidth()) / 3f;
		pauseButton.setPosition(counter.getWidth() + spacing * 2, padding);
		counter.setPosition(spacing, padding + (pauseButton.getHeight() - counter.getHeight()) / 2f);
		group.addActor(pauseButton);
		group.addActor(counter);

		final float trayTop = pieceTray.getY() + pieceTray.getHeight();
		// Height between the tray's top and the top bar; the grid is centred in it.
		final float availableHeight = group.getY() - pieceTray.getY() - pieceTray.getHeight();

		// Cells first fill 96% of the screen width across getColumnCount() cells (720 * 0.96 / 8 =
		// 86.4). If getRowCount() rows of that size overflow the free band, they fill 96% of its
		// height instead.
		final double factor = 0.96;
		cellSize = (float) ((ScreenMetrics.width * factor)
				/ this.level.getColumnCount());
		// With 10 rows and a 700 px band, 86.4 * 10 = 864 overflows, so the cell size becomes 700
		// * 0.96 / 10 = 67.2.
		if (availableHeight < (cellSize * this.level.getRowCount())) {
			cellSize = (float) ((availableHeight * factor) /
					this.level.getRowCount());
		}

		final int[][] grid = this.level.getGrid();
		this.grid = new GridView(grid, cellSize);
		// Centred horizontally on screen and vertically inside the free band.
		this.grid.setPosition((ScreenMetrics.width - this.grid.getWidth())
				/ 2f, trayTop + (availableHeight - this.grid
						.getHeight()) / 2f);

		stage.addActor(group);
		stage.addActor(logo);
		stage.addActor(pieceTray);
		stage.addActor(this.grid);
		dragPiece = new PieceActor(cellSize);
		pieceSet = new PieceSet(this.level);

		onLevelChanged(0);
	}

	public GameScreen(BaseGame baseGame, final String name, final int level,
			TextureRegion[] preHints) {
		this(baseGame, name, level);
		// Set after the main constructor, whose onLevelChanged only schedules IntroAction half a
		// second later, so effects is in place when the intro checks it.
		effects = new SwingAnimator(preHints, Strings.getInstance().powerUpHints, getStage());
	}

	@Override
	public final void onNoMovesLeft() {
		// Marked before the result shows, so a later pause clears the saved game rather than
		// saving a finished one.
		finished = true;
		new CheckWinRunnable(this).run();
	}

	@Override
	public final void onLevelChanged(final int mode) {
		super.onLevelChanged(mode);
		// After half a second, IntroAction shows the intro, which in turn leads to initScreen.
		getStage().addAction(Actions.sequence(Actions.delay(0.5f), new IntroAction(this)));
	}

	@Override
	public final void onScoreChanged(final int addition, final int total) {
		setStars(total);
		// The badge counts up the addition; DelayedMoveAction then shows the total and sets the
		// stars.
		counter.valueDisplay.addAction(Actions.sequence(AmountAction.create(addition,
				Interpolation.bounceIn), new DelayedMoveAction(this, total)));
	}

	@Override
	public final void onPiecesChanged(Vector<int[][]> pieces) {
		// Posted so the tray changes on the render thread in a later frame, not inside the model's
		// call; the three board callbacks below do the same.
		Gdx.app.postRunnable(new SetPieceGridsRunnable(this, pieces));
	}

	@Override
	public final void onLinesCleared(Vector<Integer> affectedRows,
			Vector<Integer> affectedColumns) {
		Gdx.app.postRunnable(new ApplyMovesRunnable(this, affectedRows, affectedColumns));
	}

	@Override
	public final void onGridChanged(int[][] gridValues) {
		Gdx.app.postRunnable(new SetGridRunnable(this, gridValues));
	}

	@Override
	public final void onDiagonalsCleared(Vector<Vector<Point>> affectedDiagonals) {
		Gdx.app.postRunnable(new ApplyLayoutsRunnable(this, affectedDiagonals));
	}

	public final void initScreen() {
		ready = true;
	}

	@Override
	public final void hide() {
		super.hide();
		// Leaving the screen drops any stored game and clears its flag.
		GridModel.clearSavedState();
		GamePrefs.getInstance().putBoolean("KEY_GAME_STATE", false);
	}

	@Override
	public final void pause() {
		super.pause();
		// A game in progress is saved and flagged so it can be resumed; a finished one is cleared
		// instead.
		if (!finished) {
			level.saveState();
			GamePrefs.getInstance().putBoolean("KEY_GAME_STATE", true);
		} else {
			GridModel.clearSavedState();
			GamePrefs.getInstance().putBoolean("KEY_GAME_STATE", false);
		}
	}
}
