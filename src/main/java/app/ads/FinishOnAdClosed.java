/*
 * Closes the given activity once the user dismisses an AdMob ad, so that ad is the last thing
 * shown before exit.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.zalvenix.jasaarti.MainActivity;

public class FinishOnAdClosed extends AdListener {

    public final MainActivity activity;

    public FinishOnAdClosed(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Exit once the ad is closed
        activity.finish();
    }
}
