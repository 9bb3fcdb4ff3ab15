/*
 * Click handler that only dismisses the given dialog and does nothing with the camera activity it
 * also holds.
 */
package app.config;

import android.app.Dialog;
import android.view.View;

import com.aldevel.perfect.selfiecamera.activity.ActivityCamera;

public class CameraDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ActivityCamera camera;

    public CameraDismissListener(ActivityCamera camera, Dialog dialog) {
        this.camera = camera;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
