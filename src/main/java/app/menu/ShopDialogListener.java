/*
 * Closes a shop purchase dialog when its OK button is pressed. It plays the back-button sound
 * unless sound is off, then rebuilds the shop's item list so every card and dialog reflects the
 * current coin balance and unlocks. Finally it removes the dimming overlay and the dialog.
 */
package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

public class ShopDialogListener extends InputListener {
            	public final ShopScreen owner;
            	public final Dialog dialog;
            	
            	public ShopDialogListener(ShopScreen owner, Dialog dialog) {
            		this.owner = owner;
            		this.dialog = dialog;
            	}
            	
            	@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer,
						int button) {
            		if(((AndroidLauncher) owner.game.launcher).prefs.
            				getBoolean("sound.enabled", true))
            		owner.game.assets.get("audio/backButton.wav", Sound.class).play();
            		// The panel is cleared first, because populateItems() adds a new scroll pane
            		// to itemPanel.
            		owner.itemPanel.clear();
            		
            		owner.populateItems();
            		// Undoes the addActor that the buy button made when it opened this dialog, so
            		// the screen is no longer dimmed.
            		owner.rootTable.removeActor(owner.background);
            		dialog.remove();
					return false;
            	}   
            }
