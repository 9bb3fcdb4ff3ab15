package app.selfie.camera.main.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and the feed address.
 *
 * decryptString does not decode: the feed address is hidden in the code and is left hidden, so the
 * argument is handed back unchanged and the more-apps feed request finds no feed.
 */
public class AppConfig {

    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String decryptString(String encrypted) {
        return encrypted;
    }
}
