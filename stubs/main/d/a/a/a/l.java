package d.a.a.a;

/** Stand-in for the crash-report kit (not served): only the members this project calls. */
public abstract class l<Result> {
    /** The kit's identifier. */
    public abstract String i();
}
