/*
 * Runnable that pops a long toast saying a fetch may take up to 60 seconds.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

final class x implements Runnable {
	final v a;

	x(v owner) {
		this.a = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.a.c, "Fetching (may take up to 60 seconds)", Toast.LENGTH_LONG).show();
	}
}
