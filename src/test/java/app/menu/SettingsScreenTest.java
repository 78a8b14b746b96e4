/*
 * Checks that the three settings check boxes each store their own boolean key, and that the music
 * toggle also starts and stops the game music. The check box state is read back from describe()
 * through boxes(), both before and after leaving and reopening the screen.
 */
package app.menu;

import static app.GameRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.MainGame;
import app.ShadowGLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class SettingsScreenTest {

    /** The three check boxes as shown, top to bottom: music, sounds, vibration. */
    static String boxes() {
        // Captures On or Off for each check box image in the order describe() lists them.
        Matcher m = Pattern.compile("Image checkRadio(On|Off) ").matcher(describe());
        StringBuilder shown = new StringBuilder();
        while (m.find()) shown.append(m.group(1)).append(' ');
        return shown.toString().trim();
    }

    /** Each toggle stores its own key; back, and the screen shows the stored values when opened again. */
    @Test
    public void togglesStoreTheirValuesAndMusicFollows() {
        start();
        waitFor(MainMenuScreen2.class);
        // Takes the game's own loaded music asset so its playing state can be checked directly.
        Music music = ((MainGame) Gdx.app.getApplicationListener()).assets.get("audio/game-music.mp3", Music.class);
        SharedPreferences prefs = launcher.prefs;
        tap(44, 710);
        waitFor(SettingsScreen.class);
        assertEquals("On On On", boxes());
        tap(313, 383);
        assertFalse(prefs.getBoolean("music.enabled", true));
        assertFalse(music.isPlaying());
        tap(313, 317);
        tap(313, 251);
        // Vibration is toggled twice, so it ends on and is stored as true.
        tap(313, 251);
        assertEquals("{music.enabled=false, sound.enabled=false, vibration.enabled=true}",
                new java.util.TreeMap<>(prefs.getAll()).toString());
        tap(220, 610);
        waitFor(MainMenuScreen2.class);
        assertFalse(music.isPlaying());
        tap(44, 710);
        waitFor(SettingsScreen.class);
        assertEquals("Off Off On", boxes());
        // Turning music back on must restart playback, not only store true.
        tap(313, 383);
        assertTrue(prefs.getBoolean("music.enabled", false));
        assertTrue(music.isPlaying());
    }
}
