/*
 * Wraps l as a high-priority task whose p method builds timing traces named after the kit and
 * method.
 */
package d.a.a.a;

import android.os.SystemClock;

import d.a.a.a.p.b.t;

public class k<Result> extends d.a.a.a.p.c.f<Void, Void, Result> {

    public final l<Result> o;

    public k(l<Result> o) {
        this.o = o;
    }

    @Override
    public d.a.a.a.p.c.e g() {
        return d.a.a.a.p.c.e.HIGH;
    }

    public final t p(String methodName) {
        // For example, methodName "onPreExecute" gives the trace name o.i() + ".onPreExecute".
        t trace = new t(o.i() + "." + methodName,
                "KitInitialization");
        // Record the start time unless the trace's flag is set
        synchronized (trace) {
            if (!trace.c) {
                trace.d = SystemClock.elapsedRealtime();
                trace.e = 0L;
            }
        }
        return trace;
    }
}
