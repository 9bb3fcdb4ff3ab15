// Stand-in for Universal Image Loader (configuration).
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.io.File;

public class ImageLoaderConfiguration {
    public final Resources resources;
    // Largest decode size; 0 means the screen size.
    public int maxImageWidthForMemoryCache, maxImageHeightForMemoryCache;
    public final MemoryCache memoryCache = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
    public final DiskCache diskCache;
    public final DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions();

    /**
     * The library builds its configuration only through its Builder; this stub takes a Context and
     * fixes every default here.
     */
    public ImageLoaderConfiguration(Context context) {
        resources = context.getResources();
        diskCache = new DiskCache(new File(context.getCacheDir(), "uil-images"));
    }
}
