// Stand-in for Google Mobile Ads (ad service): the test unified native ad; icon, price, store and advertiser are missing.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class UnifiedNativeAdImpl extends UnifiedNativeAd {
    public final Remote remote;
    public final Image icon = null;
    private final String body, callToAction;
    private final Double starRating;
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAdImpl(String headline, String body, String callToAction, Double starRating) {
        remote = new Remote(headline);
        this.body = body;
        this.callToAction = callToAction;
        this.starRating = starRating;
    }

    /**
     * A real ad returns the advertiser, price or store it was served with, but these are fixed at
     * null here whatever is loaded.
     */
    public String getAdvertiser() {
        return null;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getStore() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    // The ad's service side: its headline, dropped when the ad is destroyed.
    public static class Remote {
        private String headline;

        Remote(String headline) {
            this.headline = headline;
        }

        public String getHeadline() throws RemoteException {
            return headline;
        }

        public void destroy() throws RemoteException {
            headline = null;
        }
    }

    // An image asset.
    public static class Image {
        public Drawable drawable;
    }
}
