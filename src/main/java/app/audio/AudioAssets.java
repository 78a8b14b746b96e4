package app.audio;

import a.a.a.a.a_2;
import app.MainGame;
import c.c.a.m.e;
import c.c.a.n.b_2;

public class AudioAssets {

	public b_2 sound;

	public MainGame game;

	public AudioAssets(e manager) {
		// Throws ClassCastException unless the returned application object is a MainGame.
		game = (MainGame) a_2.c_4.D();
		sound = manager.n("audio/37159__volivieri__soccer-knee-02.wav", b_2.class);
	}
}
