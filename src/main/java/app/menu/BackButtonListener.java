package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

import c.c.a.n.b_2;
import c.c.a.v.a.f;
import c.c.a.v.a.g;
import c.c.a.v.a.k.d_2;

public class BackButtonListener extends g {

	public final TournamentScreen game;

	public final d_2 owner;

	@Override
	public boolean i(f event, float x, float y, int pointer, int button) {

		// Same sound rule as the other buttons: an absent preference means sound on.
		if(((AndroidLauncher)game.game.launcher).prefs.getBoolean("sound.enabled", true))
			game.game.assets.n("audio/backButton.wav", b_2.class).K();
			
		// Mode 3 is set on the screen and also stored under "modeTable", so the two stay in step.
		game.mode = 3;
		((AndroidLauncher)game.game.launcher).prefsEditor.putInt("modeTable", 3);
		((AndroidLauncher)game.game.launcher).prefsEditor.commit();
		game.leftTable.r0(game.backgroundTable);
		owner.w0();

		return false;
	}

	public BackButtonListener(TournamentScreen game, d_2 owner) {
		this.game = game;
		this.owner = owner;
	}

}
