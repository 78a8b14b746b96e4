package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

/**
 * Clears g_2 on panel before setting it on nextPanel, so passing the same table as both leaves it
 * set.
 */
public class SwitchPanelListener extends c.c.a.v.a.g {
    public final MatchScreen screen;
    public final c.c.a.v.a.k.k panel;
    public final c.c.a.v.a.k.k nextPanel;
    public SwitchPanelListener(MatchScreen screen, c.c.a.v.a.k.k panel, c.c.a.v.a.k.k nextPanel) {
        this.screen = screen;
        this.panel = panel;
        this.nextPanel = nextPanel;
    }

    @Override
    public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
        if(((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
        panel.g_2 = false;
        nextPanel.g_2 = true;
        return true;
    }
}
