/* Stand-in for the Heyzap SDK's test-activity close listener: toasts "Closed". */
package com.heyzap.sdk.ads;

import android.widget.Toast;

import com.heyzap.internal.EventStream;

final class ab implements EventStream.EventListener<Boolean> {
	final y a;

	ab(y owner) {
		this.a = owner;
	}

	@Override
	public final void onEvent(Boolean event) {
		Toast.makeText(this.a.c, "Closed", Toast.LENGTH_SHORT).show();
	}
}
