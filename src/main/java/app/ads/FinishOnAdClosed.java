package app.ads;

import com.zalvenix.jasaarti.MainActivity;

/**
 * Ends MainActivity when the fallback interstitial is closed.
 */
public class FinishOnAdClosed extends c.c.b.a.a.b_2 {

    public final MainActivity activity;

    public FinishOnAdClosed(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Exit once the ad is closed
        activity.finish();
    }
}
