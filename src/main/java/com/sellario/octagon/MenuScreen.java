/*
 * Builds the libGDX home menu: a title and an emblem, then six buttons, each bound to its own
 * Action. Every button starts at scale 0, and all but play begin stacked over the play button.
 * After a one-second delay they grow in while sliding to their final design positions, so they
 * appear to burst out of play. The image buttons receive their action through
 * ActorFactory.createAt, and the two text buttons through TouchUpListener.
 */
package com.sellario.octagon;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.core.framework.scene.actors.TextActor;
import com.core.framework.display.ScreenMetrics;
import com.sellario.assets.MainAssets;
import com.sellario.effects.ActorFactory;
import com.sellario.game.Strings;
import com.sellario.octagon.assets.ExtraAssets;
import com.sellario.screens2.HomeScreen;
import com.sellario.screens2.HomeScreenInterface;

final class MenuScreen implements HomeScreenInterface
{
	/**
	 * The game is shared with the button actions, which reach the score board and the ad
	 * controller through it.
	 */
	final OctagonGame game;

	MenuScreen(OctagonGame pGame)
	{
		super();

		game = pGame;
	}

	/**
	 * Builds a text button on a background region; the label takes the background's size, so
	 * wrapped text centers over it.
	 */
	private Group createLabelGroup(TextureRegion pBack, String pContent, Action pAction, Label.LabelStyle pStyle)
	{
		TextActor actor = ActorFactory.create(pBack, pBack.getRegionWidth(), pBack.getRegionHeight());

		Label label = new Label(pContent, pStyle);

		label.setSize(actor.getWidth(), actor.getHeight());
		label.setWrap(true);
		label.setAlignment(Align.center);

		Group group = new Group();
		group.setSize(actor.getWidth(), actor.getHeight());
		group.setPosition(0, 0);
		// The group starts at scale 0 at the origin; callers reposition it and animate it in.
		group.setScale(0);

		group.addActor(actor);
		group.addActor(label);

		// A tap goes through TouchUpListener, which hands the group and pAction to the wobble
		// effect.
		group.addListener(new TouchUpListener(this, group, pAction));
		return group;
	}
	
	@Override
	public final Vector2 getCursorPosition()
	{
		// Design point (427, 562) scaled to the screen; it is the same point the gift button
		// slides to.
		float x = 427 * ScreenMetrics.scaleX();
		float y = 562 * ScreenMetrics.scaleY();
		
		return new Vector2(x, y);
	}
	
	@Override
	public final void initStage(Stage stage)
	{
		TextActor title = ActorFactory.create(MainAssets.gameTitleRegion);
		// Centered horizontally as (screen width − actor width) / 2; the y value 984 is in design
		// units scaled uniformly.
		title.setPosition((ScreenMetrics.width - title.getWidth()) / 2,
				984 * ScreenMetrics.uniformScale());

		stage.addActor(title);

		TextActor eight = ActorFactory.create(ExtraAssets.getInstance().extra);

		eight.setPosition((ScreenMetrics.width - eight.getWidth()) / 2, 785.0f * ScreenMetrics.uniformScale());

		stage.addActor(eight);
	}
	
	@Override
	public final void bindScreen(HomeScreen screen, Stage stage)
	{
		StartGameAction startGame = new StartGameAction(this);

		// Play is centered horizontally at design y 318; the centering scales its region width by
		// scaleY.
		TextActor play = ActorFactory.createAt(MainAssets.playRegion,
				(ScreenMetrics.width  - MainAssets.playRegion.getRegionWidth() * ScreenMetrics.scaleY()) / 2.0f,
				318 * ScreenMetrics.scaleY(), startGame);
		// Hidden at scale 0 until its bounce-in action below.
		play.setScale(0);

		InterstitialAction leaderboardAction = new InterstitialAction(this);

		TextActor trophy = ActorFactory.createAt(ExtraAssets.getInstance().leaderboardButton, 0, 0, leaderboardAction);

		// Centers trophy over play, so it appears to emerge from it; feedback, howTo and moreGames
		// repeat this centering.
		trophy.setPosition(play.getX() + (play.getWidth() - trophy.getWidth()) / 2,
				play.getY() + (play.getHeight() - trophy.getHeight()) / 2);

		trophy.setScale(0);

		ReviewAction reviewAction = new ReviewAction(this);

		TextActor feedback = ActorFactory.createAt(MainAssets.feedbackRegion, 104 * ScreenMetrics.scaleX(),
				562 * ScreenMetrics.scaleY(), reviewAction);

		// The start point passed to createAt is overridden here; 104, 562 is only reached when the
		// intro animation moves it back.
		feedback.setPosition(play.getX() + (play.getWidth() - feedback.getWidth()) / 2,
				play.getY() + (play.getHeight() - feedback.getHeight()) / 2);

		feedback.setScale(0);

		FirstPlayAction firstPlayAction = new FirstPlayAction(this);

		Group howTo = createLabelGroup(ExtraAssets.getInstance().blank, "?", firstPlayAction,
				MainAssets.modeScreenHeadLabelStyle);

		howTo.setPosition(play.getX() + (play.getWidth() - howTo.getWidth()) / 2,
				play.getY() + (play.getHeight() - howTo.getHeight()) / 2);

		ShareAction shareAction = new ShareAction(this);

		Group moreGames = createLabelGroup(ExtraAssets.getInstance().blank, Strings.getInstance().moreGamesLabel, shareAction,
				MainAssets.modeScreenLabelStyle);

		moreGames.setPosition(play.getX() + (play.getWidth() - moreGames.getWidth()) / 2,
				play.getY() + (play.getHeight() - moreGames.getHeight()) / 2);

		GiftUnlockAction giftUnlockAction = new GiftUnlockAction(this, screen);

		TextActor gift = ActorFactory.createAt(ExtraAssets.getInstance().shape, 0, 0,
				giftUnlockAction);

		// Every 4 s the gift grows to 1.2, swings to 30° and −30°, straightens, and returns to
		// scale 1, in 0.5 s per cycle (five 0.1 s steps).
		gift.addAction(forever(sequence(delay(4.0f),
				sequence(scaleTo(1.2f, 1.2f, 0.1f), rotateTo(30, .1f),
						rotateTo(-30, .1f), rotateTo(0, .1f), scaleTo(1, 1,
								0.1f)))));

		// Uses feedback's current corner, which sits over play, so the gift also starts stacked
		// there.
		gift.setPosition(feedback.getX(), feedback.getY());

		gift.setScale(0);

		// Play appears first: after 0.2 s it bounces from 0 to full size over 0.8 s, finishing at
		// 1.0 s, just as the other buttons start.
		play.addAction(sequence(delay(0.2f),
				scaleTo(1, 1, 0.8f, Interpolation.bounceOut)));

		// scaleBy adds 1 to the current scale of 0, giving 1, while moveTo slides the button to
		// its final spot; both take 0.1 s.
		feedback.addAction(sequence(
				delay(1.0f),
				parallel(scaleBy(1, 1, 0.1f), moveTo(104 * ScreenMetrics.scaleX(),
						562 * ScreenMetrics.scaleY(), 0.1f))));

		// This grow-in ends at 1.1 s, before the wobble's first scaleTo at 4 s, so the two actions
		// never change the scale at the same time.
		gift.addAction(sequence(
				delay(1.0f),
				parallel(scaleBy(1, 1, 0.1f), moveTo(427 * ScreenMetrics.scaleX(),
						562 * ScreenMetrics.scaleY(), 0.1f))));

		moreGames.addAction(sequence(
				delay(1.0f),
				parallel(scaleBy(1, 1, 0.1f), moveTo(437 * ScreenMetrics.scaleX(), 213
						* ScreenMetrics.scaleY(), 0.1f))));

		trophy.addAction(sequence(
				delay(1.0f),
				parallel(scaleBy(1, 1, 0.1f), moveTo(143 * ScreenMetrics.scaleX(), 213
						* ScreenMetrics.scaleY(), 0.1f))));

		howTo.addAction(sequence(
				delay(1.0f),
				parallel(scaleBy(1, 1, 0.1f), moveTo(howTo.getX(), 158
						* ScreenMetrics.scaleY(), 0.1f))));

		// Actors added later draw on top, so play, added last, covers the buttons stacked under it
		// during the intro.
		stage.addActor(trophy);
		stage.addActor(howTo);
		stage.addActor(feedback);
		stage.addActor(moreGames);
		stage.addActor(gift);
		stage.addActor(play);
	}
}
