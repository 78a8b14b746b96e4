package c.e.b.a.c;

import android.content.Context;
import android.view.View;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class e extends View {
    public d_2 adSize;
    public String adUnitId;

    public e(Context context) {
        super(context);
    }

    public void setAdSize(d_2 size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /** Loads a banner: the stand-in has none to show. */
    public void a(c_2 request) {
    }
}
