/*
 * Builds and shows a titled message dialog with a success or failure icon and a single OK button
 * that only closes it.
 */
package com.jalrinor.wildChery;

import android.app.AlertDialog;
import android.content.Context;

/*
 * A plain alert with an OK button
 * */

public class AlertDialogManager {

	/**
	 * @param status true for a success icon, false for a failure icon
	 */
	public void showAlertDialog(Context context, String title, String message, boolean status){
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setIcon(status ? R.drawable.success : R.drawable.fail)
				.setPositiveButton(R.string.ok, null)
				.show();
	}
}
