/* Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain view: no banner is ever loaded into it. */
public class AdView extends View implements Ad {
    public AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(this, listener);
    }
}
