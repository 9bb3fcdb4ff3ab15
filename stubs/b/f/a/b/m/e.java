// Stand-in for Universal Image Loader (target image size).
package b.f.a.b.m;

public class e {
    public final int a, b;

    public e(int width, int height) {
        a = width;
        b = height;
    }
}
