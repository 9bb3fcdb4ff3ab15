// Stand-in for AndroidX LocalBroadcastManager: in-process broadcasts; registering and queueing are done by its callers.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    public final Context mAppContext;
    /**
     * These maps and the pending queue are private in AndroidX, but here they are public so
     * outside code can fill them.
     */
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> mReceivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> mActions = new HashMap<>();
    public final ArrayList<BroadcastRecord> mPendingBroadcasts = new ArrayList<>();
    public final Handler mHandler;

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
        mHandler = new Handler(Looper.getMainLooper()) {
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
    public static LocalBroadcastManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        synchronized (LocalBroadcastManager.class) {
            // AndroidX keeps the first instance for the life of the process, but this stub
            // replaces it whenever a different application context is passed.
            if (instance == null || instance.mAppContext != application) {
                instance = new LocalBroadcastManager(application);
            }
            return instance;
        }
    }

    private void deliverPending() {
        while (true) {
            BroadcastRecord[] pending;
            synchronized (mReceivers) {
                if (mPendingBroadcasts.isEmpty()) {
                    return;
                }
                pending = mPendingBroadcasts.toArray(new BroadcastRecord[0]);
                mPendingBroadcasts.clear();
            }
            for (BroadcastRecord broadcast : pending) {
                for (ReceiverRecord record : broadcast.receivers) {
                    // dead marks a record removed after the broadcast was queued.
                    if (!record.dead) {
                        record.receiver.onReceive(mAppContext, broadcast.intent);
                    }
                }
            }
        }
    }

    public static class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean broadcasting;
        public boolean dead;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    public static class BroadcastRecord {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> receivers;

        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }
}
