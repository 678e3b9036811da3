/*
 * Prepares the device around the app for each test and moves time forward. device() resets shared
 * state and hooks message collection before an activity is built. run() advances looper time in
 * 100 ms steps with short real sleeps and runs started IntentServices inline.
 */
package com.jalrinor.wildChery;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.jalrinor.wildChery.utils.Dialog;

import org.acra.ACRA;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import studio.StudioServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's and Android's part around the app, for the start (Play) and the tests: media info
 * for the sounds, the task on top, the services the app starts, the clock, and the lines the
 * app shows through CommonUtilities.displayMessage.
 */
public class Host {

	/**
	 * Synchronized so it can be read from any thread while broadcasts add to it.
	 */
	public static final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
	private static boolean isServerUp;

	/** A new device: this app's process state as at a fresh start, its task on top. */
	public static void device() {
		Application app = RuntimeEnvironment.getApplication();
		// Every media source reports a 500 ms duration and no preparation delay, so players
		// prepare at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Removing ACRA's senders keeps test crashes from being reported anywhere, and the default
		// handler only prints their stack traces.
		ACRA.getErrorReporter().removeAllReportSenders();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
		// Static fields survive from one test to the next in the same JVM, so they are reset here.
		MainActivity.spinCount = 0;
		MainActivity.isNotificationDialogIsShowing = false;
		GCMIntentService.IsTextMessage = GCMIntentService.IsConstantHolder = false;
		Dialog.isNotNowClick = Dialog.isDontOfferClick = Dialog.isVideoDialogAvailable = false;
		lines.clear();
		// Registered with the C2D_MESSAGE permission, so only senders holding it reach this
		// receiver.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				lines.add(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
			}
		}, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION), Manifest.permission.C2D_MESSAGE, null);
		onTop(true);
	}

	/** Starts or stops the studio server stand-in. */
	public static void server(boolean isUp) throws IOException {
		// Starts or stops only on a change of state, so repeated calls with the same value do
		// nothing.
		if (isUp && !isServerUp) StudioServer.start();
		if (!isUp && isServerUp) StudioServer.stop();
		isServerUp = isUp;
	}

	/** Whether this app's task is the one on top. */
	public static void onTop(boolean isApp) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = isApp ? new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class)
				: new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	/** Delivers an intent as the push service does, through the app's push receiver. */
	public static void push(Intent intent) {
		// Setting the package limits delivery to this app's own receivers.
		RuntimeEnvironment.getApplication().sendBroadcast(intent.setPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	/** Lets the clock run on, in steps of 100 ms, while the app's own threads run in real time. */
	@SuppressWarnings("unchecked")
	public static void run(int millis) throws Exception {
		for (int time = 0; time < millis; time += 100) {
			// The real 50 ms sleep lets the app's threads, such as the 40 ms counter steps,
			// advance alongside 100 ms of looper time; run(4000) is 40 steps and about 2 s of real
			// time.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent service;
			// Robolectric only records started services, so each one is built and run inline until
			// none are left.
			while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				Class<? extends IntentService> cls = (Class<? extends IntentService>) Class.forName(service.getComponent().getClassName());
				Robolectric.buildIntentService(cls, service).create().handleIntent().destroy();
			}
		}
	}
}
