/*
 * Builds a settings screen with a back button and a window of three check boxes for music, sound
 * and vibration, each read from and written to the launcher's prefs. All layout is built once in
 * the constructor, and render only clears to black, acts and draws the stage. Toggling music also
 * plays or stops the shared game music at once, while sound and vibration only store their flag
 * for other code to read. The back button switches to a new MainMenuScreen2 through a FadeScreen.
 */
package app.menu;

import app.MainGame;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class SettingsScreen implements Screen {
	
	/**
	 * Holds every actor of this screen and uses the game's shared viewport, so resize updates that
	 * same viewport.
	 */
	public Stage stage;
	
	public SettingsScreen(final MainGame game) {
		final TextureAtlas atlas = game.assets.get("images/ressources.pack");
        
        stage = new Stage();
        stage.setViewport(game.viewport);
        // Input goes to this stage as soon as the screen is built, not in show(), so it takes
        // touches even before it becomes the current screen.
        Gdx.input.setInputProcessor(stage);
        
        // The background image
        Image bg = new Image(atlas.findRegion("background-menu"));
        // Added before the layout table, so it draws beneath every widget.
        stage.addActor(bg);
        
        // The main layout of the screen
        Table table = new Table();
        table.setFillParent(true); 
        table.center();
        stage.addActor(table);
        
        // the style of the back button
        ImageButton.ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.up = new TextureRegionDrawable(
        		game.atlas.findRegion("mediumButton1"));
        backButtonStyle.down = new TextureRegionDrawable(
        		game.atlas.findRegion("mediumButton2"));
        
        backButtonStyle.imageUp = new TextureRegionDrawable(
        		game.atlas.findRegion("rojo3Text"));     
        
        // the back button
        final Actor backButton = new ImageButton(backButtonStyle);
        table.add(backButton).fill();
        backButton.addListener(new InputListener() {
        	
        	@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
        		if(((AndroidLauncher) game.launcher).prefs.
        				getBoolean("sound.enabled", true))
        		game.assets.get("audio/backButton.wav", Sound.class).play();
        		// The current screen and a new main menu are wrapped in a FadeScreen. Returning
        		// false means this listener gets no later events of the press, which it no longer
        		// needs once the screen changes.
        		game.setScreen(new FadeScreen(game.getScreen(), 
					new MainMenuScreen2(game)));
				return false;
        	}
        	
        });
        
        // Starts the second row with 100 units of padding above and below it, which places the
        // settings window well below the back button.
        table.row().padTop(100).padBottom(100);
        
        // the style of the window
        final Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = game.titleFont;
        windowStyle.background = new TextureRegionDrawable(
        		game.atlas.findRegion("window2"));
		final Window window = new Window("", windowStyle);
		window.setSize(370, 509);
		// Centers the window on the point (220, 370): x = 220 - 370/2 = 35 and y = 370 - 509/2 =
		// 115.5.
		window.setPosition(220 - window.getWidth() / 2, 
				370 - window.getHeight() / 2);
		window.getTitleLabel().setAlignment(Align.center);
		// Makes the title area 1.6 times the height of its empty label.
		window.getTitleTable().setHeight(window.getTitleLabel().getHeight() * 1.6f);
		table.add(window);
		
		// The options as images
		Cell titleCell = window.add(new Image(game.atlas.findRegion("i3dadatText")));
		// Spans both columns of the rows below it, the label image and the check box, so the
		// heading sits over both. The negative top pad pulls it up by 20 units.
		titleCell.colspan(2);
		titleCell.padTop(-20);
		
		// the music settings
		Cell musicRow = window.row();
		musicRow.padTop(40);
		musicRow.padBottom(30);
		window.add(new Image(game.atlas.findRegion("Moussi9a")));
		
        // the style of a check box
		CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
		checkBoxStyle.font = game.titleFont;
		checkBoxStyle.checkboxOn = new TextureRegionDrawable(
        		game.atlas.findRegion("checkRadioOn"));

		checkBoxStyle.checkboxOff = new TextureRegionDrawable(
        		game.atlas.findRegion("checkRadioOff"));

		// we should set the status of the music from our options here
        final CheckBox musicBox = new CheckBox("", checkBoxStyle);
        // set a value to music box
        musicBox.setChecked(((AndroidLauncher) game.launcher).prefs.
        		getBoolean("music.enabled", true));
        // setChecked runs before this listener exists, so loading the stored state writes nothing
        // and leaves the music alone. handle then gets every event that reaches the box, not only
        // check changes, and each time it stores and commits the current checked state.
        musicBox.addListener(new EventListener() {
        	@Override
        	public boolean handle(Event event) {
        		AndroidLauncher launcher = (AndroidLauncher) game.launcher;
        		launcher.prefsEditor.putBoolean("music.enabled", musicBox.isChecked());
        		launcher.prefsEditor.commit();
				// Reads the flag back after the commit and plays or stops the shared game music to
				// match it.
				if(((AndroidLauncher) game.launcher).prefs.
						getBoolean("music.enabled", true)){
					game.assets.get("audio/game-music.mp3", Music.class).play();
				}
				else{
					game.assets.get("audio/game-music.mp3", Music.class).stop();
				}
        		return false;
        	}
        });
        // Sets the box 50 units to the right of its label image; the other two boxes use the same
        // pad.
        window.add(musicBox).padLeft(50);
        
        // the sound settings
        Cell soundRow = window.row();
        soundRow.padBottom(30);
        window.add(new Image(atlas.findRegion("sawt")));
        
        // we should set the status of the sound from our options here
        final CheckBox soundBox = new CheckBox("", checkBoxStyle);
        // set a value to sound box
        soundBox.setChecked(((AndroidLauncher) game.launcher).prefs.
        		getBoolean("sound.enabled", true));
        // Only stores the flag. The sound effects in these screens check sound.enabled before they
        // play.
        soundBox.addListener(new EventListener() {
        	@Override
        	public boolean handle(Event event) {
        		AndroidLauncher launcher = (AndroidLauncher) game.launcher;
        		launcher.prefsEditor.putBoolean("sound.enabled", soundBox.isChecked());
        		launcher.prefsEditor.commit();
        		return false;
        	}
        });
        window.add(soundBox).padLeft(50);
        
        // the vibration settings
        window.row();
        window.add(new Image(atlas.findRegion("ihtizaz")));
        
        // we should set the status of the vibration from our options here
        final CheckBox vibrationBox = new CheckBox("", checkBoxStyle);
        // set a value to vibration box
        vibrationBox.setChecked(((AndroidLauncher) game.launcher).prefs.
        		getBoolean("vibration.enabled", true));
        // Stores vibration.enabled; this screen reads it only to set the box's starting state.
        vibrationBox.addListener(new EventListener() {
        	@Override
        	public boolean handle(Event event) {
        		AndroidLauncher launcher = (AndroidLauncher) game.launcher;
        		launcher.prefsEditor.putBoolean("vibration.enabled", vibrationBox.isChecked());
        		launcher.prefsEditor.commit();
        		return false;
        	}
        });
        window.add(vibrationBox).padLeft(50);
	}
	
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // act() with no argument advances actions by the frame's own delta time, not by the delta
        // passed to render.
        stage.act();
        stage.draw();
	}
	
	@Override
	public void resize(int width, int height) {
		// false keeps the camera where it is instead of centering it on the new size.
		stage.getViewport().update(width, height, false);
	}
	
	@Override
	public void show() {
	}
	
	@Override
	public void hide() {
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public void resume() {
	}
	
	@Override
	public void dispose() {
	}
}
