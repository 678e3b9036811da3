/*
 * An activity that exists only to load one interstitial ad, show it as soon as it loads, and
 * finish when the user closes it.
 */
package com.jalrinor.wildChery.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/*
 * Shows a full-screen ad, then finishes
 * */

public class Interstitial extends Activity {

	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Showing from onAdLoaded means show is never called before the ad is ready.
				mInterstitialAd.show();
			}

			@Override
			public void onAdClosed() {
				finish();
			}
		});
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
