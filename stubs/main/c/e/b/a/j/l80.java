package c.e.b.a.j;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class l80 {
    public static final Object c = new Object();
    public static l80 b;
    public c4 a;
}
