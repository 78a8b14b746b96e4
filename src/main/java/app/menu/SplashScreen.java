/*
 * Shows the splash region from the resource atlas on a dark background and, once three seconds
 * have passed, fades over to the main menu. The region is looked up in the constructor, so the
 * atlas must already be loaded in game.assets before this screen is built.
 */
package app.menu;

import android.opengl.GLES20;

import app.MainGame;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SplashScreen implements Screen {

    public TextureRegion splashRegion;

    public TextureAtlas atlas;

    public MainGame game;
    
    /**
     * 0 until the menu transition starts, then 1, so frames after the three-second mark do not
     * create another FadeScreen.
     */
    public int state;

    public float elapsed = 0;

    @Override
    public void render(float delta) {

        // Time keeps adding up after the switch, but only state 0 acts on it.
        elapsed += delta;
        if (elapsed >= 3f) {
            switch(state) {

                case 0:
                    state++;
                    game.setScreen(new FadeScreen(this, new MainMenuScreen2(game)));
                    break;

                default:
                    break;
            }
        }

		GLES20.glClearColor(0.1215686f, 0.1215686f, 0.1411764f, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        this.game.batch.begin();
        // Centres the region in a 440 by 740 area using integer division; a 200 by 100 region is
        // drawn at (120, 320).
        this.game.batch.draw(splashRegion, (440-splashRegion.getRegionWidth())/2, (740-splashRegion.getRegionHeight())/2);
        this.game.batch.end();
		
    }

    @Override
    public void resize(int width, int height) {
        // false keeps the camera where it is rather than centring it on the new size.
        game.viewport.update(width, height, false);
    }

    public SplashScreen(MainGame game) {
        this.game = game;
        atlas = game.assets.get("images/ressources.pack", TextureAtlas.class);
        splashRegion = atlas.findRegion("splash");
    }

    @Override
    public void hide() {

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
