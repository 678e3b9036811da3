/*
 * Drives the whole game through Robolectric: each test builds a fresh MainActivity after
 * Host.device() resets static state. It then clicks buttons, advances the main looper and checks
 * text views, dialogs, toasts, started intents and Session. Many tests fill Constants.ITEMS with
 * one symbol so every spin lands on a known win.
 */
package com.jalrinor.wildChery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrinor.wildChery.gold.GoldType;
import com.jalrinor.wildChery.gold.Winnings;
import com.jalrinor.wildChery.utils.Constants;
import com.jalrinor.wildChery.utils.Interstitial;
import com.jalrinor.wildChery.utils.Session;
import com.vungle.publisher.FullScreenAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Taken when JUnit builds this instance, before any test changes the shared static list.
	 */
	private final List<GoldType> items = new ArrayList<GoldType>(Constants.ITEMS);
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		Host.device();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void restoreReels() {
		// Written back with set because the list is fixed-size and final, which also undoes any
		// reordering made during the test.
		for (int i = 0; i < items.size(); i++) Constants.ITEMS.set(i, items.get(i));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void stopReelsAndSkipTheCount() {
		// 2700 ms of looper time lets the reels stop, and the tap then skips the counting
		// animation to its final figures.
		shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofMillis(2700));
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void freshInstallStartsWith250CreditsBetOneAndThreeReels() {
		assertEquals("250", text(R.id.txt_credits));
		assertEquals("1", text(R.id.txt_bet));
		assertEquals("0", text(R.id.txt_winnings));
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.layout_slot)).getChildCount());
		assertEquals("Banner ad", text(R.id.adView));
	}

	@Test
	public void betOneGoesOneTwoThreeOne() {
		StringBuilder bets = new StringBuilder(text(R.id.txt_bet));
		for (int i = 0; i < 3; i++) {
			click(R.id.btn_betone);
			bets.append(text(R.id.txt_bet));
		}
		assertEquals("1231", bets.toString());
	}

	@Test
	public void spinTakesTheBetTurnsTheReelsAndCountsUpTheWin() throws Exception {
		// With every position a seven, any stop gives three sevens.
		Collections.fill(Constants.ITEMS, GoldType.SEVEN);
		click(R.id.btn_spin);
		// The bet of 1 is taken at once, so 250 becomes 249, and spin stays disabled until the
		// reels finish.
		assertEquals("249", text(R.id.txt_credits));
		assertFalse(activity.findViewById(R.id.btn_spin).isEnabled());
		Host.run(4000);
		assertTrue(activity.findViewById(R.id.btn_spin).isEnabled());
		// Three sevens at bet 1 pay 200, giving 249 + 200 = 449, and the win also becomes the high
		// score.
		assertEquals(449, Session.getCredits());
		assertEquals(200, Session.getWinnings());
		assertEquals(200, Session.getHighScore());
		assertEquals("449", text(R.id.txt_credits));
		assertEquals("200", text(R.id.txt_winnings));
	}

	@Test
	public void betMaxSpinsAtThreeAndABigWinShowsItsSplashUntilATapSkipsTheCount() throws Exception {
		Collections.fill(Constants.ITEMS, GoldType.SEVEN);
		click(R.id.btn_betmax);
		assertEquals("3", text(R.id.txt_bet));
		// Bet max sets the bet to 3 and spins at once, taking 3: 250 - 3 = 247.
		assertEquals("247", text(R.id.txt_credits));
		shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofMillis(2700));
		// A win this large puts a splash image on screen once the reels stop.
		assertNotNull(((ImageView) activity.findViewById(R.id.img_splash)).getDrawable());
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The tap shows the final figures at once: 1000 for three sevens at bet 3, so 247 + 1000 =
		// 1247.
		assertEquals("1247", text(R.id.txt_credits));
		assertEquals("1000", text(R.id.txt_winnings));
		// Letting time run on shows that the stopped counters post nothing over the final figures.
		Host.run(2000);
		assertEquals("1247", text(R.id.txt_credits));
		assertEquals("1000", text(R.id.txt_winnings));
	}

	@Test
	public void aPauseOrATapReleasesThePlayersItStops() {
		Collections.fill(Constants.ITEMS, GoldType.SEVEN);
		click(R.id.btn_spin);
		// The spin player is read before the pause so the same instance can be checked afterwards.
		MediaPlayer spin = ReflectionHelpers.getField(activity, "mSpinSound");
		controller.pause().resume();
		shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofMillis(2700));
		MediaPlayer win = ReflectionHelpers.getField(activity, "mWinSound");
		assertTrue(win.isPlaying());
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// END is the state a released MediaPlayer reaches, so both players were released, and the
		// credits still reach 449.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(spin).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(win).getState());
		assertEquals("449", text(R.id.txt_credits));
	}

	@Test
	public void spinWithNoCreditsSaysSo() {
		Session.setCredits(0);
		click(R.id.btn_spin);
		assertEquals("You have 0 credits", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Session.getCredits());
	}

	@Test
	public void fifthSpinOffersTheVideoAndWatchingDoublesTheCredits() throws Exception {
		for (int spin = 1; spin <= 5; spin++) {
			// No dialog may be showing before each of the five spins, and the assertion message is
			// the spin number.
			assertNull(spin + "", dialog() == null || !dialog().isShowing() ? null : dialog());
			click(R.id.btn_spin);
			stopReelsAndSkipTheCount();
		}
		AlertDialog offer = dialog();
		assertTrue(offer.isShowing());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FullScreenAdActivity.class.getName(), ad.getComponent().getClassName());
		// The game is paused and stopped before the ad activity runs, as a real switch to it would
		// do.
		controller.pause().stop();
		Robolectric.buildActivity(FullScreenAdActivity.class, ad).setup();
		// After 3100 ms of running, the ad timer has been saved as a positive time.
		Host.run(3100);
		assertTrue(Session.getAddTimer() > 0);
		controller.restart().resume();
		Host.run(1000);
		assertEquals(2, activity.multiplier);
	}

	@Test
	public void notNowOffersTheVideoAgainAtSpin26AndDontOfferStopsIt() {
		// A spin count of 4 makes the next click the fifth spin, which offers the video.
		MainActivity.spinCount = 4;
		click(R.id.btn_spin);
		dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		stopReelsAndSkipTheCount();
		// Setting 25 makes the next click spin 26, where a not-now choice is offered again.
		MainActivity.spinCount = 25;
		AlertDialog notNow = dialog();
		click(R.id.btn_spin);
		AlertDialog again = dialog();
		assertTrue(again != notNow && again.isShowing());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		stopReelsAndSkipTheCount();
		// After don't offer, spin 26 builds no dialog, so the latest dialog is still the closed
		// one.
		MainActivity.spinCount = 25;
		click(R.id.btn_spin);
		assertTrue(dialog() == again && !again.isShowing());
	}

	@Test
	public void thirdLaunchAsksForARatingThatOpensTheStorePage() {
		// Each setup counts a launch: the second launch shows no dialog and the third asks for a
		// rating.
		controller.pause().stop().destroy();
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		assertNull(dialog() != null && dialog().isShowing() ? dialog() : null);
		Activity third = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Would you like to rate our app?", shadowOf(dialog()).getMessage());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(third.getMainLooper()).idle();
		assertEquals("market://details?id=com.jalrinor.wildChery",
				shadowOf(third).getNextStartedActivity().getData().toString());
	}

	@Test
	public void noNetworkAtStartShowsTheConnectionError() {
		// With no active network info, ConnectionDetector reports no connection, so the next
		// activity built shows the connection error dialog.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("Internet Connection Error", shadowOf(dialog()).getTitle());
	}

	@Test
	public void highScoreSignsInSubmitsTheCreditsAndOpensTheLeaderboardThenAnInterstitial() throws Exception {
		// The high-score button starts disabled and is enabled once 4100 ms have run.
		assertFalse(activity.findViewById(R.id.btn_highscore).isEnabled());
		Host.run(4100);
		click(R.id.btn_highscore);
		assertEquals("Sign In", shadowOf(dialog()).getTitle());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		Intent leaderboard = shadowOf(activity).getNextStartedActivity();
		assertEquals("wild_cherry_leaderboard", leaderboard.getStringExtra("leaderboard_id"));
		// The submitted score is the current 250 credits, as a long.
		assertEquals(250L, leaderboard.getExtras().get("best_score"));
		shadowOf(activity).receiveResult(leaderboard, Activity.RESULT_CANCELED, null);
		assertEquals(Interstitial.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		AlertDialog signIn = dialog();
		click(R.id.btn_highscore);
		// A second click asks for no new sign-in but still starts an activity.
		assertTrue(dialog() == signIn);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void winningsReadTheReelsByTheNamesOfTheTypes() {
		List<GoldType> reel = Constants.ITEMS;
		GoldType[] order = {GoldType.DIAMOND, GoldType.SEVEN, GoldType.TRIPLE_BAR, GoldType.DOUBLE_BAR, GoldType.SINGLE_BAR, GoldType.CHERRY};
		// Rewrites the twelve positions as the six types in enum order, twice over, so index i
		// holds order[i % 6].
		for (int i = 0; i < reel.size(); i++) reel.set(i, order[i % order.length]);
		Winnings winnings = new Winnings(activity);
		// indexes: 0 diamond, 1 seven, 2 triple bar, 3 double bar, 4 single bar, 5 cherry
		assertEquals(GoldType.DIAMOND, winnings.getGold(0, 6, 0));
		// Indexes 5, 5 and 11 are all cherries, since 11 % 6 is 5, giving three of a kind.
		assertEquals(GoldType.CHERRY, winnings.getGold(5, 5, 11));
		assertEquals(GoldType.SEVEN2_DIAMOND1, winnings.getGold(1, 0, 7));
		// Two diamonds and a triple bar give the symbol name without its underscore, followed by
		// 1_DIAMOND2.
		assertEquals(GoldType.TRIPLEBAR1_DIAMOND2, winnings.getGold(0, 2, 6));
		assertEquals(GoldType.CHERRY2_DIAMOND1, winnings.getGold(5, 5, 0));
		assertEquals(GoldType.ANY_BAR, winnings.getGold(2, 3, 4));
		assertEquals(GoldType.DOUBLE_CHERRY, winnings.getGold(5, 1, 5));
		// Seven, cherry and diamond give one cherry and no match, so SINGLE_CHERRY, with the
		// diamond adding nothing.
		assertEquals(GoldType.SINGLE_CHERRY, winnings.getGold(1, 5, 0));
		assertNull(winnings.getGold(1, 2, 3));
		// A diamond with two different bars counts only two bars, so nothing pays.
		assertNull(winnings.getGold(0, 2, 3));
	}
}
