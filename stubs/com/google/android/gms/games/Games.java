/*
 * Stand-in for Google Play Games services (com.google.android.gms.games): the leaderboards keep the
 * best score submitted per leaderboard id, and their intent names the leaderboard and that score.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	public static final class Leaderboards {

		private static final Map<String, Long> scores = new HashMap<String, Long>();

		/**
		 * Kept in this process only; a higher score always wins, whatever the leaderboard's sort
		 * order.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = scores.get(leaderboardId);
			if (best == null || score > best) {
				scores.put(leaderboardId, score);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra("leaderboard_id", leaderboardId)
					.putExtra("best_score", scores.get(leaderboardId));
		}
	}
}
