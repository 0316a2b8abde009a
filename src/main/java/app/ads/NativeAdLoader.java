/*
 * Listens to a Facebook native ad on the TopMain activity. On success it reveals the ad card and
 * adds the rendered ad view to the container. On error it falls back to an AdMob unified native
 * ad: its loaded callback binds the ad into a large layout, and its ad listener toggles the card's
 * visibility.
 */
package app.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.zalvenix.jasaarti.R;
import com.zalvenix.jasaarti.TopMain;

import app.appmanager.NativeAdBinder;

public class NativeAdLoader implements NativeAdListener {
    public final TopMain activity;

    public NativeAdLoader(TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        activity.adBinder = new NativeAdBinder();
        // A fresh binder is installed just before this, because NativeAdLoadedListener binds the
        // AdMob ad through activity.adBinder.
        String adUnitId = activity.getResources().getString(R.string.admob_native_large);
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(activity);
        // Video assets in the fallback ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions nativeOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdVisibilityListener visibilityListener = new AdVisibilityListener(activity);
        AdLoader loader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(loadedListener)
                .withNativeAdOptions(nativeOptions)
                .withAdListener(visibilityListener)
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        activity.adCard.setVisibility(View.VISIBLE);
        // Renders the activity's nativeAd field with the SDK's default template and appends the
        // result to the container.
        View adView = NativeAdView.render(activity, activity.nativeAd);
        activity.adContainer.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }
}
