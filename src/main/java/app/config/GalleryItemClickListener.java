/*
 * Item click handler for a colour grid that colours the gallery's text preview. Position 8 opens a
 * colour picker; every other position applies a preset from AppGlobals.textColors.
 */
package app.config;

import app.selfie.camera.core.config.AppGlobals;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.aldevel.perfect.selfiecamera.activity.ActivityGallery;

import yuku.ambilwarna.AmbilWarnaDialog;

public class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivityGallery gallery;

    public GalleryItemClickListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position,
                            long id) {
        // The clicked position is stored on the gallery before either branch runs, including the
        // picker case.
        gallery.unusedIndex = position;
        // Position 8 opens an AmbilWarna colour picker that starts on green. Every other position indexes
        // AppGlobals.textColors directly, so that array needs an entry at each such position.
        if (position == 8) {
            new AmbilWarnaDialog(gallery, Color.GREEN, true,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            // unusedState is set to -1 and then to the chosen colour, so only the
                            // colour remains once onOk returns.
                            gallery.unusedState = -1;
                            // The paint's shader is cleared because a shader, when set, overrides
                            // the plain text colour.
                            gallery.textPreview.getPaint().setShader(null);
                            gallery.textPreview.setTextColor(color);
                            gallery.unusedState = color;
                        }

                        // Cancelling leaves the preview and the stored values as they were.
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                    }).show();
        } else {
            gallery.textPreview.getPaint().setShader(null);
            gallery.textPreview.setTextColor(AppGlobals.textColors[position]);
        }
    }
}
