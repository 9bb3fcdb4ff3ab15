/*
 * Launches the home screen with Robolectric's default, connected network and checks that all six
 * tile containers are visible.
 */
package com.aldevel.perfect.selfiecamera;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void homeScreenShowsItsSixTiles() {
        Activity_LetsStart home = Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
        int[] tiles = {R.id.lin_camera, R.id.lin_album, R.id.lin_shareapp, R.id.lin_moreapp,
                R.id.lin_photoframe, R.id.lin_wildAnimal};
        for (int tile : tiles) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
    }
}
