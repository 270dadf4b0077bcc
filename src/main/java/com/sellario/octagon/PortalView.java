/*
 * Adapter for PortalController: action keys go to the ObveFen log, while visibility changes are
 * posted to the portal view's queue as VisibilityTask runnables, so they run on the UI thread.
 */
package com.sellario.octagon;

import android.view.View;

import com.obvefen.api.PortalButton;
import com.obvefen.api.ext.ObveFen;

import rewards.portal.api.PortalController;

/**
 * Links a PortalButton view to the ObveFen action log.
 */
public final class PortalView implements PortalController
{
	PortalButton portal;

	public PortalView(View pView)
	{
		// The cast throws ClassCastException unless the given view is a PortalButton.
		portal = (PortalButton) pView;
	}

	@Override
	public final void logAction(String pKey)
	{
		ObveFen.getInstance().logAction(pKey);
	}

	@Override
	public final void setVisible(boolean pFlag)
	{
		portal.post(new VisibilityTask(this, pFlag));
	}
}
