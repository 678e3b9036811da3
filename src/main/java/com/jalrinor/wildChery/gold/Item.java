package com.jalrinor.wildChery.gold;

import android.app.Activity;

import com.jalrinor.wildChery.utils.Session;

/*
 * Pays out the winnings of each winning combination
 * according to the current bet
 * */

public  class Item {
	/**
	 * Session must be initialised before any setter reads credits or bet.
	 */
	public Item(Activity activity){
		Session.init(activity);
	}
	
	/**
	 * Every setter follows this pattern: credits grow by table[bet] × multiplayer, and the same
	 * amount is stored as winnings. For example, bet 2 with multiplayer 3 adds 2500 × 3 = 7500.
	 */
	public  void setDiamond(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		// Only bets 1 to 3 pay. Any other bet leaves credits unchanged, does not touch the
		// previous winnings, and still writes the credits back.
		switch (mBet) {
		case 1:
			// The product is computed in int before it is added to the long. Here it wraps once
			// multiplayer exceeds 214748.
			credit+=1000*multiplayer;
			Session.setWinnings(1000*multiplayer);
			break;
		case 2:
			credit+=2500*multiplayer;
			Session.setWinnings(2500*multiplayer);
			break;
		case 3:
			// The diamond and seven tables are not proportional to the bet. Bet 3 pays ten times
			// bet 1 here, and five times in setSeven.
			credit+=10000*multiplayer;
			Session.setWinnings(10000*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setSeven(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=200*multiplayer;
			Session.setWinnings(200*multiplayer);
			break;
		case 2:
			credit+=500*multiplayer;
			Session.setWinnings(500*multiplayer);
			break;
		case 3:
			credit+=1000*multiplayer;
			Session.setWinnings(1000*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setTripleBar(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=100*multiplayer;
			Session.setWinnings(100*multiplayer);
			break;
		case 2:
			credit+=200*multiplayer;
			Session.setWinnings(200*multiplayer);
			break;
		case 3:
			credit+=300*multiplayer;
			Session.setWinnings(300*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setDoubleBar(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=50*multiplayer;
			Session.setWinnings(50*multiplayer);
			break;
		case 2:
			credit+=100*multiplayer;
			Session.setWinnings(100*multiplayer);
			break;
		case 3:
			credit+=150*multiplayer;
			Session.setWinnings(150*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public   void setSingleBar(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=20*multiplayer;
			Session.setWinnings(20*multiplayer);
			break;
		case 2:
			credit+=40*multiplayer;
			Session.setWinnings(40*multiplayer);
			break;
		case 3:
			credit+=60*multiplayer;
			Session.setWinnings(60*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Same amounts as setDoubleBar.
	 */
	public  void setBarCherry(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=50*multiplayer;
			Session.setWinnings(50*multiplayer);
			break;
		case 2:
			credit+=100*multiplayer;
			Session.setWinnings(100*multiplayer);
			break;
		case 3:
			credit+=150*multiplayer;
			Session.setWinnings(150*multiplayer);
			break;
		default:
			break;
		} 
		Session.setCredits(credit);

	}
	public  void setSingleCherry(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=2*multiplayer;
			Session.setWinnings(2*multiplayer);
			break;
		case 2:
			credit+=4*multiplayer;
			Session.setWinnings(4*multiplayer);
			break;
		case 3:
			credit+=6*multiplayer;
			Session.setWinnings(6*multiplayer);
			break;

		default:
			break;
		} 
		Session.setCredits(credit);

	}
	public  void setBarCherry2(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=10*multiplayer;
			Session.setWinnings(10*multiplayer);
			break;
		case 2:
			credit+=20*multiplayer;
			Session.setWinnings(20*multiplayer);
			break;
		case 3:
			credit+=30*multiplayer;
			Session.setWinnings(30*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setDoubleBar2Diamond1(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=100*multiplayer;
			Session.setWinnings(100*multiplayer);
			break;
		case 2:
			credit+=200*multiplayer;
			Session.setWinnings(200*multiplayer);
			break;
		case 3:
			credit+=300*multiplayer;
			Session.setWinnings(300*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setDoubleBar1Diamond2(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=200*multiplayer;
			Session.setWinnings(200*multiplayer);
			break;
		case 2:
			credit+=400*multiplayer;
			Session.setWinnings(400*multiplayer);
			break;
		case 3:
			credit+=600*multiplayer;
			Session.setWinnings(600*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setTripleBar2Diamond1(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=200*multiplayer;
			Session.setWinnings(200*multiplayer);
			break;
		case 2:
			credit+=400*multiplayer;
			Session.setWinnings(400*multiplayer);
			break;
		case 3:
			credit+=600*multiplayer;
			Session.setWinnings(600*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays double the setTripleBar2Diamond1 amounts at every bet.
	 */
	public  void setTripleBar1Seven2Diamond2(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=400*multiplayer;
			Session.setWinnings(400*multiplayer);
			break;
		case 2:
			credit+=800*multiplayer;
			Session.setWinnings(800*multiplayer);
			break;
		case 3:
			credit+=1200*multiplayer;
			Session.setWinnings(1200*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setSingleBarCherry2Diamond1(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=40*multiplayer;
			Session.setWinnings(40*multiplayer);
			break;
		case 2:
			credit+=80*multiplayer;
			Session.setWinnings(80*multiplayer);
			break;
		case 3:
			credit+=120*multiplayer;
			Session.setWinnings(120*multiplayer);
			break;
		default:
			break;
		} 
		Session.setCredits(credit);
	}
	public  void setSingleBarCherry1Diamond2(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=80*multiplayer;
			Session.setWinnings(80*multiplayer);
			break;
		case 2:
			credit+=160*multiplayer;
			Session.setWinnings(160*multiplayer);
			break;
		case 3:
			credit+=240*multiplayer;
			Session.setWinnings(240*multiplayer);
			break;
		default:
			break;
		} 
		Session.setCredits(credit);
	}
	public  void setSeven1Diamond2(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=800*multiplayer;
			Session.setWinnings(800*multiplayer);
			break;
		case 2:
			credit+=2000*multiplayer;
			Session.setWinnings(2000*multiplayer);
			break;
		case 3:
			credit+=4000*multiplayer;
			Session.setWinnings(4000*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setSeven2Diamond1(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=400*multiplayer;
			Session.setWinnings(400*multiplayer);
			break;
		case 2:
			credit+=1000*multiplayer;
			Session.setWinnings(1000*multiplayer);
			break;
		case 3:
			credit+=2000*multiplayer;
			Session.setWinnings(2000*multiplayer);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	public  void setCherry2Diamond1(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=4*multiplayer;
			Session.setWinnings(4*multiplayer);
			break;
		case 2:
			credit+=8*multiplayer;
			Session.setWinnings(8*multiplayer);
			break;
		case 3:
			// Bet 3 pays four times the bet-1 amount here, while bet 2 pays twice.
			credit+=16*multiplayer;
			Session.setWinnings(16*multiplayer);
			break;

		default:
			break;
		} 
		Session.setCredits(credit);
	}
	public  void setCherry1Diamond2(int multiplayer){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=8*multiplayer;
			Session.setWinnings(8*multiplayer);
			break;
		case 2:
			credit+=16*multiplayer;
			Session.setWinnings(16*multiplayer);
			break;
		case 3:
			// Here bet 3 pays three times the bet-1 amount, unlike setCherry2Diamond1.
			credit+=24*multiplayer;
			Session.setWinnings(24*multiplayer);
			break;

		default:
			break;
		} 
		Session.setCredits(credit);
	}
}
