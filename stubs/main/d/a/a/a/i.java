package d.a.a.a;

/** Stand-in for the crash-report kit (not served): only the members this project calls. */
public interface i {
    void b(Object result);

    void a(Exception exception);
}
