/* Stand-in for the Heyzap SDK's mediation test activity: a bare Activity with a UI-thread executor and the ad unit lookup; no layout. */
package com.heyzap.sdk.ads;

import android.app.Activity;

import java.util.Locale;
import java.util.concurrent.Executor;

import com.heyzap.internal.Constants;

public class MediationTestActivity extends Activity {
	public final Executor uiThreadExecutorService = command -> runOnUiThread(command);

	// Maps a radio button label such as "Interstitial" or "banner" to its ad unit; throws
	// IllegalArgumentException for any other label.
	Constants.AdUnit getAdUnit(String label) {
		return Constants.AdUnit.valueOf(label.trim().toUpperCase(Locale.ROOT));
	}
}
