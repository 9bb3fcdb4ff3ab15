// Stand-in for Google Mobile Ads (ad service): the ad loader; a request runs the built load on the main looper.
package b.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d_2 {
    private final Runnable load;

    public d_2(Context context, Runnable load) {
        this.load = load;
    }

    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(load);
    }
}
