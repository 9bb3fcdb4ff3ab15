/*
 * Lists the .jpg and .jpeg files in the folder that ActivityCamera.createMediaFile(1) points into,
 * newest first by last-modified time, and shows each with a formatted date in a grid. A tap stores
 * only the file name in AppGlobals.currentPath, and the share screen joins that name back onto the
 * same folder. The adapter's image cache is cleared when the screen is destroyed.
 */
package com.aldevel.perfect.selfiecamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.config.GalleryAdapter;
import app.config.GalleryItem;
import app.selfie.camera.core.config.AppGlobals;

import com.aldevel.perfect.selfiecamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * The app's saved photos, newest first; a tap opens that photo on the share screen.
 */
public class ActivityCreationPhotoGrid extends Activity implements AdapterView.OnItemClickListener {
    public GalleryAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.creation_grid);
        // The folder must exist: listFiles gives null otherwise, and the sort below would then
        // throw NullPointerException.
        File[] files = ActivityCamera.createMediaFile(1).getParentFile().listFiles();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped, b before a, so the order is descending: a file
                // modified at 2000 ms sorts ahead of one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm");
        ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
        for (File file : files) {
            // Lower-cased so that names such as IMG.JPG and photo.Jpeg both pass the extension
            // check.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                items.add(new GalleryItem(format.format(new Date(file.lastModified())), file.getPath()));
            }
        }
        ImageLoader.getInstance().init(this);
        adapter = new GalleryAdapter(this, R.layout.creation_item, items);
        GridView grid = (GridView) findViewById(R.id.grid_creations);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the name is kept; Activity_Share rebuilds the full path from the same folder.
        AppGlobals.currentPath = new File(adapter.getItem(position).path).getName();
        startActivity(new Intent(this, Activity_Share.class));
    }

    @Override
    public void onDestroy() {
        // Frees the images the adapter cached before the activity is torn down.
        adapter.clearImageCache();
        super.onDestroy();
    }
}
