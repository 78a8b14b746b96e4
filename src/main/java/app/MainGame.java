/*
 * Sets up the shared camera, viewport, sprite batch and five default fonts, queues the atlas, five
 * net textures, four sounds and two music tracks on one AssetManager, and shows LoadingScreen.
 * Each render lets the manager load a step, and once it reports everything loaded the atlas is
 * stored, the loading screen is disposed and SplashScreen replaces it. Screens read these public
 * fields, so atlas stays null until loading ends.
 */
package app;

import app.menu.LoadingScreen;
import app.menu.SplashScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/** The game: shared assets, batch, fonts and the 440 x 740 viewport; shows the loading screen, then the splash. */
public class MainGame extends Game {
    public final LauncherHost launcher;
    public final GameListener activity;
    public AssetManager assets;
    public TextureAtlas atlas;
    public SpriteBatch batch;
    public OrthographicCamera camera;
    public Viewport viewport;
    public BitmapFont font;
    public BitmapFont titleFont;
    public BitmapFont labelFont;
    public BitmapFont bodyFont;
    public BitmapFont scoreFont;

    public MainGame(LauncherHost launcher, GameListener activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public void create() {
        camera = new OrthographicCamera();
        // setToOrtho puts the camera centre at 220, 370, so world units equal the 440 x 740
        // virtual pixels that FitViewport scales and letterboxes to the window.
        camera.setToOrtho(false, 440, 740);
        viewport = new FitViewport(440, 740, camera);
        batch = new SpriteBatch();
        font = new BitmapFont();
        titleFont = new BitmapFont();
        labelFont = new BitmapFont();
        bodyFont = new BitmapFont();
        scoreFont = new BitmapFont();

        assets = new AssetManager();
        assets.load("images/ressources.pack", TextureAtlas.class);
        for (int i = 1; i <= 5; i++) {
            assets.load("images/net" + i + ".png", Texture.class);
        }
        for (String sound : new String[]{"nextButton", "backButton", "referee-whistle", "37159__volivieri__soccer-knee-02"}) {
            assets.load("audio/" + sound + ".wav", Sound.class);
        }
        assets.load("audio/game-music.mp3", Music.class);
        assets.load("audio/cheer.mp3", Music.class);
        setScreen(new LoadingScreen(this));
    }

    @Override
    public void render() {
        // The atlas check makes the switch happen once; update() returns true only when the whole
        // queue, not just the atlas, is loaded.
        if (atlas == null && assets.update()) {
            atlas = assets.get("images/ressources.pack", TextureAtlas.class);
            getScreen().dispose();
            setScreen(new SplashScreen(this));
        }
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        super.render();
    }
}
