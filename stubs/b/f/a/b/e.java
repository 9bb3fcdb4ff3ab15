// Stand-in for Universal Image Loader (configuration).
package b.f.a.b;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;

public class e {
    public final Resources a;
    // Largest decode size; 0 means the screen size.
    public int b_4, c;
    public final b.f.a.a.b.a n = new b.f.a.a.b.a((int) (Runtime.getRuntime().maxMemory() / 8));
    public final b.f.a.a.a.a o;
    public final c_2 r = new c_2();

    public e(Context context) {
        a = context.getResources();
        o = new b.f.a.a.a.a(new File(context.getCacheDir(), "uil-images"));
    }
}
