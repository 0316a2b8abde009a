/*
 * Shows a grid of other apps, read from a JSON array cached in shared preferences, and opens the
 * chosen one in the Play Store. onCreate parses the cached text into AppInfo entries, sorts them,
 * and builds the grid adapter. The adapter is backed by placeholder objects of the same count and
 * reads titles and icon URLs from appList by position, so the two lists must stay the same length.
 * The exit and back buttons leave the screen, while the system back key is ignored.
 */
package com.zalvenix.extraforall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.appmanager.AppInfo;

import com.zalvenix.jasaarti.MainActivity;
import com.zalvenix.jasaarti.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends AppCompatActivity {

	public GridView gridView;
	/**
	 * Parsed entries in display order; grid positions index straight into this list.
	 */
	public ArrayList<AppInfo> appList =  new ArrayList();
	/**
	 * One dummy object per app, used only to give the adapter its item count.
	 */
	public ArrayList<Object> placeholders =  new ArrayList();
	public AppListAdapter adapter;
	public SharedPreferences prefs;
	public TextView exitButton,backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.moreapps); // set your own icon
		getSupportActionBar().setTitle("More Apps");
		getSupportActionBar().setElevation(0.0F);
		gridView = (GridView) findViewById(R.id.GridView1);
		TextView name=(TextView) findViewById(R.id.tvTitle); //app name
		exitButton = (TextView) findViewById(R.id.tvExit);
		backButton = (TextView) findViewById(R.id.tvBack);
		prefs = getSharedPreferences("myAppManagerPrefs", 0);
		prefs.getString("moreAppFlag","");
		// An empty or missing value fails to parse as a JSON array, which leaves the grid empty.
		String myBuffer = prefs.getString("moreapps","");
		
		try {
			JSONArray myArray = new JSONArray(myBuffer);
			for (int i = 0; i < myArray.length(); i++) {
				JSONObject jsonObject = myArray.getJSONObject(i);
				AppInfo ai =new  AppInfo();
				// The id and app_desc reads set nothing, but they still require those keys: a
				// missing key throws and stops parsing.
				jsonObject.getInt("id");
				ai.setMyId(jsonObject.getInt("myID"));
				ai.setTitle(jsonObject.getString("app_name"));
				jsonObject.getString("app_desc");
				ai.setIconUrl(jsonObject.getString("app_icon_url"));
				ai.setPlayUrl(jsonObject.getString("market_url"));
					appList.add(ai);
			
			}
		      // Sorts by AppInfo's natural ordering. If any entry fails, the entries read before
		      // it stay in the list, unsorted.
		      Collections.sort(appList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		refreshAdapter();
		
		exitButton.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				MoreApps.this.finish();
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				MoreApps.this.finish();
				// Unlike exit, back also reopens MainActivity.
				startActivity(new Intent(MoreApps.this,MainActivity.class));
			}
		});
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String playUrl = appList.get(position).playUrl;
    	        try
    	        {
    	            // playUrl holds a package id. The market scheme opens the Play Store app, and
    	            // if no activity handles it, the web store page is tried instead.
    	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + playUrl)));
    	        }
    	        catch (ActivityNotFoundException anfe)
    	        {
    	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + playUrl)));
    	        }
			}
		});
	}

    public class AppListAdapter extends ArrayAdapter<Object> {
        public AppListAdapter(List<Object> objects) {
            super(MoreApps.this, android.R.layout.simple_list_item_1, objects);
        }

        public ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so the holder
            // stored as the tag always belongs to the fresh row.
            View row = MoreApps.this.getLayoutInflater().inflate(R.layout.moreapps_list_new, null);

            holder = new ViewHolder();
            holder.title = (TextView) row.findViewById(R.id.tvTitle);
            holder.icon = (ImageView) row.findViewById(R.id.ivIcon);
            holder.icon.setVisibility(View.GONE);

            row.setTag(holder);
            holder.title.setText(appList.get(position).title);

			String url = appList.get(position).iconUrl.toString();

			// Glide loads the icon asynchronously with centre cropping and shows a default icon
			// until it arrives.
			Glide.with(MoreApps.this).load(url).centerCrop().placeholder(R.drawable.ic_noappicon).into(holder.icon);

            return row;
        }
    }

    public class ViewHolder {
    	public ImageView icon;
		public TextView title;
    }

    /**
     * Must be called after appList changes so the placeholder count matches. It rebuilds the
     * adapter rather than notifying the old one.
     */
    public void refreshAdapter() {
        placeholders.clear();
        for (int i = 0; i < appList.size(); i++) {
            Object obj = new Object();
            placeholders.add(obj);
        }
        adapter = new AppListAdapter(placeholders);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Returning without calling super keeps the system back key from closing this screen; only
        // the on-screen buttons leave it.
        return;
    }

}
