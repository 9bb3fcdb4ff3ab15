// Stand-in for Universal Image Loader (hands a load task to the task executor).
package com.nostra13.universalimageloader.core;

public class TaskDistributor implements Runnable {
    public final ImageLoaderEngine engine;
    public final LoadAndDisplayImageTask task;

    public TaskDistributor(ImageLoaderEngine engine, LoadAndDisplayImageTask task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        engine.initExecutorsIfNeed();
        engine.taskExecutor.execute(task);
    }
}
