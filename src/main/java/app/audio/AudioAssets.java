/*
 * Plays one kick sound each time two Box2D fixtures begin touching, but only while the
 * sound.enabled preference is on (a missing key counts as on). The other three contact callbacks
 * do nothing, and the sound and game reference are both fetched once in the constructor.
 */
package app.audio;

import com.badlogic.gdx.Gdx;
import app.MainGame;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public class AudioAssets implements ContactListener {

	public Sound sound;

	public MainGame game;

	/**
	 * The wav must already be loaded in the given manager, because AssetManager.get throws for an
	 * asset that is not loaded.
	 */
	public AudioAssets(AssetManager manager) {
		game = (MainGame) Gdx.app.getApplicationListener();
		sound = manager.get("audio/37159__volivieri__soccer-knee-02.wav", Sound.class);
	}

	@Override
	public void beginContact(Contact contact) {
		// The preference is read again on every contact, so switching sound off takes effect from
		// the next collision.
		if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
			sound.play();
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
