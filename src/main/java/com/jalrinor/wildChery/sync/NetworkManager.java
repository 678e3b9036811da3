/*
 * Reports connectivity and downloads the leaderboard as a JSON array of name and score objects,
 * turning each object into a Player.
 */
package com.jalrinor.wildChery.sync;

import android.content.Context;

import com.jalrinor.wildChery.CommonUtilities;
import com.jalrinor.wildChery.ConnectionDetector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/*
 * Network state, and the studio's leaderboard
 * */

public class NetworkManager {

	public static boolean isConnected(Context context){
		return new ConnectionDetector(context).isConnectingToInternet();
	}

	/**
	 * The players on the studio's leaderboard, names URL-encoded as the server sends them.
	 */
	public static List<Player> getLeaderboard() throws IOException, JSONException {
		InputStream in = new URL(CommonUtilities.LEADERBOARD_URL).openStream();
		JSONArray array;
		// Closing in finally releases the stream even when the reply is not valid JSON.
		try {
			// The \\A delimiter makes the whole stream a single token, and an empty reply makes
			// next() throw NoSuchElementException.
			array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			in.close();
		}
		List<Player> players = new ArrayList<Player>();
		for (int i = 0; i < array.length(); i++) {
			// An entry missing name or score throws JSONException, and rank is left at 0.
			JSONObject object = array.getJSONObject(i);
			Player player = new Player();
			player.name = object.getString("name");
			player.score = object.getLong("score");
			players.add(player);
		}
		return players;
	}
}
