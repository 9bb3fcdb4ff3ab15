// Stand-in for Google Mobile Ads (ad service): wraps the ad listener given to the loader builder.
package b.c.b.a.e.a;

import b.c.b.a.a.c_2;

public class jk2 {
    public final c_2 a;

    public jk2(c_2 listener) {
        a = listener;
    }
}
