/*
 * Stand-in for the Vungle video ad SDK (com.vungle.publisher): no ad network; after init an ad
 * counts as cached, and playAd shows FullScreenAdActivity, which reports to the listener.
 */
package com.vungle.publisher;

import android.content.Context;
import android.content.Intent;

public class VunglePub {

	private static final VunglePub instance = new VunglePub();

	private Context context;
	EventListener listener;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context appContext, String appId) {
		context = appContext;
	}

	public void setEventListener(EventListener eventListener) {
		listener = eventListener;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public boolean isCachedAdAvailable() {
		// True once init has run, with no ad download, unlike the SDK.
		return context != null;
	}

	public void playAd() {
		context.startActivity(new Intent(context, FullScreenAdActivity.class));
	}
}
