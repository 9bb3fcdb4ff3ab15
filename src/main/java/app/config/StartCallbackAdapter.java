package app.config;

import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;
import com.google.android.gms.ads.VideoController;

public class StartCallbackAdapter extends VideoController.VideoLifecycleCallbacks {
    public final Activity_LetsStart activity;

    public StartCallbackAdapter(Activity_LetsStart activity) {
        this.activity = activity;
    }

    /**
     * Empty override, so the onVideoEnd() callback has no effect for this activity.
     */
    @Override
    public void onVideoEnd() {
    }
}
