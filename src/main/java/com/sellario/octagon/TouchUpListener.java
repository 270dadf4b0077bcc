/*
 * Gesture listener for the menu's text buttons: on touch up it centers the group's origin and
 * passes the group and the button's action to ActorEffects.wobble.
 */
package com.sellario.octagon;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sellario.effects2.ActorEffects;

final class TouchUpListener extends ActorGestureListener
{
	final MenuScreen menu;

	private final Group group;

	private final Action action;

	TouchUpListener(MenuScreen menu, Group pGroup, Action pAction)
	{
		super();

		this.menu = menu;

		group = pGroup;

		action = pAction;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);

		// Any scaling or rotation applied to the group then pivots about its middle rather than
		// its bottom-left corner.
		group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);

		ActorEffects.wobble(group, action);
	}
}
