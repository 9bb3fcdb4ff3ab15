/*
 * Closes the dialog, then sends the user from Activity_LetsStart to this app's system settings
 * page, addressed by a "package:" URI of its own package name, and shows a toast asking for
 * permission. It follows the same steps as CameraPermissionListener, for the start screen.
 */
package app.config;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;

public class StartPermissionListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity_LetsStart activity;

    public StartPermissionListener(Activity_LetsStart activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        Toast.makeText(activity.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();

    }
}
