// Stand-in for Universal Image Loader (log).
package b.f.a.c;

import android.util.Log;

public class c_2 {
    public static void a(String message, Object... args) {
        Log.d("ImageLoader", String.format(message, args));
    }
}
