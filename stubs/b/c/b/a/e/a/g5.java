// Stand-in for Google Mobile Ads (ad service): wraps the listener told of each loaded unified native ad.
package b.c.b.a.e.a;

import b.c.b.a.a.u.j;

public class g5 {
    public final j.a_2 a;

    public g5(j.a_2 listener) {
        a = listener;
    }
}
