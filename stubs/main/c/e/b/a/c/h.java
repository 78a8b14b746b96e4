package c.e.b.a.c;

import android.content.Context;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class h {
    public final c.e.b.a.j.k80 a_5 = new c.e.b.a.j.k80();
    public String adUnitId;
    public a_2 listener;

    public h(Context context) {
    }

    public void c(String id) {
        adUnitId = id;
    }

    public void b(a_2 listener) {
        this.listener = listener;
    }

    /** Requests an ad: nothing loads. */
    public void a(c_2 request) {
    }

    /** Shows a loaded ad; closing it tells the listener. */
    public void e() {
        if (listener != null) {
            listener.a();
        }
    }
}
