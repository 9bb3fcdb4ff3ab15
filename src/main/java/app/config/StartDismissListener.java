/*
 * Dismisses the given dialog on click and leaves Activity_LetsStart open, unlike
 * StartExitListener, which also finishes it.
 */
package app.config;

import android.app.Dialog;
import android.view.View;

import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;

public class StartDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity_LetsStart activity;

    public StartDismissListener(Activity_LetsStart activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
