/*
 * Shows the activity's ad card when an AdMob ad loads, and hides it with GONE when loading fails,
 * so the card takes no layout space when there is no ad.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.zalvenix.jasaarti.TopMain;

public class AdVisibilityListener extends AdListener {
    public final TopMain activity;

    public AdVisibilityListener(TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adCard.setVisibility(View.GONE);
    }
}
