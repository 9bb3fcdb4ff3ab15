// Stand-in for Google Mobile Ads (ad service): a native ad's video controller; b stays null, the test ad has no video.
package b.c.b.a.a;

public class r {
    public final Object a_5 = new Object();
    public Object b;

    // Never reached while b is null; there is no video to report on.
    public void a(a_2 callbacks) {
    }

    public static abstract class a_2 {
        public void a() {
        }
    }
}
