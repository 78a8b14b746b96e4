package c.e.b.a.j;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class z3 {
    public final c.e.b.a.c.p.a_2 a;

    public z3(c.e.b.a.c.p.a_2 listener) {
        this.a = listener;
    }
}
