package com.aldevel.perfect.selfiecamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import app.selfie.camera.core.config.AppGlobals;

import com.aldevel.perfect.selfiecamera.R;

import java.io.File;

/**
 * Shows the last saved photo (AppGlobals.currentPath in the camera's Pictures folder) and shares it.
 */
public class Activity_Share extends Activity implements View.OnClickListener {
    public File photo;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        photo = new File(ActivityCamera.createMediaFile(1).getParentFile(), AppGlobals.currentPath);
        ((ImageView) findViewById(R.id.img_share_photo))
                .setImageBitmap(BitmapFactory.decodeFile(photo.getAbsolutePath()));
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The photo leaves the app as a file:// uri, which the default VM policy lets through.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        startActivity(Intent.createChooser(intent, "Share photo"));
    }
}
