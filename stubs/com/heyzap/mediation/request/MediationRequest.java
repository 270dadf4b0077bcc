/* Stand-in for the Heyzap SDK's MediationRequest: the ad unit of one fetch or show (the tag and activity are taken but not needed here). */
package com.heyzap.mediation.request;

import android.app.Activity;

import com.heyzap.internal.Constants;

public class MediationRequest {
	private final Constants.AdUnit adUnit;

	public MediationRequest(Constants.AdUnit adUnit, String tag, Activity activity) {
		this.adUnit = adUnit;
	}

	public Constants.AdUnit getAdUnit() {
		return adUnit;
	}
}
