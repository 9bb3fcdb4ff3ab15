// Stand-in for Google Mobile Ads (ad service): the request configuration and its builder.
package b.c.b.a.a;

public class p {
    public final int a;

    public p(int childDirectedTag) {
        a = childDirectedTag;
    }

    public a_2 a() {
        a_2 builder = new a_2();
        builder.a = a;
        return builder;
    }

    public static class a_2 {
        public int a = -1;

        public a_2 b(int childDirectedTag) {
            a = childDirectedTag;
            return this;
        }

        public p a() {
            return new p(a);
        }
    }
}
