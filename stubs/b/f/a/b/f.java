// Stand-in for Universal Image Loader (hands a load task to the task executor).
package b.f.a.b;

public class f implements Runnable {
    public final g engine;
    public final j task;

    public f(g engine, j task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        engine.a();
        engine.c.execute(task);
    }
}
