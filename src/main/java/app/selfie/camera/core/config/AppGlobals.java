package app.selfie.camera.core.config;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Values shared between the screens: the app's package and title for the rate dialog, the name of
 * the last saved photo, and the text colours of the editor.
 */
public class AppGlobals {
    public static String emptyString = "";
    public static String appTitle = "";
    public static String currentPath;
    public static boolean fromGallery;
    public static boolean capturedFromCamera;
    public static Bitmap capturedBitmap;

    // Position 8 of the colour grid opens the colour picker, so its entry is not used as a colour.
    public static int[] textColors = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF8800, 0xFF8800FF, 0xFF008080};
}
