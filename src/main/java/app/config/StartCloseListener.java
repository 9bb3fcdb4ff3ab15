/*
 * Close button handler for a dialog shown by Activity_LetsStart; it only dismisses that dialog and
 * leaves the activity running.
 */
package app.config;

import android.app.Dialog;
import android.view.View;

import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;

public class StartCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity_LetsStart activity;

    public StartCloseListener(Activity_LetsStart activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
