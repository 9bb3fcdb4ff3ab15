// Stand-in for Google Mobile Ads (ad service): the test unified native ad; icon, price, store and advertiser are missing.
package b.c.b.a.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import b.c.b.a.a.r;
import b.c.b.a.a.u.j;

public class w4 extends j {
    public final a_2 a_5;
    public final b_2 c = null;
    private final String body, callToAction;
    private final Double starRating;
    private final r videoController = new r();

    public w4(String headline, String body, String callToAction, Double starRating) {
        a_5 = new a_2(headline);
        this.body = body;
        this.callToAction = callToAction;
        this.starRating = starRating;
    }

    public String a() {
        return null;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return null;
    }

    public Double e() {
        return starRating;
    }

    public String f() {
        return null;
    }

    public r g() {
        return videoController;
    }

    // The ad's service side: its headline, dropped when the ad is destroyed.
    public static class a_2 {
        private String headline;

        a_2(String headline) {
            this.headline = headline;
        }

        public String c() throws RemoteException {
            return headline;
        }

        public void destroy() throws RemoteException {
            headline = null;
        }
    }

    // An image asset.
    public static class b_2 {
        public Drawable b_4;
    }
}
