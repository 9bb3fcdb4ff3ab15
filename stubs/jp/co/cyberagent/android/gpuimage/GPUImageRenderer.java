// Stand-in for GPUImage's renderer (a renderer, not rebuilt): it holds the filter and draws nothing.
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImageRenderer implements GLSurfaceView.Renderer {
    public GPUImageFilter filter;

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    public void onDrawFrame(GL10 gl) {
    }
}
