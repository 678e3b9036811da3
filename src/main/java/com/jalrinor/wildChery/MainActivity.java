/*
 * Runs a three-reel slot machine screen. The spin buttons charge credits through Credits and
 * scroll three cyclic wheels for different times. When the third wheel stops, the code reads all
 * three positions, asks Winnings for a GoldType and pays out through Item at the current
 * multiplier. Lasting values such as credits, bet, winnings, high score, ad timer and sign-in
 * flags live in Session, while four MediaPlayers and the count threads held by Winnings are
 * stopped and rebuilt whenever a payout is skipped, the activity pauses or a video offer appears.
 * A watched rewarded video starts a five-minute window in which multiplier is 2. The activity also
 * registers for push messages, posts the registration id to a server, shows incoming notification
 * dialogs and opens a games leaderboard after sign-in.
 */
package com.jalrinor.wildChery;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.example.games.basegameutils.GameHelper;
import com.jalrinor.wildChery.adapters.SlotAdapter;
import com.jalrinor.wildChery.gold.Credits;
import com.jalrinor.wildChery.gold.GoldType;
import com.jalrinor.wildChery.gold.Item;
import com.jalrinor.wildChery.gold.Winnings;
import com.jalrinor.wildChery.sync.NetworkManager;
import com.jalrinor.wildChery.sync.RestoreAsync;
import com.jalrinor.wildChery.utils.Alerts;
import com.jalrinor.wildChery.utils.Constants;
import com.jalrinor.wildChery.utils.Dialog;
import com.jalrinor.wildChery.utils.Interstitial;
import com.jalrinor.wildChery.utils.Reinitsounds;
import com.jalrinor.wildChery.utils.Session;
import com.jalrinor.wildChery.utils.loadAds;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import org.acra.ACRA;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Implements the wheel callbacks for reel stops, the rewarded-video EventListener callbacks, and
 * onLoadAd and reinitialiseSounds from loadAds and Reinitsounds. This activity is passed to
 * Dialog.watchvideo as both of its arguments.
 */
public class MainActivity extends Activity implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener, EventListener, loadAds, Reinitsounds,GameHelper.GameHelperListener {

	//Slot Machine
	private TextView txtBet;
	private TextView txtCredit;
	private TextView txtWinning;
	private ImageButton ibtnBetOne;
	private ImageButton ibtnBetMax;
	private ImageButton ibtnSpin;
	private ImageButton ibtnHighScore;
	private ImageView imgWin;
	private AdView adView;
	private LinearLayout layout;
	/**
	 * True from the third wheel's scroll start until its scroll finish. While it is true,
	 * onTouchEvent leaves the payout alone so a spin in progress isn't reset.
	 */
	private boolean isScrolling;
	/**
	 * Is 1 normally and 2 on every tick of the countdown built by startcounter. Every Item setter
	 * in getResult receives it, and populateUI applies it to stored winnings on the first resume.
	 */
	public int multiplier = 1;
	private VunglePub vunglePub;
	private Winnings mWinnings;
	private Credits mCredits;
	private Item mItem;
	/**
	 * Set in onCreate on every launch except the one that shows the rate alert, and cleared at the
	 * end of onResume. As a result, populateUI multiplies winnings only on the first resume after
	 * creation.
	 */
	private boolean isAppFirstTime;

	//SoundPlayer
	private MediaPlayer mSpinSound;
	private MediaPlayer mWinSound;
	private MediaPlayer mBigWinSound;
	private MediaPlayer mJackpotSound;

	//Sound Control
	private boolean isPaused;
	/**
	 * Set by onPause when any player was cut off mid-play, so initSounds rebuilds the players. A
	 * stopped MediaPlayer must be prepared again before it can start. initSounds clears the flag.
	 */
	private boolean reInitSound;
	/**
	 * Each of these must be false for the video offer in onClick to appear. handleWinnings resets
	 * the matching flag when it rebuilds that player.
	 */
	private boolean mWinPause;
	private boolean mBigWinPause;
	private boolean mJackpotPause;
	private boolean mSpinPause;

	//dialog
	private Dialog mDialog;

	//animations
	private Animation mAnimation;

	/**
	 * Static spin counter that drives the video offer. The offer comes at 5 spins before "not now"
	 * is chosen and at 26 after it. The counter is set to 6 after the second kind of offer, on
	 * resume while a bonus window runs, and by reinitialiseSounds when online; offline,
	 * reinitialiseSounds sets it to 0.
	 */
	public static int spinCount;
	/**
	 * spinSlots clears it before the reels move. getResult sets it on a paying combination and
	 * clears it again before returning.
	 */
	private boolean gotWin = false;

	private String MessageNotification;
	static final int countdownrequest = 111;



	// GCM Objects
	AsyncTask<Void, Void, Void> mRegisterTask;
	ConnectionDetector cd;



	// Alert dialog manager
	AlertDialogManager alert = new AlertDialogManager();
	public static String name ;
	public static String email ;
	public static int type;
	public String regId;



	/**
	 * Filled as a side effect of getEmail. It is null when the device has no account of type
	 * com.google.
	 */
	public static Account account;
	/**
	 * Holds the first account name or the fixed fallback. It is copied into name and email,
	 * written into the ACRA preferences and posted by ApiHit.
	 */
	public static String AccountNameHolder;
	IntentFilter filter;
	private MessageReciever reciever;



	private String ConstantHolderNotification;
	private GameHelper gameHelper;

	private boolean isSignedIn;
	private boolean AgainSignIn;

	private AlertDialog dialog;
	/**
	 * Static. onResume shows a notification dialog only while this is false; the dialog's OK and
	 * dismiss handlers set it back to false.
	 */
	public static boolean isNotificationDialogIsShowing;
	/**
	 * Taken from the broadcast extra. Together with GCMIntentService.IsConstantHolder it decides
	 * whether the dialog's OK button opens ConstantHolderNotification as a link.
	 */
	private boolean IsConstantHolderChecker;
	private int signinInCount;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this and the fullscreen
		// flag come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Builds the GameHelper with auto sign-in attempts set to 0. No sign-in starts on launch;
		// it starts only from SignInDialog or a later initGame(true).
		initGame(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// getEmail also stores the found account in the static account field, which the else
		// branch reads. This call must therefore stay ahead of the line that reads account.name.
		if(getEmail(this)== null) {
			AccountNameHolder = "player@mail.example";
		}else
			AccountNameHolder = account.name;
		// name and email both receive the account name. They are the values StartGCMcall hands to
		// ServerUtilities.register, so they must be set before that call.
		name = email = AccountNameHolder;

		/********************************************************* GCM Notification integration code**********************************************************/

		StartGCMcall();

		// IntentFilter, Broadcast Receiver init's

		filter = new IntentFilter();
		// onResume registers reciever for this action with the C2D_MESSAGE permission required of
		// senders, and onPause unregisters it.
		filter.addAction("com.jalrinor.wheelspin");
		reciever = new MessageReciever();

		/**********************************************************************************************************************/

		vunglePub = VunglePub.getInstance();
		String app_id = getResources().getString(R.string.vungle_app_id);
		// Routes rewarded-video events to this activity's onAdStart, onAdEnd, onAdUnavailable and
		// the other EventListener methods.
		vunglePub.init(this, app_id);vunglePub.setEventListener(this);

		// Session is initialised before any Session read here, in initUI and in onResume's
		// populateUI.
		Session.init(this);
		mCredits = new Credits(MainActivity.this);
		mWinnings = new Winnings(MainActivity.this);
		mItem = new Item(MainActivity.this);
		mDialog = new Dialog(MainActivity.this);

		mAnimation = AnimationUtils.loadAnimation(MainActivity.this,R.anim.zoom_in);

		Constants.shuffleItems();

		initUI();

		// For example, on the first launch appCount is 1: credits become 250, a restore runs, the
		// count becomes 2 and isAppFirstTime is set. On the third launch, the rate alert shows and
		// the count becomes 4, but isAppFirstTime and the ACRA email are left untouched.
		int appCount = Session.getAppCount();
		if(appCount==1){
			Session.setCredits(250);
			new RestoreAsync(MainActivity.this).execute();
		}


		if(appCount == 3){
			Alerts mAlerts = new Alerts(MainActivity.this);
			mAlerts.showRateAlert("Would you like to rate our app?");
			appCount++;
			Session.setAppCount(appCount);
		}else{
			appCount++;
			Session.setAppCount(appCount);
			isAppFirstTime = true;

			ACRA.getACRASharedPreferences().edit().putString("acra.user.email", AccountNameHolder).commit();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		vunglePub.onResume();
		// Reloads the banner, resumes any bonus countdown and redraws bet, credit and winnings on
		// every resume.
		populateUI();

		// onNewIntent calls setIntent, so this is the latest intent. A message field is
		// overwritten only when its extra is present, so a value set by MessageReciever survives
		// an intent without extras.
		Intent receiveintent = getIntent();
		if(receiveintent.getStringExtra("data")!=null)
			MessageNotification = receiveintent.getStringExtra("data");

		if(receiveintent.getStringExtra("constantHolder")!=null)
			ConstantHolderNotification = receiveintent.getStringExtra("constantHolder");

		// Shows the dialog when GCMIntentService flagged a text or link message and no
		// notification dialog is marked as showing.
		if(isNotificationDialogIsShowing==false && (GCMIntentService.IsTextMessage == true || GCMIntentService.IsConstantHolder == true)) {
			showDialogNotification();
		}

		// Registered on every resume and unregistered on every pause, so registrations stay
		// paired.
		registerReceiver(reciever, filter, Manifest.permission.C2D_MESSAGE, null);
		// Cleared after populateUI has run, so the first-open winnings multiplication happens once
		// per creation.
		isAppFirstTime = false;
	}

	@Override
	protected void onPause() {
		isPaused = true;
		// Each player that is still sounding is stopped. reInitSound then makes initSounds replace
		// all four players with freshly created ones that can start again.
		if(mSpinSound.isPlaying()){
			mSpinSound.stop();
			reInitSound = true;
		}

		if(mWinSound.isPlaying()){
			mWinSound.stop();
			reInitSound = true;
		}

		if(mBigWinSound.isPlaying()){
			mBigWinSound.stop();
			reInitSound = true;
		}

		if(mJackpotSound.isPlaying()){
			mJackpotSound.stop();
			reInitSound = true;
		}

		if(reInitSound == true)
			initSounds();

		unregisterReceiver(reciever);
		super.onPause();
		vunglePub.onPause();
	}

	/**
	 * Initialise UI components
	 */
	private void initUI(){
		//TextView
		txtBet = (TextView)findViewById(R.id.txt_bet);
		txtCredit = (TextView)findViewById(R.id.txt_credits);
		txtWinning = (TextView)findViewById(R.id.txt_winnings);
		//ImageButton
		ibtnBetOne = (ImageButton)findViewById(R.id.btn_betone);
		ibtnBetMax = (ImageButton)findViewById(R.id.btn_betmax);
		ibtnSpin = (ImageButton)findViewById(R.id.btn_spin);
		ibtnHighScore = (ImageButton)findViewById(R.id.btn_highscore);
		// The high score button stays disabled for 4000 ms after the UI is built. A Handler on the
		// main thread then enables it again.
		ibtnHighScore.setEnabled(false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ibtnHighScore.setEnabled(true);
			}
		}, 4000);
		//ImageView
		imgWin = (ImageView)findViewById(R.id.img_splash);
		adView = (AdView)findViewById(R.id.adView);
		layout = (LinearLayout)findViewById(R.id.layout_slot);
		// Only wheel 3 gets the changing and scrolling listeners. spinSlots gives it the longest
		// scroll time, so its finish callback is where all three reels are read.
		addSlot(1, false);
		addSlot(2, false);
		addSlot(3, true);


		initListeners();

	}

	private void initGame(boolean required) {
		gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);

		gameHelper.enableDebugLog(true);
		gameHelper.setup(this);

		// Zero automatic attempts means GameHelper never signs in on its own.
		// beginUserInitiatedSignIn runs only when required is true.
		gameHelper.setMaxAutoSignInAttempts(0);
		if(required)
			try {
				gameHelper.beginUserInitiatedSignIn();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	private void populateUI(){
		getAds();
		long addTimer = Session.getAddTimer();
		// A nonzero ad timer means a bonus window started earlier. startcounter counts down what
		// remains of it, and spinCount 6 moves past the first offer at 5.
		if(addTimer > 0){
			spinCount = 6;
			startcounter();
		}

		txtBet.setText(Session.getBet() + "");


		//Winnings not for pause resume.
		int winning = Session.getWinnings();

		//first app open.
		if(isAppFirstTime){
			// On the first resume after creation, stored winnings are scaled and saved. For
			// example, 40 stays 40 at multiplier 1 and becomes 80 at 2.
			winning = winning * multiplier;
			Session.setWinnings(winning);
		}


		// If reading or showing credits throws, the activity finishes and restarts itself with the
		// same intent.
		try {
			txtCredit.setText(Session.getCredits() + "");
		} catch (Exception e) {
			Intent mIntent = getIntent();
			MainActivity.this.finish();
			startActivity(mIntent);
		}
		txtWinning.setText(winning + "");
	}

	/**
	 * Initialise all listeners
	 */
	private void initListeners(){
		ibtnBetOne.setOnClickListener(this);
		ibtnBetMax.setOnClickListener(this);
		ibtnSpin.setOnClickListener(this);
		ibtnHighScore.setOnClickListener(this);

		initSounds();

	}

	private void initSounds(){
		// mSpinSound is null on the first call from initListeners, so old players are released
		// only on later calls.
		if(mSpinSound != null){
			// the win count stops before the player it pauses is released
			if(mWinnings.getWinThread()!=null)
				mWinnings.getWinThread().interrupt();
			mSpinSound.release();
			mWinSound.release();
			mBigWinSound.release();
			mJackpotSound.release();
		}
		mSpinSound = MediaPlayer.create(MainActivity.this, R.raw.spinning); //1 player
		mWinSound = MediaPlayer.create(MainActivity.this, R.raw.winning); //1 player
		mBigWinSound = MediaPlayer.create(MainActivity.this, R.raw.bigwin); //1 player
		mJackpotSound = MediaPlayer.create(MainActivity.this, R.raw.jackpot); //1 player
		// The three win players loop until handleWinnings, spinSlots, onPause or
		// reinitialiseSounds stops them. The spin sound plays once.
		mWinSound.setLooping(true);
		mBigWinSound.setLooping(true);
		mJackpotSound.setLooping(true);
		reInitSound = false;
	}


	private void getAds(){
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}


	/**
	 * Creates a wheel
	 *
	 * @param id
	 *            the wheel widget Id
	 * @return the new wheel
	 */
	private WheelView addWheel(int id) {
		WheelView wheel = new WheelView(this);
		wheel.setId(id);
		return wheel;
	}

	/**
	 * Adds new slot
	 *
	 * @param wheelId
	 *            the wheel widget identifier
	 * @param isStopped
	 *            whether the slot gets the changing and scrolling listeners
	 */
	private void addSlot(int wheelId, boolean isStopped) {
		WheelView mSlot = addWheel(wheelId);
		mSlot.setViewAdapter(new SlotAdapter(this));
		// Math.random() * 10 truncates to a starting item from 0 to 9.
		mSlot.setCurrentItem((int)(Math.random() * 10));

		if(isStopped){
			mSlot.addChangingListener(this);
			mSlot.addScrollingListener(this);
		}

		mSlot.setCyclic(true);
		mSlot.setEnabled(false);
		layout.addView(mSlot, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1));

	}

	private void spinSlot(int id, int scrollTime){
		WheelView wheel = getWheel(id);
		// The distance falls between -350 and -301. For example, a random value of 0.5 gives 25,
		// then -325, scrolled over scrollTime milliseconds.
		int x =  (int)(Math.random() * 50);
		x = x - 350;
		wheel.scroll(x, scrollTime);
	}


	private WheelView getWheel(int id) {
		// Finds the wheels by the ids 1 to 3 given in addWheel, so no other view in activity_main
		// may use those ids.
		return (WheelView) findViewById(id);
	}

	private void spinSlots(){
		gotWin = false;
		// With zero or fewer credits, only a toast appears. No credits are charged, no reel moves
		// and the sounds are left alone.
		if(Session.getCredits() <= 0){
			Toast.makeText(MainActivity.this, "You have 0 credits", Toast.LENGTH_LONG).show();
		}else{
			// Clears the previous win splash before the new spin.
			imgWin.setImageResource(0);

			if(mBigWinSound.isPlaying()){
				mBigWinSound.stop();
			}

			if(mJackpotSound.isPlaying()){
				mJackpotSound.stop();
			}

			// reduceCredits charges the bet and returns the new balance as text, which is shown
			// immediately.
			String updatedCredits = mCredits.reduceCredits();
			txtCredit.setText(updatedCredits);

			Session.setWinnings(0);
			txtWinning.setText(Session.getWinnings() + "");

			// Stop times are staggered at 1500, 2000 and 2600 ms, so the reels come to rest left
			// to right.
			spinSlot(1, 1500);
			spinSlot(2, 2000);
			spinSlot(3, 2600);

			mSpinSound.start();

			// Interrupts any count threads from the previous payout so they stop writing to the
			// text views. The views are then redrawn from Session.
			if(mWinnings.getWinThread()!=null)
				mWinnings.getWinThread().interrupt();

			if(mWinnings.getCreditThread()!=null)
				mWinnings.getCreditThread().interrupt();

			txtWinning.setText(Session.getWinnings()+"");
			txtCredit.setText(Session.getCredits()+"");

		}

	}

	/**
	 * Disables all four buttons while the third wheel scrolls, so no bet, spin or leaderboard
	 * action can start mid-spin.
	 */
	private void changeState(boolean isEnable){
		ibtnBetOne.setEnabled(isEnable);
		ibtnBetMax.setEnabled(isEnable);
		ibtnSpin.setEnabled(isEnable);
		ibtnHighScore.setEnabled(isEnable);
	}

	private void getResult(){
		int slotOne = getWheel(1).getCurrentItem();
		int slotTwo = getWheel(2).getCurrentItem();
		int slotThree = getWheel(3).getCurrentItem();
		// A null GoldType means no paying combination, and then nothing changes.
		GoldType mGold = mWinnings.getGold(slotOne, slotTwo, slotThree);
		if(mGold!=null){
			// Records the balance before the Item setter pays out, so Winnings holds the pre-win
			// credits when updateCredits runs.
			mWinnings.oldCredits = Session.getCredits();
			switch (mGold) {
				case DIAMOND:
					gotWin = true;
					mItem.setDiamond(multiplier);
					break;

				case SEVEN:
					gotWin = true;
					mItem.setSeven(multiplier);
					break;

				case TRIPLE_BAR:
					gotWin = true;
					mItem.setTripleBar(multiplier);
					break;

				case DOUBLE_BAR:
					gotWin = true;
					mItem.setDoubleBar(multiplier);
					break;

				case SINGLE_BAR:
					gotWin = true;
					mItem.setSingleBar(multiplier);
					break;

				case CHERRY:
					gotWin = true;
					mItem.setCherry(multiplier);
					break;

				case SINGLE_CHERRY:
					gotWin = true;
					mItem.setSingleCherry(multiplier);
					break;

				case ANY_BAR:
					gotWin = true;
					mItem.setAnyBar(multiplier);
					break;

				case DOUBLEBAR2_DIAMOND1:
					gotWin = true;
					mItem.setDoubleBar2Diamond1(multiplier);
					break;

				case DOUBLEBAR1_DIAMOND2:
					gotWin = true;
					mItem.setDoubleBar1Diamond2(multiplier);
					break;

				case TRIPLEBAR2_DIAMOND1:
					gotWin = true;
					mItem.setTripleBar2Diamond1(multiplier);
					break;

				case TRIPLEBAR1_DIAMOND2:
					gotWin = true;
					mItem.setTripleBar1Diamond2(multiplier);
					break;

				case SINGLEBAR2_DIAMOND1:
					gotWin = true;
					mItem.setSingleBar2Diamond1(multiplier);
					break;

				case SINGLEBAR1_DIAMOND2:
					gotWin = true;
					mItem.setSingleBar1Diamond2(multiplier);
					break;

				case SEVEN2_DIAMOND1:
					gotWin = true;
					mItem.setSeven2Diamond1(multiplier);
					break;

				case SEVEN1_DIAMOND2:
					gotWin = true;
					mItem.setSeven1Diamond2(multiplier);
					break;

				case CHERRY1_DIAMOND2:
					gotWin = true;
					mItem.setCherry1Diamond2(multiplier);
					break;

				case CHERRY2_DIAMOND1:
					gotWin = true;
					mItem.setCherry2Diamond1(multiplier);
					break;
				default:
					break;
			}

			// The high score is a running sum of every payout's winnings, read after the Item
			// setter has stored them.
			int score = Session.getHighScore();
			score += Session.getWinnings();
			Session.setHighScore(score);
			mWinnings.updateCredits(txtCredit);

			// Winnings of 600 through 20000 get the big-win splash, animation and sound. For
			// example, 800 takes this branch, while 200 or 25000 plays the normal win sound. The
			// jackpot player is never chosen here.
			if(Session.getWinnings() >= 600 && Session.getWinnings() <= 20000){
				gotWin = true;
				imgWin.setImageResource(R.drawable.splash_bigwin);
				imgWin.startAnimation(mAnimation);
				// No payout sound starts while the activity is paused.
				if(!isPaused){
					mWinnings.playSound(mBigWinSound, txtWinning);
				}
			}else{
				gotWin = true;
				if(!isPaused){
					mWinnings.playSound(mWinSound, txtWinning);
				}
			}
			gotWin = false;

		}
	}

	/**
	 * Skips the payout in progress. It stops the count threads, shows the final Session values,
	 * and replaces any sounding player with a new one, keeping looping where it applied, because a
	 * stopped player can't simply start again.
	 */
	private synchronized void handleWinnings(){

		gotWin = false;

		if(mWinnings.getWinThread()!=null)
			mWinnings.getWinThread().interrupt();

		if(mWinnings.getCreditThread()!=null)
			mWinnings.getCreditThread().interrupt();

		txtWinning.setText(Session.getWinnings()+"");
		txtCredit.setText(Session.getCredits()+"");

		if(mSpinSound.isPlaying()){
			mSpinSound.stop();
			mSpinSound.release();
			mSpinSound = MediaPlayer.create(MainActivity.this, R.raw.spinning); //1 player
			mSpinPause = false;
		}

		if(mWinSound.isPlaying()){
			mWinSound.stop();
			mWinSound.release();
			mWinSound = MediaPlayer.create(getApplicationContext(), R.raw.winning); //1 player
			mWinSound.setLooping(true);
			mWinPause = false;
		}

		if(mBigWinSound.isPlaying()){
			mBigWinSound.stop();
			mBigWinSound.release();
			mBigWinSound = MediaPlayer.create(MainActivity.this, R.raw.bigwin); //1 player
			mBigWinSound.setLooping(true);
			mBigWinPause = false;
		}

		if(mJackpotSound.isPlaying()){
			mJackpotSound.stop();
			mJackpotSound.release();
			mJackpotSound = MediaPlayer.create(MainActivity.this, R.raw.jackpot); //1 player
			mJackpotSound.setLooping(true);
			mJackpotPause = false;
		}

		txtWinning.setText(Session.getWinnings()+"");
		txtCredit.setText(Session.getCredits()+"");
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// GameHelper receives every result first so sign-in resolutions reach it. Request code 2
		// is the leaderboard screen started from onClick and onSignInSucceeded.
		gameHelper.onActivityResult(requestCode, responseCode, intent);
		if (requestCode == 2 && responseCode == RESULT_CANCELED) {
			if(NetworkManager.isConnected(MainActivity.this)){
				Intent in = new Intent(MainActivity.this, Interstitial.class);
				startActivity(in);
			}
		} else if(requestCode == 2 && responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED){
			// When a reconnect is required, the persisted AgainSignIn is cleared, so the next high
			// score tap shows SignInDialog.
			AgainSignIn = false;
			Session.setAgainSignIn(AgainSignIn);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_betone:
				// While any win player sounds, every button acts as a skip and calls
				// handleWinnings instead of its own action.
				if(!mWinSound.isPlaying() && !mBigWinSound.isPlaying() && !mJackpotSound.isPlaying()){
					Session.setBet(txtBet);
				}else{
					handleWinnings();
				}
				break;

			case R.id.btn_betmax:

				if(!mWinSound.isPlaying() && !mBigWinSound.isPlaying() && !mJackpotSound.isPlaying()){
					// Bet max fixes the bet at 3, saves the max flag and spins right away.
					Session.setBet(3);
					Session.setMax(true);
					txtBet.setText(Session.getBet() + "");
					spinSlots();
					// The count rises even when spinSlots refused the spin for lack of credits.
					spinCount++;
					if((!Dialog.isDontOfferClick)){
						// First offer: on the 5th spin while neither "not now" nor "don't offer"
						// was chosen. gotWin is still false here because spinSlots has just
						// cleared it and the reels are still moving.
						if(!Dialog.isNotNowClick && (!Dialog.isDontOfferClick) && gotWin==false && !mWinPause && !mBigWinPause && !mJackpotPause && !mSpinPause && spinCount==5){
							mSpinSound.stop();
							mBigWinSound.stop();
							mJackpotSound.stop();
							mWinSound.stop();
							mAnimation.cancel();
							// All players and the splash animation are stopped before the video
							// offer appears, then handleWinnings rebuilds the players.
							mDialog.watchvideo(MainActivity.this, MainActivity.this);
							handleWinnings();
						}

						// After "not now", the offer returns at spin 26, and the count is reset to
						// 6. The next offer therefore comes after another 20 spins, from 7 to 26.
						if(Dialog.isNotNowClick && (!Dialog.isDontOfferClick) && gotWin==false && !mWinPause && !mBigWinPause && !mJackpotPause && !mSpinPause && spinCount==26){
							mSpinSound.stop();
							mBigWinSound.stop();
							mJackpotSound.stop();
							mWinSound.stop();
							mAnimation.cancel();
							mDialog.watchvideo(MainActivity.this, MainActivity.this);
							handleWinnings();
							spinCount = 6;
						}
					}
				}else{
					handleWinnings();
				}
				break;

			case R.id.btn_spin:

				if(!mWinSound.isPlaying() && !mBigWinSound.isPlaying() && !mJackpotSound.isPlaying()){
					spinSlots();
					spinCount++;
					if((!Dialog.isDontOfferClick)){

						// Same offer rules as the bet max branch: spin 5 before "not now" and spin
						// 26 after it.
						if(!Dialog.isNotNowClick && (!Dialog.isDontOfferClick) && gotWin==false && !mWinPause && !mBigWinPause && !mJackpotPause && !mSpinPause && spinCount==5){
							mSpinSound.stop();
							mBigWinSound.stop();
							mJackpotSound.stop();
							mWinSound.stop();
							mAnimation.cancel();
							mDialog.watchvideo(MainActivity.this, MainActivity.this);
							handleWinnings();
						}

						if(Dialog.isNotNowClick && (!Dialog.isDontOfferClick) && gotWin==false && !mWinPause && !mBigWinPause && !mJackpotPause && !mSpinPause && spinCount==26){
							mSpinSound.stop();
							mBigWinSound.stop();
							mJackpotSound.stop();
							mWinSound.stop();
							mAnimation.cancel();
							mDialog.watchvideo(MainActivity.this, MainActivity.this);
							handleWinnings();
							spinCount = 6;
						}
					}
				}else{
					handleWinnings();
				}
				break;
			case R.id.btn_highscore:

				if(!mWinSound.isPlaying() && !mBigWinSound.isPlaying() && !mJackpotSound.isPlaying()){

					try {

						// With AgainSignIn saved and the client connected, the current credits,
						// not the stored high score, are submitted and the leaderboard opens with
						// request code 2.
						if(Session.getAgainSignIn()){
							if(gameHelper.getApiClient().isConnected()){

								try {
									if(gameHelper.getApiClient().isConnected())

										Games.Leaderboards.submitScore(gameHelper.getApiClient(),
												getResources().getString(R.string.leaderboard_wild_cherry_leaderboard), Session.getCredits());
									startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),getResources().getString(R.string.leaderboard_wild_cherry_leaderboard)), 2);




								} catch (Resources.NotFoundException e) {
									e.printStackTrace();
								}
							}else{

								if(Session.getSignedIn()){
									gameHelper.reconnectClient();

									// Reconnects and checks once after 200 ms. If the client is
									// still not connected, nothing further happens.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											try {
												if(gameHelper.getApiClient().isConnected()) {
													Games.Leaderboards.submitScore(gameHelper.getApiClient(),
															getResources().getString(R.string.leaderboard_wild_cherry_leaderboard), Session.getCredits());
													startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getResources().getString(R.string.leaderboard_wild_cherry_leaderboard)), 2);
												}
											} catch (Resources.NotFoundException e) {
												e.printStackTrace();
											}
										}
									}, 200);
								}else{
									if(!isSignedIn){
										SignInDialog();
									}
								}
							}

						}else
							SignInDialog();
					} catch (Exception e) {
						// Any failure on the leaderboard path falls back to the sign-in dialog.
						e.printStackTrace();
						SignInDialog();
					}



				}else{
					handleWinnings();
				}
				break;
			default:
				break;
		}
	}


	@Override
	public void onScrollingStarted(WheelView wheel) {
		// Fires only for wheel 3, the only wheel with a scrolling listener.
		isScrolling = true;
		changeState(false);
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Buttons come back before the result is read, so a payout's sound is already running when
		// the player can tap again, and the tap skips it.
		changeState(true);
		getResult();
		isScrolling = false;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}


	@Override
	public boolean onTouchEvent(MotionEvent a) {
		// A touch outside the buttons skips a running payout, but never during a spin. Returning
		// false leaves the event unconsumed.
		if((!isScrolling)){
			handleWinnings();
		}


		return false;
	}

	@Override
	protected void onDestroy() {

		// Cancel AsyncTask
		if (mRegisterTask != null) {
			// Cancels a pending server registration started by StartGCMcall.
			mRegisterTask.cancel(true);
		}
		try {
			// mHandleMessageReceiver is registered only when StartGCMcall found a connection.
			// Otherwise unregistering throws, and the catch absorbs it.
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			System.out.println("UnRegister Receiver Error" + e.getMessage());
		}
		super.onDestroy();
	}


	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); // Google Analytics
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); // Google Analytics
	}

	@Override
	public void onAdEnd(boolean wasSuccessfulView) {

		System.out.println("MainActivity.onAdEnd()");
		long addTimer = Session.getAddTimer();
		long currentAddTime = System.currentTimeMillis();

		// Starts the bonus window only if none is running. startcounter is then reached through
		// populateUI, which sees the nonzero timer.
		if(addTimer == 0){
			Session.setAddTimer(currentAddTime);
		}

	}

	@Override
	public void onAdStart() {
		System.out.println("MainActivity.onAdStart()");
	}

	@Override
	public void onAdUnavailable(String arg0) {
		System.out.println("MainActivity.onAdUnavailable()");
		Toast.makeText(MainActivity.this, "Please wait for few minutes", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCachedAdAvailable() {
		System.out.println("MainActivity.onCachedAdAvailable()");
	}

	@Override
	public void onVideoView(boolean arg0, int arg1, int arg2) {
		System.out.println("MainActivity.onVideoView()");
	}


	@Override
	public void onLoadAd() {
		// Plays only when a video is already cached; otherwise the call does nothing.
		if(vunglePub.isCachedAdAvailable()){
			vunglePub.playAd();
		}
	}

	public void startcounter(){
		System.out.println("MainActivity.startcounter()");
		long addTimer = Session.getAddTimer();
		long currentAddTime = System.currentTimeMillis();
		long addDeltaTime;
		long showAddTime;
		// Double credits last five minutes from the moment the ad timer was set
		if(addTimer == 0){
			Session.setAddTimer(currentAddTime);
			addDeltaTime = 0;
			// The window lasts 300000 ms, which is five minutes. For example, a timer set 120000
			// ms ago leaves 180000 ms. If more than 300000 ms have passed, the remainder is
			// negative and CountDownTimer calls onFinish immediately.
			showAddTime = 300000L - addDeltaTime;
		}else{
			addDeltaTime = currentAddTime - addTimer;
			showAddTime = 300000L - addDeltaTime;
		}

		CountDownTimer addCountDown = new CountDownTimer(showAddTime, 1000) {

			//Called on each interval

			public void onTick(long millisUntilFinished) {
				// Reapplied every 1000 ms while the window lasts.
				multiplier = 2;

			}   //Called on finish

			public void onFinish() {
				// Clearing the timer lets the next watched video start a fresh window. The count
				// threads are then stopped so the views show final values.
				multiplier = 1;
				Session.setAddTimer(0);
				mAnimation.cancel();

				if(mWinnings.getWinThread()!=null)
					mWinnings.getWinThread().interrupt();

				if(mWinnings.getCreditThread()!=null)
					mWinnings.getCreditThread().interrupt();

				txtWinning.setText(Session.getWinnings()+"");
				txtCredit.setText(Session.getCredits()+"");
				try {
					if(!Dialog.isVideoDialogAvailable)
						mDialog.watchvideo(MainActivity.this, MainActivity.this);

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("MainActivity.startcounter().catch");
					// If showing the offer throws, a pause and resume cycle rebuilds sounds and
					// receiver registration, and the offer is tried again.
					MainActivity.this.onPause();
					MainActivity.this.onResume();
					if(!Dialog.isVideoDialogAvailable)
						mDialog.watchvideo(MainActivity.this, MainActivity.this);
				}

			}
		};

		addCountDown.start();

	}

	@Override
	public void reinitialiseSounds() {
		// Does nothing while paused. Otherwise it stops every player, the animation and the count
		// threads before rebuilding the players.
		if(!isPaused){
			mBigWinSound.stop();
			mJackpotSound.stop();
			mSpinSound.stop();
			mWinSound.stop();
			mAnimation.cancel();
			if(mWinnings.getWinThread()!=null){
				mWinnings.getWinThread().interrupt();
			}
			if(mWinnings.getCreditThread()!=null){
				mWinnings.getCreditThread().interrupt();
			}

			txtWinning.setText(Session.getWinnings()+"");
			txtCredit.setText(Session.getCredits()+"");

			if(!NetworkManager.isConnected(MainActivity.this)){
				// 0 lets the offer return at spin 5. With 6, the check at 5 can never match again,
				// so only the check at 26 applies.
				spinCount = 0;
			}else{
				spinCount = 6;
			}
			initSounds();
		}

	}



	/********************************************************** Gcm Notification integration code **********************************************************/

	private void ApiHit(){
		new AsyncTask<Void, Void, String>(){
			@Override
			protected String doInBackground(Void... uri) {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost	httppost = new HttpPost("https://www.studio.example/doublediamond/reg.php");
				HttpResponse response;
				try {
					// lat and lng are fixed values, sent as text along with the account name and
					// regId.
					double lat = 4729087.75;
					double lng = 4729087.87;
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("name", "player"));
					nameValuePairs.add(new BasicNameValuePair("email", AccountNameHolder));
					nameValuePairs.add(new BasicNameValuePair("type", "1"));
					nameValuePairs.add(new BasicNameValuePair("regId", regId));
					nameValuePairs.add(new BasicNameValuePair("lat", String.valueOf(lat)));
					nameValuePairs.add(new BasicNameValuePair("lng", String.valueOf(lng)));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					response = httpclient.execute(httppost);
					String result = EntityUtils.toString(response.getEntity());
					System.out.println("result is here" + result);
					// Returns an empty string on success and null after a protocol or IO error.
					// onPostExecute ignores both, and the response body is only printed.
					return "";
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
			}
		}.execute();
	}

	// GCM Start
	private void StartGCMcall(){
		cd = new ConnectionDetector(getApplicationContext());

		// Check if internet present or not
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(MainActivity.this,
					"Internet Connection Error",
					"Please connect to working Internet connection", false);
		}else {

			// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(this);

			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(this);

			// Registered here and unregistered in onDestroy, with senders required to hold
			// C2D_MESSAGE.
			registerReceiver(mHandleMessageReceiver, new IntentFilter(
					"com.jalrinor.magicslot.DISPLAY_MESSAGE"), Manifest.permission.C2D_MESSAGE, null);

			// Get GCM registration id
			regId = GCMRegistrar.getRegistrationId(this);

			// Check if regid already presents
			if (regId.equals("")) {
				// Registration is not present, register now with GCM
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				// register returns before an id exists, so the id is read again after 5000 ms and
				// then posted by ApiHit.
				Handler handleApiHit = new Handler();
				handleApiHit.postDelayed(new Runnable() {			//Hitting api with delay of 5 secs

					@Override
					public void run() {
						regId = GCMRegistrar.getRegistrationId(MainActivity.this);
						System.out.println("registration id is as follows" +regId);
						ApiHit();
					}
				},5000);

			} else if (!GCMRegistrar.isRegisteredOnServer(this)) {
				// Device is registered on GCM but not on our server.
				// Try to register again, but not in the UI thread.
				// It's also necessary to cancel the thread onDestroy(),
				// hence the use of AsyncTask instead of a raw thread.
				final Context context = this;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						// Register on our server
						ServerUtilities.register(context, name, email, regId);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Dropping the reference stops onDestroy from cancelling a task that has
						// already finished.
						mRegisterTask = null;
					}

				};
				mRegisterTask.execute(null, null, null);
			}
		}
	}

	static private String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		// Stores the found account in the static field as a side effect, which onCreate relies on.
		account = getAccount(accountManager);

		if (account != null) {
			return account.name;
		} else {
			return null;
		}
	}

	/**
	 * Gets the first Google account on the device
	 *
	 * @return the first Google account, or null if there is none
	 */
	private static Account getAccount(AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		if (accounts.length > 0) {
			return accounts[0];
		} else {
			return null;
		}
	}


	// Create a broadcast receiver to get message and show on screen
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The message extra is read but not used. A wake lock is taken and released straight
			// away.
			intent.getExtras().getString("message");
			WakeLocker.acquire(getApplicationContext());
			// Releasing wake lock
			WakeLocker.release();

		}
	};

	private class MessageReciever extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// All three fields are overwritten, with null or false when an extra is missing. Any
			// open dialog is dismissed so only one notification dialog shows.
			MessageNotification = intent.getStringExtra("data");
			ConstantHolderNotification = intent.getStringExtra("constantHolder");
			IsConstantHolderChecker = intent.getBooleanExtra("IsConstantHolder", false);

			if(dialog !=null && dialog.isShowing())
				dialog.dismiss();
			showDialogNotification();
		}
	}


	private void showDialogNotification(){
		dialog = new AlertDialog.Builder(MainActivity.this).create();
		// A ColorDrawable of 0 is fully transparent, so only the inflated customdialog layout is
		// visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCancelable(true);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.customdialog, null);
		TextView LinkTxt = (TextView)view.findViewById(R.id.txt_linkText);
		// A null message shows the fixed default text instead.
		if(MessageNotification != null)
			LinkTxt.setText(MessageNotification);
		else
			LinkTxt.setText("Get our newest app!");

		TextView Ok = (TextView)view.findViewById(R.id.txt_OK);
		Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link branch needs either link flag plus a non-null link. It opens the
				// trimmed link in a viewer and clears both link flags and the message. Otherwise
				// only the text flag and the message are cleared.
				if((GCMIntentService.IsConstantHolder || IsConstantHolderChecker == true) && ConstantHolderNotification != null) {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantHolderNotification.trim()));
					startActivity(browserIntent);
					GCMIntentService.IsConstantHolder = false;
					IsConstantHolderChecker = false;
					MessageNotification = null;
					isNotificationDialogIsShowing = false;
					dialog.dismiss();
				}else {
					isNotificationDialogIsShowing = false;
					GCMIntentService.IsTextMessage = false;
					MessageNotification = null;
					dialog.dismiss();

				}
			}
		});
		// The dialog is cancelable, so back or outside taps also land here. This handler clears
		// the message and text flag but not the link flags.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				isNotificationDialogIsShowing = false;
				MessageNotification = null;
				GCMIntentService.IsTextMessage = false;
				dialog.dismiss();
			}
		});
		dialog.setView(view);
		dialog.show();
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so the next onResume reads the new notification extras.
		setIntent(intent);
	}

	/******************************************************End Of GCM code***********************************************************/

	/*************************************************************** Game Helper **************************************************/
	@Override
	public void onSignInFailed() {
		isSignedIn = false;
	}

	@Override
	public void onSignInSucceeded() {
		// Saves the signed-in state that onClick checks before reconnecting, then submits credits
		// and opens the leaderboard with request code 2.
		isSignedIn = true;
		Session.setSignedIn(isSignedIn);

		if(gameHelper.getApiClient().isConnected())
			Games.Leaderboards.submitScore(gameHelper.getApiClient(),
					getResources().getString(R.string.leaderboard_wild_cherry_leaderboard), Session.getCredits());
		if(gameHelper.getApiClient().isConnected())
			try {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),getResources().getString(R.string.leaderboard_wild_cherry_leaderboard)), 2);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

	}

	public void SignInDialog(){
		new AlertDialog.Builder(MainActivity.this)
				.setCancelable(false)
				.setTitle("Sign In")
				.setMessage("To access the Global Leaderboard you must sign in to your Google Play Account.")
				.setPositiveButton("Sign In", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						try {
							// Saves AgainSignIn so later high score taps use the connected path.
							// If starting sign-in throws, initGame(true) rebuilds the GameHelper
							// and starts sign-in itself.
							AgainSignIn = true;
							Session.setAgainSignIn(AgainSignIn);
							signinInCount++;
							isSignedIn = true;
							gameHelper.beginUserInitiatedSignIn();
						} catch (Exception e) {
							e.printStackTrace();
							initGame(true);
						}
						dialog.dismiss();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.setIcon(R.drawable.icon)
				.show();
	}

}
