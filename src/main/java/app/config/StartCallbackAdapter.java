package app.config;

import com.aldevel.perfect.selfiecamera.activity.Activity_LetsStart;

public class StartCallbackAdapter extends b.c.b.a.a.r.a_2 {
    public final Activity_LetsStart activity;

    public StartCallbackAdapter(Activity_LetsStart activity) {
        this.activity = activity;
    }

    /**
     * Empty override, so the a() callback has no effect for this activity.
     */
    @Override
    public void a() {
    }
}
