/*
 * Wires the positive button of an AlertDialog to open the store page for AppPrefs.playUrl. It must
 * be attached with setOnShowListener, because getButton returns the button only once the dialog is
 * shown.
 */
package app.appmanager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

public class RateDialogShowListener implements DialogInterface.OnShowListener
{
    public final AppPrefs state;

    public RateDialogShowListener(final AppPrefs state)
    {
        this.state = state;
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        // Setting the Button's own click listener replaces the dialog's default handling, so
        // tapping it opens the store but leaves the dialog open, unlike GoToMarketListener, which
        // cancels it.
        Button rateButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        rateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + state.playUrl));
                    state.context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Falls back to the http store page when no app handles market: links; this
                    // second start is not caught.
                    state.context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://market.android.com/details?id=" + state.playUrl)));
                }
            }
        });
    }
}
