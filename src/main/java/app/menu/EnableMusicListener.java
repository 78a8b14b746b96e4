package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

/**
 * Sets paused and flips g_2 on the pause panel and pause button. It then plays or stops the game
 * music according to music.enabled, which counts as on when unset.
 */
public class EnableMusicListener extends c.c.a.v.a.g {
    public final MatchScreen screen;

    public EnableMusicListener(MatchScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
        if(((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
        screen.paused = true;
        screen.pausePanel.g_2 = true;
        screen.pauseButton.g_2 = false;
        if (((AndroidLauncher) screen.game.launcher).prefs.getBoolean("music.enabled", true))
            screen.game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).K();
        else
            screen.game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).M();
        return true;
    }
}
