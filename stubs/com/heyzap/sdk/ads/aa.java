/* Stand-in for the Heyzap SDK's test-activity click listener: toasts "Clicked". */
package com.heyzap.sdk.ads;

import android.widget.Toast;

import com.heyzap.internal.EventStream;

final class aa implements EventStream.EventListener<Boolean> {
	final y a;

	aa(y owner) {
		this.a = owner;
	}

	@Override
	public final void onEvent(Boolean event) {
		Toast.makeText(this.a.c, "Clicked", Toast.LENGTH_SHORT).show();
	}
}
