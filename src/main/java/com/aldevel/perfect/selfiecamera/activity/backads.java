/*
 * Exit screen that shows the more-apps icons from MoreAppsFeed.iconUrls in a scrolling grid, with
 * this activity acting as the listener that receives a tapped entry's store link. Yes only
 * finishes this activity. No starts the home screen first and then finishes, so this screen does
 * not stay on the back stack.
 */
package com.aldevel.perfect.selfiecamera.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.ads.json.feed.MoreAppsAdapter;
import app.ads.json.feed.MoreAppsFeed;
import app.ads.json.feed.StoreLinkListener;

import com.aldevel.perfect.selfiecamera.R;
import com.evrotra.ads.json.Kindle_backscrollview;

/**
 * Exit screen: the more-apps grid and the question whether to leave. No goes back home.
 */
public class backads extends Activity implements StoreLinkListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.backads);
        ((Kindle_backscrollview) findViewById(R.id.grid_viewjson))
                .setAdapter(new MoreAppsAdapter(this, R.layout.ads_l1, MoreAppsFeed.iconUrls, this));
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this activity ends; whatever lies below it on the back stack remains.
                finish();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(backads.this, Activity_LetsStart.class));
                finish();
            }
        });
    }

    // As on the home screen: a toast when no app opens the store link.
    @Override
    public void openStoreLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
