// Stand-in for Google Mobile Ads (ad service): the initialisation listener.
package b.c.b.a.a.x;

public interface c_2 {
    void a(b_2 status);
}
