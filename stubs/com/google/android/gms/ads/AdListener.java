// Stand-in for Google Mobile Ads (ad service): the ad listener; onAdFailedToLoad is told of a failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
