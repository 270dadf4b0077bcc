/*
 * Runs once, after the delay set in onLevelChanged, and starts the level's intro. With no swing
 * animator, it drops a strip holding the level title from the top edge to the centre, holds it for
 * 2.5 seconds, swings it back out and then runs RemoveGroupAction, which also marks the screen
 * ready. A tap on the title runs that removal early. With an animator, it starts the animator and
 * hands it a MarkReadyRunnable.
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.core.framework.scene.actors.ImageActor;
import com.core.framework.display.ScreenMetrics;
import com.sellario.assets.MainAssets;
import com.sellario.octagon.assets.ExtraAssets;

final class IntroAction extends Action {
	final GameScreen screen;

	IntroAction(GameScreen gameScreen) {
		this.screen = gameScreen;
	}

	@Override
	public boolean act(float delta) {
		if (screen.effects == null) {
			final Group group = new Group();
			final RemoveGroupAction removeGroupAction = new RemoveGroupAction(screen, group);
			final TextureRegion textureRegion = ExtraAssets.getInstance().strip;
			final ImageActor actor = new ImageActor(textureRegion.getRegionWidth(),
					textureRegion.getRegionHeight(), (byte) 0);
			actor.setRegion(textureRegion);
			group.addActor(actor);
			// Starts at y = ScreenMetrics.height, just above the visible area in the stage's y-up
			// space.
			group.setPosition((ScreenMetrics.width - actor.getWidth()) / 2f,
					ScreenMetrics.height);
			group.addAction(Actions.sequence(Actions.moveTo(group.getX(), (ScreenMetrics.height -
					group.getHeight()) / 2f, 0.8f, Interpolation.swingOut), Actions.delay(2.5f),
					Actions.moveTo(group.getX(), ScreenMetrics.height, 0.8f, Interpolation.swingIn),
					removeGroupAction));

			final float padding = 10 * ScreenMetrics.getScale();
			final Label label =
					new Label(screen.getTitle(), MainAssets.modeButtonHeadLabelStyle);
			label.setWrap(true);
			label.setX(padding);
			label.setSize(actor.getWidth() - padding * 2, actor.getHeight());
			label.setAlignment(Align.center);
			// The listener gets the same RemoveGroupAction object as the sequence, so a tap and
			// the end of the sequence both reach it.
			label.addListener(new LabelTouchListener(screen, removeGroupAction, label));
			group.addActor(label);

			screen.getStage().addActor(group);
		} else {
			screen.effects.start(new MarkReadyRunnable(this));
		}
		// Returning true ends this action after a single frame.
		return true;
	}
}
