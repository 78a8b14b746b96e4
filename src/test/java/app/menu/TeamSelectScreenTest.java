/*
 * Tests the friendly team choice screen. Taps pick the two sides, then either back or next stores
 * the chosen names and strengths under nameTeam1/2 and strengthTeam1/2. The two tests enter from
 * different main menu buttons, and the second one also stores a component value.
 */
package app.menu;

import static app.GameRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.ShadowGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class TeamSelectScreenTest {

    @Test
    public void backSavesBothPickedTeamsAndReturnsToTheMainMenu() {
        start();
        waitFor(MainMenuScreen2.class);
        tap(220, 358);
        TeamSelectScreen screen = waitFor(TeamSelectScreen.class);
        // The first tap sets team1 and the second sets team2; each name image is drawn at its own
        // fixed position.
        tap(126, 652);
        tap(210, 464);
        assertEquals("EtoileSahel", screen.team1.name);
        assertEquals("ClubAfricain", screen.team2.name);
        String shown = describe();
        assertTrue(shown.contains("Image EtoileSahelText [160,588"));
        assertTrue(shown.contains("Image ClubAfricainText [160,398"));
        // Back stores both sides, including their strengths, before returning to the main menu.
        tap(75, 354);
        waitFor(MainMenuScreen2.class);
        SharedPreferences prefs = launcher.prefs;
        assertEquals("EtoileSahel", prefs.getString("nameTeam1", null));
        assertEquals("ClubAfricain", prefs.getString("nameTeam2", null));
        assertEquals(4.3f, prefs.getFloat("strengthTeam1", 0), 0f);
        assertEquals(4.2f, prefs.getFloat("strengthTeam2", 0), 0f);
    }

    @Test
    public void nextSavesTheFirstTeamOnBothSidesAndOpensMatchOptions() {
        start();
        waitFor(MainMenuScreen2.class);
        // Enters from a different main menu button; pressing next with no pick stores the first
        // team, Esperance (4.5), on both sides and stores player2 as the component.
        tap(220, 293);
        waitFor(TeamSelectScreen.class);
        tap(365, 354);
        waitFor(MatchSetupScreen.class);
        SharedPreferences prefs = launcher.prefs;
        assertEquals("player2", prefs.getString("component", null));
        assertEquals("Esperance", prefs.getString("nameTeam1", null));
        assertEquals("Esperance", prefs.getString("nameTeam2", null));
        assertEquals(4.5f, prefs.getFloat("strengthTeam2", 0), 0f);
    }
}
