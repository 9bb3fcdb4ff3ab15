// Stand-in for Google Mobile Ads (ad service): the SDK's single registry holding the client API.
package b.c.b.a.e.a;

public class ol2 {
    public static final ol2 j = new ol2();
    public final dl2 b_4 = new dl2();
}
