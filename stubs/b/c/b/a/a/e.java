// Stand-in for Google Mobile Ads (ad service): an ad request (test devices, child-directed tag) and its builder.
package b.c.b.a.a;

import java.util.ArrayList;

public class e {
    public final ArrayList<String> d = new ArrayList<>();
    public int o;

    public static class a_2 {
        public final e a = new e();

        public e b() {
            return a;
        }
    }
}
