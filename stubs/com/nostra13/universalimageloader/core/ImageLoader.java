// Stand-in for Universal Image Loader (image loader): the singleton that holds the configuration and the engine.
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader {
    private static ImageLoader instance;

    public ImageLoaderConfiguration configuration;
    public ImageLoaderEngine engine;
    public ImageLoadingListener defaultListener;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    // Sets the configuration once; later calls keep the first one.
    public synchronized void init(Context context) {
        if (configuration == null) {
            configuration = new ImageLoaderConfiguration(context.getApplicationContext());
            engine = new ImageLoaderEngine(configuration);
        }
    }

    public void checkConfiguration() {
        if (configuration == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
    }

    // Synchronous loading displays on the calling thread; otherwise results go to the main thread.
    public static Handler defineHandler(DisplayImageOptions options) {
        return options.isSyncLoading ? null : new Handler(Looper.getMainLooper());
    }
}
