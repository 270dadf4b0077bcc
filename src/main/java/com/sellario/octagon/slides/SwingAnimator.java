/*
 * Plays a slideshow on the given stage. start resets the index, and next builds one group of image
 * plus caption at a time. Each group's action chain ends in leave, whose NextAction builds the
 * following slide before the old group removes itself, so the slides chain through actions rather
 * than through a loop. A tap runs leave early through SkipListener. The slides and texts arrays
 * are read with the same index, so texts needs at least as many entries as slides.
 */
package com.sellario.octagon.slides;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.core.framework.display.ScreenMetrics;
import com.core.framework.scene.actors.ImageActor;
import com.sellario.assets.MainAssets;

/**
 * Shows the slides one after another, each with its text across its foot. A slide swings down
 * from the top, stays 2.5 s or until tapped, and swings back up; after the last one, the done
 * callback runs.
 */
public final class SwingAnimator
{
	private final TextureRegion[] slides;

	private final String[] texts;

	private final Stage stage;

	private Runnable done;

	private int index;

	public SwingAnimator(TextureRegion[] slides, String[] texts, Stage stage)
	{
		this.slides = slides;
		this.texts = texts;
		this.stage = stage;
	}

	public final void start(Runnable done)
	{
		this.done = done;
		// -1 so the first next lands on slide 0; with no slides, done runs at once.
		index = -1;
		next();
	}

	final void next()
	{
		index++;
		if (index >= slides.length)
		{
			done.run();
			return;
		}

		TextureRegion region = slides[index];
		// Scaled by ScreenMetrics: a 400x300 region at a scale of 1.5 becomes 600x450.
		ImageActor slide = new ImageActor(region.getRegionWidth(), region.getRegionHeight());
		slide.setRegion(region);

		Label text = new Label(texts[index], MainAssets.modeButtonHeadLabelStyle);
		text.setWrap(true);
		text.setAlignment(Align.center);
		text.setBounds(0, 0, slide.getWidth(), slide.getHeight() / 4);

		Group group = new Group();
		group.setSize(slide.getWidth(), slide.getHeight());
		group.addActor(slide);
		group.addActor(text);

		// On a 1080x1920 screen that slide starts just above the top edge at x 240 and settles at
		// y 735.
		float x = (ScreenMetrics.width - group.getWidth()) / 2;
		group.setPosition(x, ScreenMetrics.height);
		group.addAction(Actions.sequence(
		        Actions.moveTo(x, (ScreenMetrics.height - group.getHeight()) / 2, 0.8f, Interpolation.swingOut),
		        Actions.delay(2.5f), leave(group)));
		group.addListener(new SkipListener(this, group));
		stage.addActor(group);
	}

	final Action leave(Group group)
	{
		// The x is read when leave is built; the new slide is added by NextAction just before this
		// group is removed.
		return Actions.sequence(Actions.moveTo(group.getX(), ScreenMetrics.height, 0.4f, Interpolation.swingIn),
		        new NextAction(this), Actions.removeActor());
	}

	static final class NextAction extends Action
	{
		private final SwingAnimator animator;

		NextAction(SwingAnimator animator)
		{
			this.animator = animator;
		}

		@Override
		public final boolean act(float delta)
		{
			animator.next();
			return true;
		}
	}

	/**
	 * A tap sends the slide away at once; later taps on the leaving slide do nothing.
	 */
	static final class SkipListener extends ActorGestureListener
	{
		private final SwingAnimator animator;

		private final Group group;

		SkipListener(SwingAnimator animator, Group group)
		{
			this.animator = animator;
			this.group = group;
		}

		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			super.touchDown(event, x, y, pointer, button);
			// Dropping the listener, the pending move and the delay lets leave start from wherever
			// the slide is now.
			group.clearListeners();
			group.clearActions();
			group.addAction(animator.leave(group));
		}
	}
}
