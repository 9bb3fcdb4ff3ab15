/*
 * Start screen that sends taps on its menu rows to the camera, album, photo grid or store pages,
 * with runtime permissions and network availability deciding what is shown and launched. When a
 * network connection exists, onCreate sets the ad request configuration, initializes Mobile Ads
 * and calls loadNativeAd, which fills the ad placeholder later from a callback. It also starts
 * LoadAdsTask, which fills the static MoreAppsFeed lists off the main thread and then binds them
 * to the scroll view. onResume and onPause add and remove updateReceiver directly in
 * LocalBroadcastManager's receiver and action maps, so the two must stay paired. Back press either
 * opens backads in a cleared task or, offline, asks for exit confirmation in a dialog.
 */
package com.aldevel.perfect.selfiecamera.activity;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager.ReceiverRecord;

import app.ads.json.feed.JsonParser;
import app.ads.json.feed.MoreAppsAdapter;
import app.ads.json.feed.MoreAppsFeed;
import app.ads.json.feed.StoreLinkListener;
import app.selfie.camera.main.config.AppConfig;
import app.selfie.camera.core.config.AppGlobals;
import app.config.AppRater;
import app.config.StartCallbackAdapter;
import app.config.StartCloseListener;
import app.config.StartDismissListener;
import app.config.StartExitListener;
import app.config.StartPermissionListener;

import com.ixvimex.image.custom.CropImage_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdLoaderBuilderFactory;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ClientApi;
import com.google.android.gms.internal.ads.ClientApiRegistry;
import com.google.android.gms.internal.ads.MobileAdsSettings;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdOptionsWrapper;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evrotra.ads.json.Kindle_backscrollview;
import com.aldevel.perfect.selfiecamera.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements StoreLinkListener through openStoreLink, and the activity itself is passed to
 * MoreAppsAdapter in onPostExecute.
 */
public class Activity_LetsStart extends Activity implements View.OnClickListener, StoreLinkListener {
    public static String defaultTag = "t", defaultLabel = "monsonday";
    /**
     * Static, so every instance shares it. It holds 500 until onCreate overwrites it with the
     * default display's height, and the most recent onCreate wins.
     */
    public static int screenHeight = 500;
    /**
     * The receiver object itself is the key in mReceivers and is compared with == in onPause.
     * Being final keeps onResume and onPause working on one instance per activity. onReceive
     * ignores every broadcast.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {}
    };
    /**
     * Holds the single native ad currently shown. The load callback destroys the previous ad
     * before replacing it, and onDestroy destroys the last one.
     */
    public UnifiedNativeAd nativeAd;
    public View dividerLines;
    public TextView moreAppText;
    /**
     * jsonScrollView and adapter stay null until LoadAdsTask's onPostExecute assigns them on the
     * main thread.
     */
    public Kindle_backscrollview jsonScrollView;
    public MoreAppsAdapter adapter;

    @Override
    public void onDestroy() {
        // A RemoteException from destroy is only logged, so super.onDestroy still runs when the
        // remote call fails.
        if (nativeAd != null) {
            try {
                ((UnifiedNativeAdImpl) nativeAd).remote.destroy();
            } catch (RemoteException e) {
                AdsLog.e("", e);
            }
        }
        super.onDestroy();
    }

    @SuppressLint("InlinedApi")
    public final boolean checkPermissions() {
        int int_readStorage = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int int_writeStorage = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int int_camera = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");

        ArrayList permissions = new ArrayList();
        // checkSelfPermission returns 0, PERMISSION_GRANTED, for a granted permission, so any
        // other value marks it missing.
        if (int_readStorage != 0) {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (int_writeStorage != 0) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (int_camera != 0) {
            permissions.add("android.permission.CAMERA");
        }
        if (!permissions.isEmpty()) {
            // Request code 123 is passed with the request, and the array follows the order the
            // permissions were added: read, write, camera.
            ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[permissions.size()]), 123);
            return false;
        }
        return true;
    }

    /**
     * Builds a native ad loader through the SDK's internal builder, attaches the loaded listener,
     * video options and AdListener, then starts one asynchronous load. The layout work happens
     * later in onUnifiedNativeAdLoaded on callback, not in this method.
     */
    public final void loadNativeAd() {
        String adUnitId = getResources().getString(R.string.NativeAdvance_Video);
        // Fails fast on a null context before any builder or loader is created.
        Preconditions.checkNotNull(this, "context cannot be null");
        ClientApi clientApi = ClientApiRegistry.instance.clientApi;
        AdapterCreator adapterCreator = new AdapterCreator();

        AdLoader adLoader = null;

        // Every listener and option below is set on this builder before build() builds the loader.
        // Setting them after the build would not affect it.
        AdLoaderBuilder loaderBuilder = (AdLoaderBuilder) new AdLoaderBuilderFactory(clientApi, this, adUnitId, adapterCreator).create(this, false);

        // OnUnifiedNativeAdLoadedListener implementation.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint({"InflateParams"})
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Destroying the previous ad before storing the new one means at most one remote
                // ad is held, even if the callback fires more than once.
                UnifiedNativeAd localNativeAd = Activity_LetsStart.this.nativeAd;
                if (localNativeAd != null) {
                    try {
                        ((UnifiedNativeAdImpl) localNativeAd).remote.destroy();
                    } catch (RemoteException e) {
                        AdsLog.e("", e);
                    }
                }
                Activity_LetsStart.this.nativeAd = ad;

                // The placeholder is looked up on each callback, and the ad view is inflated fresh
                // with a null parent, so it is attached only by the addView call at the end.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);

                // Each asset view is registered with the ad view before the getters below read
                // them back, so the getters return these same child views and the SDK knows which
                // view shows which asset.
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                // The headline is fetched straight from the remote object. On RemoteException
                // headline stays null and the TextView is set to null text, with no visibility
                // change.
                TextView headlineView = (TextView) adView.getHeadlineView();
                UnifiedNativeAdImpl adImpl = (UnifiedNativeAdImpl) ad;
                String headline = null;
                try {
                    headline = adImpl.remote.getHeadline();
                } catch (RemoteException e) {
                    AdsLog.e("", e);
                }
                // Any missing text field makes its view INVISIBLE, which keeps the layout's
                // space. The icon alone uses GONE so its space collapses.
                headlineView.setText(headline);
                if (ad.getBody()
                        == null) {
                    adView.getBodyView()
                            .setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView()
                            .setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(ad.getBody());
                }

                if (ad.getCallToAction()
                        == null) {
                    adView.getCallToActionView()
                            .setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView()
                            .setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                }
                if (adImpl.icon
                        == null) {
                    adView.getIconView()
                            .setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(adImpl.icon.drawable);
                    adView.getIconView()
                            .setVisibility(View.VISIBLE);
                }
                if (ad.getPrice()
                        == null) {
                    adView.getPriceView()
                            .setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView()
                            .setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(ad.getPrice());
                }
                if (ad.getStore()
                        == null) {
                    adView.getStoreView()
                            .setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView()
                            .setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(ad.getStore());
                }
                if (ad.getStarRating()
                        == null) {
                    adView.getStarRatingView()
                            .setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                    adView.getStarRatingView()
                            .setVisibility(View.VISIBLE);
                }
                if (ad.getAdvertiser()
                        == null) {
                    adView.getAdvertiserView()
                            .setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                    adView.getAdvertiserView()
                            .setVisibility(View.VISIBLE);
                }

                // Called after every asset view is filled, so the ad is bound to a view that
                // already shows its content.
                adView.setNativeAd(ad);
                // The video controller is read from the ad just bound, and the lifecycle callback
                // is attached only when the ad carries video.
                VideoController videoController = ad.getVideoController();
                boolean hasVideo = false;
                // The check reads video while holding the lock. The callback is attached only when
                // video is non-null.
                synchronized (videoController.lock) {
                    if (videoController.video != null) {
                        hasVideo = true;
                    }
                }
                if (hasVideo) {
                    videoController.setVideoLifecycleCallbacks(new StartCallbackAdapter(Activity_LetsStart.this));
                }

                // Clearing first makes a later load replace the old ad view instead of stacking
                // beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        // The listener is wrapped before being handed to the builder. If setting it fails, only a
        // warning is logged and the ad still loads without a loaded callback.
        NativeAdLoadedListenerWrapper item = new NativeAdLoadedListenerWrapper(adLoadedListener);
        try {
            loaderBuilder.setNativeAdLoadedListener(item);
        } catch (RemoteException e) {
            AdsLog.w("Failed to add google native ad listener", e);
        }

        // ads options.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // videoOptionsBuilder.startMuted is set to true before the options are built. They reach the loader
        // through NativeAdOptionsWrapper.
        videoOptionsBuilder.startMuted = true;
        // The muted video options are nested inside the native ad options, which are what the
        // builder actually receives.
        VideoOptions adsOptions = new VideoOptions(videoOptionsBuilder, null);
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.videoOptions = adsOptions;
        NativeAdOptions options = adOptionsBuilder.build();
        try {
            loaderBuilder.setNativeAdOptions(new NativeAdOptionsWrapper(options));
        } catch (RemoteException e) {
            AdsLog.w("Failed to specify native ad options", e);
        }

        // onAdFailedToLoad is empty, so a failed load leaves the placeholder as it was in the layout.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {}
        };
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdsLog.w("Failed to set AdListener.", e);
        }
        try {
            // adLoader stays null if build throws RemoteException, since only an error is logged.
            adLoader = new AdLoader(this, loaderBuilder.build());
        } catch (RemoteException e) {
            AdsLog.e("Failed to build AdLoader.", e);
        }

        // Loads with a default request, so the configuration set in onCreate is what applies to
        // it.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * With a network connection, back opens backads as a new task and finishes this screen.
     * Without one, it shows an exit confirmation instead of leaving at once.
     */
    @Override
    @SuppressLint("InlinedApi")
    public void onBackPressed() {
        if (AppConfig.hasNetworkConnection(this)) {
            Intent intent = new Intent(this.getApplicationContext(), backads.class);
            // Clearing the task takes effect only together with the new-task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // The transition override comes after startActivity and finish so it applies to this
            // switch.
            overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
        } else {
            // A full-screen dialog with a transparent background and no title. It does not cancel
            // on an outside touch, so it closes only through its yes or no buttons.
            Dialog customDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customDialog.setContentView(R.layout.permition_delete_dialog);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            customDialog.setCanceledOnTouchOutside(false);
            Button btn_yes = (Button) customDialog.findViewById(R.id.btn_yes);
            Button btn_no = (Button) customDialog.findViewById(R.id.btn_no);
            TextView txtMsg = ((TextView) customDialog.findViewById(R.id.txt_msg));
            txtMsg.setText("Are you sure want to exit ?");


            // Both listeners receive the activity and the dialog, so each button can act on the
            // two of them.
            btn_yes.setOnClickListener(new StartExitListener(this, customDialog));
            btn_no.setOnClickListener(new StartCloseListener(this, customDialog));
            customDialog.show();
        }
    }

    /**
     * Three separate try blocks keep a failure in the ad section from skipping the feed or
     * listener setup. Each block checks the network again on its own.
     */
    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lets_start);
        Display d = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        // Stores the default display's height in pixels into the shared static field.
        screenHeight = p.y;

        try {
            RelativeLayout relads = (RelativeLayout) findViewById(R.id.relAds);
            if (AppConfig.hasNetworkConnection(getApplicationContext())) {
                // Starts from the current global configuration, so settings already in it are kept
                // and only the child-directed tag is changed.
                RequestConfiguration.Builder configBuilder = MobileAdsSettings.getInstance().requestConfiguration.toBuilder();
                // The configuration is built and passed to setRequestConfiguration before initialize and loadNativeAd run.
                configBuilder.setTagForChildDirectedTreatment(1);
                MobileAds.setRequestConfiguration(configBuilder.build());

                // The initialization callback does nothing, and loadNativeAd is called right after
                // without waiting for it.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {}
                });

                loadNativeAd();
            } else {
                // Offline, the ad container's height is set to zero in its layout params. Since
                // this runs in onCreate, the first layout already collapses it.
                relads.getLayoutParams().height = 0;
            }

        } catch (Exception e) {
        }

        try {
            dividerLines = (View) findViewById(R.id.viewlines);
            moreAppText = (TextView) findViewById(R.id.more_appjson);
            if (AppConfig.hasNetworkConnection(getApplicationContext())) {
                // The task runs with an empty argument array, and its result reaches the screen
                // only through onPostExecute.
                new LoadAdsTask().execute(new String[0]);
                // The feed heading and divider are shown as soon as the task starts, before any
                // feed data has arrived.
                moreAppText.setVisibility(View.VISIBLE);
                dividerLines.setVisibility(View.VISIBLE);
            } else {
                moreAppText.setVisibility(View.GONE);
                dividerLines.setVisibility(View.GONE);
            }

        } catch (Exception e1) {
        }

        try {

            // Each menu option has three views (row, image and text) wired to this activity, so
            // onClick tests all three ids per option.
            findViewById(R.id.lin_camera).setOnClickListener(this);
            findViewById(R.id.img_camera).setOnClickListener(this);
            findViewById(R.id.txt_camera).setOnClickListener(this);

            findViewById(R.id.lin_album).setOnClickListener(this);
            findViewById(R.id.img_album).setOnClickListener(this);
            findViewById(R.id.txt_album).setOnClickListener(this);

            findViewById(R.id.lin_moreapp).setOnClickListener(this);
            findViewById(R.id.img_moreapp).setOnClickListener(this);
            findViewById(R.id.txt_moreapp).setOnClickListener(this);

            findViewById(R.id.lin_shareapp).setOnClickListener(this);
            findViewById(R.id.img_shareapp).setOnClickListener(this);
            findViewById(R.id.txt_shareapp).setOnClickListener(this);

            findViewById(R.id.lin_photoframe).setOnClickListener(this);
            findViewById(R.id.img_photoframe).setOnClickListener(this);
            findViewById(R.id.txt_photoframe).setOnClickListener(this);

            findViewById(R.id.lin_wildAnimal).setOnClickListener(this);
            findViewById(R.id.img_wildAnimal).setOnClickListener(this);
            findViewById(R.id.txt_wildAnimal).setOnClickListener(this);
            // The two store-link rows are shown only with a network connection, since their taps
            // open store pages.
            if (AppConfig.hasNetworkConnection(getApplicationContext())) {
                findViewById(R.id.lin_photoframe).setVisibility(View.VISIBLE);
                findViewById(R.id.lin_wildAnimal).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lin_photoframe).setVisibility(View.GONE);
                findViewById(R.id.lin_wildAnimal).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // These global fields are filled before AppRater runs, so the rate dialog code can read
        // the package name and app title from them.
        AppGlobals.emptyString = getPackageName();
        AppGlobals.appTitle = getResources().getString(R.string.app_name);
        AppRater.showRateDialog(this);
    }

    @Override
    public void onClick(View view) {
        // Camera, album and photo grid launch only when checkPermissions returns true. On a first
        // tap with missing permissions the request dialog appears, and the user has to tap again
        // after granting. Store rows swallow ActivityNotFoundException, so a tap with no handler
        // for market links does nothing.
        if (view.getId() == R.id.lin_camera || view.getId() == R.id.img_camera || view.getId() == R.id.txt_camera) {
            try {
                if (checkPermissions()) {
                    Intent intent = new Intent(this, ActivityCamera.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
                }
            } catch (Exception e2) {
            }
        } else if (view.getId() == R.id.lin_album || view.getId() == R.id.img_album || view.getId() == R.id.txt_album) {
            try {
                if (checkPermissions()) {
                    Intent intent = new Intent(this, CropImage_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
                }
            } catch (Exception e2) {
            }
        }  else if (view.getId() == R.id.lin_moreapp || view.getId() == R.id.img_moreapp || view.getId() == R.id.txt_moreapp) {
            try {
                // The more-apps row checks connectivity at tap time and shows a toast instead of
                // opening the store when offline.
                if (AppConfig.hasNetworkConnection(getApplicationContext())) {
                    // A market search URI. With no activity to handle it, the inner catch ends the
                    // tap silently.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio"));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please connect you data connection..!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e3) {
            }
        } else if(view.getId() == R.id.lin_shareapp || view.getId() == R.id.img_shareapp || view.getId() == R.id.txt_shareapp) {
            try {
               if(checkPermissions()) {
                   Intent intent = new Intent(this, ActivityCreationPhotoGrid.class);
                   startActivity(intent);
                   overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
               }
            } catch (Exception e2) {
            }
        } else if(view.getId()==R.id.lin_photoframe || view.getId()==R.id.img_photoframe ||view.getId()==R.id.txt_photoframe) {
            // These two rows skip the network check here, relying on onCreate having hidden them
            // when offline.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.Photo.Frame.Collection"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
            }
        } else if(view.getId()==R.id.lin_wildAnimal || view.getId()==R.id.img_wildAnimal ||view.getId()==R.id.txt_wildAnimal) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.WildAnimal.Photo.Frame"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
            }
        }

    }

    @Override
    public void onPause() {
        // Undoes what onResume registered, under the same lock on instance.mReceivers, so the two maps
        // change together.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver broadcastReceiver = this.updateReceiver;
        synchronized (instance.mReceivers) {
            // Removing the key returns every record onResume added for this receiver, or null when
            // none was registered. In the null case nothing else is touched.
            ArrayList arrayList = instance.mReceivers.remove(broadcastReceiver);
            if (arrayList != null) {
                // Each record's filter holds one action, so the inner loop cleans that action's
                // list once per record.
                for (int i = arrayList.size() - 1; i >= 0; i--) {
                    ReceiverRecord receiver = (ReceiverRecord) arrayList.get(i);
                    // dead is set to true on each entry being removed, both in mReceivers and in the
                    // per-action lists.
                    receiver.dead = true;
                    for (int i2 = 0; i2 < receiver.filter.countActions(); i2++) {
                        String action = receiver.filter.getAction(i2);
                        ArrayList arrayList2 = instance.mActions.get(action);
                        if (arrayList2 != null) {
                            // Iterating backwards lets remove(size) drop entries without skipping
                            // the one that shifts into the removed slot.
                            for (int size = arrayList2.size() - 1; size >= 0; size--) {
                                ReceiverRecord receiver1 = (ReceiverRecord) arrayList2.get(size);
                                // Matches by receiver identity, so every record of this receiver
                                // is removed, including duplicates from repeated resumes.
                                if (receiver1.receiver == broadcastReceiver) {
                                    receiver1.dead = true;
                                    arrayList2.remove(size);
                                }
                            }
                            // Drops an action key once its list is empty, so mActions keeps no empty
                            // lists.
                            if (arrayList2.size() <= 0) {
                                instance.mActions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            try {
                Dialog customDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                customDialog.setContentView(R.layout.permission_dialog);
                customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                customDialog.setCanceledOnTouchOutside(false);
                // The later button gets the dismiss listener and the now button gets the
                // permission listener. Both are given this activity and the dialog.
                Button btn_no = (Button) customDialog.findViewById(R.id.later);
                Button btn_yes = (Button) customDialog.findViewById(R.id.now);
                btn_no.setOnClickListener(new StartDismissListener(this, customDialog));
                btn_yes.setOnClickListener(new StartPermissionListener(this, customDialog));
                customDialog.show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        // Adds the receiver registration by hand under the lock on mReceivers, which is the same
        // lock onPause takes before removing it.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver broadcastReceiver = this.updateReceiver;
        // Each resume adds one registration for ACTION_UPDATE_DATA. It has to stay paired with the
        // removal in onPause, or duplicate entries would pile up in mReceivers and mActions.
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        synchronized (instance.mReceivers) {
            // One record object is stored in both maps, so setting dead in onPause on either copy
            // marks the same record.
            ReceiverRecord receiver = new ReceiverRecord(filter, broadcastReceiver);
            ArrayList arrayList = instance.mReceivers.get(broadcastReceiver);
            if (arrayList == null) {
                // A new list is made only on the first registration for this receiver. After that,
                // records are appended to the existing list.
                arrayList = new ArrayList(1);
                instance.mReceivers.put(broadcastReceiver, arrayList);
            }
            // Appended to the same list object that is kept in mReceivers under this receiver.
            arrayList.add(receiver);
            // The filter has one action, so this loop adds the record to exactly one action list,
            // ACTION_UPDATE_DATA, creating that list if absent.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList arrayList2 = instance.mActions.get(action);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList(1);
                    instance.mActions.put(action, arrayList2);
                }
                arrayList2.add(receiver);
            }
        }
        super.onResume();
    }

    /**
     * Called through StoreLinkListener with a store link. With no app to handle the VIEW intent, a
     * long toast is shown, and any other exception, such as from parsing, is swallowed.
     */
    @Override
    public void openStoreLink(String link) {
        try {
            Uri uri = Uri.parse(link);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                        .show();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Inner AsyncTask holding a reference to the activity. doInBackground runs off the main thread
     * and fills static lists, and onPostExecute then runs on the main thread and reads them.
     */
    public class LoadAdsTask extends AsyncTask {
        /**
         * Holds the last parsed Applications array and stays null when the fetch returns nothing.
         */
        public JSONArray applications = null;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] paramVarArgs) {
            try {
                JsonParser jsonparser = new JsonParser();
                // The feed URL is a decrypted base string followed by a fixed JSON path. A null
                // result skips parsing and leaves both lists empty.
                JSONObject feedJson = jsonparser.getJsonFromUrl(AppConfig.decryptString("oeUYZpNczXl4tsOuK/PV/6YzdZ+XtBxGXrEZjKOaAuzPambJefxKAcPfSQ4Goz+v") + "json_ads/ads_txt1.json");
                // Both static lists are replaced on every run before parsing, so a failed fetch
                // leaves them empty instead of keeping entries from an earlier run.
                MoreAppsFeed.iconUrls = new ArrayList<>();
                MoreAppsFeed.packageNames = new ArrayList<>();
                if (feedJson != null) {
                    // getJSONArray and getString throw JSONException on a missing key. The catch
                    // stops the loop, and entries already added stay in the lists.
                    applications = feedJson.getJSONArray("Applications");
                    for (int i = 0; i < applications.length(); i++) {
                        JSONObject c = applications.getJSONObject(i);
                        // Icon and package are added from the same entry, so index i matches
                        // across MoreAppsFeed.iconUrls and MoreAppsFeed.packageNames.
                        MoreAppsFeed.iconUrls.add(c.getString("Icon"));
                        MoreAppsFeed.packageNames.add(c.getString("Package"));
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
                // The task produces no result. onPostExecute reads only the static lists.
                return null;
        }

        @Override
        public void onPostExecute(Object result) {
            try {

                // Binds the adapter to the icon URL list even when it is empty, with this activity
                // as both context and link listener. Any exception here leaves the scroll view
                // without an adapter.
                jsonScrollView = (Kindle_backscrollview) findViewById(R.id.grid_viewjson);
                adapter = new MoreAppsAdapter(Activity_LetsStart.this, R.layout.ads_l1, MoreAppsFeed.iconUrls, Activity_LetsStart.this);
                jsonScrollView.setAdapter(adapter);
            } catch (Exception e1) {
            }
        }
    }
}
