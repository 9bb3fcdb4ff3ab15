/*
 * List adapter that binds each GalleryItem to a row showing its date and a picture loaded from its
 * file path through the shared Universal Image Loader singleton. getView reuses rows through the
 * ViewHolder tag. It takes a bitmap from the loader's memory cache when one matches the path and
 * target size; otherwise it shows a loading drawable and hands a load task to the loader's engine.
 * Each row's height is fixed at a third of the screen height from Activity_LetsStart, and
 * clearImageCache empties the same loader's caches.
 */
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoaderEngine;
import com.nostra13.universalimageloader.core.ImageLoadingInfo;
import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.ProcessAndDisplayImageTask;
import com.nostra13.universalimageloader.core.TaskDistributor;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class GalleryAdapter extends ArrayAdapter<GalleryItem> {

    public int layoutResId;
    public Context context;
    /**
     * Same list as the one passed to the ArrayAdapter superclass; getCount and getView read it, so
     * changes to it show up in both.
     */
    public ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();

    public ImageLoader imageLoader;
    public DisplayImageOptions options;

    public GalleryAdapter(Context context, int layoutResourceId, ArrayList<GalleryItem> objects) {
        super(context, layoutResourceId, objects);
        layoutResId = layoutResourceId;
        this.context = context;
        items = objects;
        imageLoader = ImageLoader.getInstance();
        // While a picture loads, the row shows the loader drawable; a failed load or an empty uri
        // shows the system gallery icon.
        DisplayImageOptions.Builder cb = new DisplayImageOptions.Builder();
        cb.imageResOnLoading = R.drawable.loader;
        cb.imageResOnFail = android.R.drawable.ic_menu_gallery;
        cb.imageResForEmptyUri = android.R.drawable.ic_menu_gallery;
        options = cb.build();
    }

    /**
     * Empties the shared loader's memory and disk caches, which affects every user of the
     * singleton, not only this adapter. checkConfiguration fails if the loader was never
     * initialised.
     */
    public void clearImageCache() {
        imageLoader.checkConfiguration();
        imageLoader.configuration.memoryCache.clear();
        imageLoader.checkConfiguration();
        imageLoader.configuration.diskCache.clear();
        imageLoader.checkConfiguration();
        imageLoader.configuration.diskCache.clear();
    }

    /**
     * Holds a row's views so that a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public ImageView image;
        public TextView dateText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        // A null convertView means a new row must be built; otherwise the holder stored as its tag
        // is reused. The context must be an Activity for the inflater cast.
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
        String uri = new StringBuilder("file://").append(picture.path).toString();
        ImageView imageView = holder.image;
        DisplayImageOptions displayOptions = options;
        // Wraps the view so the loader can read its measured size and track it by id.
        ImageViewAware imageAware = new ImageViewAware(imageView);
        imageLoader.checkConfiguration();
        ImageLoadingListener listener = imageLoader.defaultListener;
        if (displayOptions == null) {
            displayOptions = imageLoader.configuration.defaultDisplayImageOptions;
        }
        // An empty uri drops any pending cache key for this view and shows the empty-uri drawable,
        // or clears the image if none is set.
        if (TextUtils.isEmpty(uri)) {
            imageLoader.engine.cacheKeysForImageAwares.remove(Integer.valueOf(imageAware.getId()));
            if (displayOptions.imageForEmptyUri != null || displayOptions.imageResForEmptyUri != 0) {
                Resources resources = imageLoader.configuration.resources;
                int emptyResId = displayOptions.imageResForEmptyUri;
                imageAware.setImageDrawable(emptyResId != 0 ? resources.getDrawable(emptyResId) : displayOptions.imageForEmptyUri);
            } else {
                imageAware.setImageDrawable(null);
            }
        } else {
            ImageLoaderConfiguration config = imageLoader.configuration;
            DisplayMetrics displayMetrics = config.resources.getDisplayMetrics();
            // The target size is the view's own size when it has been measured, else the loader's
            // memory-cache limit, else the screen. Example: an unmeasured view with limits of 0 on
            // a 1080x1920 screen gives 1080x1920.
            int configWidth = config.maxImageWidthForMemoryCache;
            int maxWidth = configWidth <= 0 ? displayMetrics.widthPixels : configWidth;
            int configHeight = config.maxImageHeightForMemoryCache;
            int maxHeight = configHeight <= 0 ? displayMetrics.heightPixels : configHeight;
            int viewWidth = imageAware.getWidth();
            int width = viewWidth > 0 ? viewWidth : maxWidth;
            int viewHeight = imageAware.getHeight();
            int height = viewHeight > 0 ? viewHeight : maxHeight;
            ImageSize targetSize = new ImageSize(width, height);
            String memoryCacheKey = new StringBuilder(uri).append("_").append(targetSize.width).append("x").append(targetSize.height).toString();
            // Records the key this view now expects, which the engine checks against when a load
            // for a recycled row finishes.
            imageLoader.engine.cacheKeysForImageAwares.put(imageAware.getId(), memoryCacheKey);
            Bitmap bitmap = imageLoader.configuration.memoryCache.get(memoryCacheKey);
            // A recycled bitmap is treated as a cache miss.
            if (bitmap == null || bitmap.isRecycled()) {
                if (displayOptions.imageOnLoading != null || displayOptions.imageResOnLoading != 0) {
                    Resources resources = imageLoader.configuration.resources;
                    int loadingResId = displayOptions.imageResOnLoading;
                    imageAware.setImageDrawable(loadingResId != 0 ? resources.getDrawable(loadingResId) : displayOptions.imageOnLoading);
                } else if (displayOptions.resetViewBeforeLoading) {
                    imageAware.setImageDrawable(null);
                }
                ImageLoaderEngine engine = imageLoader.engine;
                // One lock per uri, created on first use, is shared by every task for that uri, so
                // loads of the same file run one at a time.
                ReentrantLock lock = engine.uriLocks.get(uri);
                if (lock == null) {
                    lock = new ReentrantLock();
                    engine.uriLocks.put(uri, lock);
                }
                ImageLoadingInfo loadingInfo = new ImageLoadingInfo(uri, imageAware, targetSize, memoryCacheKey, displayOptions, listener, null, lock);
                Handler handler = ImageLoader.defineHandler(displayOptions);
                LoadAndDisplayImageTask loadTask = new LoadAndDisplayImageTask(engine, loadingInfo, handler);
                // Sync loading runs the task on this thread, which inside getView is the UI
                // thread; otherwise the task distributor schedules it.
                if (displayOptions.isSyncLoading) {
                    loadTask.run();
                } else {
                    engine.taskDistributor.execute(new TaskDistributor(engine, loadTask));
                }
            } else {
                L.d("Load image from memory cache [%s]", memoryCacheKey);
                // A cache hit still goes through a task when a post-processor is set, so
                // processing happens before display; without one, the displayer draws the bitmap
                // at once.
                if (displayOptions.postProcessor != null) {
                    ImageLoaderEngine engine = imageLoader.engine;
                    ReentrantLock lock = engine.uriLocks.get(uri);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        engine.uriLocks.put(uri, lock);
                    }
                    ImageLoadingInfo loadingInfo = new ImageLoadingInfo(uri, imageAware, targetSize, memoryCacheKey, displayOptions, listener, null, lock);
                    Handler handler = ImageLoader.defineHandler(displayOptions);
                    ProcessAndDisplayImageTask displayTask = new ProcessAndDisplayImageTask(engine, bitmap, loadingInfo, handler);
                    if (displayOptions.isSyncLoading) {
                        displayTask.run();
                    } else {
                        // Makes sure the engine's executors exist before the task is submitted.
                        engine.initExecutorsIfNeed();
                        engine.taskExecutor.execute(displayTask);
                    }
                } else {
                    displayOptions.displayer.display(bitmap, imageAware);
                }
            }
        }

        // Rows are a third of the screen height by integer division, so 1920 gives 640 px, and
        // their width fills the parent. Activity_LetsStart.screenHeight must already be set.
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
