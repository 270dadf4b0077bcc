/* Stand-in for the Heyzap SDK's VideoAd: fetch and display through an AdSlot; no real ads. */
package com.heyzap.sdk.ads;

import android.app.Activity;

public final class VideoAd {
	private static final AdSlot slot = new AdSlot();

	private VideoAd() {
	}

	public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
		slot.setOnStatusListener(statusListener);
	}

	public static void fetch() {
		slot.fetch();
	}

	public static void display(Activity activity) {
		// The activity is ignored here, whereas the SDK's display plays the video over it.
		slot.display();
	}
}
