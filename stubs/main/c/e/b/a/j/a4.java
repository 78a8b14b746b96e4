package c.e.b.a.j;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class a4 {
    public final android.os.Bundle request;
    public final String adUnitId;

    public a4(android.os.Bundle request, String adUnitId) {
        this.request = request;
        this.adUnitId = adUnitId;
    }
}
