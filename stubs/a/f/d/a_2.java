// Stand-in for AndroidX ActivityCompat: the permission request.
package a.f.d;

import android.app.Activity;

public class a_2 {
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
