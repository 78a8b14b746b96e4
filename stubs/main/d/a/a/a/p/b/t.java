package d.a.a.a.p.b;

/** Stand-in for the crash-report kit (not served): only the members this project calls. */
public class t {
    public final String a;
    public final String b;
    /** When set, the start time is left alone. */
    public boolean c;
    public long d;
    public long e;

    public t(String name, String category) {
        this.a = name;
        this.b = category;
    }
}
