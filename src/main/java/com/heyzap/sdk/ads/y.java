/*
 * On click, reads the text of the checked radio button, maps it to an ad unit through the test
 * activity, and asks the network status's adapter to show that unit under the default tag. For
 * units other than banners, it then attaches display, click, close and incentive listeners to the
 * returned display. Each listener runs on the activity's UI-thread executor.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.heyzap.internal.Constants;
import com.heyzap.mediation.abstr.NetworkAdapter;
import com.heyzap.mediation.request.MediationRequest;
import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

final class y implements View.OnClickListener {
	final MediationTestActivity c;
	final RadioGroup a;
	final NetworkStatus b;

	y(MediationTestActivity activity, RadioGroup radioGroup, NetworkStatus networkStatus) {
		this.c = activity;
		this.a = radioGroup;
		this.b = networkStatus;
	}

	@Override
	public final void onClick(View view) {
		// Expects a checked radio button, because its visible label is the key that getAdUnit
		// turns into an ad unit.
		String label = ((TextView)this.c.findViewById(this.a.getCheckedRadioButtonId())).getText().toString();
		Constants.AdUnit adUnit = c.getAdUnit(label);
		NetworkAdapter.AdDisplay display = b.getNetworkAdapter().show(new MediationRequest(adUnit, Constants.DEFAULT_TAG, c));
		// Banners do not report display, click, close or incentive events
		if (adUnit != Constants.AdUnit.BANNER) {
			display.displayEventStream.addListener(new z(this), c.uiThreadExecutorService);
			display.clickEventStream.addListener(new aa(this), c.uiThreadExecutorService);
			display.closeListener.addListener(new ab(this), c.uiThreadExecutorService);
			display.incentiveListener.addListener(new ac(this, display), c.uiThreadExecutorService);
		}
	}
}
