/*
 * Dialog button handler that closes the screen by finishing the Activity held in the shared
 * AppPrefs; that context must be an Activity or the cast throws.
 */
package app.appmanager;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener
{
    public final AppPrefs state;

    public FinishActivityListener(final AppPrefs state)
    {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((Activity) state.context).finish();
    }
}
