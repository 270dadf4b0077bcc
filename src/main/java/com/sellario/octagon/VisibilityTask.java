/*
 * Runnable posted by PortalView that shows the portal button when the flag is true. When false, it
 * hides the button while keeping its layout space.
 */
package com.sellario.octagon;

import android.view.View;

final class VisibilityTask implements Runnable
{
	final PortalView owner;
	
	private final boolean flag;

	VisibilityTask(PortalView pOwner, boolean pFlag)
	{
		super();

		owner = pOwner;

		flag = pFlag;
	}

	@Override
	public final void run()
	{
		owner.portal.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
	}
}
