/*
 * Handles a tap in an app grid by opening that app's store page. It takes the package from
 * TopMain.moreApps at the tapped position and tries the store app's market link, falling back to
 * the web page.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zalvenix.jasaarti.TopMain;

/**
 * Opens the tapped app of TopMain's more-apps grid in the store.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {
    public final TopMain activity;

    public AppItemClickListener(TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes TopMain.moreApps directly, so the grid must list those items in the
        // same order.
        String playUrl = TopMain.moreApps.get(position).playUrl;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + playUrl)));
        } catch (ActivityNotFoundException anfe) {
            // Runs when no installed activity handles the market: scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + playUrl)));
        }
    }
}
