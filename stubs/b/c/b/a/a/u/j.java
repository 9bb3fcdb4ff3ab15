// Stand-in for Google Mobile Ads (ad service): a unified native ad; a null asset is a missing one.
package b.c.b.a.a.u;

import b.c.b.a.a.r;

public abstract class j {
    // advertiser, body, call to action, price, star rating, store, video controller
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Double e();

    public abstract String f();

    public abstract r g();

    public interface a_2 {
        void a(j ad);
    }
}
