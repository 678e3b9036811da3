/*
 * Stand-in for the Vungle video ad SDK (com.vungle.publisher): a placeholder "video" that reports
 * its start, then after three seconds a full view and a successful end, and finishes.
 */
package com.vungle.publisher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class FullScreenAdActivity extends Activity {

	private static final int DURATION = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Video ad");
		setContentView(text);
		final EventListener listener = VunglePub.getInstance().listener;
		listener.onAdStart();
		// Always reports a completed, successful view after DURATION, with no video or skip.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listener.onVideoView(true, DURATION, DURATION);
				listener.onAdEnd(true);
				finish();
			}
		}, DURATION);
	}
}
