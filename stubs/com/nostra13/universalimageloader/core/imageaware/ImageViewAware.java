// Stand-in for Universal Image Loader (image view wrapper); it holds the view weakly.
package com.nostra13.universalimageloader.core.imageaware;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageViewAware {
    public final WeakReference<ImageView> view;

    public ImageViewAware(ImageView imageView) {
        view = new WeakReference<ImageView>(imageView);
    }

    // Measured height, else the layout height; 0 or less when unknown.
    public int getHeight() {
        ImageView v = getWrappedView();
        if (v == null) {
            return 0;
        }
        int height = v.getHeight();
        // A wrap-content or match-parent size comes back as its negative constant here; the
        // library skips wrap-content and falls back to the view's maximum size.
        return height <= 0 && v.getLayoutParams() != null ? v.getLayoutParams().height : height;
    }

    public int getId() {
        ImageView v = getWrappedView();
        return v == null ? hashCode() : v.hashCode();
    }

    public int getWidth() {
        ImageView v = getWrappedView();
        if (v == null) {
            return 0;
        }
        int width = v.getWidth();
        return width <= 0 && v.getLayoutParams() != null ? v.getLayoutParams().width : width;
    }

    public ImageView getWrappedView() {
        return view.get();
    }

    public void setImageDrawable(Drawable drawable) {
        ImageView v = getWrappedView();
        if (v != null) {
            v.setImageDrawable(drawable);
        }
    }
}
