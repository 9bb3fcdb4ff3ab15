package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevel.perfect.selfiecamera.R;
import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * List adapter for GalleryItem rows. Each row shows the item's date and a thumbnail requested
 * through imageLoader, and its height is a third of the screen.
 */
public class GalleryAdapter extends ArrayAdapter<GalleryItem> {

    public int layoutResId;
    public Context context;
    public ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();

    public b.f.a.b.d_2 imageLoader;
    public b.f.a.b.c_2 options;

    public GalleryAdapter(Context context, int layoutResourceId, ArrayList<GalleryItem> objects) {
        super(context, layoutResourceId, objects);
        layoutResId = layoutResourceId;
        this.context = context;
        // items is the same list passed to ArrayAdapter, so entries added or removed through the
        // adapter show up in getCount and getView.
        items = objects;
        imageLoader = b.f.a.b.d_2.c();
        b.f.a.b.c_2.b_2 cb = new b.f.a.b.c_2.b_2();
        cb.a = R.drawable.loader;
        cb.c = android.R.drawable.ic_menu_gallery;
        cb.b_4 = android.R.drawable.ic_menu_gallery;
        options = cb.a();
    }

    public void clearImageCache() {
        imageLoader.a();
        imageLoader.a.n.clear();
        imageLoader.a();
        imageLoader.a.o.clear();
        imageLoader.a();
        imageLoader.a.o.clear();
    }

    public static class ViewHolder {
        public ImageView image;
        public TextView dateText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        // New rows are inflated and tagged with their holder, and recycled rows reuse that holder.
        // The context must be an Activity or the cast fails.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.dateText = (TextView) row.findViewById(R.id.text_dateformat);
            holder.image = (ImageView) row.findViewById(R.id.image_item);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        GalleryItem picture = items.get(position);
        holder.dateText.setText(picture.date);

        // Show the picture through the image loader, from its memory cache when present
        b.f.a.b.d_2 loader = imageLoader;
        String uri = new StringBuilder("file://").append(picture.path).toString();
        ImageView imageView = holder.image;
        b.f.a.b.c_2 displayOptions = options;
        b.f.a.b.q.b_2 imageAware = new b.f.a.b.q.b_2(imageView);
        loader.a();
        b.f.a.b.r.b_2 listener = loader.c;
        if (displayOptions == null) {
            displayOptions = loader.a.r;
        }
        if (TextUtils.isEmpty(uri)) {
            loader.b.e.remove(Integer.valueOf(imageAware.b()));
            imageAware.d();
            if (displayOptions.e != null || displayOptions.b_4 != 0) {
                Resources resources = loader.a.a;
                int emptyResId = displayOptions.b_4;
                imageAware.e(emptyResId != 0 ? resources.getDrawable(emptyResId) : displayOptions.e);
            } else {
                imageAware.e(null);
            }
            imageAware.d();
        } else {
            b.f.a.b.e config = loader.a;
            DisplayMetrics displayMetrics = config.a.getDisplayMetrics();
            int configWidth = config.b_4;
            // A configured size of 0 or less falls back to the screen size. A measured view size
            // above 0 takes priority. For example, an unmeasured view on a 1080-pixel-wide screen
            // with no configured width gets a width of 1080.
            int maxWidth = configWidth <= 0 ? displayMetrics.widthPixels : configWidth;
            int configHeight = config.c;
            int maxHeight = configHeight <= 0 ? displayMetrics.heightPixels : configHeight;
            int viewWidth = imageAware.c();
            int width = viewWidth > 0 ? viewWidth : maxWidth;
            int viewHeight = imageAware.a();
            int height = viewHeight > 0 ? viewHeight : maxHeight;
            b.f.a.b.m.e targetSize = new b.f.a.b.m.e(width, height);
            String memoryCacheKey = new StringBuilder(uri).append("_").append(targetSize.a).append("x").append(targetSize.b).toString();
            loader.b.e.put(imageAware.b(), memoryCacheKey);
            imageAware.d();
            Bitmap bitmap = loader.a.n.a(memoryCacheKey);
            // A recycled bitmap cannot be drawn, so it is handled the same way as a cache miss and
            // loaded again.
            if (bitmap == null || bitmap.isRecycled()) {
                if (displayOptions.d != null || displayOptions.a != 0) {
                    Resources resources = loader.a.a;
                    int loadingResId = displayOptions.a;
                    imageAware.e(loadingResId != 0 ? resources.getDrawable(loadingResId) : displayOptions.d);
                } else if (displayOptions.g) {
                    imageAware.e(null);
                }
                b.f.a.b.g engine = loader.b;
                // Requests for the same uri share one lock. The lock is created and stored on the
                // first request and reused after that.
                ReentrantLock lock = engine.f.get(uri);
                if (lock == null) {
                    lock = new ReentrantLock();
                    engine.f.put(uri, lock);
                }
                b.f.a.b.h loadingInfo = new b.f.a.b.h(uri, imageAware, targetSize, memoryCacheKey, displayOptions, listener, null, lock);
                b.f.a.b.g taskEngine = loader.b;
                Handler handler = b.f.a.b.d_2.b(displayOptions);
                b.f.a.b.j loadTask = new b.f.a.b.j(taskEngine, loadingInfo, handler);
                // When this flag is set, the task runs on the calling thread, inside getView.
                // Otherwise it is handed to an executor.
                if (displayOptions.s) {
                    loadTask.run();
                } else {
                    b.f.a.b.g executorEngine = loader.b;
                    executorEngine.d.execute(new b.f.a.b.f(executorEngine, loadTask));
                }
            } else {
                b.f.a.c.c_2.a("Load image from memory cache [%s]", memoryCacheKey);
                if (displayOptions.p != null) {
                    b.f.a.b.g engine = loader.b;
                    // Uses the same per-uri lock lookup as the cache-miss path.
                    ReentrantLock lock = engine.f.get(uri);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        engine.f.put(uri, lock);
                    }
                    b.f.a.b.h loadingInfo = new b.f.a.b.h(uri, imageAware, targetSize, memoryCacheKey, displayOptions, listener, null, lock);
                    b.f.a.b.g taskEngine = loader.b;
                    Handler handler = b.f.a.b.d_2.b(displayOptions);
                    b.f.a.b.l displayTask = new b.f.a.b.l(taskEngine, bitmap, loadingInfo, handler);
                    if (displayOptions.s) {
                        displayTask.run();
                    } else {
                        b.f.a.b.g executorEngine = loader.b;
                        executorEngine.a();
                        executorEngine.c.execute(displayTask);
                    }
                } else {
                    displayOptions.q.a(bitmap, imageAware);
                    imageAware.d();
                }
            }
        }

        // Relies on Activity_LetsStart.screenHeight having been set before rows are drawn. For
        // example, 1920 gives rows 640 pixels tall, and 0 gives rows of zero height.
        int height = Activity_LetsStart.screenHeight;
        int newHeight = height / 3;
        android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
        row.setLayoutParams(lp);
        return row;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
