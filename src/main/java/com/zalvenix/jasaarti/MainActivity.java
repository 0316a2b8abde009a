/*
 * Plays one bundled devotional song through a static MediaPlayer that outlives the activity, with
 * play/pause, repeat, seeking, lyrics in a chosen language, and tappable bell, conch and flower
 * decorations. onCreate either creates the player or reattaches to one left playing by an earlier
 * instance, then wires the listeners and ad views. The repeat flag and lyrics language are kept in
 * SharedPreferences and re-read at several points. A Handler runnable refreshes the seek bar and
 * time labels every 100 ms. The lifecycle methods show or cancel a "Playing" notification and
 * release the player only if it is not playing.
 */
package com.zalvenix.jasaarti;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import app.ads.BannerAdListener;
import app.ads.DelayedDialogThread;
import app.ads.DurationUtils;
import app.ads.FlowerView;
import app.ads.InterstitialListener;
import app.appmanager.FeedbackHelper;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements OnSeekBarChangeListener
{
	public ImageButton	 playButton, repeatButton, lyricsButton;

	public SeekBar		progressBar;
	public TextView	currentDurationLabel, totalDurationLabel;

	public ImageView	bell1Image, bell2Image, shankhImage, flowerImage;

	/**
	 * Static so music keeps playing across activity recreation; a new instance finds it non-null
	 * in onCreate and reuses it instead of creating a second player.
	 */
	public static MediaPlayer mediaPlayer;
	public MediaPlayer bellPlayer;
	public MediaPlayer shankhPlayer;

	public Animation bellAnimation, zoomInAnimation, zoomOutAnimation;

	public DurationUtils durationUtils;
	public FlowerView flowerView;
	public FrameLayout flowerContainer;
	public SharedPreferences prefs;
	public boolean repeatOn;

	public TelephonyManager telephonyManager;
	public NotificationManager notificationManager;
	/**
	 * Set only when an incoming call paused playback, so the end of a call restarts just music
	 * that the call itself interrupted.
	 */
	public boolean resumeAfterCall = false;
	public ScrollView lyricsScroll;
	public TextView lyricsView;
	public int lyricsLang;
	public boolean lyricsVisible = false;
	public FeedbackHelper feedbackHelper = new FeedbackHelper(this);

	public Handler handler = new Handler();

	public RelativeLayout adContainer;
	public AdView bannerAd;
	public InterstitialAd interstitialAd;
	public com.google.android.gms.ads.InterstitialAd admobInterstitial;
	public com.google.android.gms.ads.AdView smartBannerView;

	// For incoming call take a pause and on call disconnect resume immediately.
	public PhoneStateListener callStateListener = new PhoneStateListener()
	{
		@Override
		public void onCallStateChanged(int state, String incomingNumber)
		{
			try
			{
				// On ringing, playback pauses only if it is running; a song the user had already
				// paused leaves the flag false and stays paused after the call.
				if (state == TelephonyManager.CALL_STATE_RINGING)

				{
					if (mediaPlayer.isPlaying())
					{
						mediaPlayer.pause();
						resumeAfterCall = true;
					}
				}
			}
			catch (Exception ee)
			{

			}

			// Kept in a separate try so a failure in the ringing branch cannot skip the resume
			// check.
			try
			{
				if (state == TelephonyManager.CALL_STATE_IDLE)

				{
					if (resumeAfterCall)
					{
						mediaPlayer.start();
						resumeAfterCall = false;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		};
	};

	@Override
	public void onBackPressed()
	{
		// Checks the Audience Network interstitial first, then the AdMob one; the activity closes
		// normally only when neither has an ad ready.
		if (interstitialAd.isAdLoaded())
		{
			// The dialog is non-cancelable and is handed to DelayedDialogThread, which takes over
			// what happens next for this back press.
			ProgressDialog dialog = ProgressDialog.show(this, "", "Please wait...");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			new DelayedDialogThread(MainActivity.this, dialog).start();
		}
		else if (admobInterstitial.isLoaded()) {
			admobInterstitial.show();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		// ActionBar stuff
		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowHomeEnabled(true);
		ab.setIcon(R.drawable.om);
		// All player buttons
		playButton = (ImageButton) findViewById(R.id.btnPlay);
		repeatButton = (ImageButton) findViewById(R.id.btnRepeat);
		lyricsButton = (ImageButton) findViewById(R.id.btnSave);
		progressBar = (SeekBar) findViewById(R.id.songProgressBar);
		currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

		bell1Image = (ImageView) findViewById(R.id.ivBell1);
		bell2Image = (ImageView) findViewById(R.id.ivBell2);
		shankhImage = (ImageView) findViewById(R.id.ivShankh);
		flowerImage = (ImageView) findViewById(R.id.ivFlower);

		flowerContainer = (FrameLayout) findViewById(R.id.fl1);

		lyricsScroll = (ScrollView) findViewById(R.id.scrollView);
		lyricsView = (TextView) findViewById(R.id.tvLyrics);

		Typeface font = Typeface.createFromAsset(getAssets(), "Barkentina.otf");
		lyricsView.setTypeface(font);

		prefs = getSharedPreferences("myRepeatPrefs", MODE_PRIVATE);
		// The returned value is not stored; the language actually used comes from the "lyricsPos"
		// integer read further down.
		prefs.getString("lyrics_lang", "Guj");

		// Shankh sound
		shankhPlayer = MediaPlayer.create(this, R.raw.shankhsound);

		// Zoom animation
		zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

		// Mediaplayer
		durationUtils = new DurationUtils();

		// First launch: create the player and show a zeroed progress bar with the song's total
		// length.
		if (mediaPlayer == null)
		{
			mediaPlayer = MediaPlayer.create(this, R.raw.jay_aadhya_shakti_aarti);
			// Progress bar
			progressBar.setProgress(0);
			// The seek bar works in percent of the song, not milliseconds; progressUpdater and
			// onStopTrackingTouch convert between the two through durationUtils.
			progressBar.setMax(100); // It means 100%. .0-100%

			// show labels (left and right)

			currentDurationLabel.setText("00:00");
			totalDurationLabel.setText(durationUtils.formatTime(mediaPlayer.getDuration()));
		}
		else
		{
			// Reattaching to a player left by an earlier instance: the button icon must match its
			// current state, and progress updates restart so the bar catches up within about 100
			// ms.
			playButton.setBackgroundResource((mediaPlayer.isPlaying())
					? R.drawable.pause_icon
					: R.drawable.play_icon);
			progressBar.setProgress(0);
			progressBar.setMax(100); // It means 100%. .0-100%

			// show labels (left and right)

			totalDurationLabel.setText(durationUtils.formatTime(mediaPlayer.getDuration()));
			scheduleProgressUpdate();
		}

		// Looping on the player is aligned with the saved repeat flag on every creation, because
		// the static player may have been configured by a previous instance.
		repeatOn = prefs.getBoolean("activated", false);
		SharedPreferences.Editor editor = prefs.edit();
		// Set button image
		if (repeatOn)
		{
			repeatButton.setBackgroundResource(R.drawable.repeat);
			mediaPlayer.setLooping(true);
		}
		else
		{
			repeatButton.setBackgroundResource(R.drawable.no_repeat);
			mediaPlayer.setLooping(false);
		}

		// Listeners
		bell1Image.setOnClickListener(new DecorClickListener());
		bell2Image.setOnClickListener(new DecorClickListener());
		shankhImage.setOnClickListener(new DecorClickListener());
		flowerImage.setOnClickListener(new DecorClickListener());

		progressBar.setOnSeekBarChangeListener(this);

		// Chains the conch animation: when the zoom-out ends the zoom-in starts, so one tap gives
		// an out-and-back pulse.
		zoomOutAnimation.setAnimationListener(new AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				shankhImage.startAnimation(zoomInAnimation);
			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp)
			{
				mediaPlayer.start();
				playButton.setBackgroundResource(R.drawable.play_icon);
				scheduleProgressUpdate();
				mediaPlayer.pause();
			}
		});

		// When song gets over. If no repeat, set play button
		mediaPlayer.setOnCompletionListener(new OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp)
			{
				// Rewinds first so the next press of play starts from the beginning; the repeat
				// flag is re-read because the repeat button may have changed it since onCreate.
				mp.seekTo(0);
				repeatOn = prefs.getBoolean("activated", false);
				if (!repeatOn)
				{
					playButton.setBackgroundResource(R.drawable.play_icon);
					mp.pause();
				}
			}
		});
		// Play/Pause button listener
		playButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				// check for already playing
				if (mediaPlayer.isPlaying())
				{
					// Each branch checks for null before using the player; the isPlaying() call in
					// the condition above it already dereferences the same field.
					if (mediaPlayer != null)
					{
						mediaPlayer.pause();
						// Changing button image to play button
						playButton.setBackgroundResource(R.drawable.play_icon);
					}
				}
				else
				{
					// Resume song
					if (mediaPlayer != null)
					{
						mediaPlayer.start();
						// Changing button image to pause button
						playButton.setBackgroundResource(R.drawable.pause_icon);
						scheduleProgressUpdate();
					}
				}

			}
		});

		// Repeat button listener
		repeatButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				// The saved preference, not the repeatOn field, decides the toggle direction; the
				// new value is written back and commit() stores it synchronously before the click
				// returns.
				repeatOn = prefs.getBoolean("activated", false);
				SharedPreferences.Editor editor = prefs.edit();
				if (!repeatOn)
				{
					repeatButton.setBackgroundResource(R.drawable.repeat);
					mediaPlayer.setLooping(true);
					editor.putBoolean("activated", true);
					Toast.makeText(MainActivity.this, "Repeat On", Toast.LENGTH_SHORT).show();
				}
				else
				{
					repeatButton.setBackgroundResource(R.drawable.no_repeat);
					mediaPlayer.setLooping(false);
					editor.putBoolean("activated", false);
					Toast.makeText(MainActivity.this, "Repeat Off", Toast.LENGTH_SHORT).show();
				}
				editor.commit();
			}
		});

		// 0 means no language has been chosen yet; 1 to 3 are the dialog positions shifted by one.
		lyricsLang = prefs.getInt("lyricsPos", 0);

		// Lyrics button listener
		lyricsButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				// Toggles the lyrics panel; with no language saved, the dialog is shown instead
				// and its click handler makes the panel visible.
				if (lyricsVisible)
				{
					lyricsScroll.setVisibility(View.GONE);
					lyricsVisible = false;
					lyricsButton.setBackgroundResource(R.drawable.lyrics_icon);
				}
				else
				{
					lyricsButton.setBackgroundResource(R.drawable.img_icon);
					if (lyricsLang == 0)
					{
						showLanguageDialog();
					}
					else
					{
						updateLyricsText(MainActivity.this);
						lyricsScroll.setVisibility(View.VISIBLE);
						lyricsVisible = true;
					}

				}
			}
		});

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// Call-state listening is registered only when the telephony service exists; onDestroy
		// checks the same field before unregistering.
		if (telephonyManager != null)
		{
			telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		adContainer = (RelativeLayout) findViewById(R.id.rl_addvertise);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// The ad area gets its fixed height only when some network is active; otherwise it keeps
		// the size from the layout.
		if (netInfo != null)
		{
			adContainer.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT
					,
					(int) this.getResources().getDimension(R.dimen.adHeight)));
		}

		// The banner is added to the container before loading so it appears in place once an ad
		// arrives; loadAdMobBanner can later replace it.
		bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		bannerAd.setAdListener(new BannerAdListener(MainActivity.this));
		adContainer.addView(bannerAd);
		bannerAd.loadAd();

		interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
		admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
		admobInterstitial.setAdUnitId(getResources().getString(
				R.string.intertitial_id));
		// Only the Audience Network interstitial gets a listener and a load request here;
		// onBackPressed asks each interstitial whether it is ready.
		interstitialAd.setAdListener(new InterstitialListener(MainActivity.this));
		interstitialAd.loadAd();

	}

	public final void showPlayingNotification(String title, String msg)
	{
		PendingIntent contentIntent;

		int notificationIcon = R.mipmap.ic_launcher;
		int notificationRequestCode = 0;
		// The same id is cancelled in onResume and onDestroy, so there is at most one "Playing"
		// notification at a time.
		int notificationId = 9999;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(notificationIcon)
				.setContentTitle(title)
				.setContentText(msg)
				.setAutoCancel(true);

		// Tapping the notification brings back the running player instead of a new instance
		Intent returnIntent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity back to the front instead of
		// stacking a new one.
		returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 and builds a
		// fresh one each time.
		contentIntent = PendingIntent
				.getActivity(this, notificationRequestCode, returnIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(contentIntent);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Show the notification
		notificationManager.notify(notificationId, builder.build());

	}

	/**
	 * Refreshes the duration labels and the seek bar every 100 ms
	 * */
	public Runnable progressUpdater = new Runnable()
	{
		// Re-posts itself after each run, giving about ten label and seek bar updates per second
		// until removed or until an exception stops it.
		public void run()
		{
			try
			{
				long totalDuration = mediaPlayer.getDuration();
				long currentDuration = mediaPlayer.getCurrentPosition();

				// Displaying Total Duration time
				totalDurationLabel.setText("" + durationUtils.formatTime(totalDuration));
				// Displaying time completed playing
				currentDurationLabel.setText("" + durationUtils.formatTime(currentDuration));

				// Updating progress bar
				int progress = durationUtils.percentOf(currentDuration, totalDuration);
				progressBar.setProgress(progress);

				// Running this again after 100 milliseconds
				handler.postDelayed(this, 100);
			}
			catch (Exception e)
			{
				// If reading the player fails, for instance after it has been released and set to
				// null, this run has not re-posted itself, so the update loop ends here.
				handler.removeCallbacks(progressUpdater);
			}

		};
	};

	/**
	 * Update timer on seekbar
	 * */
	public void scheduleProgressUpdate()
	{
		// Only queues the first run; progressUpdater keeps itself going from then on.
		handler.postDelayed(progressUpdater, 100);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
		case R.id.action_share:
			feedbackHelper.shareApp();
			return true;
		case R.id.action_rate:
		{
			// Opens the app's store page through a plain VIEW intent; if no app can handle it, a
			// toast is shown instead of a crash.
			String packageName = feedbackHelper.context.getPackageName();
			try
			{
				feedbackHelper.context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			}
			catch (ActivityNotFoundException e)
			{
				Toast.makeText(feedbackHelper.context, "No Activity found to handle this Intent",
						Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		case R.id.action_feedback:
			feedbackHelper.sendFeedback();
			return true;
		case R.id.action_language:
			showLanguageDialog();
			return true;
		case R.id.action_moreapps:
			feedbackHelper.openMoreApps();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Saves the tapped position plus one, so the first list item becomes language 1; for example,
	 * tapping index 2 stores 3 and shows the lyrics_guj string.
	 */
	public final void showLanguageDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Lyrics Language")
				.setItems(R.array.language_array, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("lyricsPos", which + 1);
						editor.commit();
						lyricsLang = which + 1;
						updateLyricsText(MainActivity.this);
						lyricsScroll.setVisibility(View.VISIBLE);
						lyricsVisible = true;
					}
				}).show();
	}

	/**
	 * Maps the saved language number to a lyrics string resource; any value other than 1, 2 or 3,
	 * including 0, leaves the current text unchanged.
	 */
	public static void updateLyricsText(MainActivity mainActivity)
	{
		if (mainActivity.lyricsLang == 1)
		{
			mainActivity.lyricsView.setText(mainActivity.getResources().getString(R.string.lyrics_eng));
		}
		else if (mainActivity.lyricsLang == 2)
		{
			mainActivity.lyricsView.setText(mainActivity.getResources().getString(R.string.lyrics_hindi));
		}
		else if (mainActivity.lyricsLang == 3)
		{
			mainActivity.lyricsView.setText(mainActivity.getResources().getString(R.string.lyrics_guj));
		}
	}

	public final void loadAdMobBanner()
	{
		// Builds an AdMob banner that replaces whatever the ad container holds, but only after an
		// ad has actually loaded.
		smartBannerView = new com.google.android.gms.ads.AdView(this);
		smartBannerView.setAdUnitId(getResources().getString(R.string.smart_banner_id));
		// Full width, 50 dp high.
		smartBannerView.setAdSize(new com.google.android.gms.ads.AdSize(com.google.android.gms.ads.AdSize.FULL_WIDTH, 50));
		smartBannerView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		smartBannerView.setAdListener(new com.google.android.gms.ads.AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				// Replace whatever the container holds with the loaded banner
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Clearing first removes the Audience Network banner added in onCreate, so only
				// the loaded banner stays.
				adContainer.removeAllViews();
				adContainer.addView(smartBannerView, params);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The shankh player belongs to this instance and is released with it.
		shankhPlayer.release();
		// While music plays, the static player, its progress callbacks and the call listener are
		// all kept so playback survives the activity; only a stopped player is torn down.
		if (!mediaPlayer.isPlaying())
		{
			handler.removeCallbacks(progressUpdater);
			mediaPlayer.release();
			// Nulling the static field makes the next onCreate create a fresh player rather than
			// reuse a released one.
			mediaPlayer = null;
			try
			{
				// notificationManager is set only in showPlayingNotification, so it is still null
				// if no notification was ever shown; the catch covers that.
				notificationManager.cancel(9999);
			}
			catch (Exception e)
			{

			}

			if (telephonyManager != null)
			{
				telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			}
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		try
		{
			// Leaving the screen while music plays posts the notification that leads back to this
			// activity.
			if (mediaPlayer.isPlaying())
			{
				showPlayingNotification(getString(R.string.app_name), "Playing...");
			}
		}
		catch (Exception e)
		{

		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		try
		{
			// Coming back to the screen removes the notification; the catch covers the field being
			// null when none was ever shown.
			notificationManager.cancel(9999);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * When user starts moving the progress handler
	 * */
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// remove message Handler from updating progress bar
		handler.removeCallbacks(progressUpdater);
	}

	/**
	 * When user stops moving the progress hanlder
	 * */
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// Stops the update loop before seeking so it cannot redraw the old position between the
		// seek and the restart.
		handler.removeCallbacks(progressUpdater);
		int totalDuration = mediaPlayer.getDuration();
		// Converts the bar's 0 to 100 value back to a millisecond position within the song's total
		// length.
		int currentPosition = durationUtils.percentToMillis(
				seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mediaPlayer.seekTo(currentPosition);

		// update timer progress again
		scheduleProgressUpdate();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{

	}

	/**
	 * One listener class serves all four decorations and picks the sound and animation from the
	 * tapped view's id.
	 */
	public class DecorClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			Animation anim = null;
			ImageView imageView = (ImageView) v;
			if (imageView.getId() == R.id.ivBell1 || imageView.getId() == R.id.ivBell2)
			{
				// A new player is created on each bell tap, so quick taps can play overlapping
				// bell sounds; each one is released when its sound ends.
				bellPlayer = MediaPlayer.create(MainActivity.this, R.raw.bell);
				bellPlayer.setOnCompletionListener(new OnCompletionListener()
				{
					public void onCompletion(MediaPlayer mp)
					{
						mp.release();
					}
				});
				bellAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.bellanimation);
				bellPlayer.start();
				anim = bellAnimation;
			}
			else if (imageView.getId() == R.id.ivShankh)
			{
				// The conch reuses the single player created in onCreate and pairs it with the
				// zoom-out, which the listener in onCreate turns into a zoom-in.
				shankhPlayer.start();
				anim = zoomOutAnimation;
			}
			else if (imageView.getId() == R.id.ivFlower)
			{
				// Each tap adds another FlowerView to the container; the flower image itself gets
				// no animation because anim stays null.
				flowerView = new FlowerView(MainActivity.this);
				flowerContainer.addView(flowerView);
			}
			if (anim != null)
			{
				imageView.startAnimation(anim);
			}
		}
	}

	

}
