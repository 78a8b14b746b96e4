/*
 * On touch, plays a click sound when the sound preference is on (it defaults to on) and fades from
 * the current screen to a new MenuScreen holding it; that screen must be a TournamentScreen.
 */
package app.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.belmerio.tunisianleaguegame.AndroidLauncher;

public class NextButtonListener2 extends InputListener {
    public final TournamentScreen screen;

    public NextButtonListener2(TournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.get("audio/nextButton.wav", Sound.class).play();
        screen.game.setScreen(new FadeScreen(screen.game.getScreen(),
            new MenuScreen(screen.game, (TournamentScreen) screen.game.getScreen())));
        // Returning false leaves the touch unhandled, so this listener gets no touchUp for it.
        return false;
    }
}
