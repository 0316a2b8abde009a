package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.zalvenix.jasaarti.MainActivity;

/**
 * The interstitial here is shown on the way out, so dismissing it finishes MainActivity.
 */
public class InterstitialListener implements InterstitialAdListener {
    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        activity.finish();

    }

    /**
     * On failure a fallback interstitial is loaded through admobInterstitial. The activity
     * finishes only when that ad closes, so leaving still goes through an ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback

        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad
        activity.admobInterstitial.loadAd(adRequest);

        // Finish the activity once the ad is closed
        activity.admobInterstitial.setAdListener(new FinishOnAdClosed(activity));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed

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
