package app.config;

import android.graphics.Bitmap;

/**
 * The picked photo (cachedBitmap1) and its crop (cachedBitmap2), handed from the crop screen to the
 * editor.
 */
public class AldeVelApp {
    public static Bitmap cachedBitmap1;
    public static Bitmap cachedBitmap2;
}
