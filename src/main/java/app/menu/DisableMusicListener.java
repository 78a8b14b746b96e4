/*
 * Resumes play from the pause overlay. After the optional click sound it clears the screen's
 * paused flag, hides the overlay and shows the pause button again, then stops the game music
 * track.
 */
package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Undoes the three flags set by EnableMusicListener and calls stop on the game music whatever
 * music.enabled holds.
 */
public class DisableMusicListener extends InputListener {
    /**
     * Only this screen's fields, preferences and assets are touched; no other state is kept.
     */
    public final MatchScreen screen;

    public DisableMusicListener(MatchScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.get("audio/nextButton.wav", Sound.class).play();
        screen.paused = false;
        screen.overlayTable.setVisible(false);
        screen.pauseButton.setVisible(true);
        // Music.stop rewinds the track, so the next play starts it from the beginning rather than
        // from where it halted.
        screen.game.assets.get("audio/game-music.mp3", Music.class).stop();
        return true;
    }
}
