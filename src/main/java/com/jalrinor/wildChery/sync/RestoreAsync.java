/*
 * Fetches the leaderboard off the UI thread, then shows it and copies the matching player's score
 * into the saved credits and the credits view.
 */
package com.jalrinor.wildChery.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.jalrinor.wildChery.R;
import com.jalrinor.wildChery.utils.Dialog;
import com.jalrinor.wildChery.utils.Session;

import java.util.List;

/*
 * On the first launch: restores this player's credits
 * from the studio's leaderboard, and shows the leaderboard
 * */

public class RestoreAsync extends AsyncTask<Void, Void, List<Player>> {

	private Activity mActivity;

	public RestoreAsync(Activity activity){
		mActivity = activity;
	}

	@Override
	protected List<Player> doInBackground(Void... params) {
		// Being offline or hitting any failure yields null, which onPostExecute treats as nothing
		// to do.
		if (!NetworkManager.isConnected(mActivity)) {
			return null;
		}
		try {
			return NetworkManager.getLeaderboard();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<Player> players) {
		if (players == null) {
			return;
		}
		// the adapter decodes the names
		new Dialog(mActivity).showLeaderboard(players);
		for (Player player : players) {
			// Names are compared case-insensitively; if several rows match, the last one's score
			// wins, and a null name matches none.
			if (player.name.equalsIgnoreCase(Session.getName())) {
				Session.setCredits(player.score);
				((TextView) mActivity.findViewById(R.id.txt_credits)).setText(Session.getCredits() + "");
			}
		}
	}
}
