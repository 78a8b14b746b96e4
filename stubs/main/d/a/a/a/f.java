package d.a.a.a;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the crash-report kit (not served): only the members this project calls. */
public class f {
    /** Set once the kit has finished initialising. */
    public final AtomicBoolean i_2 = new AtomicBoolean(false);
    /** Told of the kit's success or failure. */
    public i d_4;
}
