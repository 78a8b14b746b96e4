package d.a.a.a.p.c;

/** Stand-in for the crash-report kit (not served): only the members this project calls. */
public abstract class f<Params, Progress, Result> {
    /** The task's priority. */
    public e g() {
        return e.NORMAL;
    }
}
