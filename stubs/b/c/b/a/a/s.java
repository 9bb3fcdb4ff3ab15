// Stand-in for Google Mobile Ads (ad service): video options and their builder.
package b.c.b.a.a;

public class s {
    public final boolean a;

    public s(a_2 builder, Object unused) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
