/*
 * Fills a UnifiedNativeAdView from a loaded UnifiedNativeAd. It first registers each asset view
 * from the layout with the ad view, then copies in the ad's text, icon and rating, hiding the
 * views whose assets are missing, and finally hands the ad to the view. The layout must contain
 * every ad_* id used here with the matching widget type, because the casts and visibility calls
 * assume each one exists.
 */
package app.appmanager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalvenix.jasaarti.R;

public class NativeAdBinder
{
    public void bindAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
    {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // These registrations must come before setNativeAd at the end, which binds the ad to the
        // views registered by then.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, while a missing icon below uses
            // GONE and frees its space.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
           adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Only the first available of rating, body, advertiser and store is shown.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            // Example: an ad with no rating but with a body and a store shows only the body; the
            // store stays hidden even though it is present.
            if (nativeAd.getBody() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
                adView.getBodyView().setVisibility(View.GONE);
                if (nativeAd.getAdvertiser() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                    adView.getBodyView().setVisibility(View.GONE);
                    adView.getAdvertiserView().setVisibility(View.GONE);
                    // With none of rating, body, advertiser or store, only the headline, icon,
                    // button and media remain.
                    if (nativeAd.getStore() == null) {
                        adView.getStarRatingView().setVisibility(View.GONE);
                        adView.getBodyView().setVisibility(View.GONE);
                        adView.getAdvertiserView().setVisibility(View.GONE);
                        adView.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView.getStarRatingView().setVisibility(View.GONE);
                        adView.getBodyView().setVisibility(View.GONE);
                        adView.getAdvertiserView().setVisibility(View.GONE);
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    }
                } else {
                    adView.getStarRatingView().setVisibility(View.GONE);
                    adView.getBodyView().setVisibility(View.GONE);
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    adView.getStoreView().setVisibility(View.GONE);
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                }
            } else {
                adView.getStarRatingView().setVisibility(View.GONE);
                adView.getBodyView().setVisibility(View.VISIBLE);
                adView.getAdvertiserView().setVisibility(View.GONE);
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        } else {
            // getStarRating returns a Double, which floatValue converts for the RatingBar.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            adView.getBodyView().setVisibility(View.GONE);
            adView.getAdvertiserView().setVisibility(View.GONE);
            adView.getStoreView().setVisibility(View.GONE);
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
        }
        // Called last, so the view binds to an ad whose assets are already set in the registered
        // views.
        adView.setNativeAd(nativeAd);
    }
}
