/* Stand-in part of the Heyzap SDK: the fetch-and-display state of one ad kind (InterstitialAd, VideoAd). A fetch always succeeds and a display consumes the fetched ad; callbacks are posted to the main looper; no real ads. */
package com.heyzap.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.heyzap.internal.Constants;

final class AdSlot {
	private volatile HeyzapAds.OnStatusListener listener;
	// Only touched on the main thread, inside the posted callbacks.
	private boolean available;

	void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
		listener = statusListener;
	}

	void fetch() {
		new Handler(Looper.getMainLooper()).post(() -> {
			available = true;
			HeyzapAds.OnStatusListener l = listener;
			if (l != null) {
				l.onAvailable(Constants.DEFAULT_TAG);
			}
		});
	}

	void display() {
		new Handler(Looper.getMainLooper()).post(() -> {
			boolean shown = available;
			available = false;
			HeyzapAds.OnStatusListener l = listener;
			if (l != null) {
				if (shown) {
					l.onShow(Constants.DEFAULT_TAG);
				} else {
					l.onFailedToShow(Constants.DEFAULT_TAG);
				}
			}
		});
	}
}
