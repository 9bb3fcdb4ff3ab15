// Stand-in for Google Mobile Ads (ad service): the SDK's single holder of the request configuration.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public class MobileAdsSettings {
    private static final MobileAdsSettings instance = new MobileAdsSettings();

    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1);

    public static MobileAdsSettings getInstance() {
        return instance;
    }
}
