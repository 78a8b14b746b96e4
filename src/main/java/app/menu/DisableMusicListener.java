package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

/**
 * Undoes the three flags set by EnableMusicListener and calls M on the game music whatever
 * music.enabled holds.
 */
public class DisableMusicListener extends c.c.a.v.a.g {
    public final MatchScreen screen;

    public DisableMusicListener(MatchScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
        if(((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
        screen.paused = false;
        screen.pausePanel.g_2 = false;
        screen.pauseButton.g_2 = true;
        screen.game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).M();
        return true;
    }
}
