// Stand-in for GPUImage (a renderer, not rebuilt): starts the camera preview and saves bitmaps; no filter is drawn.
package c.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.a.a.a.a.h.t;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class b_2 {
    public int c_4;
    public GLSurfaceView d;
    public final Renderer b_4 = new Renderer();
    public t e;
    private SurfaceTexture previewTexture;

    public b_2(Context context) {
    }

    public interface b_3 {
        void a(Uri uri);
    }

    public static class Renderer implements GLSurfaceView.Renderer {
        public t filter;

        public void f(t filter) {
            this.filter = filter;
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        public void onDrawFrame(GL10 gl) {
        }
    }

    public void b() {
        if (d != null) {
            d.requestRender();
        }
    }

    public void d(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        if (previewTexture == null) {
            previewTexture = new SurfaceTexture(0);
        }
        try {
            camera.setPreviewTexture(previewTexture);
        } catch (IOException e) {
            Log.e("b_2", "preview target", e);
        }
        camera.startPreview();
    }

    public void c(Bitmap bitmap, String folder, String name, final b_3 listener) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        final File file = new File(dir, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("b_2", "save " + file, e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.a(Uri.fromFile(file)));
    }
}
