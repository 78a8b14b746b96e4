/*
 * Closes one panel and opens a dialog when an actor is pressed. On touch down it plays the click
 * sound if the sound preference allows, hides the given table, and then shows the dialog on the
 * match screen's stage.
 */
package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Sound plays only when sound.enabled is true or unset. The panel's flag is cleared before
 * target.show receives the screen's stage.
 */
public class ClosePanelListener extends InputListener {
    /**
     * Used only to read the sound preference, to fetch the click sound from the asset manager and
     * to supply the stage on which the dialog is shown.
     */
    public final MatchScreen screen;
    public final Table panel;
    public final Dialog target;

    public ClosePanelListener(MatchScreen screen, Table panel, Dialog target) {
        this.screen = screen;
        this.panel = panel;
        this.target = target;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.get("audio/nextButton.wav", Sound.class).play();
        panel.setVisible(false);
        target.show(screen.stage);
        // Returning true claims the press, so scene2d sends the later touchUp for this pointer
        // back to this listener.
        return true;
    }
}
