/*
 * Builds two dialogs: the offer to watch a video ad, whose outcome is left in static flags for
 * other code to read, and the leaderboard list. The video offer passes a watch choice to a loadAds
 * callback and restores sounds through Reinitsounds once the dialog goes away.
 */
package com.jalrinor.wildChery.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrinor.wildChery.R;
import com.jalrinor.wildChery.adapters.LeaderBoardAdapter;
import com.jalrinor.wildChery.sync.Player;

import java.util.List;

/*
 * The video offer and the leaderboard dialogs
 * */

public class Dialog {

	/**
	 * True from the moment the video offer is built until it is dismissed.
	 */
	public static boolean isVideoDialogAvailable;
	public static boolean isNotNowClick;
	public static boolean isDontOfferClick;
	public static TextView mTxtRank;

	private Activity mActivity;

	public Dialog(Activity activity){
		mActivity = activity;
	}

	/**
	 * Offers double credits for five minutes for watching a video.
	 */
	public void watchvideo(final loadAds ads, final Reinitsounds sounds){
		isVideoDialogAvailable = true;
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.video_title)
				.setMessage(R.string.video_message)
				.setPositiveButton(R.string.video_watch, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ads.onLoadAd();
					}
				})
				.setNeutralButton(R.string.video_not_now, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isNotNowClick = true;
					}
				})
				.setNegativeButton(R.string.video_dont_offer, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isDontOfferClick = true;
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					// Runs however the dialog closes, through any button or back, so the flag and
					// the sounds are reset whatever was chosen.
					public void onDismiss(DialogInterface dialog) {
						isVideoDialogAvailable = false;
						sounds.reinitialiseSounds();
					}
				})
				.show();
	}

	/**
	 * Shows the players, highest score first, and this player's rank.
	 */
	public void showLeaderboard(List<Player> players){
		View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_leaderboard, null);
		// Replaced on each call, so it refers to the rank view of the latest leaderboard dialog.
		mTxtRank = (TextView) view.findViewById(R.id.txt_myrank);
		ListView list = (ListView) view.findViewById(R.id.list_players);
		list.setAdapter(new LeaderBoardAdapter(mActivity, players));
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.leaderboard)
				.setView(view)
				.setPositiveButton(R.string.ok, null)
				.show();
	}
}
