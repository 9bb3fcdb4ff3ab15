// Stand-in for Universal Image Loader (load task): decodes the image to the target size and caches it.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class LoadAndDisplayImageTask implements Runnable {
    public final ImageLoaderEngine engine;
    public final ImageLoadingInfo info;
    public final Handler handler;

    public LoadAndDisplayImageTask(ImageLoaderEngine engine, ImageLoadingInfo info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        info.lock.lock();
        try {
            bitmap = engine.configuration.memoryCache.get(info.key);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = decode();
                if (bitmap != null) {
                    engine.configuration.memoryCache.put(info.key, bitmap);
                }
            }
        } finally {
            info.lock.unlock();
        }
        new ProcessAndDisplayImageTask(engine, bitmap, info, handler).run();
    }

    // Halves the size while both sides stay at least the target size.
    private Bitmap decode() {
        try {
            // Only file URIs and images already in the disk cache are read here; the library first
            // downloads other URIs into the disk cache, then decodes them.
            String path = info.uri.startsWith("file://") ? info.uri.substring(7)
                    : engine.configuration.diskCache.get(info.uri).getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= info.size.width && options.outHeight / (sample * 2) >= info.size.height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        } catch (IOException e) {
            return null;
        }
    }
}
