package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

/**
 * Sound plays only when sound.enabled is true or unset. The panel's flag is cleared before
 * target.x0 receives the screen's stage.
 */
public class ClosePanelListener extends c.c.a.v.a.g {
    public final MatchScreen screen;
    public final c.c.a.v.a.k.k panel;
    public final c.c.a.v.a.k.d_2 target;

    public ClosePanelListener(MatchScreen screen, c.c.a.v.a.k.k panel, c.c.a.v.a.k.d_2 target) {
        this.screen = screen;
        this.panel = panel;
        this.target = target;
    }

    @Override
    public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
        if(((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
        panel.g_2 = false;
        target.x0(screen.stage);
        return true;
    }
}
