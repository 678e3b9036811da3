/*
 * Decides which paying combination three reel positions show and animates the credit and winnings
 * counters. getGold looks up symbols in the shared Constants.ITEMS, so its indexes must match the
 * reels' current order. Each counter is a CountThread that steps toward a target read from Session
 * and posts every figure to the UI thread.
 */
package com.jalrinor.wildChery.gold;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.jalrinor.wildChery.utils.Constants;
import com.jalrinor.wildChery.utils.Session;

/*
 * Finds the winning combination of the three reels
 * and counts the credits and winnings up on screen
 * */

public class Winnings {

	private static final int STEPS = 25;
	private static final int STEP_TIME = 40;

	public long oldCredits;
	private Activity mActivity;
	private CountThread mCreditThread;
	private CountThread mWinThread;

	public Winnings(Activity activity){
		mActivity = activity;
		Session.init(activity);
	}

	/**
	 * The combination on the reels' current items, or null for no win. A diamond stands in for
	 * another symbol.
	 */
	public GoldType getGold(int slotOne, int slotTwo, int slotThree){
		int diamonds = 0, cherries = 0, bars = 0;
		GoldType other = null;
		boolean isSame = true;
		for (int slot : new int[]{slotOne, slotTwo, slotThree}) {
			GoldType gold = Constants.ITEMS.get(slot);
			// Diamonds are wild: they are only counted, so they never break a match or add to the
			// cherry or bar counts.
			if (gold == GoldType.DIAMOND) {
				diamonds++;
				continue;
			}
			if (other != null && other != gold) isSame = false;
			if (gold == GoldType.CHERRY) cherries++;
			if (gold.name().endsWith("_BAR")) bars++;
			other = gold;
		}
		// Must come before the isSame branch, where three diamonds would leave other null.
		if (diamonds == 3) {
			return GoldType.DIAMOND;
		}
		// The name is built from the symbol; for example, TRIPLE_BAR with two diamonds becomes
		// TRIPLEBAR1_DIAMOND2, so GoldType needs a constant of that form for each symbol.
		if (isSame) {
			// three alike, two and a diamond, or one and two diamonds
			return diamonds == 0 ? other : GoldType.valueOf(other.name().replace("_", "")
					+ (diamonds == 1 ? "2_DIAMOND1" : "1_DIAMOND2"));
		}
		// Mixed bars pay only when all three positions are bars, because a diamond adds nothing to
		// bars; triple, double and diamond therefore gives null.
		if (bars == 3) {
			return GoldType.ANY_BAR;
		}
		if (cherries == 2) {
			return GoldType.DOUBLE_CHERRY;
		}
		return cherries == 1 ? GoldType.SINGLE_CHERRY : null;
	}

	/**
	 * Counts the credits shown up from oldCredits to the saved credits.
	 */
	public void updateCredits(TextView txtCredits){
		mCreditThread = new CountThread(txtCredits, oldCredits, Session.getCredits(), null);
		mCreditThread.start();
	}

	/**
	 * Plays the win sound while the winnings shown count up to the saved winnings.
	 */
	public void playSound(MediaPlayer sound, TextView txtWinnings){
		sound.start();
		mWinThread = new CountThread(txtWinnings, 0, Session.getWinnings(), sound);
		mWinThread.start();
	}

	public Thread getCreditThread(){
		return mCreditThread;
	}

	public Thread getWinThread(){
		return mWinThread;
	}

	/**
	 * Shows from..to on the view, on the UI thread. Once interrupted it shows nothing more.
	 */
	private class CountThread extends Thread {
		private final TextView mView;
		private final long mFrom, mTo;
		private final MediaPlayer mSound;
		private volatile boolean isStopped;

		CountThread(TextView view, long from, long to, MediaPlayer sound){
			mView = view;
			mFrom = from;
			mTo = to;
			mSound = sound;
		}

		@Override
		public void interrupt() {
			isStopped = true;
			super.interrupt();
		}

		@Override
		public void run() {
			// Takes about 25 steps of 40 ms each; for example, 249 to 449 steps by 8 through 249,
			// 257 and on to 441 before the final 449. A target at or below the start skips the
			// loop.
			long step = Math.max(1, (mTo - mFrom) / STEPS);
			try {
				for (long value = mFrom; value < mTo; value += step) {
					show(value);
					Thread.sleep(STEP_TIME);
				}
			} catch (InterruptedException e) {
				// the caller shows the final figures
			}
			show(mTo);
		}

		private void show(final long value){
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					if (!isStopped) {
						mView.setText(value + "");
						if (value == mTo && mSound != null && mSound.isPlaying()) {
							mSound.pause();
							mSound.seekTo(0);
						}
					}
				}
			});
		}
	}
}
