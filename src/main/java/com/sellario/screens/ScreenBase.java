/*
 * Builds popups from two groups: a full-screen layer added to the stage and, inside it, a panel
 * scaled by ScreenMetrics and centred. Subclasses add images, labels and buttons in unscaled
 * region pixels, and the panel's scale sizes them. show puts the layer on the stage, with an
 * optional swing in. hide runs an action sequence that swings out, runs the follow-up actions and
 * removes the layer, so callers can chain work to run after the popup is gone.
 */
package com.sellario.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.core.framework.display.ScreenMetrics;
import com.core.framework.scene.actors.ImageActor;
import com.sellario.effects.EffectImage;

/**
 * A popup panel laid out in the pixels of its background region and centred on the screen. It
 * sits on a full-screen layer that keeps touches from the screen behind. The panel shows itself
 * when built and counts as showing while it is up.
 */
public class ScreenBase
{
	private final Group layer = new Group();

	private final Group panel = new Group();

	private final ScreenEvents showEvent;

	private final ScreenLayers hideLayer;

	private boolean showing;

	private Action onHidden;

	public ScreenBase(Stage stage, TextureRegion backgroundRegion, ScreenEvents screenEvents,
	        ScreenLayers hiddenLayers)
	{
		showEvent = screenEvents;
		hideLayer = hiddenLayers;

		layer.setSize(ScreenMetrics.width, ScreenMetrics.height);
		panel.setSize(backgroundRegion.getRegionWidth(), backgroundRegion.getRegionHeight());
		panel.setScale(ScreenMetrics.getScale());
		// Centred on the scaled size: a 600x800 region at scale 1.5 on a 1080x1920 screen becomes
		// 900x1200 at (90, 360).
		panel.setPosition((ScreenMetrics.width - panel.getWidth() * panel.getScaleX()) / 2,
		        (ScreenMetrics.height - panel.getHeight() * panel.getScaleY()) / 2);
		layer.addActor(panel);

		show(stage);
	}

	public final void addRegion(TextureRegion region, float x, float y)
	{
		// Flag 0 keeps the region's size, since the panel's scale already applies; scaling here
		// too would scale twice.
		ImageActor image = new ImageActor(region.getRegionWidth(), region.getRegionHeight(), (byte) 0);
		image.setRegion(region);
		image.setPosition(x, y);
		panel.addActor(image);
	}

	/**
	 * The region with the text centred on it.
	 */
	public final void addHeader(String text, float x, float y, TextureRegion region, Label.LabelStyle style)
	{
		addRegion(region, x, y);
		Label label = addText(text, x, y, style);
		// The label gets the region's size so that centring puts the text in the middle of it.
		label.setSize(region.getRegionWidth(), region.getRegionHeight());
		label.setAlignment(Align.center);
	}

	public final Label addText(String text, float x, float y, Label.LabelStyle style)
	{
		Label label = new Label(text, style);
		label.setPosition(x, y);
		panel.addActor(label);
		return label;
	}

	/**
	 * The text wraps within the width and is centred in it.
	 */
	public final Label addText(String text, float x, float y, float width, Label.LabelStyle style)
	{
		Label label = addText(text, x, y, style);
		label.setWidth(width);
		label.setWrap(true);
		label.setAlignment(Align.center);
		return label;
	}

	public final EffectImage addButton(TextureRegion region, float x, float y, Action action)
	{
		EffectImage button = new EffectImage(region, x, y, action);
		panel.addActor(button);
		return button;
	}

	public void show(Stage stage)
	{
		// Cancels a pending hide so its removeActor cannot pull the layer off after this show;
		// addActor also moves the layer to the top of the stage.
		layer.clearActions();
		stage.addActor(layer);
		if (showEvent == ScreenEvents.SWING_IN_TOP)
		{
			layer.setPosition(0, ScreenMetrics.height);
			layer.addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.swingOut));
		}
		else
		{
			layer.setPosition(0, 0);
		}
		showing = true;
	}

	/**
	 * Once the panel is gone, the given action runs, then the one set by setOnHidden. Either may
	 * be null.
	 */
	public void hide(Action hiddenAction)
	{
		// Cleared at once, before the exit animation ends.
		showing = false;
		layer.clearActions();
		SequenceAction steps = Actions.sequence();
		if (hideLayer == ScreenLayers.SWING_OUT_TOP)
		{
			steps.addAction(Actions.moveTo(0, ScreenMetrics.height, 0.5f, Interpolation.swingIn));
		}
		if (hiddenAction != null)
		{
			steps.addAction(hiddenAction);
		}
		if (onHidden != null)
		{
			steps.addAction(onHidden);
			// Cleared so the action set by setOnHidden runs for one hide only.
			onHidden = null;
		}
		// Removal comes last so the earlier steps still run while the layer is on the stage.
		steps.addAction(Actions.removeActor());
		layer.addAction(steps);
	}

	public final boolean isShowing()
	{
		return showing;
	}

	public final void setOnHidden(Action action)
	{
		onHidden = action;
	}
}
