/*
 * Checks the launch sequence from start to main menu. The game starts on the loading screen with
 * asset progress below one, and progress never falls from frame to frame. Once the atlas field is
 * set, progress is exactly one, the atlas holds a splash region and the splash screen is current.
 * The main menu is then awaited.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.menu.LoadingScreen;
import app.menu.MainMenuScreen2;
import app.menu.SplashScreen;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class StartTest {

    @Test
    public void launcherStartsTheGameOnTheLoadingScreenThenSplashThenMainMenu() {
        GameRunner.start();
        assertEquals("com.example.tunisianleaguegame", GameRunner.launcher.getPackageName());
        MainGame game = (MainGame) Gdx.app.getApplicationListener();
        assertTrue(GameRunner.screen() instanceof LoadingScreen);
        float before = game.assets.getProgress();
        assertTrue(before < 1);
        float last = before;
        // Runs at most 500 single frames and stops as soon as the atlas is set. If the atlas never
        // appears, the loop still ends, and the check that progress reached one fails instead of
        // the test hanging.
        for (int i = 0; i < 500 && game.atlas == null; i++) {
            GameRunner.frames(1);
            assertTrue(game.assets.getProgress() >= last);
            last = game.assets.getProgress();
        }
        assertEquals(1f, last, 0f);
        assertTrue(game.atlas.findRegion("splash") != null);
        assertTrue(GameRunner.screen() instanceof SplashScreen);
        GameRunner.waitFor(MainMenuScreen2.class);
    }
}
