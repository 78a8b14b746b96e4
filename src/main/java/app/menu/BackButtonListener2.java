/*
 * Closes an overlay dialog on touch. It plays a back sound if the "sound.enabled" preference
 * allows it, then removes the screen's dim image from its left table and hides the dialog.
 */
package app.menu;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.belmerio.tunisianleaguegame.AndroidLauncher;

public class BackButtonListener2 extends InputListener {
    public final TournamentScreen screen;
    public final Dialog overlay;

    public BackButtonListener2(TournamentScreen screen, Dialog overlay) {
        this.screen = screen;
        this.overlay = overlay;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true)) {
            screen.game.assets.get("audio/backButton.wav", Sound.class).play();
        }
        screen.leftTable.removeActor(screen.dimImage);
        overlay.hide();
        // Returning false tells scene2d the touch was not handled, so this listener gets no
        // touchUp or drag events for the pointer.
        return false;
    }
}
