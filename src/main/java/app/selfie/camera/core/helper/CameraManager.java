/*
 * Wraps the static android.hardware.Camera calls behind an instance and copies facing and
 * orientation from the platform's CameraInfo into its own plain holder. hasCamera scans ids 0 to
 * count minus 1 and stops at the first camera with the requested facing.
 */
package app.selfie.camera.core.helper;

import android.content.Context;
import android.hardware.Camera;

/**
 * Opens cameras and reports their facing and orientation through android.hardware.Camera.
 */
public class CameraManager {
    /**
     * Holds no state of its own; it only forwards calls to android.hardware.Camera.
     */
    public final CameraApi cameraApi = new CameraApi();

    /**
     * context is accepted but not kept.
     */
    public CameraManager(Context context) {
    }

    public static class CameraInfo {
        public int facing;
        public int orientation;
    }

    public static class CameraApi {
        public Camera openCamera(int id) {
            return Camera.open(id);
        }

        public int getNumberOfCameras() {
            return Camera.getNumberOfCameras();
        }

        public void getCameraInfo(int id, CameraInfo info) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(id, cameraInfo);
            info.facing = cameraInfo.facing;
            info.orientation = cameraInfo.orientation;
        }

        public boolean hasCamera(int facing) {
            CameraInfo info = new CameraInfo();
            // The camera count is read again on each pass. With zero cameras the loop never runs
            // and false is returned; the same info object is reused for every id.
            for (int id = 0; id < getNumberOfCameras(); id++) {
                getCameraInfo(id, info);
                if (info.facing == facing) {
                    return true;
                }
            }
            return false;
        }
    }
}
