package d.a.a.a.p.c;

/** Stand-in for the crash-report kit (not served): only the members this project calls. */
public enum e {
    LOW, NORMAL, HIGH, IMMEDIATE
}
