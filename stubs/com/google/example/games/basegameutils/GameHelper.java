/*
 * Stand-in for the Play Games sample's GameHelper (basegameutils): a user-started sign-in connects
 * the client at once and reports success; no sign-in service is reached.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setup(GameHelperListener helperListener) {
		listener = helperListener;
	}

	public void setMaxAutoSignInAttempts(int max) {
	}

	/**
	 * Always succeeds at once here, reaching no sign-in service; the library's helper can report
	 * onSignInFailed.
	 */
	public void beginUserInitiatedSignIn() {
		client.connect();
		listener.onSignInSucceeded();
	}

	public void reconnectClient() {
		client.connect();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}
}
