package c.e.b.a.c;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public class c_2 {
    /** The request's targeting data. */
    public final android.os.Bundle a = new android.os.Bundle();

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
