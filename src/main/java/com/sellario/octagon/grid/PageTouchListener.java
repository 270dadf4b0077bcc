/*
 * Gesture listener attached to each pager slot. It writes the touched slot's index into the
 * pager's package-visible selectedIndex.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PageTouchListener extends ActorGestureListener {
	
	final BoardPager pager;
	
	PageTouchListener(BoardPager pager) {
		this.pager = pager;
	}

	// Selects the touched slot when nothing is selected yet.
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchDown(event, x, y, pointer, button);
		Actor target = this.getTouchDownTarget();
		// An existing selection is kept until deselect resets it to -1. A target missing from
		// slots gives -1 from indexOf, and a null target selects slot 0.
		if (pager.selectedIndex == -1) {
			if (target != null){ 
				pager.selectedIndex = pager.slots.indexOf(target);
			} else {
				pager.selectedIndex = 0;
			}
		}
	}
}
