/*
 * Handles a press on a button tied to a match screen: it plays the next-button sound unless sound
 * is turned off, hides the given table and shows the given dialog on the screen's stage.
 */
package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class NextButtonListener4 extends InputListener {
        	public final Dialog dialog;
        	public final MatchScreen screen;
        	
        	public final Table table;
        	
        	public NextButtonListener4(MatchScreen screen, Table table, Dialog dialog){
        		this.screen = screen;
        		this.table = table;
        		this.dialog = dialog;
        	}
        	
        	@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
        		// A missing sound.enabled preference counts as on, so the click plays until the
        		// player turns sound off.
        		if(((AndroidLauncher) screen.game.launcher).prefs.
        				getBoolean("sound.enabled", true))
        			screen.game.assets.get("audio/nextButton.wav", Sound.class).play();
        		table.setVisible(false);
        		dialog.show(screen.stage);
				return true;
        	}
        }
