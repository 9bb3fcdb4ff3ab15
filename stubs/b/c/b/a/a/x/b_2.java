// Stand-in for Google Mobile Ads (ad service): the initialisation status handed to the listener.
package b.c.b.a.a.x;

public class b_2 {
}
