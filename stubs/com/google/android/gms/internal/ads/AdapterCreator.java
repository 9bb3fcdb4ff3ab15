// Stand-in for Google Mobile Ads (ad service): the mediation adapter creator; the stand-in has no adapters.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
