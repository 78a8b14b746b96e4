package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class NextButtonListener extends InputListener {

	public final TournamentScreen game;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// Sound plays unless the preference is false; a missing key counts as enabled.
		if(((AndroidLauncher)game.game.launcher).prefs.getBoolean("sound.enabled", true))
			game.game.assets.get("audio/nextButton.wav", Sound.class).play();

		game.backAction.run();
		game.game.setScreen(new FadeScreen(game.game.getScreen(), new MainMenuScreen2(game.game)));
		return false;
	}

	public NextButtonListener(TournamentScreen game) {
		this.game = game;
	}
	
}
