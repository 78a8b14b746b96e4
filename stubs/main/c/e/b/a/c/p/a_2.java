package c.e.b.a.c.p;

/** Stand-in for the mobile-ads SDK (not served): nothing ever loads or pays; only a test may mark an ad loaded. */
public interface a_2 {
    void H();

    void q0(int errorCode);

    void M();

    void j0();

    void x();

    void r0(c.e.b.a.j.x3 reward);

    void y();

    void I();
}
