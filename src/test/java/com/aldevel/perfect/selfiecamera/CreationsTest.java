/*
 * Robolectric test of the creations grid. It writes two JPEGs of different shape and modification
 * time into the directory that ActivityCamera.createMediaFile uses, then reaches the grid through
 * the home screen's share tile. It checks row order, date labels and thumbnails, that tapping a
 * row opens the share screen, and that destroying the grid empties the image loader's memory
 * cache. The photo helper builds the fixtures, and thumbWidth and date read back one grid row
 * each.
 */
package com.aldevel.perfect.selfiecamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.selfie.camera.core.config.AppGlobals;
import com.aldevel.perfect.selfiecamera.activity.ActivityCamera;
import com.aldevel.perfect.selfiecamera.activity.ActivityCreationPhotoGrid;
import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;
import com.aldevel.perfect.selfiecamera.activity.Activity_Share;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /**
     * Writes a blank w×h bitmap as a quality-90 JPEG next to the path createMediaFile(1) returns,
     * then sets the file's modification time, which is what the grid sorts and labels by.
     */
    private static void photo(String name, int w, int h, long time) throws Exception {
        File f = new File(ActivityCamera.createMediaFile(1).getParentFile(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        f.setLastModified(time);
    }

    /**
     * Returns 0 while the row has no drawable yet, so the polling loop can call it before the
     * asynchronous thumbnail load has finished.
     */
    private static int thumbWidth(GridView grid, int row) {
        Drawable d = ((ImageView) grid.getChildAt(row).findViewById(R.id.image_item)).getDrawable();
        return d == null ? 0 : d.getIntrinsicWidth();
    }

    private static String date(GridView grid, int row) {
        return ((TextView) grid.getChildAt(row).findViewById(R.id.text_dateformat)).getText().toString();
    }

    @Test
    public void gridListsPhotosNewestFirstAndTapOpensShare() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        ImageLoader.getInstance().configuration = null; // a fresh loader for this test's application
        photo("1.jpg", 30, 20, 1600000000000L);
        photo("2.jpg", 20, 30, 1700000000000L);

        Activity_LetsStart home = Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
        home.findViewById(R.id.lin_shareapp).performClick();
        ActivityController<ActivityCreationPhotoGrid> creations =
                Robolectric.buildActivity(ActivityCreationPhotoGrid.class, shadowOf(home).getNextStartedActivity()).setup();
        GridView grid = (GridView) creations.get().findViewById(R.id.grid_creations);
        assertEquals(2, grid.getChildCount());
        // Polls up to 500 times, 10 ms apart, draining the main looper so that posted thumbnail
        // results get applied. Width 20 in row 0 means the newer 20x30 file 2.jpg comes first, and
        // width 30 in row 1 means the older 30x20 file 1.jpg comes second.
        for (int i = 0; i < 500 && (thumbWidth(grid, 0) != 20 || thumbWidth(grid, 1) != 30); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected labels are built with the same pattern in the default locale and time zone,
        // so they are not hard-coded strings.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm");
        assertEquals(format.format(new Date(1700000000000L)), date(grid, 0));
        assertEquals(format.format(new Date(1600000000000L)), date(grid, 1));
        assertEquals(20, thumbWidth(grid, 0));
        assertEquals(30, thumbWidth(grid, 1));

        // Position 1 is the older file, so the tap must leave its bare name "1.jpg" in
        // AppGlobals.currentPath before the share screen starts.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(creations.get()).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), next.getComponent().getClassName());
        assertEquals("1.jpg", AppGlobals.currentPath);

        creations.destroy();
        assertEquals(0, ImageLoader.getInstance().configuration.memoryCache.size());
    }
}
