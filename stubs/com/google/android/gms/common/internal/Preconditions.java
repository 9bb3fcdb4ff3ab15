// Stand-in for Google Mobile Ads (ad service): the argument check the home screen calls.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
