/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): the interstitial's listener. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
