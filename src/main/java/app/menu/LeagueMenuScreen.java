/*
 * Builds a libGDX screen that lists five other games, each as an icon beside a button that opens
 * that game's store page in the browser. The constructor binds the stage to the game's shared
 * viewport and takes over input. It then stacks a background, a top-left back button and a
 * centred, framed scroll list, and fills the list through addLeagueButton, ending a row between
 * calls so each entry sits on its own row. Render only clears and advances the stage. The back
 * button fades to the main menu.
 */
package app.menu;

import app.MainGame;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class LeagueMenuScreen implements Screen {
    public MainGame game;
    public Stage stage;
    public final Table contentTable;
    public Table listTable;
    public ScrollPane scrollPane;

    public LeagueMenuScreen(MainGame game) {
        this.game = game;
        stage = new Stage();
        stage.setViewport(game.viewport);
        // Input is routed to this stage as soon as the screen is built, before setScreen shows it.
        Gdx.input.setInputProcessor(stage);
        // Stage actors draw in insertion order, so adding the background first keeps it beneath
        // both tables.
        stage.addActor(new Image(game.atlas.findRegion("background-menu")));

        Table mainTable = new Table();
        mainTable.setFillParent(true);
        mainTable.align(Align.center);
        stage.addActor(mainTable);

        Table headerTable = new Table();
        headerTable.top().left().pad(10);
        headerTable.padLeft(10);
        // headerTable and centerTable are both added with addActor and both fill mainTable, so
        // they overlap as layers rather than becoming cells; the top-left alignment alone places
        // the back button in the corner.
        headerTable.setFillParent(true);
        mainTable.addActor(headerTable);

        ImageButton.ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
        backButtonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
        backButtonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("rojo3Text"));
        ImageButton backMainMenuButton = new ImageButton(backButtonStyle);
        headerTable.add(backMainMenuButton);

        backMainMenuButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The sound plays unless the preference is stored as false; a missing key counts
                // as enabled.
                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.get("audio/backButton.wav", Sound.class).play();

                // game.getScreen() is the screen being left; the fade goes from it to the main menu.
                game.setScreen(new FadeScreen(game.getScreen(), new MainMenuScreen2(game)));
                // Returning false leaves the touch unclaimed, so this listener gets no touchUp for
                // it.
                return false;
            }
        });

        Table centerTable = new Table();
        centerTable.setFillParent(true);
        centerTable.align(Align.center);

        contentTable = new Table();
        contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("window4")));
        centerTable.add(contentTable).height(40.0f);

        mainTable.addActor(centerTable);

        // list of leagues (scroll pane)
        listTable = new Table();
        scrollPane = new ScrollPane(listTable);
        scrollPane.setFadeScrollBars(true);
        scrollPane.setSmoothScrolling(false);
        // Flicking scrolls the list directly, and the scroll bars fade out when idle.
        scrollPane.setFlickScroll(true);

        // The pane has a fixed size of 308 by 525 world units; a list taller than that scrolls.
        contentTable.add(scrollPane).size(308.f, 525.0f);

        addLeagueButton("egyptLeague");
        // Each row() ends the current row so the next window goes below it; the last entry needs
        // none.
        listTable.row();

        addLeagueButton("saudiLeague");
        listTable.row();

        addLeagueButton("glowSoccer");
        listTable.row();

        addLeagueButton("headSoccer");
        listTable.row();

        addLeagueButton("airSoccer");
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The stage acts before it draws, so actions advance by the frame delta before being
        // rendered.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Only the shared viewport is updated; the stage uses that same viewport, so it follows
        // without a separate call.
        game.viewport.update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Appends one framed entry to the current row of listTable; the caller calls row() to start a
     * new one. leagueName chooses both the icon region, for example "saudiLeague" gives
     * "saudiLeagueIcon", and the store page opened on press.
     */
    public final void addLeagueButton(final String leagueName) {
        ImageButton.ImageButtonStyle storeButtonStyle = new ImageButton.ImageButtonStyle();
        storeButtonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("smallButton1"));
        storeButtonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("smallButton2"));
        storeButtonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("ta7milText"));

        final ImageButton storeButton = new ImageButton(storeButtonStyle);

        storeButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // This uses the same sound preference check as the back button, but plays the
                // forward sound.
                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                // opens the store page of the chosen game; unknown names open nothing
                if (leagueName.equals("saudiLeague")) {
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.saudileaguegame&hl=ar");
                }
                else if (leagueName.equals("glowSoccer")) {
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.glowsoccerball&hl=ar");
                }
                else if (leagueName.equals("headSoccer")) {
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.headsoccerball&hl=ar");
                }
                else if (leagueName.equals("airSoccer")) {
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.airsoccerball&hl=ar");
                }
                else if (leagueName.equals("egyptLeague")) {
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.egyptleaguegame&hl=ar");
                }

                // Returning true claims the touch, so the page opens on press, not on release.
                return true;
            }
        });

        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.background = new TextureRegionDrawable(game.atlas.findRegion("window3"));
        windowStyle.titleFont = game.titleFont;

        // The window has an empty title, but WindowStyle still needs titleFont to build its title
        // label.
        final Table window = new Window("", windowStyle);

        Table iconTable = new Table();
        window.add(iconTable);
        Table buttonTable = new Table();
        // The button column is fixed at 40 units wide, whatever the button's own size.
        window.add(buttonTable).width(40.0f);

        iconTable.add(new Image(game.atlas.findRegion(leagueName + "Icon")));
        buttonTable.row();
        buttonTable.add(storeButton).height(50.0f);

        // The 30 units of bottom padding separate stacked entries.
        listTable.add(window).padBottom(30);
    }
}
