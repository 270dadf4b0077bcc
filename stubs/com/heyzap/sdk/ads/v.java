/* Stand-in for the Heyzap SDK's test-activity fetch button listener: only shows the "Fetching" toast on the UI thread. */
package com.heyzap.sdk.ads;

import android.view.View;

final class v implements View.OnClickListener {
	final MediationTestActivity c;

	v(MediationTestActivity activity) {
		this.c = activity;
	}

	@Override
	public final void onClick(View view) {
		this.c.runOnUiThread(new x(this));
	}
}
