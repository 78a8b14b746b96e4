/*
 * Keeps the launcher it is given and, when run, passes a newly built request object to the
 * launcher's adView through its method a.
 */
package app;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

/** Run on the UI thread during onCreate, before the layout exists: requests the banner ad. */
public class GameStarter implements Runnable {
    public final AndroidLauncher launcher;

    public GameStarter(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.adView.a(new c.e.b.a.c.c_2.a_2().a());
    }
}
