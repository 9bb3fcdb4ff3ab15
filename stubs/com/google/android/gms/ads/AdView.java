// Stand-in for Google Mobile Ads (ad service): the banner view; it keeps the request it was given and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void destroy() {
        request = null;
    }

    // Pause and resume: the stand-in has no refresh to stop or restart.
    public void pause() {
    }

    public void resume() {
    }
}
