/*
 * Holds the twelve reel symbols in one shared list, with cherries the most common.
 */
package com.jalrinor.wildChery.utils;

import com.jalrinor.wildChery.gold.GoldType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/*
 * The symbols on each reel
 * */

public class Constants {

	public static final List<GoldType> ITEMS = Arrays.asList(GoldType.DIAMOND, GoldType.SEVEN, GoldType.SEVEN,
			GoldType.TRIPLE_BAR, GoldType.TRIPLE_BAR, GoldType.DOUBLE_BAR, GoldType.DOUBLE_BAR,
			GoldType.SINGLE_BAR, GoldType.SINGLE_BAR, GoldType.CHERRY, GoldType.CHERRY, GoldType.CHERRY);

	/**
	 * Puts the reel's symbols in a new random order, read by SlotAdapter and Winnings alike.
	 */
	public static void shuffleItems(){
		// Shuffles in place, which the fixed-size Arrays.asList list allows, so every reader sees
		// the new order at once.
		Collections.shuffle(ITEMS);
	}
}
