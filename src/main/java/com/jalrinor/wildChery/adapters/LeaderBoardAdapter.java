/*
 * Turns a list of players into leaderboard rows. The constructor sorts the given list in place by
 * descending score, ranks each player so that equal scores share a rank, and URL-decodes each
 * name. It then writes the rank of the player matching the session name into the shared rank text
 * view. Rows are served by position from that sorted list, and recycled views are reused through a
 * holder.
 */
package com.jalrinor.wildChery.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrinor.wildChery.R;
import com.jalrinor.wildChery.sync.Player;
import com.jalrinor.wildChery.utils.Dialog;
import com.jalrinor.wildChery.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {

	private List<Player> mPlayers;
	private LayoutInflater mInflater;
	private Resources mRes;
	/**
	 * The US locale groups digits with commas, so a score of 12500 shows as 12,500.
	 */
	private NumberFormat mFormat;

	public LeaderBoardAdapter(Activity activity, List<Player> items) {
		mPlayers = items;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRes = activity.getResources();
		mFormat = DecimalFormat.getInstance(Locale.US);
		// Stays 0 when no decoded name matches the session name, and then the rank text is left as
		// it was.
		int rank=0;
		// highest score first
		Collections.sort(mPlayers, new Comparator<Player>() {

			@Override
			public int compare(Player item1, Player item2) {

				if (item2.score > item1.score) {
					return 1;
				} else if (item2.score < item1.score) {
					return -1;
				} else {
					return 0;
				}
			}
		});

		// Declared outside the loop. At i = 0, reading previous.score throws and pre stays 0, but
		// previous is null then, so the tie branch is not taken.
		int pre = 0;

		for (int i = 0; i < mPlayers.size(); i++) {

			Player user = mPlayers.get(i);

			Player previous = null;
			// For i = 0, get(-1) throws and previous stays null: the first player takes rank 1.
			try {
				previous = mPlayers.get(i - 1);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Ties are judged on the int-cast scores, not the raw values.
			int cur = (int) user.score;

			try {
				pre = (int) previous.score;
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// equal scores share the rank of the previous player
			if (previous != null && pre == cur) {
				try {
					mPlayers.get(i).rank = previous.rank;
				} catch (Exception e) {

				}
			} else {
				// Otherwise the rank is the position plus one, so ranks skip after a tie: scores
				// 500, 300, 300, 100 get 1, 2, 2, 4.
				mPlayers.get(i).rank = i + 1;
			}
			try {
				// Names are decoded in place, turning plus signs into spaces and percent escapes
				// into characters, before both matching and display.
				mPlayers.get(i).name = URLDecoder.decode(
						mPlayers.get(i).name, "utf-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			// The match ignores case. If several players share the session name, the last one in
			// sorted order sets the rank.
			if (mPlayers.get(i).name.equalsIgnoreCase(Session.getName())){
				rank=mPlayers.get(i).rank;
			}
		}
		if(rank!=0){
			Dialog.mTxtRank.setText(""+rank);
		}
	}

	@Override
	public int getCount() {
		return mPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlayers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		// A fresh row is inflated only when no recycled view is passed in. Otherwise the holder
		// stored in its tag supplies the three text views.
		if (v == null) {
			v = mInflater.inflate(R.layout.list_player, null);
			holder = new ViewHolder();

			holder.txtName = (TextView) v.findViewById(R.id.txt_name);
			holder.txtScore = (TextView) v.findViewById(R.id.txt_score);
			holder.txtRank = (TextView) v.findViewById(R.id.txt_rank);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		Player player = mPlayers.get(position);
		
		holder.txtName.setText(player.name);
		holder.txtScore.setText("" + mFormat.format(player.score));
		holder.txtRank.setText("" + player.rank);
		// Both branches set all three colours and the background, so a recycled row never keeps
		// the look of the other parity.
		if (position % 2 == 0) {
			// highlight background
			holder.txtName.setTextColor(mRes.getColor(R.color.blue));
			holder.txtScore.setTextColor(mRes.getColor(R.color.blue));
			holder.txtRank.setTextColor(mRes.getColor(R.color.blue));
			v.setBackgroundResource(R.drawable.list_lightblue);
		} else {
			holder.txtName.setTextColor(mRes.getColor(R.color.white));
			holder.txtScore.setTextColor(mRes.getColor(R.color.white));
			holder.txtRank.setTextColor(mRes.getColor(R.color.white));
			v.setBackgroundResource(R.drawable.list_darkblue);
		}
		return v;
		
	}

	static class ViewHolder {
		TextView txtName;
		TextView txtScore;
		TextView txtRank;
	}
	

}
