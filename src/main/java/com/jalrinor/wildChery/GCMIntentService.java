package com.jalrinor.wildChery;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.List;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	/**
	 * global value to hold and send link
	 */
	private static String constantHolder;
	/**
	 * Find message link
	 */
	public static boolean IsConstantHolder = false;
	
	/**
	 * Global vlaue to hold and send data
	 */
	public static String Textcontainer;
	
	/**
	 * Find incoming message is simple message
	 */
	public static boolean IsTextMessage = false;

	/**
	 * The sender id given to the base class is the project this device registers with.
	 * Registration callbacks arrive only for that id.
	 */
	public GCMIntentService() {
		super(CommonUtilities.SENDER_ID);
	}

	/**
	 * Method called on device registred
	 **/
	@Override
	protected void onRegistered(Context context, String registrationId) {
		System.out.println("Device registered: regId = " + registrationId);
		CommonUtilities.displayMessage(context, "Your device registred with GCM");
		// Name and email are read from MainActivity's static fields at the moment the callback
		// runs.
		ServerUtilities.register(context, MainActivity.name, MainActivity.email, registrationId);
	}

	/**
	 * Method called on device unregiser
	 */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		System.out.println("Device unregistered");
		CommonUtilities.displayMessage(context, getString(R.string.gcm_unregistered));
		ServerUtilities.unregister(context, registrationId);
	}

	/**
	 * Method called on Receiving a new message from GCM server
	 **/
	@Override
	protected void onMessage(Context context, Intent intent) {
		System.out.println("Received message");
		// The payload must carry a "messages" extra. Without it, message is null and the split
		// below throws.
		String message = intent.getExtras().getString("messages");

		String containingvalues[]=message.split(">");

		// Each message carries its own text and link: the static holders and the link flag start
		// empty for it.
		Textcontainer=null;
		constantHolder=null;
		IsConstantHolder=false;

		if(containingvalues[0]!=null){
			if(containingvalues[0].startsWith("https://play.google.com")){
				constantHolder=containingvalues[0];
			}
			else{
				Textcontainer =containingvalues[0];
			}
			if(containingvalues.length>1){
				if(containingvalues[1]!=null){

					if(containingvalues[1].startsWith("https://play.google.com")){
						constantHolder=containingvalues[1];
					}

				}
			}
		}else{
			CommonUtilities.displayMessage(context, message);
		}
		// If this app's task is on top, the parsed values go to the UI as a "com.jalrinor.wheelspin"
		// broadcast. Otherwise the user gets a notification.
		if(isApplicationRunning()){
			if (MainActivity.isNotificationDialogIsShowing) {
				Intent passingintent = new Intent("com.jalrinor.wheelspin");
				if(constantHolder!=null){
					IsConstantHolder=true;
					passingintent.putExtra("IsConstantHolder", IsConstantHolder);
					passingintent.putExtra("constantHolder",constantHolder);
				}
				passingintent.putExtra("data", Textcontainer);
				sendBroadcast(passingintent, Manifest.permission.C2D_MESSAGE);
			}
			else{
				Intent passingintent = new Intent("com.jalrinor.wheelspin");
				if(constantHolder!=null){
					IsConstantHolder=true;
					passingintent.putExtra("IsConstantHolder", IsConstantHolder);
					passingintent.putExtra("constantHolder",constantHolder);
				}
				passingintent.putExtra("data", Textcontainer);
				sendBroadcast(passingintent, Manifest.permission.C2D_MESSAGE);
			}
		}else{
			// The notification text is the raw payload, including '>' and any link.
			generateNotification(context, message);
		}
	}

	/**
	 * Method called on receiving a deleted message
	 **/
	@Override
	protected void onDeletedMessages(Context context, int total) {
		System.out.println("Received deleted messages notification");
		String message = getString(R.string.gcm_deleted, total);
		CommonUtilities.displayMessage(context, message);
		// notifies user
		generateNotification(context, message);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i(TAG, "Received recoverable error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		// Returning the base result leaves the retry decision to the GCM library.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String message) {
		int icon = R.drawable.icon;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		String title = context.getString(R.string.app_name);

		if(constantHolder!=null){
			IsConstantHolder=true;
			Intent notificationIntent = new Intent(context, MainActivity.class);
			notificationIntent.putExtra("constantHolder",constantHolder);
			notificationIntent.putExtra("data", Textcontainer);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
			// PendingIntent. A newer message replaces the extras of an older one.
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			notification.setLatestEventInfo(context, title, message, intent);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			// Cleared after posting so the next link-free message takes the text branch.
			constantHolder=null;	
		}
		else{
			IsTextMessage=true;
			Intent notificationIntent = new Intent(context, MainActivity.class);
			notificationIntent.putExtra("data", Textcontainer);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, title, message, intent);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		// Play default notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Vibrate if vibrate is enabled
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The fixed id 0 means each notification replaces the previous one.
		notificationManager.notify(0, notification);      
	}

	////// checking application running or not //////

	public boolean isApplicationRunning() {
		boolean isActivityFound = false;

		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);

		// The list is ordered most recent first, so index 0 is the foreground task. An empty list
		// would make get(0) throw.
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager
				.getRunningTasks(Integer.MAX_VALUE);

		if (runningTaskInfo.get(0).topActivity.getPackageName().toString()
				.equalsIgnoreCase(getApplicationContext().getPackageName().toString()))
		{
			isActivityFound = true;
		}

		return isActivityFound;
	}

}
