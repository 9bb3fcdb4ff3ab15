// Stand-in for Google Mobile Ads (ad service): the ad listener; c(int) is told of a failed load.
package b.c.b.a.a;

public abstract class c_2 {
    public void c(int errorCode) {
    }
}
