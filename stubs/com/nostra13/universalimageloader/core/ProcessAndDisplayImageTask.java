// Stand-in for Universal Image Loader (display task): shows a bitmap on the handler's thread if the view still wants it.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class ProcessAndDisplayImageTask implements Runnable {
    public final ImageLoaderEngine engine;
    public final Bitmap bitmap;
    public final ImageLoadingInfo info;
    public final Handler handler;

    public ProcessAndDisplayImageTask(ImageLoaderEngine engine, Bitmap bitmap, ImageLoadingInfo info, Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        // No post-processor runs and no listener is told anything here; the library applies the
        // options' post-processor before display and reports the result to the listener.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(this);
            return;
        }
        Integer id = info.view.getId();
        if (!info.key.equals(engine.cacheKeysForImageAwares.get(id))) {
            return;
        }
        engine.cacheKeysForImageAwares.remove(id);
        if (bitmap != null) {
            info.options.displayer.display(bitmap, info.view);
        } else if (info.options.imageResOnFail != 0) {
            info.view.setImageDrawable(engine.configuration.resources.getDrawable(info.options.imageResOnFail));
        }
    }
}
