// Stand-in for Google Mobile Ads (ad service): the loader builder; its load hands one test ad to the native ad listener.
package b.c.b.a.e.a;

import android.os.RemoteException;

public class zl2 {
    private g5 listener;
    private jk2 adListener;

    public void A1(g5 listener) throws RemoteException {
        this.listener = listener;
    }

    // The test ad has no video or choices to apply options to.
    public void X2(l2 options) throws RemoteException {
    }

    public void f2(jk2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public Runnable K3() throws RemoteException {
        final g5 nativeListener = listener;
        final jk2 failureListener = adListener;
        return new Runnable() {
            @Override
            public void run() {
                if (nativeListener != null) {
                    nativeListener.a.a(new w4("Test ad", "An ad from the ads stand-in", "Install", 4.0));
                } else if (failureListener != null) {
                    // 3 is "no fill": nothing asked for a native ad.
                    failureListener.a.c(3);
                }
            }
        };
    }
}
