/*
 * Robolectric tests of the home screen Activity_LetsStart and the screens and helpers it drives.
 * They cover the native ad area and store tiles when online and offline, the permission-gated
 * tiles, the more-apps feed fetched by JsonParser from a local HTTP server, the backads exit
 * screen, the rating dialog controlled by the "apprater" preferences, and install-referrer storage
 * by PackageStatusReceiver. The device counts as connected unless offline() clears the active
 * network before launch(). setUp empties the static MoreAppsFeed lists before each test, so feed
 * entries added in one test do not appear in another's grid.
 */
package com.aldevel.perfect.selfiecamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.json.feed.JsonParser;
import app.ads.json.feed.MoreAppsFeed;
import com.aldevel.perfect.selfiecamera.activity.*;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvimex.image.custom.CropImage_Activity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The order matters, because the permission test compares this array element by element with
     * the array the screen requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The lists are static and shared by the home screen and backads, so each test starts from
        // empty lists and adds only the entries it needs.
        MoreAppsFeed.iconUrls = new ArrayList<>();
        MoreAppsFeed.packageNames = new ArrayList<>();
    }

    private Activity_LetsStart launch() {
        return Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
    }

    /**
     * Removing the active network makes the screen build its offline layout. It is called before
     * launch() because the tested layout is already set after setup().
     */
    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Checks the condition up to 500 times with a 10 ms sleep, about 5 s in all. Each round drains
     * the main looper so that results posted from background tasks are delivered. If the condition
     * still fails at the end, the test fails.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each call takes the next started intent off the queue, so calls made after each click check
     * the launches in order.
     */
    private static String nextUri(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void onlineTheStandInAdFillsThePlaceholder() throws Exception {
        Activity_LetsStart home = launch();
        // The ad view is expected to be the first and only child added to the placeholder frame.
        UnifiedNativeAdView ad = (UnifiedNativeAdView) ((android.widget.FrameLayout)
                home.findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals("Install", ((TextView) ad.getCallToActionView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getBodyView().getVisibility());
        assertEquals(4f, ((RatingBar) ad.getStarRatingView()).getRating(), 0f);
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        for (View missing : new View[]{ad.getPriceView(), ad.getStoreView(), ad.getAdvertiserView()}) {
            assertEquals(View.INVISIBLE, missing.getVisibility());
        }
        // The view and the activity must share the same native ad object, not two separate loads.
        assertSame(ad.nativeAd, home.nativeAd);
        // When online, the ad container keeps a nonzero height and the more-apps strip and its
        // divider stay visible, unlike the offline case.
        assertNotEquals(0, home.findViewById(R.id.relAds).getLayoutParams().height);
        assertEquals(View.VISIBLE, home.findViewById(R.id.more_appjson).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewlines).getVisibility());
        // The feed address is left encoded, so the feed task ends with an empty grid.
        idleUntil(() -> home.jsonScrollView != null);
        assertEquals(0, home.jsonScrollView.getAdapter().getCount());
        // With empty "apprater" preferences, launching the screen must not show the rating dialog
        // or any other dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineTheAdAreaAndStoreTilesGoAndBackAsksToExit() {
        offline();
        Activity_LetsStart home = launch();
        // When offline, relAds is collapsed to height 0, no ad view is added, and the more-apps
        // strip, the divider and both frame tiles are hidden.
        assertEquals(0, home.findViewById(R.id.relAds).getLayoutParams().height);
        assertEquals(0, ((android.view.ViewGroup) home.findViewById(R.id.fl_adplaceholder)).getChildCount());
        for (int id : new int[]{R.id.more_appjson, R.id.viewlines, R.id.lin_photoframe, R.id.lin_wildAnimal}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
        // The more-apps icon only shows a toast when offline and starts no activity.
        home.findViewById(R.id.img_moreapp).performClick();
        assertEquals("Please connect you data connection..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // When offline, back shows a confirmation dialog instead of opening backads. "No" only
        // dismisses it, so a second back shows a new dialog, and its "Yes" finishes the screen.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to exit ?", ((TextView) exit.findViewById(R.id.txt_msg)).getText().toString());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void permissionTilesAskFirstThenOpenTheirScreens() {
        Activity_LetsStart home = launch();
        // Without granted permissions, the camera tile requests all three with request code 123.
        // Robolectric records this as a started ACTION_REQUEST_PERMISSIONS intent.
        home.findViewById(R.id.img_camera).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        // Each denied result shows a new dialog, so the latest dialog is read again after every
        // call. "later" only dismisses it, while "now" opens the app-details settings for this
        // package and shows a toast.
        int[] denied = {PackageManager.PERMISSION_DENIED};
        home.onRequestPermissionsResult(123, PERMISSIONS, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(123, PERMISSIONS, denied);
        ShadowDialog.getLatestDialog().findViewById(R.id.now).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());

        // Once the permissions are granted, each tile starts its screen directly. The two arrays
        // pair by index: camera with ActivityCamera, album text with CropImage_Activity, and share
        // tile with ActivityCreationPhotoGrid.
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] tiles = {R.id.img_camera, R.id.txt_album, R.id.lin_shareapp};
        Class<?>[] screens = {ActivityCamera.class, CropImage_Activity.class, ActivityCreationPhotoGrid.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void onlineStoreTilesOpenTheStore() {
        // When online, the more-apps text opens a publisher search and the two frame tiles open
        // store detail pages, each as a market: URI.
        Activity_LetsStart home = launch();
        home.findViewById(R.id.txt_moreapp).performClick();
        assertEquals("market://search?q=pub:Example+Studio", nextUri(home));
        home.findViewById(R.id.lin_photoframe).performClick();
        assertEquals("market://details?id=com.examplestudio.Photo.Frame.Collection", nextUri(home));
        home.findViewById(R.id.img_wildAnimal).performClick();
        assertEquals("market://details?id=com.examplestudio.WildAnimal.Photo.Frame", nextUri(home));
    }

    @Test
    public void feedIsFetchedAndItsIconsOpenTheirStorePages() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // directory to find this PNG.
        byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_camera.png"));
        // Port 0 lets the OS choose a free port, which is read back to build base. The handler
        // serves the icon, a feed with one app, a non-JSON body at /bad and a 404 for every other
        // path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/icon.png") ? icon : path.equals("/feed.json")
                    ? "{\"Applications\":[{\"Icon\":\"i\",\"Package\":\"p\"}]}".getBytes()
                    : path.equals("/bad") ? "not json".getBytes() : null;
            // A length of -1 tells HttpServer that no body follows, which suits the 404 case. A
            // length of 0 would mean a chunked body instead.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            JsonParser parser = new JsonParser();
            // getJsonFromUrl returns the parsed object on success and null for a non-JSON body, a
            // 404 and a malformed address, so callers must check for null.
            JSONObject feed = parser.getJsonFromUrl(base + "/feed.json");
            assertEquals("p", feed.getJSONArray("Applications").getJSONObject(0).getString("Package"));
            assertNull(parser.getJsonFromUrl(base + "/bad"));
            assertNull(parser.getJsonFromUrl(base + "/missing"));
            assertNull(parser.getJsonFromUrl("not an address"));

            Activity_LetsStart home = launch();
            // Waits until the feed task started by launch() has built jsonScrollView. Then one
            // entry is added and onPostExecute is called directly, so the grid is built from the
            // static lists without another fetch.
            idleUntil(() -> home.jsonScrollView != null);
            MoreAppsFeed.iconUrls.add(base + "/icon.png");
            MoreAppsFeed.packageNames.add("com.example.one");
            home.new LoadAdsTask().onPostExecute(null);
            ImageView row = (ImageView) home.jsonScrollView.getAdapter().getView(0, null, home.jsonScrollView);
            // The icon is loaded asynchronously from the local server, so the test waits for the
            // drawable before tapping.
            idleUntil(() -> row.getDrawable() != null);
            row.performClick();
            assertEquals("market://details?id=com.example.one", nextUri(home));
            // With checkActivities(true), Robolectric fails any start whose intent no activity can
            // handle. The second tap therefore takes the not-installed branch and shows a toast.
            shadowOf(app).checkActivities(true);
            row.performClick();
            assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        } finally {
            // The server is stopped in finally, so its thread ends even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void onlineBackOpensTheExitScreen() {
        Activity_LetsStart home = launch();
        // When online, back finishes the home screen and starts backads with no dialog.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(backads.class.getName(), intent.getComponent().getClassName());

        // The entry is added before backads is built so that its grid has one row. The icon
        // address points to no file, and the row must still open the store when tapped.
        MoreAppsFeed.iconUrls.add("file:///missing.png");
        MoreAppsFeed.packageNames.add("com.example.two");
        backads exit = Robolectric.buildActivity(backads.class, intent).setup().get();
        android.widget.GridView grid = exit.findViewById(R.id.grid_viewjson);
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("market://details?id=com.example.two", nextUri(exit));
        // "No" finishes backads and starts the home screen again. A second instance built from the
        // same intent checks that "Yes" finishes it without starting anything.
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity_LetsStart.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());

        backads again = Robolectric.buildActivity(backads.class, intent).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * The three "apprater" values are written with commit() so they are on disk before launch()
     * reads them. The method returns only a dialog that appeared during this launch and is still
     * showing, or null if there is none.
     */
    private Dialog rateDialogAt(long count, long firstLaunch, boolean never) {
        app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", count)
                .putLong("date_firstlaunch", firstLaunch).putBoolean("dontshowagain", never).commit();
        Dialog before = ShadowDialog.getLatestDialog();
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != before && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void rateDialogFromTheThirdCallThreeDaysAfterTheFirst() {
        // Traces: a stored count of 1 with the first launch 4 days ago shows nothing. A count of 5
        // only 2 days in shows nothing. A count of 9 with dontshowagain shows nothing. A count of
        // 2 with 4 days, making this launch the third call, shows the dialog.
        long day = 24 * 60 * 60 * 1000L, now = System.currentTimeMillis();
        assertNull(rateDialogAt(1, now - 4 * day, false));
        assertNull(rateDialogAt(5, now - 2 * day, false));
        assertNull(rateDialogAt(9, now - 9 * day, true));
        SharedPreferences prefs = app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // With dontshowagain set, the launch leaves launch_count at the stored 9.
        assertEquals(9, prefs.getLong("launch_count", 0));

        Dialog rate = rateDialogAt(2, now - 4 * day, false);
        assertEquals("Rate " + app.getString(R.string.app_name),
                ((TextView) rate.findViewById(R.id.txt_title)).getText().toString());
        // "Rate" dismisses the dialog and opens this app's own store page through the application
        // context, which is why the intent is read from shadowOf(app).
        rate.findViewById(R.id.btn_rate).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        Dialog remind = rateDialogAt(3, now - 4 * day, false);
        remind.findViewById(R.id.btn_remind_me_later).performClick();
        assertFalse(remind.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // "Remind me later" only dismisses the dialog, while the more-apps button opens the
        // publisher search.
        rateDialogAt(4, now - 4 * day, false).findViewById(R.id.btn_moreApps).performClick();
        assertEquals("market://search?q=pub:Example+Studio", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Builds the install-referrer broadcast with the given value in the "referrer" extra.
     */
    private static Intent referrer(String value) {
        return new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", value);
    }

    @Test
    public void referrerIsKeptOnceAndAnnouncedToTheResumedHomeScreen() throws Exception {
        List<Intent> received = new ArrayList<>();
        ActivityController<Activity_LetsStart> controller = Robolectric.buildActivity(Activity_LetsStart.class);
        // The recording receiver is put in before setup(), because the screen registers whatever
        // updateReceiver holds while it comes up.
        Field field = Activity_LetsStart.class.getField("updateReceiver");
        field.setAccessible(true);
        field.set(controller.get(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        });
        controller.setup();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The first referrer stores install_time and REFERRER_DATA and announces
        // ACTION_UPDATE_DATA once to the resumed screen.
        app.sendBroadcast(referrer("utm_source=first"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("install_tracker", Context.MODE_PRIVATE).getLong("install_time", 0) > 0);
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(1, received.size());
        assertEquals("ACTION_UPDATE_DATA", received.get(0).getAction());

        // A later referrer leaves the first stored value unchanged.
        new PackageStatusReceiver().onReceive(app, referrer("utm_source=second"));
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        // Queued while resumed, but paused before delivery: nothing arrives, now or later.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        new PackageStatusReceiver().onReceive(app, referrer("utm_source=third"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // The local broadcast queue is empty, so the update dropped while paused is not waiting to
        // be delivered later.
        assertTrue(LocalBroadcastManager.getInstance(app).mPendingBroadcasts.isEmpty());
    }

    @Test
    public void referrerWithoutIntentActionOrExtrasStoresNothing() {
        // A null intent, a wrong action, and the right action without a referrer extra must each
        // leave both preference files empty.
        for (Intent intent : new Intent[]{null, new Intent("other").putExtra("referrer", "x"),
                new Intent("com.android.vending.INSTALL_REFERRER")}) {
            new PackageStatusReceiver().onReceive(app, intent);
        }
        assertTrue(app.getSharedPreferences("install_tracker", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());
    }
}
