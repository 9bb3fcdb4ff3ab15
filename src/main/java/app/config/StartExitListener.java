/*
 * Exit button handler that dismisses the dialog first and then finishes Activity_LetsStart, so the
 * dialog is closed before its activity goes away.
 */
package app.config;

import android.app.Dialog;
import android.view.View;

import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;

public class StartExitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity_LetsStart activity;

    public StartExitListener(Activity_LetsStart activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
