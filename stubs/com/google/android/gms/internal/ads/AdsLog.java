// Stand-in for Google Mobile Ads (ad service): the SDK's log of failed ad calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdsLog {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void w(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
