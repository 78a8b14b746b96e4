package c.e.b.a.c;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public abstract class a_2 {
    /** Called when the ad is closed. */
    public void a() {
    }
}
