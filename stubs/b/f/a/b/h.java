// Stand-in for Universal Image Loader (what one load request needs).
package b.f.a.b;

import java.util.concurrent.locks.ReentrantLock;

import b.f.a.b.q.b_2;

public class h {
    public final String uri;
    public final b_2 view;
    public final b.f.a.b.m.e size;
    public final String key;
    public final c_2 options;
    public final ReentrantLock lock;

    public h(String uri, b_2 view, b.f.a.b.m.e size, String key, c_2 options,
             b.f.a.b.r.b_2 listener, Object progressListener, ReentrantLock lock) {
        this.uri = uri;
        this.view = view;
        this.size = size;
        this.key = key;
        this.options = options;
        this.lock = lock;
    }
}
