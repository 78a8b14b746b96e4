/*
 * Drives league mode through the running game by tapping fixed screen points and reading screen
 * fields, prefs and the text from describe(). A new season is reached through the main menu, the
 * league menu and the club choice. The hub is then stepped with its next button, while the fade
 * after each press is skipped and matches are ended by writing a score into MatchScreen. Save,
 * quit and load are exercised through the back key and the league menu. The league's rules
 * (Poisson goals, simulated matches, result points, table order and two-leg ties) are called
 * directly on a bare TournamentScreen. Every test starts from a fresh start().
 */
package app;

import static app.GameRunner.describe;
import static app.GameRunner.frames;
import static app.GameRunner.launcher;
import static app.GameRunner.screen;
import static app.GameRunner.start;
import static app.GameRunner.tap;
import static app.GameRunner.touch;
import static app.GameRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import app.game.MatchSimulator;
import app.game.PoissonSampler;
import app.game.Team;
import app.menu.FadeScreen;
import app.menu.MainMenuScreen;
import app.menu.MainMenuScreen2;
import app.menu.MatchScreen;
import app.menu.MenuScreen;
import app.menu.TeamSelectScreen2;
import app.menu.TournamentScreen;
import app.menu.TournamentScreen2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class TournamentTest {

    /** Main menu "tournament", "new league", the club at x in the list, "start": a new season's hub. */
    static TournamentScreen2 newLeague(float clubX) {
        // Every tap is at a fixed screen coordinate, so any layout change in these menus breaks
        // all tests built on this helper. clubX chooses the club in the row at height 533: 126 is
        // used for the full-season checks and 42 for the declined reward.
        start();
        waitFor(MainMenuScreen2.class);
        tap(220, 228);
        waitFor(MainMenuScreen.class);
        tap(220, 560);
        waitFor(TeamSelectScreen2.class);
        tap(clubX, 533);
        tap(365, 410);
        return waitFor(TournamentScreen2.class);
    }

    /** Taps a button where the last frame laid it out (the hub's layout moves with the view). */
    static void tapButton(ImageButton button) {
        // The centre point in the button's own coordinates is mapped through its parents to stage
        // coordinates, so the tap follows the layout of the last frame rather than a fixed point.
        Vector2 at = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        tap(at.x, at.y);
    }

    /** Touches the hub's next button where it stands; the fade that follows only draws, so it is cut short. */
    static void next() {
        // The current screen is cast to TournamentScreen, so calling this while a match or any
        // other screen is showing throws a ClassCastException.
        ImageButton button = ((TournamentScreen) screen()).nextButton;
        Vector2 at = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        // Press and release are sent in separate frames, with one frame run between them.
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        frames(1);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
        // Setting the fade's target screen directly skips every fade frame. Without this, the
        // checks that follow would see the FadeScreen instead of the hub or the match.
        if (screen() instanceof FadeScreen) {
            ((Game) Gdx.app.getApplicationListener()).setScreen(((FadeScreen) screen()).to);
        }
        frames(1);
    }

    /** Leaves a player's match through MatchScreen's own result path with the given score. */
    static void finishMatch(int playerGoals, int opponentGoals) {
        // No play is simulated. The chosen score is written into the match state, and the static
        // saveScores carries it back to the tournament. The frame afterwards lets the next screen
        // become current before the caller casts it.
        MatchScreen match = (MatchScreen) screen();
        match.matchState.homeScore = playerGoals;
        match.matchState.awayScore = opponentGoals;
        MatchScreen.saveScores(match);
        frames(1);
    }

    static void backKey() {
        // The 30 frames give the back handling time to put up its dialog or change screen before
        // the caller taps.
        GameRunner.back();
        frames(30);
    }

    @Test
    public void hubShowsTheStandingsAndBrowsesCompetitionsAndPages() {
        // describe() gives the visible actors as text, so these checks match image names, label
        // texts and the TextCup suffix that club names carry in the table.
        TournamentScreen2 hub = newLeague(126);
        String view = describe();
        assertTrue(view.contains("Image division1") && view.contains("Image table"));
        // The first page shows places 1 to 8. Label "8" is therefore present, and a club lower
        // down the table is absent.
        assertTrue(view.contains("EsperanceTextCup") && view.contains("Label \"8\"") && !view.contains("ESZarzisTextCup"));
        tap(349, 655); // small arrow: the table's second page, places 9 to 14
        view = describe();
        assertEquals(1, hub.groupIndex);
        assertTrue(view.contains("ESZarzisTextCup") && view.contains("Label \"14\"") && !view.contains("EsperanceTextCup"));
        tap(415, 710); // arrow by the title: the second division, first page
        view = describe();
        // In these checks, stage 0 is the first division, 14 the second division and 130 the World
        // Cup. groupIndex goes back to 0 whenever the competition changes.
        assertEquals(14, hub.stage);
        assertEquals(0, hub.groupIndex);
        assertTrue(view.contains("Image division2") && view.contains("ESTataouineTextCup"));
        tap(25, 710); // the other arrow: back to the first division
        assertEquals(0, hub.stage);
        tap(25, 710); // and on to the World Cup, its first round drawn at the season's start
        view = describe();
        assertEquals(130, hub.stage);
        assertTrue(view.contains("Image WorldCupText") && !view.contains("Image division1"));
        // The first two World Cup entries, drawn when the season starts, are shown by name with
        // the TextCup suffix.
        assertTrue(view.contains(hub.teamsWorldCup[0].name + "TextCup") && view.contains(hub.teamsWorldCup[1].name + "TextCup"));
    }

    @Test
    public void nextButtonPlaysASeasonToItsRewardAndTheNextSeason() {
        TournamentScreen2 hub = newLeague(126);
        String club = hub.team1Name;
        // Week 1 starts with the African Super Cup, which the player's club is not in.
        next();
        next();
        next();
        next();
        TournamentScreen hubWeek1 = (TournamentScreen) screen();
        assertEquals(1, hubWeek1.mode);
        assertTrue(describe().contains("Label \" VS \""));
        next(); // the league week: the player's fixture opens the match, the others are simulated
        assertTrue(screen() instanceof MatchScreen);
        // Before the match is played, the stored score is already 0 for the player and 3 for the
        // opponent. These are the same values left behind when a tour match is quit.
        assertEquals(0, launcher.prefs.getInt("scorePlayer1", -1));
        assertEquals(3, launcher.prefs.getInt("scorePlayer2", -1));
        String opponent = launcher.prefs.getString("team2NameTour", "");
        // A 2-0 win puts the hub in mode 2. The result label may read either way round, depending
        // on which side was at home.
        finishMatch(2, 0);
        TournamentScreen results = (TournamentScreen) screen();
        assertEquals(2, results.mode);
        assertTrue(describe().contains("Label \"0 - 2\"") || describe().contains("Label \"2 - 0\""));
        next();
        TournamentScreen week2 = (TournamentScreen) screen();
        // After the win, the player's club has 3 points in week 2 and the opponent has 0. This
        // assumes both clubs began the season on zero points.
        assertEquals(2, week2.week);
        for (Team team : week2.teamsLeague) {
            if (team.name.equals(club)) assertEquals(3, team.points);
            if (team.name.equals(opponent)) assertEquals(0, team.points);
        }

        // The rest of the season, the player winning each match 2-0.
        for (int step = 0; step < 400 && ((TournamentScreen) screen()).mode != 3; step++) {
            next();
            if (screen() instanceof MatchScreen) finishMatch(2, 0);
            TournamentScreen hubNow = (TournamentScreen) screen();
            // Serializing the Arab Cup teams to JSON and matching the placeholder names checks
            // that both placeholders have been replaced.
            if (hubNow.roundArabCup > 4) {
                // the two group winners have taken the knockout draw's placeholder places
                assertFalse(new Gson().toJson(hubNow.teamsArabCup).matches(".*(xxxxxx|yyyyyy).*"));
            }
        }
        TournamentScreen end = (TournamentScreen) screen();
        assertEquals(3, end.mode);
        // The season ends in week 27 with every competition played out to a single team. For the
        // grids this is checked as rows times first-row length equal to one.
        assertEquals(27, end.week);
        assertTrue(end.round > 5 && end.roundTunisianSuperCup > 1 && end.roundAfricanSuperCup > 1);
        assertTrue(end.roundCL > 15 && end.roundWorldCup > 4 && end.roundArabCup > 12);
        assertEquals(1, end.teamsCup.length);
        assertEquals(1, end.teamsCL.length * end.teamsCL[0].length);
        assertEquals(1, end.teamsConf.length * end.teamsConf[0].length);
        assertEquals(1, end.teamsWorldCup.length);
        assertEquals(1, end.teamsArabCup.length * end.teamsArabCup[0].length);

        int coins = launcher.prefs.getInt("numberOfCoins", 0);
        next();
        TournamentScreen reward = (TournamentScreen) screen();
        assertEquals(4, reward.mode);
        // Only the first 14 places are checked for descending points, the span of one division.
        for (int i = 0; i < 13; i++) assertTrue(reward.teamsLeague[i].points >= reward.teamsLeague[i + 1].points);
        int place = 0;
        while (!reward.teamsLeague[place].name.equals(club)) place++;
        // The expected payout is 60, 50, 40, 30, 20, 10 or 5 for places 1 to 7 and nothing below
        // that. Holding a trophy adds 30 for the cup, 7 for the African Super Cup, 70 for the CL,
        // 50 for the Conf, 40 for the World Cup and 30 for the Arab Cup. For example, third place
        // plus the cup gives 40 + 30 = 70.
        int earned = (place < 7 ? new int[]{60, 50, 40, 30, 20, 10, 5}[place] : 0)
                + (reward.teamsCup[0].name.equals(club) ? 30 : 0) + (reward.teamsAfricanSuperCup[0].name.equals(club) ? 7 : 0)
                + (reward.teamsCL[0][0].name.equals(club) ? 70 : 0) + (reward.teamsConf[0][0].name.equals(club) ? 50 : 0)
                + (reward.teamsWorldCup[0].name.equals(club) ? 40 : 0) + (reward.teamsArabCup[0][0].name.equals(club) ? 30 : 0);
        assertEquals(coins + earned, launcher.prefs.getInt("numberOfCoins", 0));
        frames(30);
        assertTrue(describe().contains("Image na3amText"));

        // Places 13 to 16 are recorded before the new season so the change between divisions can
        // be checked once it starts.
        float holder = reward.teamsCL[0][0].strength; // the World Cup takes a weaker copy of the CL holder
        String[] places = {reward.teamsLeague[12].name, reward.teamsLeague[13].name, reward.teamsLeague[14].name, reward.teamsLeague[15].name};
        tap(281, 304); // "yes": the next season
        TournamentScreen season2 = (TournamentScreen) screen();
        assertTrue(season2 instanceof TournamentScreen2);
        assertEquals(0, season2.mode);
        assertEquals(1, season2.week);
        assertEquals(coins + earned, launcher.prefs.getInt("numberOfCoins", 0));
        // In season two, the old places 15 and 16 move up to 13 and 14, and the old 13 and 14 move
        // down to 15 and 16. The old 15th place also heads teamsCup. Tapping into the new season
        // leaves the coin count unchanged.
        assertEquals(places[2], season2.teamsLeague[12].name);
        assertEquals(places[3], season2.teamsLeague[13].name);
        assertEquals(places[0], season2.teamsLeague[14].name);
        assertEquals(places[1], season2.teamsLeague[15].name);
        assertEquals(0, season2.teamsLeague[0].points);
        assertEquals(places[2], season2.teamsCup[0].name);
        // The World Cup restarts with seven entries. The African Super Cup's first team has
        // exactly the strength the CL holder had at season end.
        assertEquals(7, season2.teamsWorldCup.length);
        assertEquals(holder, season2.teamsAfricanSuperCup[0].strength, 0f);
    }

    @Test
    public void seasonEndRewardCanBeDeclined() {
        newLeague(42);
        // A saved season in its last week, resumed through "load league".
        launcher.prefsEditor.putInt("week", 27).commit();
        backKey();
        // The same point, 281 by 302, confirms the quit dialog in the back-key test below.
        tap(281, 302);
        waitFor(MainMenuScreen2.class);
        tap(220, 228);
        waitFor(MainMenuScreen.class);
        tap(220, 490);
        TournamentScreen2 resumed = waitFor(TournamentScreen2.class);
        assertEquals(27, resumed.week);
        next();
        assertEquals(3, ((TournamentScreen) screen()).mode);
        int coins = launcher.prefs.getInt("numberOfCoins", 0);
        next();
        assertEquals(4, ((TournamentScreen) screen()).mode);
        // At least 60 coins are paid, the first-place payout alone. Trophies may add more.
        assertTrue(launcher.prefs.getInt("numberOfCoins", 0) >= coins + 60); // Esperance heads the table
        frames(30);
        coins = launcher.prefs.getInt("numberOfCoins", 0);
        // Declining returns the hub to mode 3, stores mode 3 under modeTable, hides the na3amText
        // dialog and leaves the coins unchanged.
        tap(140, 304); // "no"
        frames(30);
        TournamentScreen declined = (TournamentScreen) screen();
        assertEquals(3, declined.mode);
        assertEquals(3, launcher.prefs.getInt("modeTable", 0));
        assertFalse(describe().contains("Image na3amText"));
        assertEquals(coins, launcher.prefs.getInt("numberOfCoins", 0));
    }

    @Test
    public void backKeyAsksBeforeQuittingAndLoadLeagueResumesTheSavedStep() {
        TournamentScreen2 hub = newLeague(126);
        next(); // week 1: the African Super Cup is drawn for this step
        TournamentScreen2 step = (TournamentScreen2) screen();
        assertEquals(1, step.mode);
        assertTrue(step.playAfricanSuperCup);
        // A volume key must not bring up the quit dialog.
        GameRunner.key(KeyEvent.KEYCODE_VOLUME_UP); // only BACK asks
        frames(30);
        assertFalse(describe().contains("Image khoroujBotolaText"));
        backKey();
        assertTrue(describe().contains("Image khoroujBotolaText"));
        tap(140, 302); // "no"
        frames(30);
        assertFalse(describe().contains("Image khoroujBotolaText"));
        // Answering no keeps the same screen instance, so nothing is rebuilt.
        assertSame(step, screen());
        backKey();
        tap(281, 302); // "yes"
        waitFor(MainMenuScreen2.class);
        tap(220, 228);
        waitFor(MainMenuScreen.class);
        tap(220, 490); // "load league"
        TournamentScreen2 resumed = waitFor(TournamentScreen2.class);
        // the state the step saved from the hub is the state restored
        assertEquals(hub.mode, resumed.mode);
        assertEquals(hub.week, resumed.week);
        assertTrue(resumed.playAfricanSuperCup && !resumed.playLeague && !resumed.playArabCup);
        assertEquals(hub.roundAfricanSuperCup, resumed.roundAfricanSuperCup);
        assertEquals(hub.roundWorldCup, resumed.roundWorldCup);
        assertEquals(hub.matchesPerWeek, resumed.matchesPerWeek);
        // The team arrays are compared as one JSON string, so every Team field in every
        // competition must come back from the save by value, not just the team names.
        Gson gson = new Gson();
        assertEquals(gson.toJson(new Object[]{hub.teamsLeague, hub.teamsCup, hub.teamsTunisianSuperCup, hub.teamsAfricanSuperCup,
                        hub.teamsCL, hub.teamsConf, hub.teamsWorldCup, hub.teamsArabCup}),
                gson.toJson(new Object[]{resumed.teamsLeague, resumed.teamsCup, resumed.teamsTunisianSuperCup, resumed.teamsAfricanSuperCup,
                        resumed.teamsCL, resumed.teamsConf, resumed.teamsWorldCup, resumed.teamsArabCup}));
        assertTrue(describe().contains("Image la3ibText"));
    }

    @Test
    public void optionsButtonOpensTheMatchOptionsAndBackReturnsToTheHub() {
        newLeague(126);
        // The button at 75 by 116 opens MenuScreen, and 75 by 83 on that screen returns to the
        // hub.
        tap(75, 116);
        waitFor(MenuScreen.class);
        tap(75, 83);
        // The league array holds 28 teams, both divisions of 14, and the hub comes back in mode 0.
        assertTrue(waitFor(TournamentScreen2.class).teamsLeague.length == 28);
        assertEquals(0, ((TournamentScreen) screen()).mode);
    }

    @Test
    public void rulesBeneathTheHub() {
        start();
        waitFor(MainMenuScreen2.class);
        // An anonymous subclass gives a bare TournamentScreen whose rule methods can be called
        // without navigating to it. start() comes first so the running game instance exists to
        // pass in.
        TournamentScreen rules = new TournamentScreen((MainGame) Gdx.app.getApplicationListener()) {};

        // Poisson goals: none at rate 0, never negative, about the rate on average.
        PoissonSampler sampler = new PoissonSampler();
        // 20000 draws at rate 2.5 must average within 0.15 of the rate, and every draw at rate 0
        // must be 0.
        long sum = 0;
        for (int i = 0; i < 20000; i++) {
            assertEquals(0, sampler.samplePoisson(0));
            int goals = sampler.samplePoisson(2.5);
            assertTrue(goals >= 0);
            sum += goals;
        }
        assertEquals(2.5, sum / 20000.0, 0.15);

        // A simulated match: the goals, legs and points the tables read.
        MatchSimulator simulator = new MatchSimulator();
        Team home = new Team("Home", 1, 3f), away = new Team("Away", 2, 3f);
        // Each simulated match must write the same goals to score and to the home or away leg
        // fields, mirror conceded goals, keep goal difference equal to goalsFor minus
        // goalsAgainst, and award 3, 1 or 0 points.
        for (int i = 0; i < 30; i++) {
            int homePoints = home.points, awayPoints = away.points;
            simulator.simulateMatch(home, away, true);
            assertEquals(home.score, home.homeGoals);
            assertEquals(away.score, away.awayGoals);
            assertEquals(home.conceded, away.score);
            assertEquals(home.goalsFor - home.goalsAgainst, home.goalDifference);
            assertEquals(homePoints + (home.score > away.score ? 3 : home.score == away.score ? 1 : 0), home.points);
            assertEquals(awayPoints + (away.score > home.score ? 3 : home.score == away.score ? 1 : 0), away.points);
        }
        // After 30 matches, the home side's total goals equal the away side's total conceded.
        assertEquals(home.goalsFor, away.goalsAgainst);

        // The player's result: 3 for a win, 1 each for a draw, goal difference from the totals.
        Team a = new Team("A", 1, 1f), b = new Team("B", 2, 1f);
        // The first result, 2-1, gives A 3 points and B 0, with goal difference +1 and -1. The
        // second, 2-2, adds 1 to each, giving A 4 and B 1. With the stored score at 2-2, getWinner
        // gives null.
        rules.team1Name = "A";
        rules.team2Name = "B";
        rules.team1Score = 2;
        rules.team2Score = 1;
        rules.applyMatchResult(new Team[]{a, b});
        assertEquals(3, a.points);
        assertEquals(0, b.points);
        assertEquals(1, a.goalDifference);
        assertEquals(-1, b.goalDifference);
        rules.team2Score = 2;
        rules.applyMatchResult(new Team[]{a, b});
        assertEquals(4, a.points);
        assertEquals(1, b.points);
        assertNull(rules.getWinner(a, b));

        // Standings: points, then goal difference, then goals scored.
        Team[] division = new Team[28];
        // The tie-breaks are traced on 28 teams. T3, T5 and T7 all have 5 points: T5 and T7 have
        // goal difference 2 against T3's 0, and T7 beats T5 on goalsFor, 4 to 0.
        for (int i = 0; i < 28; i++) division[i] = new Team("T" + i, i + 1, 1f);
        division[3].points = 5;
        division[5].points = 5;
        division[5].goalDifference = 2;
        division[7].points = 5;
        division[7].goalDifference = 2;
        division[7].goalsFor = 4;
        division[20].points = 9;
        // With offset 0 only places 1 to 14 are sorted, so T20, which has 9 points, stays at index
        // 20. Sorting with offset 14 then brings it to the head of the second half.
        rules.sortDivision(division, 0);
        assertEquals("T7", division[0].name);
        assertEquals("T5", division[1].name);
        assertEquals("T3", division[2].name);
        assertEquals("T20", division[20].name);
        rules.sortDivision(division, 14);
        assertEquals("T20", division[14].name);

        // Two legs: aggregate, then doubled away goals, then the tie-break point of a drawn return leg.
        Team first = new Team("First", 1, 1f), second = new Team("Second", 2, 1f);
        // First tie: First scores 2 + 1 = 3 against Second's 1 + 0 = 1, so it goes through on
        // aggregate.
        legs(first, 2, 0, 1, 1);
        legs(second, 1, 1, 0, 2);
        assertSame(first, rules.decideTwoLegTie(first, second));
        // Second tie: aggregate is level at 3-3, but Second has 1 away goal to First's 0, so
        // Second goes through.
        legs(first, 3, 1, 0, 2);
        legs(second, 2, 0, 1, 3);
        assertSame(second, rules.decideTwoLegTie(first, second));
        // Third tie: everything is level, so points decide. 3 against 2 sends First through, and
        // equal points send Second through.
        legs(first, 1, 1, 1, 1);
        legs(second, 1, 1, 1, 1);
        first.points = 3;
        second.points = 2;
        assertSame(first, rules.decideTwoLegTie(first, second));
        second.points = 3;
        assertSame(second, rules.decideTwoLegTie(first, second));
    }

    static void legs(Team team, int homeGoals, int homeConceded, int awayGoals, int awayConceded) {
        team.homeGoals = homeGoals;
        team.homeConceded = homeConceded;
        team.awayGoals = awayGoals;
        team.awayConceded = awayConceded;
    }
}
