/*
 * Handles callbacks for a Facebook Audience Network banner. Only the error callback acts: it asks
 * the activity to load an AdMob banner instead. Load, click and impression events are ignored.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.zalvenix.jasaarti.MainActivity;

public class BannerAdListener implements AdListener {
    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        activity.loadAdMobBanner();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
