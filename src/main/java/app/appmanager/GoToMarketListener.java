/*
 * Dialog button handler that opens the store page for the package stored in AppPrefs.playUrl and
 * then cancels the dialog.
 */
package app.appmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class GoToMarketListener implements DialogInterface.OnClickListener
{
    public final AppPrefs state;

    public GoToMarketListener(final AppPrefs state)
    {
        this.state = state;
    }

    /**
     * perform Go to market button click action
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + state.playUrl));
            state.context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            // When no app handles market: links, the same page is opened over http. A failure here
            // is not caught, so the cancel below is skipped.
            state.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://market.android.com/details?id=" + state.playUrl)));
        }
        dialog.cancel();
    }
}
