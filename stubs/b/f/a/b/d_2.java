// Stand-in for Universal Image Loader (image loader): the singleton that holds the configuration and the engine.
package b.f.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.f.a.b.r.b_2;

public class d_2 {
    private static d_2 instance;

    public e a;
    public g b;
    public b_2 c;

    public static synchronized d_2 c() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    // Sets the configuration once; later calls keep the first one.
    public synchronized void init(Context context) {
        if (a == null) {
            a = new e(context.getApplicationContext());
            b = new g(a);
        }
    }

    public void a() {
        if (a == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
    }

    // Synchronous loading displays on the calling thread; otherwise results go to the main thread.
    public static Handler b(c_2 options) {
        return options.s ? null : new Handler(Looper.getMainLooper());
    }
}
