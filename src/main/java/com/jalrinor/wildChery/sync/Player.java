/*
 * One leaderboard row: the server's name and score, plus a rank field.
 */
package com.jalrinor.wildChery.sync;

/*
 * A player on the studio's leaderboard
 * */

public class Player {
	public String name;
	public long score;
	public int rank;
}
