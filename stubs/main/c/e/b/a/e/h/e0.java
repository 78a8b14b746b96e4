package c.e.b.a.e.h;

import android.util.Log;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class e0 {
    public static void U0(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
