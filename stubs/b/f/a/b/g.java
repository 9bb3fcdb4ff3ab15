// Stand-in for Universal Image Loader (engine): which key each view wants, the per-uri locks and the executors.
package b.f.a.b;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

public class g {
    public final e config;
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<Integer, String>());
    public final Map<String, ReentrantLock> f = new WeakHashMap<String, ReentrantLock>();
    public ExecutorService d;
    public ExecutorService c;
    private final ThreadFactory daemons = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    };

    public g(e config) {
        this.config = config;
        d = Executors.newCachedThreadPool(daemons);
    }

    // Creates the task executor on first use.
    public synchronized void a() {
        if (c == null) {
            c = Executors.newFixedThreadPool(3, daemons);
        }
    }
}
