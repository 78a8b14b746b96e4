package app.menu;

import android.opengl.GLES20;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import app.league.core.MainGame;

/**
 * Main menu with three buttons. Each click plays a sound when "sound.enabled" is on (on by
 * default) and fades from the current screen to the next one.
 */
public class MainMenuScreen implements c.c.a.l {
    public c.c.a.v.a.h stage;
    public c.c.a.v.a.k.k table;

    public MainMenuScreen(final MainGame game) {
        this.stage = new c.c.a.v.a.h();
        stage.a_5 = game.viewport;
        // Route input to this stage
        c.c.a.o.a.m input = (c.c.a.o.a.m) a.a.a.a.a_2.f_3;
        // The stage is set as the input's target while holding the input object's lock.
        synchronized (input) {
            input.I = stage;
        }

        c.c.a.v.a.k.g background = new c.c.a.v.a.k.g(game.atlas.d("background-menu"));
        stage.d.M(background);

        table = new c.c.a.v.a.k.k(null);
        table.x = true;
        table.J(440f);
        table.v0();
        stage.d.M(table);

        table.a0(new c.c.a.v.a.k.g(game.atlas.d("LeagueLogo")));
        table.t0();

        ImageButton.ImageButtonStyle txt11Style = new ImageButton.ImageButtonStyle();
        txt11Style.up = new c.c.a.v.a.l.m(game.atlas.d("largeButton1"));
        txt11Style.down = new c.c.a.v.a.l.m(game.atlas.d("largeButton2"));
        txt11Style.imageUp = new c.c.a.v.a.l.m(game.atlas.d("la3ibDawriJadidText"));
        c.c.a.v.a.b_2 txt11 = new ImageButton(txt11Style);

        table.a0(txt11).j(30f);

        txt11.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int buttonIndex) {
                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.n("audio/backButton.wav", c.c.a.n.b_2.class).K();

                // The current screen is passed as the fade's starting screen, so it stays visible
                // while the overlay darkens.
                game.setScreen(new FadeScreen(game.currentScreen, new TeamSelectScreen2(game)));

                return false;
            }
        });
        table.t0();


        ImageButton.ImageButtonStyle txt12Style = new ImageButton.ImageButtonStyle();
        txt12Style.up = new c.c.a.v.a.l.m(game.atlas.d("largeButton1"));
        txt12Style.down = new c.c.a.v.a.l.m(game.atlas.d("largeButton2"));
        txt12Style.disabled = new c.c.a.v.a.l.m(game.atlas.d("largeButtonDisabled"));
        txt12Style.imageUp = new c.c.a.v.a.l.m(game.atlas.d("ta7milDawriText"));

        ImageButton txt12 = new ImageButton(txt12Style);

        // The load button is only enabled once a tournament has been played
        if (((AndroidLauncher)game.launcher).prefs.getBoolean("isTourPlayedsss", false)) {
            txt12.p0 = false;
            txt12.u0.imageUp = new c.c.a.v.a.l.m(game.atlas.d("ta7milDawriText"));
        }
        else {
            txt12.p0 = true;
            txt12.u0.imageUp = new c.c.a.v.a.l.m(game.atlas.d("ta7milDawriTextDisabled"));
        }
        c.c.a.v.a.k.c_2 cell = table.a0(txt12);
        cell.j(10f);
        cell.g(10f);

        txt12.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int buttonIndex) {
                // The preference is read again on each click, so this does nothing until a
                // tournament has been played, whatever p0 holds.
                if (((AndroidLauncher)game.launcher).prefs.getBoolean("isTourPlayedsss", false)) {

                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true))
                        game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();

                    game.setScreen(new FadeScreen(game.currentScreen, new ResumeLeagueScreen(game)));
                }
                return false;
            }
        });
        table.t0();

        ImageButton.ImageButtonStyle txt21Style = new ImageButton.ImageButtonStyle();
        txt21Style.up = new c.c.a.v.a.l.m(game.atlas.d("largeButton1"));
        txt21Style.down = new c.c.a.v.a.l.m(game.atlas.d("largeButton2"));
        txt21Style.imageUp = new c.c.a.v.a.l.m(game.atlas.d("khoroujGText"));

        c.c.a.v.a.b_2 txt21 = new ImageButton(txt21Style);
        table.a0(txt21);

        txt21.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int buttonIndex) {
                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();

                game.setScreen(new FadeScreen(game.currentScreen, new MainMenuScreen2(game)));
                return false;
            }
        });
    }

    @Override
    public void V() {

    }

    @Override
    public void W(float delta) {
        // Clears to opaque black each frame before the stage draws.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        stage.v();
        stage.y();
    }

    @Override
    public void X(int width, int height) {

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
