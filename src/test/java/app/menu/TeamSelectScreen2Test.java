/*
 * Tests the club choice screen of the tournament mode, and the team lists that it and the friendly
 * screen load from the bundled CSV files. openClubChoice() drives the menus to this screen and is
 * shared with MatchSetupScreenTest. The season tests check which preferences and saved arrays
 * exist after start or back. The CSV test builds both screens directly and compares each team with
 * its source row through rows() and assertTeam().
 */
package app.menu;

import static app.GameRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.MainGame;
import app.ShadowGLES20;
import app.game.Team;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class TeamSelectScreen2Test {

    /** Main menu: tournament, then "new league". */
    static TeamSelectScreen2 openClubChoice() {
        start();
        waitFor(MainMenuScreen2.class);
        tap(220, 228);
        waitFor(MainMenuScreen.class);
        tap(220, 560);
        return waitFor(TeamSelectScreen2.class);
    }

    @Test
    public void startingTheSeasonSavesTheChosenClubAndOpensTheTournament() {
        TeamSelectScreen2 screen = openClubChoice();
        tap(126, 533);
        assertEquals("EtoileSahel", screen.selectedTeam.name);
        assertTrue(describe().contains("Image EtoileSahelText ["));
        tap(365, 409);
        waitFor(TournamentScreen2.class);
        SharedPreferences prefs = launcher.prefs;
        assertEquals("EtoileSahel", prefs.getString("team1NameTour", null));
        // A delta of 0 means the stored float must be exactly 4.3f.
        assertEquals(4.3f, prefs.getFloat("team1StrengthTour", 0), 0f);
        assertTrue(prefs.getBoolean("isTourPlayedsss", false));
        assertEquals(0, prefs.getInt("indexStadium", -1));
        // Starting the season stores default match options: index 0 plus these names for each
        // option.
        assertEquals("mal3ab1 ball1 net1 sahel s90 lail", prefs.getString("nameStadium", null) + " "
                + prefs.getString("nameBall", null) + " " + prefs.getString("nameNet", null) + " "
                + prefs.getString("nameLevel", null) + " " + prefs.getString("nameMatchTime", null) + " "
                + prefs.getString("nameTime", null));
        // Starting the season also stores 28 league teams, 28 cup teams and 8 group rows through
        // the launcher.
        assertEquals(28, launcher.getArray("teamsLeague").length);
        assertEquals(28, launcher.getArray("allTeamsCup").length);
        assertEquals(8, launcher.getGrid("teamsCL").length);
    }

    @Test
    public void backFromTheClubChoiceReturnsToTheLeagueMenuWithoutSaving() {
        openClubChoice();
        tap(126, 533);
        tap(75, 409);
        waitFor(MainMenuScreen.class);
        // Back stores nothing: no club name, and the season flag stays false.
        assertNull(launcher.prefs.getString("team1NameTour", null));
        assertFalse(launcher.prefs.getBoolean("isTourPlayedsss", false));
    }

    /** The data rows of a CSV file (header skipped), as name;strength lines. */
    private static String[] rows(String file) {
        // Splits on newline and drops the header row; String.split also drops trailing empty
        // strings, so a final newline adds no empty row.
        String[] lines = Gdx.files.internal(file).readString().split("\\n");
        return java.util.Arrays.copyOfRange(lines, 1, lines.length);
    }

    private static void assertTeam(String row, int order, Team team) {
        // The row must read exactly as name;strength in the strength's string form, and order is
        // the 1-based row position in its list.
        assertEquals(row, team.name + ";" + team.strength);
        assertEquals(order, team.order);
    }

    @Test
    public void csvRowsFillTheCompetitionListsAndGroups() {
        start();
        MainGame game = (MainGame) Gdx.app.getApplicationListener();
        waitFor(MainMenuScreen2.class);
        // Built directly rather than through taps, so its lists can be read without navigating.
        TeamSelectScreen2 screen = new TeamSelectScreen2(game);
        String[] league = rows("teams.csv");
        assertEquals(league.length, screen.leagueTeams.length);
        assertTeam(league[0], 1, screen.leagueTeams[0]);
        // league rows 13 and on are the 16 cup teams
        for (int i = 0; i < 16; i++) assertTeam(league[12 + i], 13 + i, screen.cupTeams[i]);
        // 8 x 4 groups filled row by row
        String[] cl = rows("teamsCL.csv");
        // A group cell [g][s] holds row 4g + s with order one more; for example, [1][0] is row 4
        // with order 5, and [7][3] is row 31 with order 32.
        assertTeam(cl[4], 5, screen.clTeams[1][0]);
        assertTeam(cl[31], 32, screen.clTeams[7][3]);
        String[] conf = rows("teamsConfederation.csv");
        assertTeam(conf[6], 7, screen.confederationTeams[1][2]);
        assertTeam(conf[31], 32, screen.confederationTeams[7][3]);
        // Arab cup: the first 8 rows make 2 groups, the rest 8 groups numbered from 1 again
        String[] arab = rows("ArabCup.csv");
        assertTeam(arab[3], 4, screen.arabCupTeams[0][3]);
        assertTeam(arab[4], 5, screen.arabCupTeams[1][0]);
        assertTeam(arab[7], 8, screen.arabCupTeams[1][3]);
        // The second Arab list starts at row 8, so cell [g][s] is row 8 + 4g + s, and its orders
        // restart at 1: row 39 is [7][3] with order 32.
        assertTeam(arab[8], 1, screen.allArabCupTeams[0][0]);
        assertTeam(arab[12], 5, screen.allArabCupTeams[1][0]);
        assertTeam(arab[39], 32, screen.allArabCupTeams[7][3]);
        assertEquals(rows("teamsTunisianSuperCup.csv").length, screen.tunisianSuperCupTeams.length);
        assertTeam(rows("teamsAfricanSuperCup.csv")[1], 2, screen.africanSuperCupTeams[1]);
        String[] world = rows("WorldCup.csv");
        // The world cup list keeps every row, so the last team's order equals the row count.
        assertTeam(world[world.length - 1], world.length, screen.worldCupTeams[world.length - 1]);
        // the friendly lists read the same league file
        TeamSelectScreen friendly = new TeamSelectScreen(game);
        assertEquals(league.length, friendly.teams.length);
        assertTeam(league[27], 28, friendly.teams[27]);
        // Before any pick, both friendly sides start on the first league team.
        assertEquals(friendly.teams[0].name, friendly.team1.name);
        assertEquals(friendly.teams[0].name, friendly.team2.name);
    }
}
