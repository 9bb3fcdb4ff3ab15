// Stand-in for Google Mobile Ads (ad service): an ad request (test devices, child-directed tag) and its builder.
package com.google.android.gms.ads;

import java.util.ArrayList;

public class AdRequest {
    public final ArrayList<String> testDevices = new ArrayList<>();
    public int tagForChildDirectedTreatment;

    public static class Builder {
        public final AdRequest request = new AdRequest();

        public AdRequest build() {
            return request;
        }
    }
}
