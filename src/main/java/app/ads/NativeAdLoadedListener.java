package app.ads;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalvenix.jasaarti.R;
import com.zalvenix.jasaarti.TopMain;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TopMain activity;

    public NativeAdLoadedListener(TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Called when a UnifiedNativeAd loaded: destroy the previous
        // ad and show the newly loaded one.
        try {
            // The old ad is released before the field is overwritten. After that no reference to
            // it remains.
            if (activity.admobNativeAd != null) {
                activity.admobNativeAd.destroy();
            }
            // Stored before inflation. If binding throws, the new ad is kept but not shown.
            activity.admobNativeAd = unifiedNativeAd;

            // Inflate the ad view.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent. It is attached below.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_native_large, null);

            // Bind the UnifiedNativeAd to the UnifiedNativeAdView.
            activity.adBinder.bindAd(unifiedNativeAd, adView);
            // Clearing first keeps exactly one ad in the container.
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(adView);

        } catch (Exception e) {
            // do nothing
        }
    }
}
