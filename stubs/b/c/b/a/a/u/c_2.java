// Stand-in for Google Mobile Ads (ad service): native ad options and their builder.
package b.c.b.a.a.u;

import b.c.b.a.a.s;

public class c_2 {
    public final s a;

    public c_2(s videoOptions) {
        a = videoOptions;
    }

    public static class a_2 {
        public s e;

        public c_2 a() {
            return new c_2(e);
        }
    }
}
