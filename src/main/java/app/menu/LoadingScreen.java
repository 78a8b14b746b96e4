package app.menu;

import android.content.res.AssetManager;
import android.opengl.GLES20;
import app.MainGame;
import c.c.a.l;
import c.c.a.m.e;
import c.c.a.o.a.h;
import c.c.a.q.j;

/**
 * Draws a loading bar while game.assets loads: the black bar first, then the orange fill scaled by
 * progress, then the frame on top.
 */
public class LoadingScreen implements l {
    public MainGame game;
    public j frameSprite;
    public j blackSprite;
    public j orangeSprite;

    public LoadingScreen(MainGame game) {
        j.a_2 linear = j.a_2.Linear;
        c.c.a.c_2.a_2 internal = c.c.a.c_2.a_2.Internal;
        this.game = game;
        Object textureCache = j.h_2;

        AssetManager assetManager = ((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4;
        frameSprite = new j(new h(assetManager, "progressionCadre.png", internal), null, false);
        frameSprite.i(linear, linear);

        assetManager = ((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4;
        blackSprite = new j(new h(assetManager, "progressionBlack.png", internal), null, false);
        blackSprite.i(linear, linear);

        assetManager = ((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4;
        orangeSprite = new j(new h(assetManager, "progressionOrange.png", internal), null, false);
        orangeSprite.i(linear, linear);
    }

    @Override
    public void W(float delta) {
        // Stays 1, a full bar, when assets.k is 0.
        float progress = 1.0f;
        GLES20.glClearColor(0.1215686f, 0.1215686f, 0.1411764f, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        game.batch.d();
        // All three sprites share one origin, centred in a 440 by 740 area using the frame's size.
        game.batch.g(blackSprite, (440 - frameSprite.v()) / 2, (740 - frameSprite.t()) / 2);
        // loading progress of the asset manager, between 0 and 1
        e assets = game.assets;
        // The fields are read under the assets lock so that they are taken together.
        synchronized (assets) {
            if (assets.k != 0) {
                float loaded = assets.j;
                // Example: j = 2, l = 4, h.size() = 1 and k = 5 give (2 + 3/4) / 5 = 0.55. The
                // result is capped at 1.
                progress = Math.min(1.0f, (assets.l > 0 ? loaded + (float) (assets.l - assets.h.size()) / assets.l : loaded) / assets.k);
            }
        }
        // Only the width scales with progress; the height stays full.
        game.batch.i(orangeSprite, (440 - frameSprite.v()) / 2, (740 - frameSprite.t()) / 2, orangeSprite.v() * progress, orangeSprite.t());
        game.batch.g(frameSprite, (440 - frameSprite.v()) / 2, (740 - frameSprite.t()) / 2);
        game.batch.v();
    }

    @Override public void X(int width, int height) {
        game.viewport.d(width, height, false);
    }

    @Override public void V() {}
    @Override public void Y() {}
    @Override public void e() {}
    @Override public void l() {}
}
