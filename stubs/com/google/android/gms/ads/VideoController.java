// Stand-in for Google Mobile Ads (ad service): a native ad's video controller; video stays null, the test ad has no video.
package com.google.android.gms.ads;

public class VideoController {
    public final Object lock = new Object();
    public Object video;

    // Never reached while video is null; there is no video to report on.
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
