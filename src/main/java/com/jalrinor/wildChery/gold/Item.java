/*
 * Adds the payout of a winning combination to the stored credits. Each setter reads credits and
 * bet from Session and picks its own per-unit amount for bet 1, 2 or 3. It multiplies that amount
 * by the multiplier and writes both the new credit total and the winnings back. Session.init in
 * the constructor runs before any setter can use Session. Any other bet matches no case: credits
 * are rewritten unchanged and winnings keep their previous value. A zero multiplier stores
 * winnings of 0, and a negative one lowers credits.
 */
package com.jalrinor.wildChery.gold;

import android.app.Activity;

import com.jalrinor.wildChery.utils.Session;

/*
 * Pays out the winnings of each winning combination
 * according to the current bet
 * */

public  class Item {
	public Item(Activity activity){
		Session.init(activity);
	}
	
	/**
	 * Every setter follows this pattern: credits grow by table[bet] × multiplier, and the same
	 * amount is stored as winnings. For example, bet 2 with multiplier 3 adds 2500 × 3 = 7500.
	 */
	public  void setDiamond(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			// The product is computed in int before it is added to the long. Here it wraps once
			// multiplier exceeds 214748.
			credit+=1000*multiplier;
			Session.setWinnings(1000*multiplier);
			break;
		case 2:
			credit+=2500*multiplier;
			Session.setWinnings(2500*multiplier);
			break;
		case 3:
			// For bet 3, 10000 × multiplier overflows int once multiplier exceeds 214748, before
			// it reaches the long total.
			credit+=10000*multiplier;
			Session.setWinnings(10000*multiplier);
			break;
		// An unmatched bet skips setWinnings, so a winnings value from an earlier spin stays
		// stored.
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 200, 500 or 1000 per unit for bets 1, 2 and 3. Bet 2 with multiplier 4 adds 2000.
	 */
	public  void setSeven(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=200*multiplier;
			Session.setWinnings(200*multiplier);
			break;
		case 2:
			credit+=500*multiplier;
			Session.setWinnings(500*multiplier);
			break;
		case 3:
			credit+=1000*multiplier;
			Session.setWinnings(1000*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 100, 200 or 300 per unit. Bet 3 with multiplier 2 adds 600.
	 */
	public  void setTripleBar(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=100*multiplier;
			Session.setWinnings(100*multiplier);
			break;
		case 2:
			credit+=200*multiplier;
			Session.setWinnings(200*multiplier);
			break;
		case 3:
			credit+=300*multiplier;
			Session.setWinnings(300*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 50, 100 or 150 per unit, the same table as setCherry. Bet 1 with multiplier 2 adds 100.
	 */
	public  void setDoubleBar(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=50*multiplier;
			Session.setWinnings(50*multiplier);
			break;
		case 2:
			credit+=100*multiplier;
			Session.setWinnings(100*multiplier);
			break;
		case 3:
			credit+=150*multiplier;
			Session.setWinnings(150*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 20, 40 or 60 per unit. Bet 1 with multiplier 3 adds 60.
	 */
	public   void setSingleBar(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=20*multiplier;
			Session.setWinnings(20*multiplier);
			break;
		case 2:
			credit+=40*multiplier;
			Session.setWinnings(40*multiplier);
			break;
		case 3:
			credit+=60*multiplier;
			Session.setWinnings(60*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 50, 100 or 150 per unit, matching setDoubleBar. Bet 2 with multiplier 3 adds 300.
	 */
	public  void setCherry(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=50*multiplier;
			Session.setWinnings(50*multiplier);
			break;
		case 2:
			credit+=100*multiplier;
			Session.setWinnings(100*multiplier);
			break;
		case 3:
			credit+=150*multiplier;
			Session.setWinnings(150*multiplier);
			break;
		default:
			break;
		} 
		Session.setCredits(credit);

	}
	/**
	 * Pays 2, 4 or 6 per unit, the smallest table in this class. Bet 2 with multiplier 5 adds 20.
	 */
	public  void setSingleCherry(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=2*multiplier;
			Session.setWinnings(2*multiplier);
			break;
		case 2:
			credit+=4*multiplier;
			Session.setWinnings(4*multiplier);
			break;
		case 3:
			credit+=6*multiplier;
			Session.setWinnings(6*multiplier);
			break;

		default:
			break;
		} 
		Session.setCredits(credit);

	}
	/**
	 * Pays 10, 20 or 30 per unit. Bet 3 with multiplier 1 adds 30.
	 */
	public  void setAnyBar(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=10*multiplier;
			Session.setWinnings(10*multiplier);
			break;
		case 2:
			credit+=20*multiplier;
			Session.setWinnings(20*multiplier);
			break;
		case 3:
			credit+=30*multiplier;
			Session.setWinnings(30*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 100, 200 or 300 per unit, the same table as setTripleBar. Bet 2 with multiplier 2 adds
	 * 400.
	 */
	public  void setDoubleBar2Diamond1(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=100*multiplier;
			Session.setWinnings(100*multiplier);
			break;
		case 2:
			credit+=200*multiplier;
			Session.setWinnings(200*multiplier);
			break;
		case 3:
			credit+=300*multiplier;
			Session.setWinnings(300*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 200, 400 or 600 per unit, twice setDoubleBar2Diamond1 and equal to
	 * setTripleBar2Diamond1.
	 */
	public  void setDoubleBar1Diamond2(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=200*multiplier;
			Session.setWinnings(200*multiplier);
			break;
		case 2:
			credit+=400*multiplier;
			Session.setWinnings(400*multiplier);
			break;
		case 3:
			credit+=600*multiplier;
			Session.setWinnings(600*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 200, 400 or 600 per unit. Bet 1 with multiplier 3 adds 600.
	 */
	public  void setTripleBar2Diamond1(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=200*multiplier;
			Session.setWinnings(200*multiplier);
			break;
		case 2:
			credit+=400*multiplier;
			Session.setWinnings(400*multiplier);
			break;
		case 3:
			credit+=600*multiplier;
			Session.setWinnings(600*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 400, 800 or 1200 per unit, twice setTripleBar2Diamond1. Bet 3 with multiplier 2 adds
	 * 2400.
	 */
	public  void setTripleBar1Diamond2(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=400*multiplier;
			Session.setWinnings(400*multiplier);
			break;
		case 2:
			credit+=800*multiplier;
			Session.setWinnings(800*multiplier);
			break;
		case 3:
			credit+=1200*multiplier;
			Session.setWinnings(1200*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 40, 80 or 120 per unit. Bet 2 with multiplier 3 adds 240.
	 */
	public  void setSingleBar2Diamond1(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=40*multiplier;
			Session.setWinnings(40*multiplier);
			break;
		case 2:
			credit+=80*multiplier;
			Session.setWinnings(80*multiplier);
			break;
		case 3:
			credit+=120*multiplier;
			Session.setWinnings(120*multiplier);
			break;
		default:
			break;
		} 
		Session.setCredits(credit);
	}
	/**
	 * Pays 80, 160 or 240 per unit, twice setSingleBar2Diamond1. Bet 1 with multiplier 5 adds 400.
	 */
	public  void setSingleBar1Diamond2(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=80*multiplier;
			Session.setWinnings(80*multiplier);
			break;
		case 2:
			credit+=160*multiplier;
			Session.setWinnings(160*multiplier);
			break;
		case 3:
			credit+=240*multiplier;
			Session.setWinnings(240*multiplier);
			break;
		default:
			break;
		} 
		Session.setCredits(credit);
	}
	/**
	 * Pays 800, 2000 or 4000 per unit. Bet 2 with multiplier 2 adds 4000.
	 */
	public  void setSeven1Diamond2(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=800*multiplier;
			Session.setWinnings(800*multiplier);
			break;
		case 2:
			credit+=2000*multiplier;
			Session.setWinnings(2000*multiplier);
			break;
		case 3:
			credit+=4000*multiplier;
			Session.setWinnings(4000*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 400, 1000 or 2000 per unit, half of setSeven1Diamond2 at every bet. Bet 3 with
	 * multiplier 3 adds 6000.
	 */
	public  void setSeven2Diamond1(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=400*multiplier;
			Session.setWinnings(400*multiplier);
			break;
		case 2:
			credit+=1000*multiplier;
			Session.setWinnings(1000*multiplier);
			break;
		case 3:
			credit+=2000*multiplier;
			Session.setWinnings(2000*multiplier);
			break;
		default:
			break;
		}
		Session.setCredits(credit);
	}
	/**
	 * Pays 4, 8 or 16 per unit, so bet 3 pays four times bet 1 rather than three. Bet 3 with
	 * multiplier 2 adds 32.
	 */
	public  void setCherry2Diamond1(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=4*multiplier;
			Session.setWinnings(4*multiplier);
			break;
		case 2:
			credit+=8*multiplier;
			Session.setWinnings(8*multiplier);
			break;
		case 3:
			credit+=16*multiplier;
			Session.setWinnings(16*multiplier);
			break;

		default:
			break;
		} 
		Session.setCredits(credit);
	}
	/**
	 * Pays 8, 16 or 24 per unit. Bet 3 equals setCherry2Diamond1 at bet 3 while bets 1 and 2 pay
	 * double.
	 */
	public  void setCherry1Diamond2(int multiplier){
		long credit=Session.getCredits();
		int mBet=Session.getBet();
		switch (mBet) {
		case 1:
			credit+=8*multiplier;
			Session.setWinnings(8*multiplier);
			break;
		case 2:
			credit+=16*multiplier;
			Session.setWinnings(16*multiplier);
			break;
		case 3:
			credit+=24*multiplier;
			Session.setWinnings(24*multiplier);
			break;

		default:
			break;
		} 
		// Credits are stored even when no case matched, which writes back the value just read.
		Session.setCredits(credit);
	}
}
