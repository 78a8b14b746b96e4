/*
 * Builds the main menu as a scene2d stage: a background image, then a table holding a logo and
 * three image buttons stacked in rows. Each button's touch listener may play a click sound,
 * depending on the sound.enabled preference, then asks the game to show a FadeScreen that runs
 * from the current screen to a newly built target screen. Both the load button's look and its
 * behaviour follow a stored preference flag. Rendering only clears the screen and lets the stage
 * act and draw, and the other lifecycle methods are empty.
 */
package app.menu;

import android.opengl.GLES20;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.MainGame;

public class MainMenuScreen implements Screen {
    public Stage stage;
    public Table table;

    /**
     * The stage uses the game's shared viewport, so its size follows whatever code updates that
     * viewport; this screen's resize does not update it.
     */
    public MainMenuScreen(final MainGame game) {
        this.stage = new Stage();
        stage.setViewport(game.viewport);
        // Route input to this stage
        Input input = Gdx.input;
        // The processor is set in the constructor, so the menu takes touches as soon as it is
        // built, not when it is shown; the lock is held on the Input object itself.
        synchronized (input) {
            input.setInputProcessor(stage);
        }

        Image background = new Image(game.atlas.findRegion("background-menu"));
        // Added before the table, so it is drawn underneath the buttons.
        stage.addActor(background);

        table = new Table();
        // Fill-parent sizes the table to the stage at layout time, and top() keeps its rows at the
        // top edge in this order: logo, new league, load, back.
        table.setFillParent(true);
        table.setWidth(440f);
        table.top();
        stage.addActor(table);

        table.add(new Image(game.atlas.findRegion("LeagueLogo")));
        table.row();

        ImageButton.ImageButtonStyle newLeagueStyle = new ImageButton.ImageButtonStyle();
        newLeagueStyle.up = new TextureRegionDrawable(game.atlas.findRegion("largeButton1"));
        newLeagueStyle.down = new TextureRegionDrawable(game.atlas.findRegion("largeButton2"));
        newLeagueStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("la3ibDawriJadidText"));
        Actor newLeagueButton = new ImageButton(newLeagueStyle);

        table.add(newLeagueButton).padTop(30f);

        newLeagueButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonIndex) {
                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.get("audio/backButton.wav", Sound.class).play();

                // The target screen is built right away, before the fade starts; FadeScreen draws
                // this screen under a darkening overlay, then the target while the overlay clears,
                // and finally sets the target as the game's screen.
                game.setScreen(new FadeScreen(game.getScreen(), new TeamSelectScreen2(game)));

                // Returning false means this listener gets no touchUp or drag events for this
                // touch, since the action already ran on touch down.
                return false;
            }
        });
        table.row();


        ImageButton.ImageButtonStyle loadLeagueStyle = new ImageButton.ImageButtonStyle();
        loadLeagueStyle.up = new TextureRegionDrawable(game.atlas.findRegion("largeButton1"));
        loadLeagueStyle.down = new TextureRegionDrawable(game.atlas.findRegion("largeButton2"));
        // The button shows this background while it is disabled.
        loadLeagueStyle.disabled = new TextureRegionDrawable(game.atlas.findRegion("largeButtonDisabled"));
        loadLeagueStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("ta7milDawriText"));

        ImageButton loadLeagueButton = new ImageButton(loadLeagueStyle);

        // The load button is only enabled once a tournament has been played
        if (((AndroidLauncher)game.launcher).prefs.getBoolean("isTourPlayedsss", false)) {
            loadLeagueButton.setDisabled(false);
            loadLeagueButton.getStyle().imageUp = new TextureRegionDrawable(game.atlas.findRegion("ta7milDawriText"));
        }
        else {
            loadLeagueButton.setDisabled(true);
            // Along with the disabled background, the label image switches to its disabled version
            // so the whole button looks inactive.
            loadLeagueButton.getStyle().imageUp = new TextureRegionDrawable(game.atlas.findRegion("ta7milDawriTextDisabled"));
        }
        Cell cell = table.add(loadLeagueButton);
        cell.padTop(10f);
        cell.padBottom(10f);

        loadLeagueButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonIndex) {
                // The preference is read again on each click, so this does nothing until a
                // tournament has been played, whatever isDisabled holds.
                if (((AndroidLauncher)game.launcher).prefs.getBoolean("isTourPlayedsss", false)) {

                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true))
                        game.assets.get("audio/nextButton.wav", Sound.class).play();

                    game.setScreen(new FadeScreen(game.getScreen(), new TournamentScreen2(game)));
                }
                return false;
            }
        });
        table.row();

        ImageButton.ImageButtonStyle backStyle = new ImageButton.ImageButtonStyle();
        backStyle.up = new TextureRegionDrawable(game.atlas.findRegion("largeButton1"));
        backStyle.down = new TextureRegionDrawable(game.atlas.findRegion("largeButton2"));
        backStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("khoroujGText"));

        Actor backButton = new ImageButton(backStyle);
        table.add(backButton);

        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonIndex) {
                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.get("audio/nextButton.wav", Sound.class).play();

                game.setScreen(new FadeScreen(game.getScreen(), new MainMenuScreen2(game)));
                return false;
            }
        });
    }

    @Override
    public void hide() {

    }

    @Override
    public void render(float delta) {
        // Clears to opaque black every frame before the stage draws over it.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // act() with no argument reads the frame time from Gdx.graphics itself, so the delta
        // parameter is not used.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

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
