/* Stand-in for the Heyzap SDK's BannerAdView: an empty FrameLayout whose load() only counts loads; no network, no real banner. */
package com.heyzap.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
	private int loadCount;

	public BannerAdView(Context context) {
		super(context);
	}

	public void load() {
		loadCount++;
	}

	public int getLoadCount() {
		return loadCount;
	}
}
