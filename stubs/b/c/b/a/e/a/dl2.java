// Stand-in for Google Mobile Ads (ad service): the client API handle the loader builder is made with.
package b.c.b.a.e.a;

public class dl2 {
}
