/*
 * Draws a loading bar while the game's asset manager works: a black track, an orange fill whose
 * width follows the manager's progress, and a frame on top, all drawn at the same centred spot.
 * The constructor loads the three textures with linear filtering and dispose frees them; resize
 * only updates the shared viewport.
 */
package app.menu;

import android.opengl.GLES20;
import app.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

public class LoadingScreen implements Screen {
    public MainGame game;
    public Texture frameSprite;
    public Texture blackSprite;
    public Texture orangeSprite;

    public LoadingScreen(MainGame game) {
        Texture.TextureFilter linear = Texture.TextureFilter.Linear;
        this.game = game;

        frameSprite = new Texture(Gdx.files.internal("progressionCadre.png"), null, false);
        frameSprite.setFilter(linear, linear);

        blackSprite = new Texture(Gdx.files.internal("progressionBlack.png"), null, false);
        blackSprite.setFilter(linear, linear);

        orangeSprite = new Texture(Gdx.files.internal("progressionOrange.png"), null, false);
        orangeSprite.setFilter(linear, linear);
    }

    @Override
    public void render(float delta) {
        // Stays 1, a full bar, when nothing is queued.
        float progress = 1.0f;
        GLES20.glClearColor(0.1215686f, 0.1215686f, 0.1411764f, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        game.batch.begin();
        // The position centres the frame in a 440 by 740 area with integer division: a
        // 300-pixel-wide frame gives x = (440 - 300) / 2 = 70.
        game.batch.draw(blackSprite, (440 - frameSprite.getWidth()) / 2, (740 - frameSprite.getHeight()) / 2);
        // loading progress of the asset manager, between 0 and 1
        progress = game.assets.getProgress();
        // Only the width scales, so the fill grows from the left: progress 0.5 on a 400-pixel
        // texture draws 200 pixels.
        game.batch.draw(orangeSprite, (440 - frameSprite.getWidth()) / 2, (740 - frameSprite.getHeight()) / 2, orangeSprite.getWidth() * progress, orangeSprite.getHeight());
        game.batch.draw(frameSprite, (440 - frameSprite.getWidth()) / 2, (740 - frameSprite.getHeight()) / 2);
        game.batch.end();
    }

    @Override public void resize(int width, int height) {
        game.viewport.update(width, height, false);
    }

    @Override public void hide() {}
    @Override public void show() {}
    @Override public void pause() {}
    @Override public void resume() {}
    @Override public void dispose() {
        frameSprite.dispose();
        blackSprite.dispose();
        orangeSprite.dispose();
    }
}
