// Stand-in for Google Mobile Ads (ad service): wraps the native ad options given to the loader builder.
package b.c.b.a.e.a;

import b.c.b.a.a.u.c_2;

public class l2 {
    public final c_2 a;

    public l2(c_2 options) {
        a = options;
    }
}
