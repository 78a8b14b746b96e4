package app.menu;

import c.c.a.n.b_2;
import c.c.a.v.a.f;
import c.c.a.v.a.g;
import c.c.a.v.a.k.d_2;
import com.belmerio.tunisianleaguegame.AndroidLauncher;

public class BackButtonListener2 extends g {
    public final TournamentScreen screen;
    public final d_2 overlay;

    public BackButtonListener2(TournamentScreen screen, d_2 overlay) {
        this.screen = screen;
        this.overlay = overlay;
    }

    @Override
    public boolean i(f event, float x, float y, int pointer, int button) {
        // The sound plays only when sound.enabled is true, and a missing preference counts as
        // true.
        if (((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true)) {
            screen.game.assets.n("audio/backButton.wav", b_2.class).K();
        }
        screen.leftTable.r0(screen.backgroundTable);
        overlay.w0();
        return false;
    }
}
