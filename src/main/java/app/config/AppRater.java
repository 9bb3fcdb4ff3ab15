/*
 * Decides on each call whether to show a full-screen rate prompt, counting calls and keeping the
 * first call's time in the private "apprater" preferences. The prompt appears only from the third
 * call on, and only once three days have passed since the first recorded call. Its buttons hand
 * off to RateClickListener, DismissListener and MoreAppsClickListener, each of which dismisses the
 * dialog.
 */
package app.config;

import app.selfie.camera.core.config.AppGlobals;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldevel.perfect.selfiecamera.R;

public class AppRater {

    public static String ratingTag = "sample";

    public static void showRateDialog(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("apprater",
                android.content.Context.MODE_PRIVATE);

        // A true "dontshowagain" flag returns before the counter is touched, so nothing is
        // written.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch time is stored yet, so the current time is recorded once and
        // kept for every later call.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        if (launch_count >= 3) {
            // The window is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which still fits in an int.
            // Example: with the first call at time T, a third call at T + 1 day shows nothing,
            // while a later call at T + 3 days or after shows the dialog.
            if (System.currentTimeMillis() >= date_firstLaunch + (3 * 24 * 60 * 60 * 1000)) {
                final Dialog dialog = new Dialog(context,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rate_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);

                Button btnRate = (Button) dialog.findViewById(R.id.btn_rate);
                Button btnRemind = (Button) dialog
                        .findViewById(R.id.btn_remind_me_later);
                final Button btnMoreApps = (Button) dialog
                        .findViewById(R.id.btn_moreApps);
                TextView mTitle = (TextView) dialog.findViewById(R.id.txt_title);
                TextView mMsg = (TextView) dialog.findViewById(R.id.txt_msg);
                RelativeLayout abc = (RelativeLayout) dialog.findViewById(R.id.lin_dialog_anim);
                abc.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_down_in));
                mTitle.setText("Rate " + AppGlobals.appTitle);
                mMsg.setText("If you enjoy using " + AppGlobals.appTitle + ", please take a moment to rate it. Thanks for your support!");
                btnRate.setText("Rate it");
                btnRate.setOnClickListener(new RateClickListener(context, dialog));
                btnRemind.setText("Remind me later");
                btnRemind.setOnClickListener(new DismissListener(dialog));
                btnMoreApps.setText("Hot Apps");
                btnMoreApps.setOnClickListener(new MoreAppsClickListener(context, dialog));
                dialog.show();

            }
        }
        // The commit comes after the dialog branch, so the new count and first-launch time are
        // saved whether or not the dialog appeared. Every later call past both thresholds shows
        // the prompt again while dontshowagain stays false.
        editor.commit();
    }
}
