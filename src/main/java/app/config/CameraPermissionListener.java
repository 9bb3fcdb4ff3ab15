/*
 * Click handler that closes the dialog and then opens this app's system settings page, addressed
 * by a "package:" URI built from the camera activity's package name, so permissions can be granted
 * there. The toast asking for permission is shown after the settings screen is started.
 */
package app.config;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.aldevel.perfect.selfiecamera.activity.ActivityCamera;

public class CameraPermissionListener implements View.OnClickListener {

    public final Dialog dialog;
    public final ActivityCamera camera;

    public CameraPermissionListener(ActivityCamera camera, Dialog dialog) {
        this.camera = camera;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", camera.getPackageName(), null);
        intent.setData(uri);
        camera.startActivity(intent);
        Toast.makeText(camera.getApplicationContext(), "Please Give Permission First !!!",
                Toast.LENGTH_SHORT).show();
    }
}
