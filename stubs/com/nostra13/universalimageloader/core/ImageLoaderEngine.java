// Stand-in for Universal Image Loader (engine): which key each view wants, the per-uri locks and the executors.
package com.nostra13.universalimageloader.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

public class ImageLoaderEngine {
    public final ImageLoaderConfiguration configuration;
    public final Map<Integer, String> cacheKeysForImageAwares = Collections.synchronizedMap(new HashMap<Integer, String>());
    public final Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();
    public ExecutorService taskDistributor;
    public ExecutorService taskExecutor;
    /**
     * These threads are daemons, while the library's default thread factory makes non-daemon ones.
     */
    private final ThreadFactory daemons = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    };

    public ImageLoaderEngine(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
        taskDistributor = Executors.newCachedThreadPool(daemons);
    }

    // Creates the task executor on first use.
    public synchronized void initExecutorsIfNeed() {
        // A task executor that has been shut down stays in place here; the library replaces it.
        if (taskExecutor == null) {
            taskExecutor = Executors.newFixedThreadPool(3, daemons);
        }
    }
}
