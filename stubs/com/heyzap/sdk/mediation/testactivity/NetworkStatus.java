/* Stand-in for the Heyzap SDK's test-activity NetworkStatus: holds the network adapter picked in the test activity. */
package com.heyzap.sdk.mediation.testactivity;

import com.heyzap.mediation.abstr.NetworkAdapter;

public class NetworkStatus {
	private final NetworkAdapter networkAdapter;

	public NetworkStatus(NetworkAdapter networkAdapter) {
		this.networkAdapter = networkAdapter;
	}

	public NetworkAdapter getNetworkAdapter() {
		return networkAdapter;
	}
}
