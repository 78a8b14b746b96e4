package c.e.b.a.c;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class d_2 {
    /** The smart banner size: full width, height chosen by the SDK. */
    public static final d_2 d = new d_2(-1, -2);
    public final int width;
    public final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
