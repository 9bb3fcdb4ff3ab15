// Stand-in for Google Mobile Ads (ad service): the call that makes a loader builder for one ad unit.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdLoaderBuilderFactory {
    public AdLoaderBuilderFactory(ClientApi clientApi, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object create(Context context, boolean remote) {
        return new AdLoaderBuilder();
    }
}
