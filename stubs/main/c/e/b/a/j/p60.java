package c.e.b.a.j;

import android.content.Context;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class p60 {
    public p60(j60 factory, Context context, kh0 adapterCreator) {
    }
}
