// Stand-in for Google Mobile Ads (ad service): the SDK's single registry holding the client API.
package com.google.android.gms.internal.ads;

public class ClientApiRegistry {
    public static final ClientApiRegistry instance = new ClientApiRegistry();
    public final ClientApi clientApi = new ClientApi();
}
