/* Stand-in for Google Play services (com.google.android.gms.common.api): a client that only knows whether it is connected. */
package com.google.android.gms.common.api;

public class GoogleApiClient {

	private boolean connected;

	/**
	 * Connects at once here; the library's client connects asynchronously.
	 */
	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
