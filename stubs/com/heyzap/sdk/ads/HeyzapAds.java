/* Stand-in for the Heyzap SDK's HeyzapAds entry point: remembers the start call and declares the ad status listener; no network. */
package com.heyzap.sdk.ads;

import android.app.Activity;

public final class HeyzapAds {
	private static volatile boolean started;
	private static volatile String appId;

	private HeyzapAds() {
	}

	public static void start(String id, Activity activity) {
		// The activity is ignored here, whereas the SDK's start initialises itself with it.
		appId = id;
		started = true;
	}

	public static boolean isStarted() {
		return started;
	}

	public static String getAppId() {
		return appId;
	}

	public interface OnStatusListener {
		void onShow(String tag);

		void onClick(String tag);

		void onHide(String tag);

		void onFailedToShow(String tag);

		void onAvailable(String tag);

		void onFailedToFetch(String tag);

		void onAudioStarted();

		void onAudioFinished();
	}
}
