/*
 * Listener that casts each event to a display result and shows a short toast only when the display
 * did not succeed.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

import com.heyzap.internal.EventStream;
import com.heyzap.mediation.abstr.NetworkAdapter;

final class z implements EventStream.EventListener {
	final y a;

	z(y owner) {
		this.a = owner;
	}

	@Override
	public final void onEvent(Object event) {
		if (!((NetworkAdapter.DisplayResult)event).success) {
			Toast.makeText(this.a.c, "Display Attempt Failed", Toast.LENGTH_SHORT).show();
		}

	}
}
