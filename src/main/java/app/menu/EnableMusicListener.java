package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Sets paused and flips visible on the pause panel and pause button. It then plays or stops the game
 * music according to music.enabled, which counts as on when unset.
 */
public class EnableMusicListener extends InputListener {
    public final MatchScreen screen;

    public EnableMusicListener(MatchScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.get("audio/nextButton.wav", Sound.class).play();
        screen.paused = true;
        screen.overlayTable.setVisible(true);
        screen.pauseButton.setVisible(false);
        if (((AndroidLauncher) screen.game.launcher).prefs.getBoolean("music.enabled", true))
            screen.game.assets.get("audio/game-music.mp3", Music.class).play();
        else
            screen.game.assets.get("audio/game-music.mp3", Music.class).stop();
        return true;
    }
}
