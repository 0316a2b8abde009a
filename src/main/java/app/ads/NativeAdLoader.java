package app.ads;

import android.os.RemoteException;
import android.view.View;

import b.r.y;

import c.c.b.a.e.a.c5;
import c.c.b.a.e.a.iy1;
import c.c.b.a.e.a.m2;
import c.c.b.a.e.a.nx1;
import c.c.b.a.e.a.ry1;
import c.c.b.a.e.a.ua;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zalvenix.jasaarti.R;
import com.zalvenix.jasaarti.TopMain;

import app.appmanager.NativeAdBinder;

/**
 * The Facebook native ad is tried first. On error the same card is filled from a Google native ad
 * loader.
 */
public class NativeAdLoader implements NativeAdListener {
    public final TopMain activity;

    public NativeAdLoader(TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        activity.adLoader = new NativeAdBinder();
        String adUnitId = activity.getResources().getString(R.string.admob_native_large);
        y.a((Object) activity, (Object) "context cannot be null");
        // Each builder step has its own try block. A RemoteException in one step is logged and the
        // remaining steps still run.
        ry1 builder = iy1.i.b.a(activity, adUnitId, new ua());
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(activity);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.a(new c5(loadedListener));
        } catch (RemoteException e) {
            y.d("Failed to add google native ad listener", e);
        }
        c.c.b.a.a.k.a_2 videoOptionsBuilder = new c.c.b.a.a.k.a_2();
        videoOptionsBuilder.a = true;
        c.c.b.a.a.k videoOptions = new c.c.b.a.a.k(videoOptionsBuilder, null);
        c.c.b.a.a.m.c_2.a_2 nativeOptionsBuilder = new c.c.b.a.a.m.c_2.a_2();
        nativeOptionsBuilder.a(videoOptions);
        c.c.b.a.a.m.c_2 nativeOptions = nativeOptionsBuilder.a();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.a(new m2(nativeOptions));
        } catch (RemoteException e) {
            y.d("Failed to specify native ad options", e);
        }
        AdVisibilityListener visibilityListener = new AdVisibilityListener(activity);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // AdVisibilityListener hides the card if the fallback also fails.
            builder.b(new nx1(visibilityListener));
        } catch (RemoteException e) {
            y.d("Failed to set AdListener.", e);
        }
        c.c.b.a.a.c_2 loader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The loader is built only after every listener and option is on the builder. Later
            // changes would not reach it.
            loader = new c.c.b.a.a.c_2(activity, builder.F0());
        } catch (RemoteException e) {
            y.c("Failed to build AdLoader.", e);
            loader = null;
        }
        loader.a(new c.c.b.a.a.d.a_2().a());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        activity.adCard.setVisibility(View.VISIBLE);
        // Renders activity.nativeAd, so that field must hold the ad this callback reports.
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
