// Stand-in for AndroidX LocalBroadcastManager: in-process broadcasts; registering and queueing are done by its callers.
package a.m.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
    private static a_2 instance;

    public final Context a;
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();
    public final ArrayList<b_2> d = new ArrayList<>();
    public final Handler e;

    private a_2(Context context) {
        a = context;
        e = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    deliverPending();
                } else {
                    super.handleMessage(message);
                }
            }
        };
    }

    // One manager per application.
    public static a_2 a(Context context) {
        Context application = context.getApplicationContext();
        synchronized (a_2.class) {
            if (instance == null || instance.a != application) {
                instance = new a_2(application);
            }
            return instance;
        }
    }

    private void deliverPending() {
        while (true) {
            b_2[] pending;
            synchronized (b) {
                if (d.isEmpty()) {
                    return;
                }
                pending = d.toArray(new b_2[0]);
                d.clear();
            }
            for (b_2 broadcast : pending) {
                for (c_2 record : broadcast.b) {
                    // d marks a record removed after the broadcast was queued.
                    if (!record.d) {
                        record.b.onReceive(a, broadcast.a);
                    }
                }
            }
        }
    }

    public static class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean c;
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            a = filter;
            b = receiver;
        }
    }

    public static class b_2 {
        public final Intent a;
        public final ArrayList<c_2> b;

        public b_2(Intent intent, ArrayList<c_2> receivers) {
            a = intent;
            b = receivers;
        }
    }
}
