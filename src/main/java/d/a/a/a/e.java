/*
 * Counts the expected success callbacks on a latch and reports completion for kit d once all c
 * have arrived; a failure is forwarded immediately.
 */
package d.a.a.a;

import java.util.concurrent.CountDownLatch;

public class e implements i {
    public final f d;
    public final CountDownLatch b;
    public final int c;

    public e(f kit, int count) {
        this.d = kit;
        this.c = count;
        b = new CountDownLatch(c);
    }

    // Reports success once every expected callback has arrived
    @Override
    public void b(Object data) {
        b.countDown();
        // With c = 3, the third call reaches zero; the compareAndSet guard stops later or
        // concurrent calls from reporting twice.
        if (b.getCount() == 0 && d.i_2.compareAndSet(false, true)) {
            d.d_4.b(d);
        }
    }

    @Override
    public void a(Exception exception) {
        d.d_4.a(exception);
    }
}
