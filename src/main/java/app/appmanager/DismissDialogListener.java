/*
 * Dialog button handler that only cancels the dialog; the AppPrefs argument is accepted but
 * ignored.
 */
package app.appmanager;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener
{
    public DismissDialogListener(final AppPrefs state)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
