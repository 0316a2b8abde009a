package com.zalvenix.jasaarti;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvenix.extraforall.RunTimePermissionCheck;

import appserver.AppManagerServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: Robolectric is the host here. Launches the app at its launcher activity, grants
 * READ_PHONE_STATE as the user's Allow would, follows the activity it starts, and prints which
 * activity is in front and the texts its visible views show. The app-manager stand-in of
 * stubs/appserver answers the app's sync, so the home grid shows the apps of its data file.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppRunner.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's part: ShadowMediaPlayer stands in for decoding the app's raw sounds. */
    public static void registerSounds() {
        int[][] sounds = {{R.raw.jay_aadhya_shakti_aarti, 3000}, {R.raw.bell, 500}, {R.raw.shankhsound, 1000}};
        for (int[] sound : sounds) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound[0]),
                    new ShadowMediaPlayer.MediaInfo(sound[1], 0));
        }
    }

    @Test
    public void start() throws Exception {
        registerSounds();
        AppManagerServer server = startAppServer();
        Activity gate = Robolectric.buildActivity(RunTimePermissionCheck.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        gate.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(gate).getNextStartedActivity();
        Activity front = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("In front: " + front.getClass().getName());
        printTexts(front.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Starts the app-manager stand-in on loopback as this JVM's HTTP proxy. The sync's AsyncTask
     * then runs as it is started, and its result is delivered when the main looper idles.
     */
    public static AppManagerServer startAppServer() throws java.io.IOException {
        AppManagerServer server = new AppManagerServer(Paths.get("stubs/appserver"), 0);
        server.proxyThisJvm();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return server;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
