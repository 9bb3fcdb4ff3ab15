// Stand-in for Universal Image Loader (displayer): puts the bitmap in the view.
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class SimpleBitmapDisplayer {
    public void display(Bitmap bitmap, ImageViewAware imageAware) {
        ImageView view = imageAware.getWrappedView();
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
