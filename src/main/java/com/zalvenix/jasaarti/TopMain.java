/*
 * Launch screen that offers a start button into MainActivity, a privacy link, a timed progress
 * bar, a native ad and a grid of other apps, then may prompt for an update. onCreate binds the
 * views, starts both ad SDKs and an ad request, opens the shared preferences, fills the app list
 * from cached JSON, attaches the grid adapter and finally checks update state. The preferences,
 * adapter, list and card are static, so loadMoreApps works on whatever the latest onCreate stored.
 * loadMoreApps needs prefs assigned first.
 */
package com.zalvenix.jasaarti;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.appmanager.AppListAdapter;
import app.appmanager.AppInfo;
import app.appmanager.AppPrefs;
import app.appmanager.DismissDialogListener;
import app.appmanager.FinishActivityListener;
import app.appmanager.GoToMarketListener;
import app.appmanager.NativeAdBinder;
import app.appmanager.RateDialogShowListener;
import app.appmanager.UpdateChecker;
import app.ads.AppItemClickListener;
import app.ads.NativeAdLoader;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopMain extends AppCompatActivity{

	public TextView startButton;
	public NativeAdBinder adBinder;
	public UnifiedNativeAd admobNativeAd;
	public RelativeLayout adContainer;
	public NativeAd nativeAd;
	public CardView adCard;

	public ScrollView scrollView;
	public ExpandableHeightGridView appGrid;
	public static CardView moreAppsCard;

	/**
	 * Must be set before loadMoreApps runs, since that method reads it without a null check.
	 */
	public static SharedPreferences prefs;
	public static AppListAdapter appAdapter;
    /**
     * The adapter is built over this same list object, so clearing and refilling it in place, then
     * notifying the adapter, refreshes the grid.
     */
    public static ArrayList<AppInfo> moreApps = new ArrayList<AppInfo>();


	public static void loadMoreApps() {
        // Clearing first keeps repeated calls from piling up duplicate entries.
        moreApps.clear();
        String json = prefs.getString("moreapps", "");
        // If nothing is cached or the JSON is malformed, the parse throws and the list stays
        // empty; a failure partway keeps the entries already added, unsorted.
        try {
            JSONArray jsonArrayList = new JSONArray(json);
            for (int i = 0; i < jsonArrayList.length(); i++) {
                JSONObject jsonObject = jsonArrayList.getJSONObject(i);
                AppInfo appInfo = new AppInfo();
                // The value is discarded, but getInt still throws when the key is missing, so
                // every object must carry id and app_desc or parsing stops there.
                jsonObject.getInt("id");
                appInfo.myId = jsonObject.getInt("myID");
                appInfo.title = jsonObject.getString("app_name");
                jsonObject.getString("app_desc");
                appInfo.iconUrl = jsonObject.getString("app_icon_url");
                appInfo.playUrl = jsonObject.getString("market_url");
                moreApps.add(appInfo);
            }

            // Orders the list by AppInfo's own natural ordering.
            Collections.sort(moreApps);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The card is only ever shown here, never hidden, and any exception from the card or
        // adapter, such as either still being null, is swallowed.
        try {
            if (moreApps.size() > 0) {
                moreAppsCard.setVisibility(View.VISIBLE);
            }
            appAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topmain);

		startButton = (TextView)findViewById(R.id.tvStart);
		moreAppsCard = (CardView)findViewById(R.id.cardView);
		adCard = (CardView)findViewById(R.id.cardViewAd);
		appGrid = (ExpandableHeightGridView) findViewById(R.id.GridView1);
		// Lets the grid grow to full height inside the ScrollView so all apps are visible.
		appGrid.setExpanded(true);
		scrollView= (ScrollView)findViewById(R.id.sv);
		scrollView.fullScroll(ScrollView.FOCUS_UP);

		// Without an active connected network the ad card is hidden from the start.
		if(!isNetworkAvailable(this)) {
			adCard.setVisibility(View.GONE);
		}

		startButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view)
			{
				startActivity(new Intent(TopMain.this,MainActivity.class));
			}
		});

		TextView tv = (TextView) findViewById(R.id.tvPP);
		tv.setClickable(true);
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		String text = "<a href='http://appmaker.example/privacy-policy'>Privacy Policy</a>";
		tv.setText(Html.fromHtml(text));

		ProgressBar bar = (ProgressBar)findViewById(R.id.progressBar);
		// Animates progress from 0 to 800 over five seconds, slowing toward the end.
		ObjectAnimator animation = ObjectAnimator.ofInt(bar, "progress", 0, 800);
		animation.setDuration(5000);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.start();

		String adPublisherId = this.getResources().getString(R.string.ADMOB_APP_ID);

		MobileAds.initialize(this, adPublisherId);

        // initialize Facebook audience sdk
        AudienceNetworkAds.initialize(this);

        // Mute ad audio
        MobileAds.setAppMuted(true);

		adContainer = (RelativeLayout) findViewById(R.id.rl_addvertise);

		nativeAd = new NativeAd(TopMain.this, "FB_PLACEMENT_ID");

        nativeAd.setAdListener(new NativeAdLoader(TopMain.this));

        // Request an ad
        nativeAd.loadAd();

        // Shared pref to store more apps json
        prefs = getSharedPreferences("myAppManagerPrefs", Context.MODE_PRIVATE);

        // Populate list of more apps from cache
		loadMoreApps();

        // Set custom adapter to grid view and its on item click listener
		appAdapter = new AppListAdapter(this, moreApps);
		// At this point moreApps already holds the cached entries, so the grid shows them
		// immediately.
		appGrid.setAdapter(appAdapter);
		appGrid.setOnItemClickListener(new AppItemClickListener(this));

		// Check for updates from API
		new UpdateChecker(this);

		// Check show update
		AppPrefs appPrefs = new AppPrefs(this);

		// An appStatus of 0 shows a non-cancelable dialog whose Update button gets no click
		// listener here, while the show listener and the "No, thanks" listener both receive
		// appPrefs.
		if (appPrefs.appStatus == 0){

			AlertDialog.Builder builder = new AlertDialog.Builder(appPrefs.context);
			builder.setTitle(appPrefs.context.getResources().getString(R.string.app_name));
			builder.setMessage("A newer version of " + appPrefs.context.getResources()
					.getString(R.string.app_name) + " is available. Would you like to update?")
					.setCancelable(false)
					.setPositiveButton("Update", null)
					.setNegativeButton("No, thanks", new FinishActivityListener(appPrefs));

			AlertDialog d = builder.create();
			d.setOnShowListener(new RateDialogShowListener(appPrefs));
			d.show();

		} else {

			// Check update in normal cases when API return true appStatus
			String prev_date = appPrefs.prefs.getString("date", "");
			// The prompt appears at most once per calendar day: for example, with versionCode 5,
			// cached 6 and a stored date of yesterday, it shows and today's date is saved, so
			// reopening the same day skips it.
			if (appPrefs.versionCode < appPrefs.cachedVersionCode && !prev_date.equals(appPrefs.getTodayDate())) {

				AlertDialog.Builder builder = new AlertDialog.Builder(appPrefs.context);
				builder.setTitle(appPrefs.context.getResources().getString(R.string.app_name));
				builder.setMessage("A newer version of " + appPrefs.context.getResources()
						.getString(R.string.app_name) + " is available. Would you like to update?")
						.setCancelable(false)
						.setPositiveButton("Update", new GoToMarketListener(appPrefs))
						.setNegativeButton("No, thanks", new DismissDialogListener(appPrefs));

				AlertDialog d = builder.create();
				d.show();

				SharedPreferences.Editor editor = appPrefs.prefs.edit();
				editor.putString("date", appPrefs.getTodayDate());
				// commit writes the date synchronously before onCreate continues.
				editor.commit();
			}
		}
    }

    /**
     * True only when an active network exists and reports itself connected; the active network is
     * queried twice.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnected();
    }
	
}
