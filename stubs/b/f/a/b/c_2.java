// Stand-in for Universal Image Loader (display options).
package b.f.a.b;

import android.graphics.drawable.Drawable;

public class c_2 {
    // Drawables shown while loading (a, d), for an empty uri (b_4, e) and on failure (c).
    public int a, b_4, c;
    public Drawable d, e;
    public boolean g, s;
    public Object p;
    public b.f.a.b.p.a q = new b.f.a.b.p.a();

    public static class b_2 {
        public int a, b_4, c;

        public c_2 a() {
            c_2 options = new c_2();
            options.a = a;
            options.b_4 = b_4;
            options.c = c;
            return options;
        }
    }
}
