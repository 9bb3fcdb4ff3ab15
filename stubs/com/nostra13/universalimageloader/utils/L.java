// Stand-in for Universal Image Loader (log).
package com.nostra13.universalimageloader.utils;

import android.util.Log;

public class L {
    public static void d(String message, Object... args) {
        Log.d("ImageLoader", String.format(message, args));
    }
}
