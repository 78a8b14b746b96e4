package app.menu;

import android.opengl.GLES20;

import app.MainGame;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Draws the old screen under a black overlay that grows opaque, then the new screen under one that
 * clears, then switches to the new screen.
 */
public class FadeScreen implements Screen {
    public Screen from;
    public Screen to;

    //The alpha used to determine the strength of the fadiness.
    public float alpha;

    //Are we currently fading in, or out?
    public boolean fadeIn = true;

    public ShapeRenderer shapeRenderer;

    public FadeScreen(Screen from, Screen to) {
        this.from = from;
        this.to = to;

        this.shapeRenderer = new ShapeRenderer();
    }

    @Override
    public void hide() {

    }

    @Override
    public void render(float delta) {
        // Clear the screem
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        //First draw the old screen while fading in, or the new one while fading out.
        (fadeIn ? from :  to).render(Gdx.graphics.getDeltaTime());

        //Enable blending for our fadeScreen.
        GLES20.glEnable(GLES20.GL_BLEND);
        // Standard alpha blending lets the overlay's alpha control how dark the screen underneath
        // becomes.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        //Draw fadescreen with the alpha
        shapeRenderer.setColor(0.0F, 0.0F, 0.0F, alpha);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shapeRenderer.end();

        //Disable blending again.
        GLES20.glDisable(GLES20.GL_BLEND);

        // The direction flips at full opacity, and the switch happens only while fading out, once
        // alpha is back at 0 or below.
        if (alpha >= 1) fadeIn = false;
        else if ((alpha <= 0) && (!fadeIn)) {
            //If we're done fading back out, switch to the new screen fully.
            ((Game) Gdx.app.getApplicationListener()).setScreen(to);
        }

        // Steps are per frame and ignore delta, so each half of the fade lasts about ten frames.
        alpha += fadeIn ? 0.1f :  -0.1f;
    }

    @Override
    public void resize(int width, int height) {
        ((MainGame) Gdx.app.getApplicationListener()).viewport.update(width, height, false);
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
