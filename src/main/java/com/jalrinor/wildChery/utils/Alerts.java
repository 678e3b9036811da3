/*
 * Shows a dialog with the given message that offers to open this app's store page or to close.
 */
package com.jalrinor.wildChery.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalrinor.wildChery.R;

/*
 * Asks the player to rate the app
 * */

public class Alerts {

	private Activity mActivity;

	public Alerts(Activity activity){
		mActivity = activity;
	}

	public void showRateAlert(String message){
		new AlertDialog.Builder(mActivity)
				.setMessage(message)
				.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Builds the store link from the running package name, so it points at
						// this app's own listing.
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + mActivity.getPackageName())));
					}
				})
				.setNegativeButton(R.string.no_thanks, null)
				.show();
	}
}
