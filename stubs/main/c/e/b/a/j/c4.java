package c.e.b.a.j;

import android.content.Context;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class c4 {
    public final Object c = new Object();
    public final Context b;
    public final o3 a;

    public c4(Context context, o3 delegate) {
        this.b = context;
        this.a = delegate;
    }
}
