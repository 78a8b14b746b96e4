/*
 * Checks the main menu, MainMenuScreen2. The splash leaves after three seconds through a fade,
 * after which the banner is visible and the game music plays. The share, rate, social-page and
 * privacy buttons each start an external activity. Each mode button writes the launch settings
 * (playMode, component, playPenalties) to the prefs before opening its screen.
 */
package app.menu;

import static app.GameRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.MainGame;
import app.ShadowGLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MainMenuScreen2Test {

    @Test
    public void splashGivesWayToTheMainMenuAfterThreeSecondsWithBannerAndMusic() {
        start();
        SplashScreen splash = waitFor(SplashScreen.class);
        // While the splash is current its elapsed time must stay below 3 seconds. When the screen
        // changes, elapsed must have reached 3, and the new screen is a fade that leads to the
        // main menu.
        while (screen() == splash) {
            assertTrue(splash.elapsed < 3f);
            frames(1);
        }
        assertTrue(splash.elapsed >= 3f);
        assertTrue(((FadeScreen) screen()).to instanceof MainMenuScreen2);
        waitFor(MainMenuScreen2.class);
        assertEquals(View.VISIBLE, launcher.adView.getVisibility());
        MainGame game = (MainGame) Gdx.app.getApplicationListener();
        assertTrue(game.assets.get("audio/game-music.mp3", Music.class).isPlaying());
    }

    /** Share, rate, facebook and privacy each hand the player over to another app. */
    @Test
    public void shareRateFacebookAndPrivacyStartTheirActivities() {
        start();
        waitFor(MainMenuScreen2.class);
        tap(132, 710);
        // The share intent is ACTION_SEND with plain text. The text starts with the game's store
        // address followed by a space, and further text may come after it.
        Intent share = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("https://play.google.com/store/apps/details?id=com.example.tunisianleaguegame "));
        tap(220, 710);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.tunisianleaguegame",
                Shadows.shadowOf(launcher).getNextStartedActivity().getData().toString());
        // The two buttons at height 645 each open a web page in a view intent, and the menu
        // remains the current screen afterwards.
        tap(44, 645);
        assertEquals("https://web.facebook.com/ExampleStudio/",
                Shadows.shadowOf(launcher).getNextStartedActivity().getData().toString());
        tap(396, 645);
        assertEquals("https://sites.google.com/view/example-studio/privacy-policy",
                Shadows.shadowOf(launcher).getNextStartedActivity().getData().toString());
        assertTrue(screen() instanceof MainMenuScreen2);
    }

    /** Penalties first, so the one-player button is seen to clear its playPenalties=true. */
    @Test
    public void modeButtonsWriteTheLaunchSettingsAndOpenTheirScreens() {
        start();
        waitFor(MainMenuScreen2.class);
        SharedPreferences prefs = launcher.prefs;
        // The default passed to getBoolean is always the opposite of the expected value, so a
        // playPenalties key that was never written makes the check fail.
        tap(220, 163);
        waitFor(TeamSelectScreen.class);
        assertEquals("Friendly com true", prefs.getString("playMode", null) + " "
                + prefs.getString("component", null) + " " + prefs.getBoolean("playPenalties", false));
        // 75 by 354 is the way back from TeamSelectScreen to the main menu.
        tap(75, 354);
        waitFor(MainMenuScreen2.class);
        tap(220, 358);
        waitFor(TeamSelectScreen.class);
        assertEquals("Friendly com false", prefs.getString("playMode", null) + " "
                + prefs.getString("component", null) + " " + prefs.getBoolean("playPenalties", true));
        tap(75, 354);
        waitFor(MainMenuScreen2.class);
        tap(220, 293);
        waitFor(TeamSelectScreen.class);
        assertEquals("Friendly player2 false", prefs.getString("playMode", null) + " "
                + prefs.getString("component", null) + " " + prefs.getBoolean("playPenalties", true));
        tap(75, 354);
        waitFor(MainMenuScreen2.class);
        // The league button writes Tour, com and false before opening MainMenuScreen.
        tap(220, 228);
        waitFor(MainMenuScreen.class);
        assertEquals("Tour com false", prefs.getString("playMode", null) + " "
                + prefs.getString("component", null) + " " + prefs.getBoolean("playPenalties", true));
    }
}
