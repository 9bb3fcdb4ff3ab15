/*
 * Shows AldeVelApp.cachedBitmap2, the crop, which must be set before this screen starts, and lets
 * the user style an EditText laid over it. Taps on the colour grid go to GalleryItemClickListener,
 * which writes back into this activity's public fields, and taps on the font grid swap the
 * EditText's typeface for one loaded from an asset. Saving copies the crop and draws the text
 * centred on it, with the size scaled from the on-screen view back to image pixels. It then writes
 * a JPEG named after the current time into the folder of ActivityCamera.createMediaFile(1),
 * records that name in AppGlobals.currentPath and opens the share screen.
 */
package com.aldevel.perfect.selfiecamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import app.config.AldeVelApp;
import app.config.ColorAdapter;
import app.config.FontAdapter;
import app.config.GalleryItemClickListener;
import app.selfie.camera.core.config.AppGlobals;

import com.aldevel.perfect.selfiecamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Editor for the cropped photo: a text over it, restyled by the colour and font grids, saved with
 * the photo into the app's Pictures folder.
 */
public class ActivityGallery extends Activity {
    // Set by GalleryItemClickListener: the tapped colour position and the picked custom colour.
    public int unusedIndex;
    public int unusedState;
    public EditText textPreview;
    /**
     * Kept so save() can read its image matrix, which gives the on-screen scale of the photo.
     */
    private ImageView photoView;

    // One swatch per AppGlobals.textColors entry; position 8 opens the colour picker.
    private final int[] swatchIds = {R.drawable.swatch_0, R.drawable.swatch_1, R.drawable.swatch_2,
            R.drawable.swatch_3, R.drawable.swatch_4, R.drawable.swatch_5, R.drawable.swatch_6,
            R.drawable.swatch_7, R.drawable.swatch_8, R.drawable.swatch_9, R.drawable.swatch_10,
            R.drawable.swatch_11};
    /**
     * The font grid's adapter gets this same array, so a tapped position indexes it directly.
     */
    private final String[] fontPaths = {"fonts/Arvo-Regular.ttf", "fonts/ComingSoon.ttf",
            "fonts/CutiveMono.ttf"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        photoView = (ImageView) findViewById(R.id.img_gallery_photo);
        photoView.setImageBitmap(AldeVelApp.cachedBitmap2);
        textPreview = (EditText) findViewById(R.id.txt_preview);

        GridView colorGrid = (GridView) findViewById(R.id.grid_colors);
        colorGrid.setAdapter(new ColorAdapter(this, swatchIds));
        colorGrid.setOnItemClickListener(new GalleryItemClickListener(this));

        GridView fontGrid = (GridView) findViewById(R.id.grid_fonts);
        fontGrid.setAdapter(new FontAdapter(this, fontPaths));
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new Typeface is created on every tap; createFromAsset throws if the asset path
                // does not exist.
                textPreview.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[position]));
            }
        });

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // copy with mutable set to true gives a writable bitmap, which Canvas needs, and the
        // cached crop itself stays untouched.
        Bitmap photo = AldeVelApp.cachedBitmap2.copy(Bitmap.Config.ARGB_8888, true);
        // The text is drawn centred, as it is shown, at the size it has relative to the shown photo.
        Paint paint = new Paint(textPreview.getPaint());
        float[] values = new float[9];
        photoView.getImageMatrix().getValues(values);
        // MSCALE_X is how many screen pixels one image pixel covers. Example: a 1000 px wide crop
        // shown 500 px wide gives 0.5, so 40 px text becomes 80 px in the image; the check skips
        // the division when the scale is zero.
        if (values[Matrix.MSCALE_X] > 0) {
            paint.setTextSize(paint.getTextSize() / values[Matrix.MSCALE_X]);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment, x is the middle of the image. The baseline (height - ascent -
        // descent) / 2 centres the glyph box vertically because ascent is negative; for example,
        // height 1000, ascent -30 and descent 8 give 511.
        new Canvas(photo).drawText(textPreview.getText().toString(), photo.getWidth() / 2f,
                (photo.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);

        // The name is set before the write, so if the write fails currentPath still holds the new
        // name.
        AppGlobals.currentPath = System.currentTimeMillis() + ".jpg";
        File file = new File(ActivityCamera.createMediaFile(1).getParentFile(), AppGlobals.currentPath);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On failure the screen stays open and the share screen is not started.
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_LONG).show();
            return;
        }
        // Marks the photo as coming from this editor; the camera test checks that a camera capture
        // leaves it false.
        AppGlobals.fromGallery = true;
        startActivity(new Intent(this, Activity_Share.class));
    }
}
