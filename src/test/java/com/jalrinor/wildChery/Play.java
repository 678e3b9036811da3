/*
 * Drives the app in Robolectric from the command line. play() may start the StudioServer and may
 * cut the network, then prepares the device through Host and launches MainActivity. It then calls
 * step() and show() for each step. step() turns a step name into one of: a touch, a push intent, a
 * lifecycle change, a click on a view by id name, or a click on a dialog button. It then lets Host
 * run six seconds, calling activities() after each second to set up or tear down activities the
 * app started. The fields main, top and opened carry that activity state from step to step, while
 * toasts and notified remember what show() has already printed, so each toast and notification
 * appears once.
 */
package com.jalrinor.wildChery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrinor.wildChery.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import studio.StudioServer;

/**
 * The start: runs the app as Android would, then the steps given in -Dsteps (comma-separated),
 * printing the screen after each and writing target/screen.png at the end. Not a test.
 * Options: -Dplayers=FILE (the studio server's players), -Dserver=off, -Dnetwork=off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Play {

	/**
	 * The MainActivity being played; it is rebuilt on relaunch and paused and stopped while
	 * another of the app's activities is on top.
	 */
	private ActivityController<MainActivity> main;
	/**
	 * An app activity set up over MainActivity, or null; while set, back goes to it and show()
	 * prints its texts.
	 */
	private ActivityController<? extends Activity> top;
	/**
	 * The last started intent without a component (such as a link to view), kept so back can
	 * answer MainActivity with RESULT_CANCELED.
	 */
	private Intent opened;
	/**
	 * Toasts already printed; ShadowToast's count only grows, so a larger count means a new toast
	 * has shown.
	 */
	private int toasts;
	/**
	 * Latest Notification.when printed so far; only notifications with a later when are printed.
	 */
	private long notified;

	@Test
	public void play() throws Exception {
		// Unless -Dserver=off, the StudioServer runs, with players read from -Dplayers, or null
		// when that property is not given.
		if (!"off".equals(System.getProperty("server"))) {
			StudioServer.players = System.getProperty("players") == null ? null : new File(System.getProperty("players"));
			StudioServer.start();
		}
		// With -Dnetwork=off the active network info is cleared, so the app sees no connection.
		if ("off".equals(System.getProperty("network"))) {
			shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		Host.device();
		// setup() takes the activity through create, start, resume and visible, as a normal launch
		// would.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		show("start");
		// Steps are trimmed and blank ones skipped, so "spin, ,back" runs spin then back; an unset
		// -Dsteps splits into one empty step, which is skipped.
		for (String step : System.getProperty("steps", "").split(",")) {
			if (!step.trim().isEmpty()) {
				step(step.trim());
				show(step.trim());
			}
		}
		// The path is relative to the working directory; FileOutputStream throws if target does
		// not exist.
		screenshot(new File("target/screen.png"));
	}

	private void step(String step) throws Exception {
		Activity activity = main.get();
		// getIdentifier gives 0 when the step is not an id name in the app's package, which rules
		// out the view branch below.
		int id = activity.getResources().getIdentifier(step, "id", activity.getPackageName());
		// One ACTION_DOWN at (10, 10) handed straight to the activity's onTouchEvent, not
		// dispatched through its views.
		if (step.equals("touch")) {
			activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		} else if (step.startsWith("push:")) {
			// push:TEXT sends TEXT as the messages extra of a GCM receive intent, in the same form
			// PushTest uses; push:Hello delivers "Hello".
			Host.push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messages", step.substring(5)));
		} else if (step.equals("home")) {
			// Backgrounds the activity and tells Host the app is off top, so a push then arrives
			// as a notification, as PushTest checks.
			main.pause().stop();
			Host.onTop(false);
		} else if (step.equals("notification")) {
			// Opens the newest notification by delivering its PendingIntent's saved intent to the
			// restarted MainActivity; with no notification posted, get(-1) throws.
			NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			List<Notification> all = shadowOf(nm).getAllNotifications();
			Intent intent = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
			// cancelAll empties the list, so a second notification step with no new notification
			// throws.
			nm.cancelAll();
			Host.onTop(true);
			main.newIntent(intent).restart().resume();
		} else if (step.equals("back")) {
			// Back goes to the activity on top if there is one; otherwise, a pending external
			// intent is answered with RESULT_CANCELED; otherwise nothing happens.
			if (top != null) {
				top.get().onBackPressed();
			} else if (opened != null) {
				shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, null);
				opened = null;
			}
		} else if (step.equals("relaunch")) {
			// The old activity is destroyed before a new one is built, so only state held outside
			// the activity object carries over.
			main.pause().stop().destroy();
			main = Robolectric.buildActivity(MainActivity.class).setup();
		} else if (id != 0 && activity.findViewById(id) != null) {
			View view = activity.findViewById(id);
			if (view.isEnabled()) view.performClick();
			else System.out.println(step + " is disabled");
		} else {
			// Otherwise the step must match, ignoring case, the text of a clickable TextView in
			// the showing dialog, so "ok" finds a button labelled OK; with no dialog, find(null,
			// step) returns null and the step throws.
			View button = find(dialogView(), step);
			if (button == null) throw new IllegalArgumentException("no view or button: " + step);
			button.performClick();
		}
		// Six calls of Host.run(1000), each followed by activities(), so an activity started or
		// finished in one second is set up or torn down before the next second runs.
		for (int second = 0; second < 6; second++) {
			Host.run(1000);
			activities();
		}
	}

	/** Activities the app started: its own are shown over MainActivity, others are only named. */
	@SuppressWarnings("unchecked")
	private void activities() throws Exception {
		// getNextStartedActivity consumes one started intent per call, so at most one is handled
		// after each second.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// An intent with a component names an Activity class, which is built with that very intent
		// and set up while MainActivity is paused and stopped.
		if (started != null && started.getComponent() != null) {
			System.out.println("started " + started.getComponent().getClassName());
			main.pause().stop();
			top = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup();
		} else if (started != null) {
			System.out.println("opened " + started + " " + started.getExtras());
			opened = started;
		}
		// Once the top activity finishes (the video ad does so after its delay), it is torn down
		// and MainActivity is restarted and resumed.
		if (top != null && top.get().isFinishing()) {
			top.pause().stop().destroy();
			top = null;
			main.restart().resume();
		}
	}

	private void show(String step) {
		MainActivity activity = main.get();
		StringBuilder reels = new StringBuilder();
		// The views with ids 1, 2 and 3 must be WheelViews, or the cast fails; each current item
		// indexes Constants.ITEMS.
		for (int id = 1; id <= 3; id++) {
			reels.append(" ").append(Constants.ITEMS.get(((WheelView) activity.findViewById(id)).getCurrentItem()));
		}
		System.out.println("[" + step + "] bet " + text(activity, R.id.txt_bet) + " | credits " + text(activity, R.id.txt_credits)
				+ " | winnings " + text(activity, R.id.txt_winnings) + " | reels" + reels);
		if (top != null) System.out.println("  on top: " + top.get().getClass().getSimpleName() + texts(top.get().getWindow().getDecorView()));
		if (dialogView() != null) System.out.println("  dialog:" + texts(dialogView()));
		// Only the latest toast is printed, so if two toasts show within one step, the first is
		// never printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			// Printing before taking the maximum means each notification is printed once, under
			// the step in which it appeared.
			if (n.when > notified) System.out.println("  notification: " + n.tickerText);
			notified = Math.max(notified, n.when);
		}
		// Each line from Host is printed under the step that produced it, then cleared so the next
		// step shows only its own lines.
		for (String line : new ArrayList<String>(Host.lines)) System.out.println("  line: " + line);
		Host.lines.clear();
	}

	/**
	 * The id must name a TextView in the activity; a missing view throws NullPointerException.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Only the latest dialog counts, and only while showing; an older dialog still showing beneath
	 * it is not seen.
	 */
	private static View dialogView() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
	}

	/**
	 * Collects the text of visible views depth first, each non-empty TextView as [text]; a hidden
	 * view hides its whole subtree, and a TextView with text is not searched further, so a layout
	 * holding OK and Cancel buttons gives " [OK] [Cancel]".
	 */
	private static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) return "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) return " [" + ((TextView) view).getText() + "]";
		StringBuilder texts = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	/**
	 * Depth first and first match wins; only clickable TextViews, buttons included, can match.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().equalsIgnoreCase(text)) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	private void screenshot(File file) throws Exception {
		View root = main.get().getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		View dialog = dialogView();
		if (dialog != null) {
			// Centres the dialog over the activity: a 360 px wide root and a 300 px wide dialog
			// shift it 30 px to the right.
			canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
			dialog.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality of 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
