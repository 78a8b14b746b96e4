package c.e.b.a.j;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class k80 {
    /** The interstitial's delegate: none, so nothing is ever ready. */
    public o3 e;
}
