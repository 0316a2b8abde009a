/*
 * Reads the installed version code and the values that UpdateChecker.saveUpdate stores in the
 * "myAppManagerPrefs" file, once, at construction. The dialog listeners share one instance to
 * reach its context and playUrl.
 */
package app.appmanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppPrefs {
	public SharedPreferences prefs;
	public Context context;
	public String playUrl;
	public int appStatus = 1;
	public int cachedVersionCode=0;
	public int versionCode=0;

	public AppPrefs(Context context) {
		this.context = context;
		try {
			// If the package lookup fails, versionCode stays 0.
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
        prefs = context.getSharedPreferences("myAppManagerPrefs", Context.MODE_PRIVATE);
        // With nothing stored yet, the cached code equals the installed one and appStatus defaults
        // to 1.
        cachedVersionCode = prefs.getInt("versionCode", versionCode);
        playUrl = prefs.getString("PlayURl", "");
        appStatus = prefs.getInt("AppStatus", 1);
	}
	
	public final String getTodayDate()
    {
		// Formats today in the default locale and time zone as zero-padded day-month-year.
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }
}
