package app.menu;

import android.opengl.GLES20;

import app.MainGame;
import c.c.a.l;
import c.c.a.q.p.m;
import c.c.a.q.p.n;

public class SplashScreen implements l {

    public n splashRegion;

    public m atlas;

    public MainGame game;
    
    public int state;

    public float elapsed = 0;

    @Override
    public void W(float frames) {

        elapsed += frames;
        // This runs on every render; moving state past 0 makes the screen switch happen only once
        // while rendering continues.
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

        this.game.batch.d();
        // Offsets by half the gap to 440 and 740, so a value of 200 gives (440-200)/2 = 120.
        this.game.batch.t(splashRegion, (440-splashRegion.f)/2, (740-splashRegion.g)/2);
        this.game.batch.v();
		
    }

    @Override
    public void X(int p1, int p2) {
        game.viewport.d(p1, p2, false);
    }

    public SplashScreen(MainGame game) {
        this.game = game;
        atlas = game.assets.n("images/ressources.pack", m.class);
        splashRegion = atlas.d("splash");
    }

    @Override
    public void V() {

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
