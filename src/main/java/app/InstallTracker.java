package app;

import android.content.Context;

/**
 * Keeps the install time in the app's own preferences.
 */
public class InstallTracker {
    public static final String PREFS = "install_tracker";
    public static final String KEY_INSTALL_TIME = "install_time";

    public static void saveInstallTime(Context context, long time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_INSTALL_TIME, time).apply();
    }
}
