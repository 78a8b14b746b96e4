package app.menu;

import c.c.a.v.a.f;
import c.c.a.v.a.g;
import com.belmerio.tunisianleaguegame.AndroidLauncher;

/**
 * Attached to previousButton in TournamentScreen2. It leaves the round browser for the menu
 * screen.
 */
public class NextButtonListener2 extends g {
    public final TournamentScreen screen;

    public NextButtonListener2(TournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean i(f event, float x, float y, int pointer, int button) {
        // The sound plays unless the saved flag disables it; a missing flag counts as enabled.
        if (((AndroidLauncher) screen.game.launcherHost).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
        // The current screen is cast to TournamentScreen, so a ClassCastException is thrown if
        // another screen is active.
        screen.game.a(new FadeScreen(this.screen.game.currentScreen,
            new MenuScreen(this.screen.game, (TournamentScreen) this.screen.game.currentScreen)));
        return false;
    }
}
