/*
 * Names the symbol and combination kinds as constants. Their declared order fixes each ordinal, so
 * reordering them changes ordinal values.
 */
package com.jalrinor.wildChery.gold;

/*
 * This is enum class for item type
 * */

public enum GoldType {
	DIAMOND, SEVEN, TRIPLE_BAR, DOUBLE_BAR, SINGLE_BAR, CHERRY,DOUBLE_CHERRY,SINGLE_CHERRY,
	ANY_BAR,DOUBLEBAR2_DIAMOND1,DOUBLEBAR1_DIAMOND2,TRIPLEBAR2_DIAMOND1,TRIPLEBAR1_DIAMOND2,
	SINGLEBAR2_DIAMOND1,SINGLEBAR1_DIAMOND2,
	SEVEN2_DIAMOND1,SEVEN1_DIAMOND2,CHERRY1_DIAMOND2,CHERRY2_DIAMOND1

	
}
