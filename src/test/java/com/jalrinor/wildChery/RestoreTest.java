/*
 * Checks how a first start restores credits and shows the leaderboard from the StudioServer's
 * players file. startWith writes the given lines to a temporary file, points StudioServer.players
 * at it, launches MainActivity and runs Host for one second. row() renders one adapter row as
 * rank, name, score, text colour and background colour in hex, so each row compares as one string.
 */
package com.jalrinor.wildChery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrinor.wildChery.utils.Dialog;
import com.jalrinor.wildChery.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import studio.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

	@Before
	public void start() throws Exception {
		Host.device();
		Host.server(true);
	}

	private MainActivity startWith(String players) throws Exception {
		// Each line holds a score, then a name.
		StudioServer.players = File.createTempFile("players", ".txt");
		Files.write(StudioServer.players.toPath(), players.getBytes("UTF-8"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.run(1000);
		return activity;
	}

	/**
	 * The background must be a ColorDrawable, or the cast throws.
	 */
	private static String row(ListAdapter adapter, int position, ListView list) {
		View row = adapter.getView(position, null, list);
		TextView name = (TextView) row.findViewById(R.id.txt_name);
		return ((TextView) row.findViewById(R.id.txt_rank)).getText() + " " + name.getText() + " "
				+ ((TextView) row.findViewById(R.id.txt_score)).getText() + " " + Integer.toHexString(name.getCurrentTextColor())
				+ " " + Integer.toHexString(((ColorDrawable) row.getBackground()).getColor());
	}

	@Test
	public void firstStartRestoresThisPlayersCreditsAndShowsTheRankedLeaderboard() throws Exception {
		MainActivity activity = startWith("100 player@mail.example\n12345 rival one\n12345 other\n");
		assertEquals(100, Session.getCredits());
		assertEquals("100", ((TextView) activity.findViewById(R.id.txt_credits)).getText().toString());
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_players);
		ListAdapter adapter = list.getAdapter();
		// Equal scores share a rank and the next rank skips, so two 12,345 scores both rank 1 and
		// 100 ranks 3; scores are grouped by thousands, and rows 0 and 2 share colours while row 1
		// differs.
		assertEquals("1 rival one 12,345 ff0d47a1 ffbbdefb", row(adapter, 0, list));
		assertEquals("1 other 12,345 ffffffff ff1a237e", row(adapter, 1, list));
		assertEquals("3 player@mail.example 100 ff0d47a1 ffbbdefb", row(adapter, 2, list));
		assertEquals("3", Dialog.mTxtRank.getText().toString());
	}

	@Test
	public void aLeaderboardWithoutThisPlayerShowsAndKeepsThe250Credits() throws Exception {
		startWith("500 someone\n");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A board without the player's account still lists its single row, leaves the rank text
		// empty and keeps the default 250 credits.
		assertEquals(1, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_players)).getAdapter().getCount());
		assertEquals("", Dialog.mTxtRank.getText().toString());
		assertEquals(250, Session.getCredits());
	}
}
