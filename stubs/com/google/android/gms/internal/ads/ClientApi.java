// Stand-in for Google Mobile Ads (ad service): the client API handle the loader builder is made with.
package com.google.android.gms.internal.ads;

public class ClientApi {
}
