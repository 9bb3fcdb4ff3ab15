// Stand-in for Universal Image Loader (what one load request needs).
package com.nostra13.universalimageloader.core;

import java.util.concurrent.locks.ReentrantLock;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadingInfo {
    public final String uri;
    public final ImageViewAware view;
    public final ImageSize size;
    public final String key;
    public final DisplayImageOptions options;
    public final ReentrantLock lock;

    /**
     * The listener and progress listener are dropped here, while the library keeps both.
     */
    public ImageLoadingInfo(String uri, ImageViewAware view, ImageSize size, String key, DisplayImageOptions options,
             ImageLoadingListener listener, Object progressListener, ReentrantLock lock) {
        this.uri = uri;
        this.view = view;
        this.size = size;
        this.key = key;
        this.options = options;
        this.lock = lock;
    }
}
