/*
 * Drives the camera screen under Robolectric. setUp registers a back camera (id 0, orientation 90)
 * and a front camera (id 1, orientation 270), reports a flash feature, and resets the static
 * filter registry and the saved path, since both outlive a single test. Most tests reach the
 * camera through open(), which grants the permissions and follows the home screen's camera tile,
 * so the screen starts as it would for a user. The tests cover camera choice, the permission
 * dialog, filter buttons, the flash and timer cycles, the capture path into the media folder and
 * the share screen, the picture-size rule, a failed write and continuous mode.
 */
package com.aldevel.perfect.selfiecamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.selfie.camera.core.FilterTools.FilterRegistry;
import app.selfie.camera.core.config.AppGlobals;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import com.aldevel.perfect.selfiecamera.activity.ActivityCamera;
import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;
import com.aldevel.perfect.selfiecamera.activity.Activity_Share;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner provides the Android classes and the camera, toast and dialog shadows
 * that every test here uses.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private Application app;
    /**
     * Kept as a field so the first test can register the back camera on its own after clearing all
     * camera info.
     */
    private final Camera.CameraInfo back = new Camera.CameraInfo();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Id 0 is the back camera and id 1 the front, so getLastOpenedCameraId tells which facing
        // the screen opened.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // Reported so the screen sees the device as having a flash.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        // filterTypes is static, so without this the entries from an earlier test would remain.
        FilterRegistry.filterTypes.clear();
        // Reset so a test can tell whether a capture set a new path; the failed-write test expects
        // it to stay null.
        AppGlobals.currentPath = null;
    }

    private ActivityCamera open() {
        // Granted before the home screen is built; the permission test shows that without the
        // grant the camera screen asks for the permission and makes no holder.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_LetsStart home = Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
        home.findViewById(R.id.lin_camera).performClick();
        // The intent the camera tile started is replayed into the camera activity, so anything the
        // home screen puts in it reaches the screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityCamera.class, next).setup().get();
    }

    private static Camera sizes(ActivityCamera cam, String pictureSizes) {
        Camera camera = cam.cameraHolder.camera;
        Camera.Parameters params = camera.getParameters();
        // picture-size-values is the Camera.Parameters key behind getSupportedPictureSizes, a
        // comma-separated list of WxH sizes.
        params.set("picture-size-values", pictureSizes);
        camera.setParameters(params);
        return camera;
    }

    private static void focused(Camera camera) {
        // Completes the pending autofocus with success; idling then runs whatever the callback
        // posted to the main thread.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(ImageButton button) {
        // The resource id the button's drawable was made from, which tells the icons apart.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static File folder() {
        // The same folder the app saves into; createMediaFile(1) is used here only for its parent.
        return ActivityCamera.createMediaFile(1).getParentFile();
    }

    @Test
    public void cameraOpensWithPreviewAndSwitchOnlyWithBothFacings() {
        ActivityCamera cam = open();
        // 33 is the number of FilterType kinds.
        assertEquals(33, FilterRegistry.filterTypes.size());
        // Id 1 is the front camera from setUp, so the screen opens the front camera first.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(cam.cameraHolder.camera).isPreviewing());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.btn_swicth_camera).getVisibility());

        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        cam = Robolectric.buildActivity(ActivityCamera.class).setup().get();
        // With only the back camera registered, the switch button is hidden.
        assertEquals(View.GONE, cam.findViewById(R.id.btn_swicth_camera).getVisibility());
    }

    @Test
    public void deniedCameraPermissionShowsPermissionDialog() {
        ActivityCamera cam = Robolectric.buildActivity(ActivityCamera.class).setup().get();
        // Without the permission no camera holder is made, and the screen asks for CAMERA alone.
        assertNull(cam.cameraHolder);
        String[] asked = shadowOf(cam).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked);
        // Takes the request off the queue so later getNextStartedActivity calls see only what the
        // dialog starts.
        shadowOf(cam).getNextStartedActivity(); // the system permission request
        int[] denied = {PackageManager.PERMISSION_DENIED};

        cam.onRequestPermissionsResult(1, asked, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // later closes the dialog and starts nothing.
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(cam).getNextStartedActivity());

        cam.onRequestPermissionsResult(1, asked, denied);
        dialog = ShadowDialog.getLatestDialog();
        // now closes the dialog, opens the app's detail settings with a package: uri and shows a
        // toast.
        dialog.findViewById(R.id.now).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(cam).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + cam.getPackageName(), settings.getDataString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPermissionGrantedInPromptSetsUpTheScreen() {
        ActivityController<ActivityCamera> screen = Robolectric.buildActivity(ActivityCamera.class).setup();
        ActivityCamera cam = screen.get();
        String[] asked = shadowOf(cam).getLastRequestedPermission().requestedPermissions;
        // An empty result array brings up no dialog.
        cam.onRequestPermissionsResult(1, asked, new int[0]);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is made in the application first, so the permission state agrees with the
        // result passed to the callback.
        cam.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Read again from the controller; a holder and a running preview show that the screen
        // finished its setup after the grant.
        ActivityCamera shown = screen.get();
        assertNotNull(shown.cameraHolder);
        assertTrue(shadowOf(shown.cameraHolder.camera).isPreviewing());
    }

    @Test
    public void eachFilterButtonHandsItsOwnKindToTheProcessor() {
        ActivityCamera cam = open();
        Set<Class<?>> kinds = new HashSet<>();
        // Buttons img_1 to img_34 without 19 and 28 make 32; each id is looked up by name so the
        // loop can build it from the number.
        for (int i = 1; i <= 34; i++) {
            if (i != 19 && i != 28) {
                cam.findViewById(cam.getResources().getIdentifier("img_" + i, "id", cam.getPackageName()))
                        .performClick();
                // The processor and the renderer must hold the very same filter object, so the
                // preview shows what was picked.
                assertSame(cam.imageProcessor.filter, cam.imageProcessor.renderer.filter);
                kinds.add(cam.imageProcessor.filter.getClass());
            }
        }
        // 32 distinct classes mean no two of these buttons give the same filter kind.
        assertEquals(32, kinds.size());

        cam.findViewById(R.id.img_33).performClick();
        GPUImageFilter emboss = cam.imageProcessor.filter;
        // 4.0 is what FilterIntensity gives an emboss filter at 100 percent.
        assertEquals(4f, ((GPUImageFilter.Emboss) emboss).intensity, 0f);
        cam.findViewById(R.id.img_33).performClick();
        // A second tap on the same button keeps the same filter object instead of making a new
        // one.
        assertSame(emboss, cam.imageProcessor.filter);
        cam.findViewById(R.id.img_34).performClick();
        GPUImageFilter.HighlightShadow shadow = (GPUImageFilter.HighlightShadow) cam.imageProcessor.filter;
        // 1.0 for both fields is what HighlightShadow gets at 100 percent.
        assertEquals(1f, shadow.shadows, 0f);
        assertEquals(1f, shadow.highlights, 0f);
    }

    @Test
    public void switchToBackCameraThenFlashCyclesAutoOffOn() {
        ActivityCamera cam = open();
        ImageButton flash = cam.findViewById(R.id.btn_flashlight);
        // The front camera opens first, and the flash starts out disabled.
        assertEquals(R.drawable.flashdisable, icon(flash));
        cam.findViewById(R.id.btn_swicth_camera).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(cam.cameraHolder.camera).isPreviewing());

        // After the switch to the back camera the mode starts at auto, and each tap steps auto to
        // off to on and back to auto, each with its own icon.
        String[] modes = {"auto", "off", "on", "auto"};
        int[] icons = {R.drawable.flashauto, R.drawable.flashoff, R.drawable.flashon, R.drawable.flashauto};
        for (int i = 0; i < modes.length; i++) {
            if (i > 0) {
                flash.performClick();
            }
            assertEquals(modes[i], cam.cameraHolder.camera.getParameters().getFlashMode());
            assertEquals(icons[i], icon(flash));
        }
        cam.findViewById(R.id.btn_swicth_camera).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Back on the front camera, the flash icon shows disabled again.
        assertEquals(R.drawable.flashdisable, icon(flash));
    }

    @Test
    public void timerCountsDownAndEachPressRestartsIt() throws Exception {
        ActivityCamera cam = open();
        Camera camera = sizes(cam, "1280x960");
        cam.findViewById(R.id.btn_timer).performClick();
        assertEquals(View.VISIBLE, cam.findViewById(R.id.timer_menu_bar).getVisibility());
        // Opening the timer bar sets a 3 second delay and starts a countdown; the loop waits up to
        // 100 × 50 ms = 5 s of real time for that thread to stop.
        assertEquals(3, cam.getCaptureTimeDelay());
        TextView counter = cam.findViewById(R.id.timer_counter_text_view);
        for (int i = 0; i < 100 && cam.timerThreadRunning; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, counter.getVisibility());
        ((SeekBar) cam.findViewById(R.id.timer_seek_bar)).setProgress(2);
        // Progress 2 gives a 2 second delay, yet the capture below still shows 3 first.
        assertEquals(2, cam.getCaptureTimeDelay());

        cam.findViewById(R.id.btn_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", counter.getText().toString());
        // 800 ms of looper time moves the display from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("2", counter.getText().toString());
        // Volume down during a countdown restarts it at 3, and no autofocus has been requested
        // yet.
        cam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", counter.getText().toString());
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());

        // 2400 ms more ends the restarted count; the mask shows while the picture is taken and
        // hides again once focus completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(View.VISIBLE, cam.findViewById(R.id.fullscreen_mask_view).getVisibility());
        focused(camera);
        assertEquals(View.GONE, cam.findViewById(R.id.fullscreen_mask_view).getVisibility());
        // A non-null path and a started share screen show that the photo was written.
        assertNotNull(AppGlobals.currentPath);
        assertEquals(Activity_Share.class.getName(), shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void captureSavesPhotoThenShareScreenSendsIt() {
        ActivityCamera cam = open();
        // 1600x1200 and 1280x960 are the 4:3 sizes here wider than 800; the assertions below
        // expect 1280x960.
        Camera camera = sizes(cam, "640x480,960x540,1000x1000,1600x1200,1280x960");
        cam.findViewById(R.id.btn_take_photo).performClick();
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        camera.stopPreview(); // as a real camera does when it takes a picture
        shadowOf(Looper.getMainLooper()).idle();
        Camera.Parameters params = camera.getParameters();
        assertEquals(1280, params.getPictureSize().width);
        assertEquals(960, params.getPictureSize().height);
        // The rotation the screen saves for this shot is 90.
        assertEquals("90", params.get("rotation"));
        File photo = new File(folder(), AppGlobals.currentPath);
        // The folder holds exactly the one new photo, so the capture wrote a single file.
        assertArrayEquals(new String[] {photo.getName()}, folder().list());
        // The preview is running again after the picture, even though the line above stopped it.
        assertTrue(shadowOf(camera).isPreviewing());
        // A camera capture leaves fromGallery false, unlike the editor's save.
        assertFalse(AppGlobals.fromGallery);

        Intent next = shadowOf(cam).getNextStartedActivity();
        Activity_Share share = Robolectric.buildActivity(Activity_Share.class, next).setup().get();
        ImageView shown = share.findViewById(R.id.img_share_photo);
        // The share screen decoded the very file that the capture wrote.
        assertEquals(photo.getAbsolutePath(),
                shadowOf(((BitmapDrawable) shown.getDrawable()).getBitmap()).getCreatedFromPath());
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The send intent carries the photo as a file uri.
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noFourByThreeSizeOverEightHundredKeepsTheCameraSize() {
        ActivityCamera cam = open();
        // 640x480 is 4:3 but not over 800 wide, 800x600 is not over 800, and 1920x1080 is not 4:3,
        // so no size qualifies.
        Camera camera = sizes(cam, "640x480,800x600,1920x1080");
        String before = camera.getParameters().get("picture-size");
        cam.findViewById(R.id.btn_take_photo).performClick();
        focused(camera);
        // With no qualifying size the picture size is left as it was, and the photo is still
        // saved.
        assertEquals(before, camera.getParameters().get("picture-size"));
        assertTrue(new File(folder(), AppGlobals.currentPath).exists());
        assertEquals(Activity_Share.class.getName(), shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPhotoWriteRestartsPreviewAndOpensNoShareScreen() {
        ActivityCamera cam = open();
        Camera camera = sizes(cam, "1280x960");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) { // a folder where the photo would go makes the write fail
            // The names follow IMG_yyyyMMdd_HHmmss.jpg for now and the next two seconds, so a
            // capture within that window finds a directory where its file would go.
            new File(folder(), "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(now + i * 1000)) + ".jpg").mkdirs();
        }
        cam.findViewById(R.id.btn_take_photo).performClick();
        camera.stopPreview(); // as a real camera does when it takes a picture
        focused(camera);
        // The failed write leaves currentPath null, as setUp left it, restarts the preview and
        // starts no share screen.
        assertNull(AppGlobals.currentPath);
        assertTrue(shadowOf(camera).isPreviewing());
        assertNull(shadowOf(cam).getNextStartedActivity());
    }

    @Test
    public void continuousModeKeepsTheCameraOpenAfterVolumeDownCapture() {
        ActivityCamera cam = open();
        Camera camera = sizes(cam, "1280x960");
        ImageButton continuous = cam.findViewById(R.id.btn_gallary);
        // This button toggles continuous mode, which shows in its icon and a toast.
        continuous.performClick();
        assertEquals(R.drawable.continueclick, icon(continuous));
        assertEquals("Continues Selfie Mode ON", ShadowToast.getTextOfLatestToast());

        // Volume down takes a picture just as the shutter button does.
        cam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        focused(camera);
        assertTrue(new File(folder(), AppGlobals.currentPath).exists());
        // In continuous mode the photo is saved but the share screen is not opened, so shooting
        // can go on.
        assertNull(shadowOf(cam).getNextStartedActivity());

        continuous.performClick();
        assertEquals(R.drawable.notcontinue, icon(continuous));
        // With continuous mode off again, back finishes the camera screen.
        cam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(cam.isFinishing());
    }
}
