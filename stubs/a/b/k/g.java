// Stand-in for Google Mobile Ads (ad service): the SDK's static helpers the home screen calls.
package a.b.k;

import android.content.Context;
import android.util.Log;

import b.c.b.a.a.p;
import b.c.b.a.a.x.b_2;
import b.c.b.a.a.x.c_2;
import b.c.b.a.e.a.bo2;

public class g {

    public static void o(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void G3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void K3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    // Sets the request configuration every later request uses.
    public static void L0(p configuration) {
        bo2.f().g_2 = configuration;
    }

    // Initialises the ad service; the stand-in has nothing to start and reports at once.
    public static void h0(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
