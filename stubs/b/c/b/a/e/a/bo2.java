// Stand-in for Google Mobile Ads (ad service): the SDK's single holder of the request configuration.
package b.c.b.a.e.a;

import b.c.b.a.a.p;

public class bo2 {
    private static final bo2 instance = new bo2();
    public p g_2 = new p(-1);

    public static bo2 f() {
        return instance;
    }
}
