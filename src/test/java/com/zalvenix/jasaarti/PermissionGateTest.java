/*
 * Tests RunTimePermissionCheck, the gate that needs READ_PHONE_STATE before it opens TopMain.
 * Grants and denials are simulated through Robolectric's application and package manager shadows,
 * and results are delivered by calling onRequestPermissionsResult directly with request code 100.
 * The cases are a permission already granted, a grant after the request, a denial with rationale
 * that asks again or cancels, and a denial without rationale that sends the user to the app's
 * settings and checks again on resume or on the activity result.
 */
package com.zalvenix.jasaarti;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.zalvenix.extraforall.RunTimePermissionCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {
    static final String[] PHONE = {READ_PHONE_STATE};
    /**
     * JUnit makes a new instance for every test, so each test drives its own gate through this
     * controller.
     */
    ActivityController<RunTimePermissionCheck> controller = Robolectric.buildActivity(RunTimePermissionCheck.class);

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
    }

    /**
     * A rationale of true lets the gate explain and ask again; false, the "don't ask again" state,
     * leads to the settings path.
     */
    static void deny(Activity gate, boolean rationale) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(READ_PHONE_STATE, rationale);
        gate.onRequestPermissionsResult(100, PHONE, new int[]{PackageManager.PERMISSION_DENIED});
    }

    /**
     * The gate's dialog is the androidx AlertDialog; idling runs what the click posts.
     */
    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gate without the READ_PHONE_STATE grant, past the request that onCreate starts. */
    RunTimePermissionCheck gate() {
        // Setup runs onCreate, which requests the permission; clearing the started activities lets
        // assertOpensHome see only what the test's later step starts.
        RunTimePermissionCheck gate = controller.setup().get();
        shadowOf(gate).clearNextStartedActivities();
        return gate;
    }

    static void assertOpensHome(RunTimePermissionCheck gate) {
        assertEquals(TopMain.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void grantedPermissionOpensHomeAndFinishes() {
        grant();
        assertOpensHome(controller.setup().get());
    }

    @Test
    public void missingPermissionIsRequestedAndGrantOpensHome() {
        RunTimePermissionCheck gate = gate();
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(READ_PHONE_STATE, request.requestedPermissions[0]);
        // An empty grant array, as from an interrupted request, shows no dialog and does not
        // finish; the gate keeps waiting.
        gate.onRequestPermissionsResult(100, PHONE, new int[0]);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(gate.isFinishing());
        // The grant is recorded before the result arrives, as a real Allow would do.
        grant();
        gate.onRequestPermissionsResult(100, PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpensHome(gate);
    }

    @Test
    public void denialWithRationaleAsksAgainOrCancels() {
        RunTimePermissionCheck gate = gate();
        ShadowActivity.PermissionsRequest first = shadowOf(gate).getLastRequestedPermission();
        // A denial with rationale and a positive click issue a new request, again with code 100.
        deny(gate, true);
        click(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(first, shadowOf(gate).getLastRequestedPermission());
        assertEquals(100, shadowOf(gate).getLastRequestedPermission().requestCode);
        deny(gate, true);
        // A second denial answered with the negative button finishes the gate.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void denialWithoutRationaleOpensSettingsAndTheReturnReChecks() {
        RunTimePermissionCheck gate = gate();
        deny(gate, false);
        click(DialogInterface.BUTTON_POSITIVE);
        // Settings are opened for a result, with this app's package URI and request code 100.
        ShadowActivity.IntentForResult settings = shadowOf(gate).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.zalvenix.jasaarti", settings.intent.getDataString());
        assertEquals(100, settings.requestCode);
        // Resuming while still denied shows a new dialog instead of finishing.
        Object settingsDialog = ShadowDialog.getLatestDialog();
        controller.pause().resume();
        assertNotSame(settingsDialog, ShadowDialog.getLatestDialog());
        assertFalse(gate.isFinishing());
        grant();
        // Once granted, the next resume opens home.
        controller.pause().resume();
        assertOpensHome(gate);
    }

    @Test
    public void grantedOnTheWayBackFromSettingsOpensHome() {
        RunTimePermissionCheck gate = gate();
        deny(gate, false);
        click(DialogInterface.BUTTON_POSITIVE);
        grant();
        // Even with RESULT_CANCELED, the gate checks the actual grant and opens home.
        shadowOf(gate).receiveResult(shadowOf(gate).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertOpensHome(gate);
    }
}
