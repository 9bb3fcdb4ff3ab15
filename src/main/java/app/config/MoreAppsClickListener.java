/*
 * Click handler that opens a publisher search in the Play Store app, falls back to the Play Store
 * website, then dismisses the dialog.
 */
package app.config;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MoreAppsClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public MoreAppsClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://search?q=pub:Example+Studio")));
        } catch (Exception e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Studio")));
        }
        dialog.dismiss();
    }
}
