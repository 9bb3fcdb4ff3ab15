// Stand-in for Universal Image Loader (memory cache): bitmaps by key, least recently used dropped past the byte limit.
package com.nostra13.universalimageloader.cache.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCache extends LruCache<String, Bitmap> {
    public MemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public void clear() {
        evictAll();
    }
}
