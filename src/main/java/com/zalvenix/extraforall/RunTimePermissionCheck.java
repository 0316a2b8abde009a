/*
 * Gates the TopMain screen behind the phone-state permission. onCreate launches TopMain at once if
 * the permission is granted and otherwise asks the system. A denial leads to a dialog that either
 * asks again, when Android says a rationale should be shown, or sends the user to the app's
 * settings page. The return from settings is handled in onActivityResult and onPostResume, which
 * launch TopMain once the permission is granted or else show the settings dialog again. Cancel in
 * any of these dialogs finishes the activity without launching.
 */
package com.zalvenix.extraforall;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvenix.jasaarti.TopMain;

public class RunTimePermissionCheck extends AppCompatActivity {

	/**
	 * Set when the settings screen is opened, so each later resume re-checks the grant. It is
	 * cleared when the settings result launches the main screen, so the resume after it does not
	 * launch it again.
	 */
	public boolean mSettingsRequested = false;
	/**
	 * Only the first entry is checked or used for the rationale, though the whole array is
	 * requested.
	 */
	public  String[] permissions = new String[] {Manifest.permission.READ_PHONE_STATE};

	public String dialog_title="Phone Permission Required";
	public String msgPermissionRequest="To pause audio when call arrived, We required this permission.";
	public String msgPermissionToast="Select Permissions to Grant Permission.";
	public String msgGotoSettingsRequest="\n\n Go to Settings -> Permissions -> Allow";

	public final void showPermissionDialog(String message, DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialog_title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("Allow", onClickListener);
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Request code 100 serves both the permission request and the settings activity. The two
		// results arrive through different callbacks, so they do not collide.
		boolean hasAllPermission = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED;

		if (hasAllPermission) {
			launchMain();
		} else {
			ActivityCompat.requestPermissions(this, permissions, 100);
		}
	}

	@Override
	public void onPostResume() {
		super.onPostResume();

		if (mSettingsRequested) {

			if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED){
				launchMain();
			}
			else {

				// Reaching here means the user came back from settings without granting.
				// onActivityResult runs before the resume and would already have launched TopMain
				// on a grant, so the same settings dialog is offered again.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(dialog_title);
				builder.setCancelable(false);
				builder.setMessage(msgPermissionRequest + msgGotoSettingsRequest);
				builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						mSettingsRequested = true;
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", getPackageName(), null);
						intent.setData(uri);
						startActivityForResult(intent, 100);
						Toast.makeText(getBaseContext(), msgPermissionToast, Toast.LENGTH_LONG).show();

					}
				});

				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.create().show();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to a grant. If settings returned without one, the flag stays set and
		// onPostResume shows the dialog again.
		if (requestCode == 100) {

			if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
				mSettingsRequested = false;
				launchMain();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		if (requestCode == 100) {
			// The system gives an empty result array for a cancelled request. That case is ignored
			// and leaves this screen up with no dialog.
			if (grantResults.length > 0) {
				boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

				if (granted) {
					launchMain();
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// A false result after a denial means the system will not show the prompt
						// again, because the user chose not to be asked or a policy forbids it. In
						// that case the branch below opens the app's details page instead.
						if (shouldShowRequestPermissionRationale(this.permissions[0])) {
							showPermissionDialog(msgPermissionRequest, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
										requestPermissions(RunTimePermissionCheck.this.permissions, 100);
								}
							});
						} else {
							showPermissionDialog(msgPermissionRequest + msgGotoSettingsRequest, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									dialog.cancel();
									mSettingsRequested = true;
									Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
									Uri uri = Uri.fromParts("package", getPackageName(), null);
									intent.setData(uri);
									startActivityForResult(intent, 100);
									Toast.makeText(getBaseContext(), msgPermissionToast, Toast.LENGTH_LONG).show();

								}
							});
						}
						return;
					}
				}
			}
		}
	}

	public final void launchMain() {
		Intent intent = new Intent(RunTimePermissionCheck.this, TopMain.class);
		startActivity(intent);
		// Zero transitions make the hand-off to TopMain look instant. Finishing removes this
		// screen from the back stack, so back does not return to it.
		overridePendingTransition(0, 0);
		finish();
	}
}
