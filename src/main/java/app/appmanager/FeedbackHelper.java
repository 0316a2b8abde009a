/*
 * Launches outside activities from the given context: a feedback email, a web page of more apps,
 * and a share sheet with the app's store link. Each method builds an implicit intent from string
 * resources or the package name and starts it. If starting fails, a short toast is shown instead
 * of a crash.
 */
package app.appmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalvenix.jasaarti.R;

/**
 * Helper class to send feedback from our user.
 */
public class FeedbackHelper
{
    public Context context;

    public FeedbackHelper(Context context) {
        this.context = context;
    }

    public void sendFeedback()
    {
        try {
            int myVersion = 0;
            // The installed version code goes into the subject, so build code 12 of an app named
            // Foo sends "Foo - 12". A failed lookup lands in the catch and shows the toast.
            myVersion = this.context.getPackageManager().getPackageInfo(
                    this.context.getPackageName(), 0).versionCode;

            Intent emailIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            // EXTRA_EMAIL takes an array of recipients; here it holds only the address from
            // emailforfeedback.
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] {this.context.getString(R.string.emailforfeedback) });
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    this.context.getResources().getString(R.string.app_name)+" - "+String.valueOf(myVersion));

            context.startActivity(emailIntent);
        } catch(Exception e) {
            Toast.makeText(context, "No Activity found to handle this Intent",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void openMoreApps()
    {
        String moreAppsUrl = this.context.getString(R.string.moreapps);
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(moreAppsUrl));
        // NO_HISTORY keeps the opened activity out of the back stack once the user leaves it;
        // NEW_DOCUMENT opens it as its own entry in the recent tasks list.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT );

        try {
            context.startActivity(i);
        } catch(Exception e) {
            Toast.makeText(context, "No Activity found to handle this Intent",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void shareApp()
    {
        try {
            final String appPackageName = context.getPackageName();
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "Take a look at \""+context.getResources().getString(R.string.app_name)+"\"");
            // The link is built from this app's package name, so a package a.b gives
            // ...details?id=a.b.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
            context.startActivity(shareIntent);
        } catch(Exception e) {
            Toast.makeText(context, "No Activity found to handle this Intent",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
