/*
 * Checks the app's push and registration flow against the GCM stubs and the StudioServer. Each
 * test starts from Host.device() with the server on, no players file and no recorded posts. It
 * then builds MainActivity, feeds GCM intents through Host.push and advances time with Host.run.
 * Only then does it assert on StudioServer.posts, dialogs, started activities, notifications and
 * Host.lines. The GCMRegistrar stub's register() broadcasts a fresh random registration id, which
 * is how a first start gets an id.
 */
package com.jalrinor.wildChery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import studio.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The application whose SharedPreferences the GCMRegistrar stub uses to keep regId and the
	 * onServer flag.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		Host.device();
		Host.server(true);
		// StudioServer.players and posts are static, so resetting them here keeps one test's
		// server state out of the next.
		StudioServer.players = null;
		StudioServer.posts.clear();
	}

	/**
	 * Builds the receive intent that the GCMBaseIntentService stub passes to onMessage, with the
	 * text as the messages extra.
	 */
	private static Intent message(String text) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messages", text);
	}

	/**
	 * Looks only in the latest dialog, and throws NullPointerException if no dialog was shown.
	 */
	private static TextView dialogView(int id) {
		return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
	}

	@Test
	public void firstStartRegistersOnTheStudioServerWithTheAccountOnce() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Host.run(6500);
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		// The first post goes to the slots reg.php with the account, URL-encoded (@ as %40), as
		// both name and email, plus the new regId; the second post goes to the doublediamond
		// reg.php with the same regId.
		assertEquals("www.game-studio.example/slots/reg.php name=player%40mail.example&email=player%40mail.example&regId="
				+ regId, StudioServer.posts.get(0));
		assertTrue(StudioServer.posts.get(1).startsWith("www.studio.example/doublediamond/reg.php"));
		assertTrue(StudioServer.posts.get(1).contains("regId=" + regId));
		// A second launch after destroy must add no post, so the count staying at 2 checks that
		// registration with the server happens once.
		controller.pause().stop().destroy();
		Robolectric.buildActivity(MainActivity.class).setup();
		Host.run(5500);
		assertEquals(2, StudioServer.posts.size());
	}

	@Test
	public void messageOnTopShowsItsDialogAndALinkOpensOnOk() throws Exception {
		// pause() then resume() before pushing leaves the activity resumed when the message
		// arrives.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
		Host.push(message("Hello"));
		Host.run(300);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Hello", dialogView(R.id.txt_linkText).getText().toString());
		dialogView(R.id.txt_OK).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A message of the form text>url shows only text, and OK then starts a view of url; a
		// plain message starts nothing.
		Host.push(message("Try this>https://play.google.com/store/apps/details?id=x"));
		Host.run(300);
		assertEquals("Try this", dialogView(R.id.txt_linkText).getText().toString());
		dialogView(R.id.txt_OK).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=x",
				shadowOf(activity).getNextStartedActivity().getData().toString());
		Host.push(message("Hello again"));
		Host.run(300);
		dialogView(R.id.txt_OK).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A message that is only a link shows the default text "Get our newest app!".
		Host.push(message("https://play.google.com/store/apps/details?id=y"));
		Host.run(300);
		assertEquals("Get our newest app!", dialogView(R.id.txt_linkText).getText().toString());
	}

	@Test
	public void otherAppsCantShowTheDialogAndOneWithoutItsLinkOpensNothing() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		PackageInfo otherApp = new PackageInfo();
		otherApp.packageName = "com.other.app";
		otherApp.applicationInfo = new ApplicationInfo();
		otherApp.applicationInfo.packageName = otherApp.packageName;
		shadowOf(app.getPackageManager()).installPackage(otherApp);
		// A wheelspin broadcast sent from another installed package's context must not open the
		// dialog.
		app.createPackageContext("com.other.app", 0).sendBroadcast(new Intent("com.jalrinor.wheelspin").putExtra("IsConstantHolder", true));
		Host.run(300);
		assertNull(ShadowDialog.getLatestDialog());
		controller.pause().stop().destroy();
		// This link message arrives while the app is off top, and OK in the newly built activity
		// is expected to start nothing.
		Host.onTop(false);
		Host.push(message("https://play.google.com/store/apps/details?id=x"));
		Host.run(300);
		Host.onTop(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		dialogView(R.id.txt_OK).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void messageWhenNotOnTopPostsANotificationThatOpensTheDialog() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().stop();
		Host.onTop(false);
		Host.push(message("Later"));
		Host.run(300);
		List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals("Later", notifications.get(0).tickerText);
		Host.onTop(true);
		// Delivering the notification's saved intent with newIntent before restart is what reopens
		// the dialog with the same text.
		controller.newIntent(shadowOf(notifications.get(0).contentIntent).getSavedIntent()).restart().resume();
		assertEquals("Later", dialogView(R.id.txt_linkText).getText().toString());
	}

	@Test
	public void unregistrationDeletedMessagesAndErrorsShowTheirLines() throws Exception {
		// Through the GCMBaseIntentService stub: unregistered reaches onUnregistered,
		// deleted_messages reaches onDeletedMessages with 3 parsed from "3", ACCOUNT_MISSING
		// reaches onError and SERVICE_NOT_AVAILABLE reaches onRecoverableError.
		Host.push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "x"));
		Host.push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
				.putExtra("total_deleted", "3"));
		Host.push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
		Host.push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		Host.run(300);
		// Unregistering yields two lines, one for GCM and one for the server, ahead of the other
		// three.
		assertEquals("[Device unregistered from GCM, Device unregistered from server, Server deleted 3 pending messages, "
				+ "Error while registering with GCM: ACCOUNT_MISSING, Recoverable error: SERVICE_NOT_AVAILABLE]", Host.lines.toString());
		// No registration happened in this test, so the unregister post ends with regId= and no id
		// after it.
		assertEquals("www.game-studio.example/slots/reg.php/unregister regId=", StudioServer.posts.get(0));
		assertEquals("Server deleted 3 pending messages", shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0).tickerText);
	}

	@Test
	public void withoutTheServerRegistrationFailsAndTheGameGoesOnAt250() throws Exception {
		// With the server off, the registration post fails with Connection refused, onServer stays
		// false, no dialog shows and credits stay at the starting 250.
		Host.server(false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.run(1000);
		assertTrue(Host.lines.contains("Could not register device on server: Connection refused"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("250", ((TextView) activity.findViewById(R.id.txt_credits)).getText().toString());
	}
}
