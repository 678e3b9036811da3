package com.jalrinor.wildChery.gold;

import android.app.Activity;

import com.jalrinor.wildChery.utils.Session;

/*
 * This class reduces the user's credits 
 * by the current bet while we play the game 
 * */

public class Credits {
	public Credits(Activity activity){
		Session.init(activity);
	}
	
	/**
	 * Subtracts the current bet once per call, with no lower bound here. Returns the stored value,
	 * re-read, as text.
	 */
	public String reduceCredits(){
		int mBet=Session.getBet();
		long newCredits=Session.getCredits()-mBet;
		Session.setCredits(newCredits);
		return ""+Session.getCredits();
	}

}
