/*
 * Checks the league menu, MainMenuScreen, reached from the main menu. Back at 220 by 420 returns
 * to the main menu. Load league at 220 by 490 shows its disabled image and does nothing until a
 * season has been started. Once a season has been started and left through the quit dialog, it
 * reopens that season's club and World Cup draw.
 */
package app.menu;

import static app.GameRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import app.ShadowGLES20;
import app.game.Team;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MainMenuScreenTest {

    @Test
    public void backFromTheLeagueMenuReturnsToTheMainMenu() {
        start();
        waitFor(MainMenuScreen2.class);
        tap(220, 228);
        waitFor(MainMenuScreen.class);
        tap(220, 420);
        waitFor(MainMenuScreen2.class);
    }

    /**
     * "Load league" does nothing before a season was started; after one was started and left, it
     * opens the tournament on the saved season.
     */
    @Test
    public void loadLeagueIsRefusedUntilASeasonWasStartedThenRestoresIt() {
        start();
        waitFor(MainMenuScreen2.class);
        tap(220, 228);
        MainMenuScreen leagueMenu = waitFor(MainMenuScreen.class);
        // The trailing " [" stops "ta7milDawriText" from matching inside
        // "ta7milDawriTextDisabled", so each check picks out exactly one image.
        assertTrue(describe().contains("Image ta7milDawriTextDisabled ["));
        tap(220, 490);
        frames(30);
        // After 30 frames the same menu instance is still current, so the refused tap changed
        // nothing.
        assertTrue(screen() == leagueMenu);
        tap(220, 560);
        waitFor(TeamSelectScreen2.class);
        tap(126, 533);
        tap(365, 409);
        waitFor(TournamentScreen2.class);
        back();
        frames(3);
        // 281 by 302 confirms the quit dialog that back brought up.
        tap(281, 302);
        waitFor(MainMenuScreen2.class);
        tap(220, 228);
        waitFor(MainMenuScreen.class);
        assertTrue(describe().contains("Image ta7milDawriText ["));
        // The saved World Cup array is read before loading, so the loaded season can be compared
        // with what was stored and not with a fresh draw.
        Team[] savedWorldCup = launcher.getArray("teamsWorldCup");
        tap(220, 490);
        TournamentScreen2 tournament = waitFor(TournamentScreen2.class);
        assertEquals("EtoileSahel", tournament.team1Name);
        // a new season would draw the world cup round again
        assertEquals(savedWorldCup.length, tournament.teamsWorldCup.length);
        for (int i = 0; i < savedWorldCup.length; i++) {
            assertEquals(savedWorldCup[i].name, tournament.teamsWorldCup[i].name);
        }
    }
}
