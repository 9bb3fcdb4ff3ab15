// Stand-in for Universal Image Loader (memory cache): bitmaps by key, least recently used dropped past the byte limit.
package b.f.a.a.b;

import android.graphics.Bitmap;
import android.util.LruCache;

public class a extends LruCache<String, Bitmap> {
    public a(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public Bitmap a(String key) {
        return get(key);
    }

    public void clear() {
        evictAll();
    }
}
