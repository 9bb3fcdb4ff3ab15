/*
 * Runs as a plain Java main that hands its own class to JUnit, so the Robolectric runner sets up
 * the Android environment before start() runs. start() reads the launch intent from the package
 * manager, loads the activity class it names, drives that activity through its setup lifecycle and
 * drains the main looper. It then prints the home screen's title, each tile's label with its
 * visibility, whether the native-ad container has children and whether the more-apps row shows.
 */
package com.aldevel.perfect.selfiecamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app here, where Robolectric plays the Android device: resolves the manifest's
 * MAIN/LAUNCHER activity, launches it and prints what the home screen shows.
 * Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed, so a script can check it; the stack
        // traces of any failures are printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no MAIN/LAUNCHER
        // activity, and getComponent below would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(cls, launch).setup().get();
        // Idling runs whatever setup posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Launched " + cls.getSimpleName() + " (" + home.getTitle() + ")");
        // Each pair is a container id and a label id: the label's text is printed, and the
        // container's visibility decides the hidden mark.
        int[][] tiles = {{R.id.lin_camera, R.id.txt_camera}, {R.id.lin_album, R.id.txt_album},
                {R.id.lin_shareapp, R.id.txt_shareapp}, {R.id.lin_moreapp, R.id.txt_moreapp},
                {R.id.lin_photoframe, R.id.txt_photoframe}, {R.id.lin_wildAnimal, R.id.txt_wildAnimal}};
        for (int[] tile : tiles) {
            TextView label = home.findViewById(tile[1]);
            System.out.println("  tile '" + label.getText() + "'" + (shown(home, tile[0]) ? "" : " (hidden)"));
        }
        ViewGroup ad = home.findViewById(R.id.fl_adplaceholder);
        // Any child in the placeholder counts as a shown ad.
        System.out.println("  native ad: " + (ad.getChildCount() > 0 ? "shown" : "none"));
        System.out.println("  more-apps row: " + (shown(home, R.id.more_appjson) ? "shown" : "hidden"));
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both print as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
