/*
 * Robolectric tests of the album flow. CropImage_Activity is opened from the home album tile and
 * gets its photo from an ACTION_PICK result. It shows the photo in CropImageView, applies shapes
 * and rotation, and passes the crop through AldeVelApp.cachedBitmap2 to ActivityGallery.
 * ActivityGallery restyles the text and saves the photo before opening the share screen.
 * CropImageView geometry and decodeSampledBitmap are also tested directly. setUp grants
 * permissions and resets the static bitmaps and the fromGallery flag.
 */
package com.ixvimex.image.custom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import app.config.AldeVelApp;
import app.selfie.camera.core.config.AppGlobals;
import com.aldevel.perfect.selfiecamera.R;
import com.aldevel.perfect.selfiecamera.activity.ActivityGallery;
import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;
import com.aldevel.perfect.selfiecamera.activity.Activity_Share;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // These statics carry images and state between screens. Clearing them stops one test's
        // leftovers from satisfying another test's assertions.
        AldeVelApp.cachedBitmap1 = null;
        AldeVelApp.cachedBitmap2 = null;
        AppGlobals.fromGallery = false;
    }

    private File image(int w, int h) throws IOException {
        // The file name comes from the size alone, so two calls with the same size overwrite the
        // same cache file.
        File f = new File(app.getCacheDir(), w + "x" + h + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private CropImage_Activity openAlbum() {
        Activity_LetsStart home = Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
        home.findViewById(R.id.lin_album).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CropImage_Activity.class, next).setup().get();
    }

    /**
     * Takes the pending for-result request, requires it to be a pick, and answers it with
     * RESULT_OK and the file's URI.
     */
    private void pick(CropImage_Activity crop, File f) {
        ShadowActivity.IntentForResult req = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, req.intent.getAction());
        shadowOf(crop).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void albumShowsPickedPhotoAndAdOnline() throws IOException {
        CropImage_Activity crop = openAlbum();
        pick(crop, image(400, 300));
        // The picked image is kept in cachedBitmap1 at full size, 400 wide, and the crop view
        // shows that same object.
        assertSame(AldeVelApp.cachedBitmap1, shown(crop.cropView));
        assertEquals(400, AldeVelApp.cachedBitmap1.getWidth());
        // When online, an ad request is made and the divider stays visible. Offline, the request
        // stays null, the ad height becomes 0 and lines2View is hidden.
        assertNotNull(crop.adView.request);
        assertEquals(View.VISIBLE, crop.linesView.getVisibility());
    }

    @Test
    public void albumCollapsesAdOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CropImage_Activity crop = openAlbum();
        assertNull(crop.adView.request);
        assertEquals(0, crop.adView.getLayoutParams().height);
        assertEquals(View.GONE, crop.lines2View.getVisibility());
    }

    @Test
    public void shapeAndRotateButtonsChangeTheCrop() throws IOException {
        CropImage_Activity crop = openAlbum();
        pick(crop, image(400, 300));
        // Traces on a 400x300 photo: 16:9 gives 400 by 400*9/16 = 225. 7:5 gives 400 by 285.7,
        // rounded to 286. After rotation the photo is 300x400, so 7:5 gives 300 by 214. The circle
        // gives the largest square, 300x300.
        click(crop, R.id.btn16_9);
        assertSize(400, 225, crop.cropView.getCroppedBitmap());
        click(crop, R.id.btn_7_5);
        assertSize(400, 286, crop.cropView.getCroppedBitmap());
        click(crop, R.id.btn_rotate_photo);
        assertSize(300, 214, crop.cropView.getCroppedBitmap());
        click(crop, R.id.btn_circle);
        assertSize(300, 300, crop.cropView.getCroppedBitmap());
    }

    @Test
    public void photoPickedOnFirstVisitStaysAndCancelWithoutPhotoCloses() throws IOException {
        // Built without the home intent, the screen asks for a pick as soon as setup() runs.
        ActivityController<CropImage_Activity> screen = Robolectric.buildActivity(CropImage_Activity.class).setup();
        CropImage_Activity crop = screen.get();
        Intent picker = shadowOf(crop).getNextStartedActivityForResult().intent;
        screen.pause().stop().restart(); // a result arrives after onRestart and onStart
        shadowOf(crop).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(400, 300))));
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A photo delivered after restart keeps the screen open and is shown from cachedBitmap1.
        assertFalse(crop.isFinishing());
        assertSame(AldeVelApp.cachedBitmap1, shown(crop.cropView));

        // With no cached photo, a cancelled pick counts as having no photo and closes the screen.
        AldeVelApp.cachedBitmap1 = null;
        screen.pause().stop().restart();
        shadowOf(crop).receiveResult(picker, Activity.RESULT_CANCELED, null);
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void changePhotoPicksAgain() throws IOException {
        CropImage_Activity crop = openAlbum();
        pick(crop, image(400, 300));
        // "Change photo" starts a new pick, and its 200x100 result replaces the shown bitmap.
        click(crop, R.id.btn_exchange_photo);
        pick(crop, image(200, 100));
        assertSize(200, 100, shown(crop.cropView));
    }

    @Test
    public void doneWithoutPhotoWarnsThenHandsCropToEditor() throws IOException {
        CropImage_Activity crop = openAlbum();
        // The initial pick request is taken now so it can be answered after the failed "Done" tap.
        ShadowActivity.IntentForResult req = shadowOf(crop).getNextStartedActivityForResult();
        click(crop, R.id.btn_done_apply);
        assertEquals("Please Select Image First ??", ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());

        shadowOf(crop).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(400, 300))));
        // On 400x300, 1:1 crops to 300x300. "Done" stores that crop in cachedBitmap2, starts
        // ActivityGallery and finishes.
        click(crop, R.id.btn1_1);
        click(crop, R.id.btn_done_apply);
        assertSize(300, 300, AldeVelApp.cachedBitmap2);
        assertEquals(ActivityGallery.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void editorRestylesTextAndSavesPhoto() {
        // ActivityGallery shows the bitmap from cachedBitmap2 itself, as the same object.
        AldeVelApp.cachedBitmap2 = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
        assertSame(AldeVelApp.cachedBitmap2, shown((ImageView) gallery.findViewById(R.id.img_gallery_photo)));
        GridView colors = (GridView) gallery.findViewById(R.id.grid_colors);
        // The colour grid has one cell per entry in AppGlobals.textColors, and position 2 applies
        // textColors[2]. A null view is enough for the click handler.
        assertEquals(AppGlobals.textColors.length, colors.getAdapter().getCount());
        colors.performItemClick(null, 2, 2);
        assertEquals(AppGlobals.textColors[2], gallery.textPreview.getCurrentTextColor());

        // Position 1 in the font grid must set a different Typeface object.
        Typeface before = gallery.textPreview.getTypeface();
        ((GridView) gallery.findViewById(R.id.grid_fonts)).performItemClick(null, 1, 1);
        assertNotSame(before, gallery.textPreview.getTypeface());

        gallery.textPreview.setText("Hello");
        // Saving writes the full 300x200 image under Pictures/Perfect Selfie Camera, using the
        // name left in AppGlobals.currentPath. It then sets fromGallery and opens the share
        // screen.
        click(gallery, R.id.btn_save);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Perfect Selfie Camera/" + AppGlobals.currentPath);
        assertSize(300, 200, android.graphics.BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(AppGlobals.fromGallery);
        assertEquals(Activity_Share.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void colourPositionEightOpensPicker() {
        AldeVelApp.cachedBitmap2 = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
        ((GridView) gallery.findViewById(R.id.grid_colors)).performItemClick(null, 8, 8);
        // Position 8 opens a colour picker instead of applying a colour. The text stays white
        // until the positive button is pressed, and the chosen green is applied after the looper
        // idles.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Color.WHITE, gallery.textPreview.getCurrentTextColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, gallery.textPreview.getCurrentTextColor());
        assertEquals(Color.GREEN, gallery.unusedState);
    }

    @Test
    public void cropFrameIsLargestCentredShape() {
        // With no image set, getCroppedBitmap returns null.
        CropImageView view = new CropImageView(app, null);
        assertNull(view.getCroppedBitmap());
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        source.setPixel(0, 0, Color.BLUE);
        view.setImageBitmap(source);
        // Sizes are width and height per CropMode ordinal on the 400x300 source, so a new or
        // reordered mode needs its row here. For example, 300*3/4 gives 225x300, and 300*9/16 =
        // 168.75 gives 169x300.
        int[][] sizes = {{400, 300}, {400, 300}, {300, 300}, {225, 300}, {400, 300}, {169, 300}, {400, 225}, {300, 300}};
        for (CropImageView.CropMode mode : CropImageView.CropMode.values()) {
            view.setCropMode(mode);
            assertSize(sizes[mode.ordinal()][0], sizes[mode.ordinal()][1], view.getCroppedBitmap());
        }
        // The last mode is circular: the corner pixel is transparent and the centre is opaque.
        Bitmap circle = view.getCroppedBitmap();
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(255, Color.alpha(circle.getPixel(150, 150)));
        // Laid out at 200x150, the largest centred square is 150 wide, so the oval starts at
        // (200-150)/2 = 25.
        view.layout(0, 0, 200, 150);
        Canvas canvas = new Canvas();
        view.draw(canvas);
        assertEquals(new RectF(25, 0, 175, 150), shadowOf(canvas).getDrawnOval(0).oval);
        view.setCustomRatio(7, 5);
        assertSize(400, 286, view.getCroppedBitmap());
        // The free ratio covers the whole image, which is 300x400 after rotation. The blue pixel
        // at (0,0) moving to (299,0) shows the 90° turn is clockwise.
        view.setCropMode(CropImageView.CropMode.RATIO_FREE);
        view.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        assertSize(300, 400, view.getCroppedBitmap());
        assertEquals(Color.BLUE, view.getCroppedBitmap().getPixel(299, 0));
    }

    @Test
    public void decodeSamplesLargeImagesDown() throws IOException {
        CropImage_Activity crop = Robolectric.buildActivity(CropImage_Activity.class).setup().get();
        // A 3000x2000 file decodes at a quarter of each side, 750x500. The 400x300 file decodes
        // unscaled, and a missing file gives null.
        assertSize(3000 / 4, 2000 / 4, crop.decodeSampledBitmap(image(3000, 2000).getPath()));
        assertSize(400, 300, crop.decodeSampledBitmap(image(400, 300).getPath()));
        assertNull(crop.decodeSampledBitmap(new File(app.getCacheDir(), "missing.jpg").getPath()));
    }

    /**
     * Both sizes are compared as "WxH" strings, so a failure reports width and height together.
     */
    private static void assertSize(int w, int h, Bitmap b) {
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }
}
