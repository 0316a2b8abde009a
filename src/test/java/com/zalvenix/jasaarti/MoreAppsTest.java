/*
 * Tests the MoreApps screen: it lists the cached "moreapps" JSON sorted by myID, opens the tapped
 * app's store page, and offers exit and back buttons while the system back key does nothing.
 * moreApps() seeds the cache before building each screen, so every test chooses its own list.
 */
package com.zalvenix.jasaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.zalvenix.extraforall.MoreApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    static MoreApps moreApps(String cached) {
        // commit() writes synchronously, so the activity sees the list as soon as it is created.
        HomeTest.appPrefs().edit().putString("moreapps", cached).commit();
        return Robolectric.buildActivity(MoreApps.class).setup().get();
    }

    @Test
    public void gridShowsCachedAppsByMyIdAndTapOpensStorePage() {
        // E (myID 5) is cached before B (myID 2), yet row 0 shows B.
        MoreApps screen = moreApps("[" + HomeTest.app(5, "E") + "," + HomeTest.app(2, "B") + "]");
        assertEquals("More Apps", screen.getSupportActionBar().getTitle().toString());
        assertEquals(2, screen.gridView.getAdapter().getCount());
        View row = screen.gridView.getAdapter().getView(0, null, screen.gridView);
        assertEquals("B", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // Only https is handled, so the tap lands on the https store page of pkg.B.
        HomeTest.browserOnly();
        screen.gridView.performItemClick(row, 0, 0);
        assertEquals(HomeTest.STORE + "pkg.B", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitFinishesBackOpensThePlayerAndTheBackKeyIsIgnored() {
        // An empty cached string gives an empty grid.
        MoreApps screen = moreApps("");
        assertEquals(0, screen.gridView.getAdapter().getCount());
        // The back key leaves the screen open; the back button finishes it and opens MainActivity,
        // while exit finishes without starting anything.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        MoreApps other = moreApps("");
        other.exitButton.performClick();
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }
}
