/* Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends NoFill {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
