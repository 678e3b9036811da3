/*
 * Callback that the video offer runs when the player chooses to watch.
 */
package com.jalrinor.wildChery.utils;

public interface loadAds {
	void onLoadAd();
}
