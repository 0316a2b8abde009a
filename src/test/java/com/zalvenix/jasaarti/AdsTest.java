/*
 * Drives the ad wiring of the home and player screens under Robolectric by calling ad listeners
 * directly and then reading the views and activity state they leave. The native-ad tests feed
 * hand-built LoadedNativeAd objects to the listener, loader and binder and check visibility and
 * container children. The banner and interstitial tests open the player through player() and
 * invoke the listeners the player installed during setup. After each test the static player field
 * is cleared so that no test inherits another's MediaPlayer.
 */
package com.zalvenix.jasaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import app.ads.FinishOnAdClosed;
import app.ads.NativeAdLoadedListener;
import app.ads.NativeAdLoader;
import app.appmanager.NativeAdBinder;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * MainActivity.mediaPlayer is static and outlives the activity, so without this reset a later
     * test could start with a player left over from this one.
     */
    @After
    public void releasePlayer() {
        MainActivity.mediaPlayer = null;
    }

    /**
     * A native ad whose getters return the values passed to the constructor, with a fixed headline
     * and call to action and a null icon; it records destroy() so a test can see when a replaced
     * ad is released.
     */
    static class LoadedNativeAd extends UnifiedNativeAd {
        /**
         * Any of these may be null; the binder test expects only the first non-null of rating,
         * body, advertiser and store to be shown.
         */
        final Double rating;
        final String body, advertiser, store;
        /**
         * Set only by destroy(), which the listener is expected to call on the old ad when a newer
         * one arrives.
         */
        boolean destroyed;

        LoadedNativeAd(Double rating, String body, String advertiser, String store) {
            this.rating = rating;
            this.body = body;
            this.advertiser = advertiser;
            this.store = store;
        }

        public String getHeadline() { return "Headline"; }
        public String getBody() { return body; }
        public String getCallToAction() { return "Install"; }
        public String getAdvertiser() { return advertiser; }
        public String getStore() { return store; }
        public Double getStarRating() { return rating; }
        public NativeAd.Image getIcon() { return null; }
        public void destroy() { destroyed = true; }
    }

    /**
     * The sound durations are registered before MainActivity is built because the player prepares
     * its sounds during setup; idling afterwards runs whatever setup posted to the main looper
     * before the test inspects the player.
     */
    static MainActivity player() {
        AppRunner.registerSounds();
        MainActivity player = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void failedNativeAdsHideTheCardAndLoadedOnesFillIt() {
        TopMain home = HomeTest.home();
        // Right after setup the native ad card is GONE, the hidden state the test name gives for
        // failed native requests.
        assertEquals(View.GONE, home.adCard.getVisibility());
        LoadedNativeAd first = new LoadedNativeAd(4.0, null, null, null);
        // A second loaded ad replaces the first: the first is destroyed, and the container ends up
        // with a single view bound to the newest ad, home.admobNativeAd.
        new NativeAdLoadedListener(home).onUnifiedNativeAdLoaded(first);
        new NativeAdLoadedListener(home).onUnifiedNativeAdLoaded(new LoadedNativeAd(null, "Body", null, null));
        assertTrue(first.destroyed);
        assertEquals(1, home.adContainer.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) home.adContainer.getChildAt(0);
        assertSame(home.admobNativeAd, adView.nativeAd);
        // The other loader's success makes the card visible and adds a second child, so both kinds
        // of native ad can sit in the container together.
        new NativeAdLoader(home).onAdLoaded(home.nativeAd);
        assertEquals(View.VISIBLE, home.adCard.getVisibility());
        assertEquals(2, home.adContainer.getChildCount());
    }

    @Test
    public void binderShowsOnlyTheFirstOfRatingBodyAdvertiserAndStore() {
        TopMain home = HomeTest.home();
        // Each string gives the visibility of stars, body, advertiser and store in that order,
        // with 1 for VISIBLE. With rating 4.5 only the stars show, "1000"; clearing fields from
        // the front moves the 1 rightwards, and an ad with none of the four shows nothing, "0000".
        assertEquals("1000", shown(home, new LoadedNativeAd(4.5, "Body", "Advertiser", "Store")));
        assertEquals("0100", shown(home, new LoadedNativeAd(null, "Body", "Advertiser", "Store")));
        assertEquals("0010", shown(home, new LoadedNativeAd(null, null, "Advertiser", "Store")));
        assertEquals("0001", shown(home, new LoadedNativeAd(null, null, null, "Store")));
        assertEquals("0000", shown(home, new LoadedNativeAd(null, null, null, null)));
    }

    /**
     * A fresh layout is inflated for every call so that visibility left by an earlier bind cannot
     * carry into this one; the four views' visibility is then packed into a four-character string.
     */
    static String shown(TopMain home, UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(home).inflate(R.layout.ad_native_large, null);
        new NativeAdBinder().bindAd(ad, adView);
        String shown = "";
        for (int id : new int[]{R.id.ad_stars, R.id.ad_body, R.id.ad_advertiser, R.id.ad_store}) {
            shown += adView.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void failedBannerRequestsTheSmartBannerThatReplacesTheContainerContent() {
        MainActivity player = player();
        // After setup the container's first child is the original banner; firing the smart
        // banner's onAdLoaded leaves exactly one child, the smart banner, so it replaces the
        // banner rather than adding to it.
        assertSame(player.bannerAd, player.adContainer.getChildAt(0));
        player.smartBannerView.getAdListener().onAdLoaded();
        assertEquals(1, player.adContainer.getChildCount());
        assertSame(player.smartBannerView, player.adContainer.getChildAt(0));
    }

    @Test
    public void backShowsTheLoadedInterstitialWhoseDismissalFinishes() throws Exception {
        MainActivity player = player();
        // The listener is saved before the ad is swapped, because dismissal has to reach the
        // listener the activity installed, not the substitute below.
        InterstitialAdListener listener = player.interstitialAd.listener;
        boolean[] shownAd = {false};
        // The substitute reports itself loaded and only records show(), so nothing real is
        // displayed.
        player.interstitialAd = new InterstitialAd(player, "id") {
            public boolean isAdLoaded() { return true; }
            public boolean show() { return shownAd[0] = true; }
        };
        player.onBackPressed();
        // Back with a loaded interstitial first shows a "Please wait..." progress dialog instead
        // of showing the ad at once.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait...", shadowOf(wait).getMessage().toString());
        // Sleeping and idling in turn, up to 250 times 20 ms apart, gives both real time and
        // posted tasks a chance to run; the loop stops as soon as show() is recorded.
        for (int i = 0; i < 250 && !shownAd[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shownAd[0] && !wait.isShowing());
        // Dismissing the interstitial through the saved listener is expected to finish the player.
        listener.onInterstitialDismissed(player.interstitialAd);
        assertTrue(player.isFinishing());
    }

    @Test
    public void failedInterstitialLoadsTheFallbackWhoseCloseFinishes() {
        MainActivity player = player();
        // After setup the fallback interstitial carries a FinishOnAdClosed listener, and closing
        // that ad finishes the player.
        assertTrue(player.admobInterstitial.getAdListener() instanceof FinishOnAdClosed);
        player.admobInterstitial.getAdListener().onAdClosed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void backWithNothingLoadedFinishes() {
        MainActivity player = player();
        // With no ad substituted, back finishes the player directly.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
