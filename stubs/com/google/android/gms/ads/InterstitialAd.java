/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): a full-screen placeholder ad, no ad network. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd {

	private final Context context;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Every load succeeds here and is reported on a later looper pass; the real ad can also fail
	 * to load.
	 */
	public void loadAd(AdRequest request) {
		new Handler().post(new Runnable() {
			public void run() {
				listener.onAdLoaded();
			}
		});
	}

	/**
	 * Shows the ad full screen; closing it reports onAdClosed.
	 */
	public void show() {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		text.setText("Interstitial ad");
		layout.addView(text);
		Button close = new Button(context);
		close.setText("Close");
		layout.addView(close);
		close.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(android.view.View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onAdClosed();
			}
		});
		dialog.show();
	}
}
