/*
 * Checks a remote server in the background for an update record and a more-apps list for this
 * package, and caches both in the "myAppManagerPrefs" preferences that AppPrefs reads.
 * Constructing the checker starts the task at once. Each response's Cache-Control header is
 * compared with the value saved last time, and the body is downloaded only when they differ.
 * doInBackground, fetch and the save methods share the connection and header fields, so fetch must
 * run right after a connection is opened.
 */
package app.appmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zalvenix.jasaarti.TopMain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateChecker {
	public Context context;
	public SharedPreferences prefs;
	public String updateHeader,updateFlag,moreAppFlag,moreAppHeader;
	public HttpURLConnection connection;
	public boolean moreAppsFound = false;
	
	public UpdateChecker(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("myAppManagerPrefs", Context.MODE_PRIVATE);
        // AsyncTask.execute must be called on the main thread, so this constructor must be called
        // there too.
        UpdateCheckTask uct = new UpdateCheckTask();
        uct.execute();
	}
	
	public class UpdateCheckTask extends AsyncTask<Object, Integer, Object> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object... arg0) {
            // check app update
            updateFlag = prefs.getString("updateAppFlag", "");
            String path = "http://appserver.example/AppsManager/updateapps/"+context.getPackageName()+".php";
    		URL url;
    		try {
    			// tai xuong file
    			url = new URL(path);
    			connection = (HttpURLConnection) url.openConnection();
    			connection.connect();
    			updateHeader = connection.getHeaderField("Cache-Control");
    			// A null header never equals the stored flag, so a response without Cache-Control
    			// is downloaded on every run. When the two match, the connection is closed without
    			// reading the body.
    			if(!updateFlag.equals(updateHeader))
    				fetch("update");
    			else
    				connection.disconnect();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
            
            // check more apps
            moreAppFlag = prefs.getString("moreAppFlag", "");
            // The second request reuses the connection field, replacing the first connection,
            // which fetch or disconnect has already closed.
            String morepath = "http://appserver.example/AppsManager/moreapps/ws_moreapps_god.php?market_url="+context.getPackageName();
    		URL urlmore;
    		try {
    			// tai xuong file
    			urlmore = new URL(morepath);
    			connection = (HttpURLConnection) urlmore.openConnection();
    			connection.connect();
    			moreAppHeader = connection.getHeaderField("Cache-Control");
    			if(!moreAppFlag.equals(moreAppHeader))
    				fetch("moreapp");
    			else
    				connection.disconnect();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread after both requests have finished. It reloads
            // only if saveMoreApps stored a new list.
            if(moreAppsFound) {
            	TopMain.loadMoreApps();
            }
        }
    }
	
	public void fetch(String type) {

		InputStream in;
		InputStreamReader isr;
		BufferedReader bufferedReader = null;
		StringBuffer stringBuffer;

		try {
			in = connection.getInputStream();
			isr = new InputStreamReader(in);
			bufferedReader = new BufferedReader(isr);

			stringBuffer = new StringBuffer();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line + "\n");
			}
			// store the result somewhere...
			String response = stringBuffer.toString();
			// A type other than "update" or "moreapp" reads the body and discards it.
			if(type.equals("update"))
				saveUpdate(response);
			else if(type.equals("moreapp"))
				saveMoreApps(response);
			
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The shared connection is closed whether reading succeeded or failed.
			if (connection != null) {
				connection.disconnect();
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public final void saveMoreApps(String response) {
		try {		
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("moreapps", response);
			// Storing the header with the list makes the next run skip the download unless the
			// server's Cache-Control value changes.
			editor.putString("moreAppFlag", moreAppHeader);
			editor.commit();
			moreAppsFound = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void saveUpdate(String response) {
		// fetch ends every line with \n, so a one-line body like [12,pkg,1] arrives as
		// "[12,pkg,1]\n". substring(1, length-2) then drops the first character and the last two,
		// leaving "12,pkg,1".
		String in = response.substring(1, response.length()-2);
		// The fields are version code, store package and status, in that order. Fewer than three
		// fields or a non-numeric code throws here; fetch does not catch that, so it reaches the
		// catch in doInBackground and nothing is saved.
		String[] feedAll = in.split(",");
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("versionCode", Integer.parseInt(feedAll[0]));
		editor.putString("PlayURl", feedAll[1]);
		editor.putInt("AppStatus", Integer.parseInt(feedAll[2]));
		editor.putString("updateAppFlag", updateHeader);
		editor.commit();
	}
}
