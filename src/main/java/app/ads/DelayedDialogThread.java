/*
 * Waits briefly off the main thread, then shows the activity's interstitial and dismisses the
 * given progress dialog on the UI thread.
 */
package app.ads;

import android.app.ProgressDialog;

import com.zalvenix.jasaarti.MainActivity;

public class DelayedDialogThread extends Thread {
    public final MainActivity activity;
    public final ProgressDialog dialog;

    public DelayedDialogThread(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // The 600 ms pause keeps the progress dialog on screen before the ad appears. An
            // interrupted sleep just shows the ad early.
            Thread.sleep(600);
        } catch (Exception e) {
            // nothing, just exit
        }

        // Both the ad and the dialog belong to the UI, so they are touched only from the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // show ad
                activity.interstitialAd.show();
                // hide dialog
                dialog.dismiss();
            }
        });
    }
}
