package app.menu;

import android.opengl.GLES20;

import app.league.core.MainGame;

/**
 * Draws the old screen under a black overlay that grows opaque, then the new screen under one that
 * clears, then switches to the new screen.
 */
public class FadeScreen implements c.c.a.l {
    public c.c.a.l from;
    public c.c.a.l to;

    //The alpha used to determine the strength of the fadiness.
    public float alpha;

    //Are we currently fading in, or out?
    public boolean fadeIn = true;

    public c.c.a.q.r.r shapeRenderer;

    public FadeScreen(c.c.a.l from, c.c.a.l to) {
        this.from = from;
        this.to = to;

        this.shapeRenderer = new c.c.a.q.r.r();
    }

    @Override
    public void V() {

    }

    @Override
    public void W(float delta) {
        // Clear the screem
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        //First draw the old screen while fading in, or the new one while fading out.
        (fadeIn ? from :  to).W(((c.c.a.o.a.l) a.a.a.a.a_2.d).b());

        //Enable blending for our fadeScreen.
        GLES20.glEnable(GLES20.GL_BLEND);
        // Standard alpha blending lets the overlay's alpha control how dark the screen underneath
        // becomes.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        //Draw fadescreen with the alpha
        shapeRenderer.f.a = 0.0F;
        shapeRenderer.f.b = 0.0F;
        shapeRenderer.f.c_4 = 0.0F;
        shapeRenderer.f.d = alpha;
        shapeRenderer.f.a();
        shapeRenderer.d(c.c.a.q.r.r.a_2.Filled);
        shapeRenderer.o(0, 0, ((c.c.a.o.a.l) a.a.a.a.a_2.d).b, ((c.c.a.o.a.l) a.a.a.a.a_2.d).c_4);
        shapeRenderer.i();

        //Disable blending again.
        GLES20.glDisable(GLES20.GL_BLEND);

        // The direction flips at full opacity, and the switch happens only while fading out, once
        // alpha is back at 0 or below.
        if (alpha >= 1) fadeIn = false;
        else if ((alpha <= 0) && (!fadeIn)) {
            //If we're done fading back out, switch to the new screen fully.
            a.a.a.a.a_2.c_4.D().a(to);
        }

        // Steps are per frame and ignore delta, so each half of the fade lasts about ten frames.
        alpha += fadeIn ? 0.1f :  -0.1f;
    }

    @Override
    public void X(int width, int height) {
        ((MainGame) a.a.a.a.a_2.c_4.D()).viewport.d(width, height, false);
    }

    @Override
    public void Y() {

    }

    @Override
    public void e() {

    }

    @Override
    public void l() {

    }
}
