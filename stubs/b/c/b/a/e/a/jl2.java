// Stand-in for Google Mobile Ads (ad service): the call that makes a loader builder for one ad unit.
package b.c.b.a.e.a;

import android.content.Context;

public class jl2 {

    public jl2(dl2 clientApi, Context context, String adUnitId, fb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new zl2();
    }
}
