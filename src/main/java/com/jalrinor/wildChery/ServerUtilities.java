/*
 * Sends this device's push registration id to the registration server as a URL-encoded form POST
 * and records the outcome with GCMRegistrar. register and unregister both go through post. They
 * change the server-side registration flag only after a 200 reply, and they report the result as a
 * displayed message either way. Network and status failures are caught and shown, not thrown.
 */
package com.jalrinor.wildChery;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/*
 * Tells the studio's registration server about this device
 * */

public final class ServerUtilities {

	/**
	 * Registers the device on the server; on success it counts as registered there.
	 */
	static void register(Context context, String name, String email, String regId){
		try {
			// Each value is URL-encoded so that characters such as & or = in a name or email
			// cannot split the form fields.
			post(CommonUtilities.SERVER_URL, "name=" + URLEncoder.encode(name, "UTF-8")
					+ "&email=" + URLEncoder.encode(email, "UTF-8")
					+ "&regId=" + URLEncoder.encode(regId, "UTF-8"));
			// Reached only when post returned normally, so the flag is set just for a 200 reply.
			GCMRegistrar.setRegisteredOnServer(context, true);
			CommonUtilities.displayMessage(context, context.getString(R.string.server_registered));
		} catch (IOException e) {
			CommonUtilities.displayMessage(context, context.getString(R.string.server_register_error, e.getMessage()));
		}
	}

	/**
	 * Unregisters the device from the server.
	 */
	static void unregister(Context context, String regId){
		try {
			post(CommonUtilities.SERVER_URL + "/unregister", "regId=" + URLEncoder.encode(regId, "UTF-8"));
			GCMRegistrar.setRegisteredOnServer(context, false);
			CommonUtilities.displayMessage(context, context.getString(R.string.server_unregistered));
		} catch (IOException e) {
			CommonUtilities.displayMessage(context, context.getString(R.string.server_unregister_error, e.getMessage()));
		}
	}

	/**
	 * POSTs the form to the server; anything but 200 fails.
	 */
	private static void post(String endpoint, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			// Any other code, 201 or 204 included, becomes an IOException that the callers turn
			// into an error message.
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			conn.disconnect();
		}
	}
}
