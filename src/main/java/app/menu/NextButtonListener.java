/*
 * Handles a touch on a TournamentScreen's next button: after an optional click sound it runs the
 * screen's backAction, then fades from the current screen to a new MainMenuScreen2.
 */
package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class NextButtonListener extends InputListener {

	public final TournamentScreen screen;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		if(((AndroidLauncher)screen.game.launcher).prefs.getBoolean("sound.enabled", true))
			screen.game.assets.get("audio/nextButton.wav", Sound.class).play();

		// backAction runs while the tournament screen is still the current one, before setScreen
		// replaces it.
		screen.backAction.run();
		screen.game.setScreen(new FadeScreen(screen.game.getScreen(), new MainMenuScreen2(screen.game)));
		return false;
	}

	public NextButtonListener(TournamentScreen screen) {
		this.screen = screen;
	}
	
}
