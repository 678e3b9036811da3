/*
 * Static accessors over one SharedPreferences file named session, which holds the bet, credits,
 * winnings, high score, launch count, ad timer and sign-in flags. init must run before any getter
 * or setter, since mPrefs stays null until then. Each setter commits synchronously, so the value
 * is stored when the call returns.
 */
package com.jalrinor.wildChery.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.jalrinor.wildChery.MainActivity;

/*
 * Saved game state, kept in the app's shared preferences
 * */

public class Session {

	private static SharedPreferences mPrefs;

	public static void init(Context context){
		// Uses the application context so the static field does not keep an activity alive.
		mPrefs = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public static int getBet(){
		return mPrefs.getInt("bet", 1);
	}

	public static void setBet(int bet){
		mPrefs.edit().putInt("bet", bet).commit();
	}

	/**
	 * Bet One: raises the bet by one, from 3 back to 1, and shows it.
	 */
	public static void setBet(TextView txtBet){
		// getBet() % 3 + 1 maps 1 to 2, 2 to 3 and 3 to 1, and a stored 0 would also become 1.
		setBet(getBet() % 3 + 1);
		txtBet.setText(getBet() + "");
	}

	public static void setMax(boolean isMax){
		mPrefs.edit().putBoolean("max", isMax).commit();
	}

	public static long getCredits(){
		return mPrefs.getLong("credits", 0);
	}

	public static void setCredits(long credits){
		mPrefs.edit().putLong("credits", credits).commit();
	}

	/**
	 * Credits are stored as a long but winnings and high score as int, so each key must keep its
	 * type, because reading a key as the other type throws ClassCastException.
	 */
	public static int getWinnings(){
		return mPrefs.getInt("winnings", 0);
	}

	public static void setWinnings(int winnings){
		mPrefs.edit().putInt("winnings", winnings).commit();
	}

	public static int getHighScore(){
		return mPrefs.getInt("highScore", 0);
	}

	public static void setHighScore(int highScore){
		mPrefs.edit().putInt("highScore", highScore).commit();
	}

	/**
	 * A fresh install reads 1: the first launch.
	 */
	public static int getAppCount(){
		return mPrefs.getInt("appCount", 1);
	}

	public static void setAppCount(int appCount){
		mPrefs.edit().putInt("appCount", appCount).commit();
	}

	public static long getAddTimer(){
		return mPrefs.getLong("addTimer", 0);
	}

	public static void setAddTimer(long addTimer){
		mPrefs.edit().putLong("addTimer", addTimer).commit();
	}

	public static boolean getAgainSignIn(){
		return mPrefs.getBoolean("againSignIn", false);
	}

	public static void setAgainSignIn(boolean againSignIn){
		mPrefs.edit().putBoolean("againSignIn", againSignIn).commit();
	}

	public static boolean getSignedIn(){
		return mPrefs.getBoolean("signedIn", false);
	}

	public static void setSignedIn(boolean signedIn){
		mPrefs.edit().putBoolean("signedIn", signedIn).commit();
	}

	/**
	 * This player's name as the leaderboard lists it: the account name.
	 */
	public static String getName(){
		return MainActivity.AccountNameHolder;
	}
}
