/* Stand-in for the Heyzap SDK's NetworkAdapter: one fake ad network whose fetch always succeeds and whose show
   reports success only for a fetched ad unit; no network, no real ads. */
package com.heyzap.mediation.abstr;

import java.util.EnumSet;
import java.util.Set;

import com.heyzap.internal.Constants;
import com.heyzap.internal.EventStream;
import com.heyzap.mediation.request.MediationRequest;

public class NetworkAdapter {
	private final Set<Constants.AdUnit> fetched = EnumSet.noneOf(Constants.AdUnit.class);

	public synchronized void fetch(MediationRequest request) {
		fetched.add(request.getAdUnit());
	}

	public AdDisplay show(MediationRequest request) {
		boolean success;
		synchronized (this) {
			success = fetched.remove(request.getAdUnit());
		}
		AdDisplay display = new AdDisplay();
		display.displayEventStream.sendEvent(success
				? new DisplayResult(true, null)
				: new DisplayResult(false, "No " + request.getAdUnit() + " ad fetched"));
		return display;
	}

	public static class AdDisplay {
		public final EventStream<DisplayResult> displayEventStream = new EventStream<>();
		public final EventStream<Boolean> clickEventStream = new EventStream<>();
		public final EventStream<Boolean> closeListener = new EventStream<>();
		public final EventStream<Boolean> incentiveListener = new EventStream<>();
	}

	public static class DisplayResult {
		public final boolean success;
		public final String errorMessage;

		public DisplayResult(boolean success, String errorMessage) {
			this.success = success;
			this.errorMessage = errorMessage;
		}
	}
}
