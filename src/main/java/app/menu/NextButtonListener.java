package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

import c.c.a.n.b_2;
import c.c.a.v.a.f;
import c.c.a.v.a.g;

public class NextButtonListener extends g {

	public final TournamentScreen game;

	@Override
	public boolean i(f event, float x, float y, int pointer, int button) {

		// Sound plays unless the preference is false; a missing key counts as enabled.
		if(((AndroidLauncher)game.game.launcher).prefs.getBoolean("sound.enabled", true))
			game.game.assets.n("audio/nextButton.wav", b_2.class).K();

		game.backAction.e();
		game.game.setScreen(new FadeScreen(game.game.screen, new MainMenuScreen2(game.game)));
		return false;
	}

	public NextButtonListener(TournamentScreen game) {
		this.game = game;
	}
	
}
