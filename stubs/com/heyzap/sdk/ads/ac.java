/* Stand-in for the Heyzap SDK's test-activity incentive listener: toasts whether the incentive was completed. */
package com.heyzap.sdk.ads;

import android.widget.Toast;

import com.heyzap.internal.EventStream;
import com.heyzap.mediation.abstr.NetworkAdapter;

final class ac implements EventStream.EventListener<Boolean> {
	final y a;
	final NetworkAdapter.AdDisplay b;

	ac(y owner, NetworkAdapter.AdDisplay display) {
		this.a = owner;
		this.b = display;
	}

	@Override
	public final void onEvent(Boolean event) {
		String text = Boolean.TRUE.equals(event) ? "Incentive complete" : "Incentive incomplete";
		Toast.makeText(this.a.c, text, Toast.LENGTH_SHORT).show();
	}
}
