// Stand-in for Google Mobile Ads (ad service): the ad loader; a request runs the built load on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {
    private final Runnable load;

    public AdLoader(Context context, Runnable load) {
        this.load = load;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(load);
    }
}
