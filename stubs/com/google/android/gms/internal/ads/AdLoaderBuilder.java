// Stand-in for Google Mobile Ads (ad service): the loader builder; its build hands one test ad to the native ad listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class AdLoaderBuilder {
    private NativeAdLoadedListenerWrapper listener;
    private AdListenerWrapper adListener;

    public void setNativeAdLoadedListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    // The test ad has no video or choices to apply options to.
    public void setNativeAdOptions(NativeAdOptionsWrapper options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public Runnable build() throws RemoteException {
        final NativeAdLoadedListenerWrapper nativeListener = listener;
        final AdListenerWrapper failureListener = adListener;
        return new Runnable() {
            @Override
            public void run() {
                if (nativeListener != null) {
                    nativeListener.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAdImpl("Test ad", "An ad from the ads stand-in", "Install", 4.0));
                } else if (failureListener != null) {
                    // 3 is "no fill": nothing asked for a native ad.
                    failureListener.listener.onAdFailedToLoad(3);
                }
            }
        };
    }
}
