// Stand-in for GPUImage (a renderer, not rebuilt): starts the camera preview and saves bitmaps; no filter is drawn.
package jp.co.cyberagent.android.gpuimage;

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

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImage {
    public int surfaceType;
    public GLSurfaceView glSurfaceView;
    public final GPUImageRenderer renderer = new GPUImageRenderer();
    public GPUImageFilter filter;
    private SurfaceTexture previewTexture;

    public GPUImage(Context context) {
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    /**
     * The rotation and flip arguments are ignored, and the preview goes to a bare texture; the
     * library passes the frames to its renderer with that rotation and flipping.
     */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        if (previewTexture == null) {
            previewTexture = new SurfaceTexture(0);
        }
        try {
            camera.setPreviewTexture(previewTexture);
        } catch (IOException e) {
            Log.e("GPUImage", "preview target", e);
        }
        camera.startPreview();
    }

    /**
     * The caller's thread does the save, no filter is applied and no media scan runs; the library
     * saves the filtered bitmap on a background task.
     */
    public void saveToPictures(Bitmap bitmap, String folder, String name, final OnPictureSavedListener listener) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        final File file = new File(dir, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("GPUImage", "save " + file, e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPictureSaved(Uri.fromFile(file)));
    }
}
