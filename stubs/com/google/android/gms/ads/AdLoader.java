/* Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader extends NoFill {
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;

    public static class Builder {
        public final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        /**
         * Never called in this stub, where every load fails; the real SDK calls it when an ad
         * loads.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.setAdListener(listener);
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
