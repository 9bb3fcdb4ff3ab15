// Stand-in for Universal Image Loader (image view wrapper); it holds the view weakly.
package b.f.a.b.q;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class b_2 {
    public final WeakReference<ImageView> view;

    public b_2(ImageView imageView) {
        view = new WeakReference<ImageView>(imageView);
    }

    // Measured height, else the layout height; 0 or less when unknown.
    public int a() {
        ImageView v = d();
        if (v == null) {
            return 0;
        }
        int height = v.getHeight();
        return height <= 0 && v.getLayoutParams() != null ? v.getLayoutParams().height : height;
    }

    public int b() {
        ImageView v = d();
        return v == null ? hashCode() : v.hashCode();
    }

    public int c() {
        ImageView v = d();
        if (v == null) {
            return 0;
        }
        int width = v.getWidth();
        return width <= 0 && v.getLayoutParams() != null ? v.getLayoutParams().width : width;
    }

    public ImageView d() {
        return view.get();
    }

    public void e(Drawable drawable) {
        ImageView v = d();
        if (v != null) {
            v.setImageDrawable(drawable);
        }
    }
}
