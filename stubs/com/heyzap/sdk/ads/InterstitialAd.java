/* Stand-in for the Heyzap SDK's InterstitialAd: fetch always succeeds, display consumes the fetched ad; callbacks are posted to the main looper; no real ads. */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heyzap.internal.Constants;

public final class InterstitialAd {
	private static volatile HeyzapAds.OnStatusListener listener;
	// Only touched on the main thread, inside the posted callbacks.
	private static boolean available;

	private InterstitialAd() {
	}

	public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
		listener = statusListener;
	}

	public static void fetch() {
		new Handler(Looper.getMainLooper()).post(() -> {
			available = true;
			HeyzapAds.OnStatusListener l = listener;
			if (l != null) {
				l.onAvailable(Constants.DEFAULT_TAG);
			}
		});
	}

	public static void display(Activity activity) {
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
