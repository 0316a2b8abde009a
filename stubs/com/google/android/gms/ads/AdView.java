/* Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view: no banner is ever loaded into it. */
public class AdView extends View {
    public final NoFill loader = new NoFill() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    public AdListener getAdListener() {
        return loader.getAdListener();
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }
}
