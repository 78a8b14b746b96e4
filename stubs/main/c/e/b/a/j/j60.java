package c.e.b.a.j;

import android.content.Context;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class j60 {
    public static o3 a(Context context, boolean isInterstitial, p60 creator) {
        return new o3();
    }
}
