// Stand-in for Google Mobile Ads (ad service): the mediation adapter creator; the stand-in has no adapters.
package b.c.b.a.e.a;

public class fb {
}
