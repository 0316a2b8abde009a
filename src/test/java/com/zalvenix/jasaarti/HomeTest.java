/*
 * Tests the home screen TopMain: its start button, the sync that stores update info and the
 * more-apps list in shared preferences, the more-apps grid built from the cached list, and the
 * update dialogs driven by stored values. Most tests seed "myAppManagerPrefs" before home(), so
 * TopMain reads the seeded values while it is created. The sync test instead starts AppRunner's
 * server and reads back what the sync stored. browserOnly switches on activity checks so the https
 * fallback of a store tap can be observed.
 */
package com.zalvenix.jasaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.appmanager.AppPrefs;
import app.appmanager.UpdateChecker;
import appserver.AppManagerServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The https store page prefix used when no activity handles the market scheme; the package id
     * is appended.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * The static player would otherwise carry over into the next test, as in AdsTest.
     */
    @After
    public void releasePlayer() {
        MainActivity.mediaPlayer = null;
    }

    /**
     * The preferences file the app-manager code reads and writes; mode 0 is MODE_PRIVATE.
     */
    static SharedPreferences appPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myAppManagerPrefs", 0);
    }

    /**
     * Builds one JSON entry of the cached more-apps list with id and myID both set to myId, so
     * ordering by myID can be tested; the name also sets the icon URL and the package, for example
     * app(1, "A") has market_url "pkg.A".
     */
    static String app(int myId, String name) {
        return "{\"id\":" + myId + ",\"myID\":" + myId + ",\"app_name\":\"" + name + "\",\"app_desc\":\"d\","
                + "\"app_icon_url\":\"http://appserver.example/" + name + ".png\",\"market_url\":\"pkg." + name + "\"}";
    }

    /** Lets startActivity fail for what no app handles, and gives https pages a browser. */
    static void browserOnly() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The added browser accepts only VIEW intents with the DEFAULT category and an https URI.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    static TopMain home() {
        // Idling after setup delivers anything queued on the main looper, such as a sync result,
        // before the test reads TopMain's state.
        TopMain home = Robolectric.buildActivity(TopMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void startButtonOpensPlayerWhosePlayButtonPlays() {
        AppRunner.registerSounds();
        TopMain home = home();
        home.startButton.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The player is built from the very intent the start button fired, so it starts as the app
        // would start it.
        MainActivity player = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        player.playButton.performClick();
        assertTrue(MainActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void syncStoresUpdateInfoAndMoreAppsOnlyWhenTheTagChanges() throws Exception {
        // AppRunner makes the sync's AsyncTask run as soon as it is started, so by the time home()
        // has idled, the results are stored.
        AppManagerServer server = AppRunner.startAppServer();
        try {
            TopMain home = home();
            // The server's data yields version code 2, this app's own package as the store id, and
            // status 1.
            assertEquals(2, appPrefs().getInt("versionCode", 0));
            assertEquals("com.zalvenix.jasaarti", appPrefs().getString("PlayURl", ""));
            assertEquals(1, appPrefs().getInt("AppStatus", -1));
            assertEquals(3, home.appGrid.getAdapter().getCount());
            assertEquals(View.VISIBLE, TopMain.moreAppsCard.getVisibility());
            // A new checker's header equals the stored moreAppFlag and it reports no new apps, the
            // case in which the cached list is kept as it is.
            UpdateChecker again = new UpdateChecker(home);
            assertEquals(appPrefs().getString("moreAppFlag", ""), again.moreAppHeader);
            assertFalse(again.moreAppsFound);
        } finally {
            server.stop();
        }
    }

    @Test
    public void gridShowsCachedAppsByMyIdAndTapOpensStorePage() {
        // Entries are cached out of order, myID 3 before myID 1; row 0 showing "A" means the grid
        // is sorted by myID ascending.
        appPrefs().edit().putString("moreapps", "[" + app(3, "C") + "," + app(1, "A") + "]").commit();
        TopMain home = home();
        assertEquals(View.VISIBLE, TopMain.moreAppsCard.getVisibility());
        View row = home.appGrid.getAdapter().getView(0, null, home.appGrid);
        assertEquals("A", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        home.appGrid.performItemClick(row, 0, 0);
        // Without activity checks the market intent starts; after browserOnly the same tap falls
        // back to the https page.
        assertEquals("market://details?id=pkg.A", shadowOf(home).getNextStartedActivity().getDataString());
        browserOnly();
        home.appGrid.performItemClick(row, 0, 0);
        assertEquals(STORE + "pkg.A", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void entryWithMissingKeyKeepsTheEntriesBeforeIt() {
        // The middle entry lacks the keys app() writes: C, read before it, is kept and A, after
        // it, is dropped, so parsing stops at the first bad entry and keeps what it had already
        // read.
        appPrefs().edit().putString("moreapps", "[" + app(3, "C") + ",{\"id\":2}," + app(1, "A") + "]").commit();
        home();
        assertEquals(1, TopMain.moreApps.size());
        assertEquals("C", TopMain.moreApps.get(0).title);
    }

    @Test
    public void appStatusZeroGivesADialogThatCannotBeCancelled() {
        // Status 0 gives a dialog that cannot be cancelled; its positive button opens the store at
        // the stored PlayURl and its negative button finishes home.
        appPrefs().edit().putInt("AppStatus", 0).putString("PlayURl", "pkg.new").commit();
        TopMain home = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=pkg.new", shadowOf(home).getNextStartedActivity().getDataString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets work posted by the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedOnceADay() {
        // A stored versionCode of 5 makes home() show the update dialog as soon as it is created.
        appPrefs().edit().putInt("versionCode", 5).putString("PlayURl", "pkg.new").commit();
        TopMain home = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=pkg.new", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        // Accepting the offer stores today's date under "date" in AppPrefs' own format.
        assertEquals(new AppPrefs(home).getTodayDate(), appPrefs().getString("date", ""));
        // A second home on the same day shows no new dialog, so the shown-dialogs list still holds
        // only the first.
        home();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
