/*
 * Rate button handler for the prompt built by AppRater, sending the user to a Play Store listing.
 */
package app.config;

import app.selfie.camera.core.config.AppGlobals;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page for the id taken from AppGlobals.emptyString, then closes the dialog.
 */
public class RateClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public RateClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            String str = "market://details?id=";
            context.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(str + AppGlobals.emptyString)));
        } catch (Exception e2) {
            String prefix = "https://play.google.com/store/apps/details?id=";
            context.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(new StringBuilder(prefix)
                                    .append(AppGlobals.emptyString)
                                    .toString())
                    ));
        }
        // Reached only if one of the two starts succeeded; an exception from the web fallback
        // skips the dismissal.
        dialog.dismiss();
    }
}
