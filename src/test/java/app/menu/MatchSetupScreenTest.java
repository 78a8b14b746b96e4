/*
 * Tests the match options screen by running the real game under Robolectric, with GL calls
 * shadowed, and tapping fixed screen coordinates. Each test reaches the screen from the main menu
 * or the tournament, changes choices with the arrow taps, then checks three things: the item
 * lists, the image regions in describe(), and the six index:name pairs that saved() reads back
 * from the preferences. Any unlock flags must be committed before the screen is opened.
 */
package app.menu;

import static app.GameRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.ShadowGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MatchSetupScreenTest {

    /**
     * Joins the stored index and name of each option as Key=index:name, with -1 and null for keys
     * never written, so one string comparison checks all six options at once.
     */
    private static String saved() {
        SharedPreferences p = launcher.prefs;
        StringBuilder out = new StringBuilder();
        for (String key : new String[]{"Stadium", "Ball", "Net", "Time", "MatchTime", "Level"}) {
            out.append(key).append('=').append(p.getInt("index" + key, -1)).append(':')
                    .append(p.getString("name" + key, null)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void arrowsCycleTheUnlockedChoicesAndBackSavesThem() {
        start();
        // Committed before the setup screen is reached, so these unlocked items appear in the
        // lists that the screen builds.
        launcher.prefsEditor.putBoolean("isBall3Unlocked", true).putBoolean("isNet4Unlocked", true)
                .putBoolean("isStadium5Unlocked", true).commit();
        waitFor(MainMenuScreen2.class);
        tap(220, 358);
        waitFor(TeamSelectScreen.class);
        tap(365, 354);
        MatchSetupScreen screen = waitFor(MatchSetupScreen.class);
        // locked items are not in the lists, so the arrows skip them
        assertEquals("[mal3ab1, mal3ab2, mal3ab3, mal3ab5]", screen.stadiums.toString());
        assertEquals("[ball1, ball3]", screen.balls.toString());
        assertEquals("[net1, net4]", screen.nets.toString());
        // With four stadiums, going back from index 0 lands on index 3 (mal3ab5), which is the
        // Stadium=3 saved below.
        tap(20, 550);   // stadium back from the first wraps to the last
        tap(420, 540);  // ball on: ball2 is locked
        tap(420, 540);  // and past the last wraps to the first
        // The ball list holds two items, so three forward taps go 0 → 1 → 0 → 1 and end on ball3,
        // giving Ball=1.
        tap(420, 540);
        tap(185, 319);  // net on: net2 and net3 are locked
        tap(407, 384);  // time of day
        tap(237, 326);  // match length back wraps
        tap(320, 162);  // level
        String shown = describe();
        for (String region : new String[]{"mal3ab5_Menu", "mal3ab5Text", "ball3", "ball3Text", "net4Icon",
                "net4Text", "ba3dazawal", "s150", "motawassit"}) {
            assertTrue(region, shown.contains("Image " + region + " ["));
        }
        // Back is what stores the choices; saved() is only checked after the team screen has
        // returned.
        tap(75, 83);
        waitFor(TeamSelectScreen.class);
        assertEquals("Stadium=3:mal3ab5 Ball=1:ball3 Net=1:net4 Time=1:ba3dazawal MatchTime=2:s150 "
                + "Level=1:motawassit", saved());
    }

    @Test
    public void penaltiesHideLengthAndLevelAndPlayOpensTheMatchWithTheStoredChoices() {
        start();
        // Presets stored values: with three times of day, index 2 is the last, so the forward tap
        // below wraps it to 0 (lail), while level 2 stays stored although it is hidden.
        launcher.prefsEditor.putInt("indexTime", 2).putInt("indexLevel", 2).putInt("indexStadium", 2).putString("nameStadium", "mal3ab3").commit();
        waitFor(MainMenuScreen2.class);
        // This main menu entry opens penalties, for which the screen shows no match length or
        // level images.
        tap(220, 163);
        waitFor(TeamSelectScreen.class);
        tap(365, 354);
        waitFor(MatchSetupScreen.class);
        String shown = describe();
        assertTrue(shown.contains("Image nahar ["));
        assertTrue(shown.contains("Image mal3ab3_Menu ["));
        assertFalse(shown.contains("Image s90 ["));
        assertFalse(shown.contains("Image mostawa ["));
        tap(407, 384);  // time of day past the last wraps to the first
        // Play both stores the choices and opens the match; the untouched ball, net and length are
        // saved at index 0.
        tap(365, 83);
        waitFor(MatchScreen.class);
        assertEquals("Stadium=2:mal3ab3 Ball=0:ball1 Net=0:net1 Time=0:lail MatchTime=0:s90 Level=2:sa3b",
                saved());
    }

    @Test
    public void tournamentOptionsBackSavesAndReturnsToTheTournament() {
        // Reuses the season start flow, which already stored the default options, so only the
        // level tap below changes the saved string.
        TeamSelectScreen2Test.openClubChoice();
        tap(365, 409);
        waitFor(TournamentScreen2.class);
        tap(75, 116);
        waitFor(MenuScreen.class);
        String shown = describe();
        // The tournament options screen omits this image.
        assertFalse(shown.contains("Image la3ibText ["));
        tap(320, 162);  // level
        tap(75, 83);
        waitFor(TournamentScreen2.class);
        assertEquals("Stadium=0:mal3ab1 Ball=0:ball1 Net=0:net1 Time=0:lail MatchTime=0:s90 Level=1:motawassit",
                saved());
    }
}
