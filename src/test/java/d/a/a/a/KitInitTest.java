/*
 * Checks a counting callback and a task's trace record with plain JUnit under Robolectric. An
 * instance initializer installs on kit a listener that records every object or exception it
 * receives in calls, so each test compares calls with what it expects. JUnit creates a new
 * instance for each test method, so calls and kit start fresh every time.
 */
package d.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import d.a.a.a.p.b.t;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KitInitTest {
    private final List<Object> calls = new ArrayList<>();
    private final f kit = new f();

    {
        // Set in the initializer, so it is in place before any test builds a callback around kit.
        kit.d_4 = new i() {
            @Override
            public void b(Object result) {
                calls.add(result);
            }

            @Override
            public void a(Exception exception) {
                calls.add(exception);
            }
        };
    }

    @Test
    public void successIsReportedOnceAfterCountCalls() {
        // With a count of 3, the first two results record nothing and leave the flag false; the
        // third records kit itself, once, and sets the flag.
        e callback = new e(kit, 3);
        callback.b("one");
        callback.b("two");
        assertTrue(calls.isEmpty());
        assertFalse(kit.i_2.get());
        callback.b("three");
        assertEquals(1, calls.size());
        assertSame(kit, calls.get(0));
        assertTrue(kit.i_2.get());
    }

    @Test
    public void failureIsForwardedAtOnce() {
        e callback = new e(kit, 2);
        Exception failure = new Exception("boom");
        // A failure is recorded at once without waiting for the count of 2, and the flag stays
        // false.
        callback.a(failure);
        assertEquals(List.of(failure), calls);
        assertFalse(kit.i_2.get());
    }

    @Test
    public void traceIsNamedAfterTheKitAndStamped() {
        k<Void> task = new k<>(new l<Void>() {
            @Override
            public String i() {
                return "crashes";
            }
        });
        // Robolectric's clock only moves when it is set, so elapsedRealtime() read after the call
        // still equals the stamp in the trace.
        SystemClock.setCurrentTimeMillis(5000);
        t trace = task.p("onPreExecute");
        // The trace name joins the value returned by i() and the step name with a dot.
        assertEquals("crashes.onPreExecute", trace.a);
        assertEquals(SystemClock.elapsedRealtime(), trace.d);
        assertEquals(0L, trace.e);
        assertEquals(d.a.a.a.p.c.e.HIGH, task.g());
    }
}
