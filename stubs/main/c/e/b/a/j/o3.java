package c.e.b.a.j;

import android.os.RemoteException;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class o3 {
    public z3 listener;
    /** Set by a test's own call only. */
    public boolean loaded;

    public void s0(z3 listener) throws RemoteException {
        this.listener = listener;
    }

    public void p4(a4 request) throws RemoteException {
    }

    public boolean I0() throws RemoteException {
        return loaded;
    }

    public boolean a1() throws RemoteException {
        return loaded;
    }

    public void V() throws RemoteException {
        loaded = false;
    }
}
