// Stand-in for Google Mobile Ads (ad service): the SDK's entry point the home screen calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.MobileAdsSettings;

public class MobileAds {
    // Sets the request configuration every later request uses.
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        MobileAdsSettings.getInstance().requestConfiguration = configuration;
    }

    // Initialises the ad service; the stand-in has nothing to start and reports at once.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
