/*
 * Swaps which of two tables is shown when its actor is pressed, and first plays the click sound if
 * the sound preference is on or absent. The screen is used only to reach the preferences and the
 * asset manager.
 */
package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Clears visible on panel before setting it on nextPanel, so passing the same table as both leaves it
 * set.
 */
public class SwitchPanelListener extends InputListener {
    public final MatchScreen screen;
    public final Table panel;
    public final Table nextPanel;
    /**
     * The two tables are held as given; neither is checked for null, and the same table may be
     * passed twice.
     */
    public SwitchPanelListener(MatchScreen screen, Table panel, Table nextPanel) {
        this.screen = screen;
        this.panel = panel;
        this.nextPanel = nextPanel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.get("audio/nextButton.wav", Sound.class).play();
        panel.setVisible(false);
        nextPanel.setVisible(true);
        // True makes this listener the touch target, so the rest of the same press is delivered
        // here.
        return true;
    }
}
