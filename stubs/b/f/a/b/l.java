// Stand-in for Universal Image Loader (display task): shows a bitmap on the handler's thread if the view still wants it.
package b.f.a.b;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class l implements Runnable {
    public final g engine;
    public final Bitmap bitmap;
    public final h info;
    public final Handler handler;

    public l(g engine, Bitmap bitmap, h info, Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(this);
            return;
        }
        Integer id = info.view.b();
        if (!info.key.equals(engine.e.get(id))) {
            return;
        }
        engine.e.remove(id);
        if (bitmap != null) {
            info.options.q.a(bitmap, info.view);
        } else if (info.options.c != 0) {
            info.view.e(engine.config.a.getDrawable(info.options.c));
        }
    }
}
