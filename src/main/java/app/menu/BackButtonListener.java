/*
 * Handles a touch on a dialog's back button for a TournamentScreen. It plays a click sound when
 * enabled, sets the screen's mode to 3 both in memory and in the stored modeTable preference,
 * removes the dim overlay from the left table and hides the dialog.
 */
package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

public class BackButtonListener extends InputListener {

	public final TournamentScreen screen;

	public final Dialog dialog;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		if(((AndroidLauncher)screen.game.launcher).prefs.getBoolean("sound.enabled", true))
			screen.game.assets.get("audio/backButton.wav", Sound.class).play();
			
		screen.mode = 3;
		((AndroidLauncher)screen.game.launcher).prefsEditor.putInt("modeTable", 3);
		((AndroidLauncher)screen.game.launcher).prefsEditor.commit();
		screen.leftTable.removeActor(screen.dimImage);
		dialog.hide();

		// Returning false means this listener gets no touchUp or drag events for this touch.
		return false;
	}

	public BackButtonListener(TournamentScreen screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

}
