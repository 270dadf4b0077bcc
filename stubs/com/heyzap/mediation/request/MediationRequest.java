/* Stand-in for the Heyzap SDK's MediationRequest: the ad unit, tag and activity of one fetch or show. */
package com.heyzap.mediation.request;

import android.app.Activity;

import com.heyzap.internal.Constants;

public class MediationRequest {
	private final Constants.AdUnit adUnit;
	private final String tag;
	private final Activity activity;

	public MediationRequest(Constants.AdUnit adUnit, String tag, Activity activity) {
		this.adUnit = adUnit;
		this.tag = tag;
		this.activity = activity;
	}

	public Constants.AdUnit getAdUnit() {
		return adUnit;
	}

	public String getTag() {
		return tag;
	}

	public Activity getActivity() {
		return activity;
	}
}
