package c.e.b.a.j;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class f60 {
    public static Bundle a(Context context, Bundle request) {
        return request;
    }
}
