/* Stand-in for the Heyzap SDK's internal Constants: the ad units and the default ad tag. */
package com.heyzap.internal;

public final class Constants {
	public static final String DEFAULT_TAG = "default";

	private Constants() {
	}

	public enum AdUnit {
		INTERSTITIAL, VIDEO, INCENTIVIZED, BANNER
	}
}
