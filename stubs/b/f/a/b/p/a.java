// Stand-in for Universal Image Loader (displayer): puts the bitmap in the view.
package b.f.a.b.p;

import android.graphics.Bitmap;
import android.widget.ImageView;

import b.f.a.b.q.b_2;

public class a {
    public void a(Bitmap bitmap, b_2 imageAware) {
        ImageView view = imageAware.d();
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
