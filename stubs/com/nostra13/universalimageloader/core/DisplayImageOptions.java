// Stand-in for Universal Image Loader (display options).
package com.nostra13.universalimageloader.core;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class DisplayImageOptions {
    // Drawables shown while loading, for an empty uri and on failure.
    public int imageResOnLoading, imageResForEmptyUri, imageResOnFail;
    public Drawable imageOnLoading, imageForEmptyUri;
    public boolean resetViewBeforeLoading, isSyncLoading;
    public Object postProcessor;
    public SimpleBitmapDisplayer displayer = new SimpleBitmapDisplayer();

    public static class Builder {
        public int imageResOnLoading, imageResForEmptyUri, imageResOnFail;

        /**
         * Copies only the three resource ids, but the real builder carries over every option it
         * holds.
         */
        public DisplayImageOptions build() {
            DisplayImageOptions options = new DisplayImageOptions();
            options.imageResOnLoading = imageResOnLoading;
            options.imageResForEmptyUri = imageResForEmptyUri;
            options.imageResOnFail = imageResOnFail;
            return options;
        }
    }
}
