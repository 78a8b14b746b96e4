/*
 * Drives matches through the running game. The helpers reach a friendly through a mode button, the
 * team choice and the setup screen, or reach a tour match by stepping the league hub. Input is fed
 * as taps, drags and touches, and on-screen images are found by atlas region name. Screen fields
 * are also set directly to skip play: score, clock, ball position and ad state. The tests cover
 * movement, goals, timing, coins by level and result, pausing, settings, retry, quitting,
 * half-holding cards, the penalty shoot-out, two-leg ties and how tour results are stored.
 */
package app.menu;

import static app.GameRunner.frames;
import static app.GameRunner.launcher;
import static app.GameRunner.screen;
import static app.GameRunner.start;
import static app.GameRunner.tap;
import static app.GameRunner.touch;
import static app.GameRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.GameRunner;
import app.ShadowGLES20;
import app.game.RivalTeam;
import app.game.Team;
import app.game.Striker;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MatchScreenTest {

    /** From the start: a main-menu mode button, "next" on the team choice, then "play" (after the extra taps). */
    static MatchScreen toMatch(float modeY, float... setupTaps) {
        // The 20-frame waits let each new screen run before the next tap lands on it.
        start();
        waitFor(MainMenuScreen2.class);
        frames(20);
        tap(220, modeY);
        waitFor(TeamSelectScreen.class);
        frames(20);
        tap(365, 354);
        waitFor(MatchSetupScreen.class);
        frames(20);
        // setupTaps is read as x,y pairs. For example, toMatch(358, 407, 326) makes one extra tap
        // at 407 by 326, and an odd number of values would throw.
        for (int i = 0; i < setupTaps.length; i += 2) {
            tap(setupTaps[i], setupTaps[i + 1]);
        }
        tap(365, 83);
        MatchScreen match = waitFor(MatchScreen.class);
        frames(20);
        return match;
    }

    /** From the start: a new league season with the first club, then "next" on the hub until a match of the player's is up. */
    static MatchScreen toTourMatch() {
        start();
        waitFor(MainMenuScreen2.class);
        frames(20);
        tap(220, 228);
        waitFor(MainMenuScreen.class);
        frames(20);
        tap(220, 560);
        waitFor(TeamSelectScreen2.class);
        frames(20);
        // No club is tapped, so the season starts with the club chosen by default.
        tap(365, 410);
        waitFor(TournamentScreen2.class);
        return nextTourMatch();
    }

    static MatchScreen nextTourMatch() {
        // Presses next up to 10 times, waiting up to 300 frames after each press while a fade is
        // showing. If no match has opened by then, the cast below throws.
        for (int i = 0; i < 10 && !(screen() instanceof MatchScreen); i++) {
            frames(5);
            ImageButton next = ((TournamentScreen) screen()).nextButton;
            Vector2 middle = next.localToStageCoordinates(new Vector2(next.getWidth() / 2, next.getHeight() / 2));
            tap(middle.x, middle.y);
            // A fade is played out frame by frame here, unlike the league tests, which jump
            // straight to the fade's target.
            for (int j = 0; j < 300 && screen() instanceof FadeScreen; j++) {
                frames(1);
            }
        }
        MatchScreen match = (MatchScreen) screen();
        frames(10);
        return match;
    }

    /** Plays frames until the end overlay is up (the screen shows it 70 frames after the whistle). */
    static void playToEnd(MatchScreen match) {
        // Setting the clock to the full duration ends play on the next frames. The overlay is then
        // awaited for at most 400 frames.
        match.elapsedSeconds = match.matchDuration;
        for (int i = 0; i < 400 && !match.overlayTable.isVisible(); i++) {
            frames(1);
        }
    }

    /** Taps the middle of the visible image showing the atlas region of that name. */
    static void tapImage(String name) {
        // Searches each stage's top-level actors depth first and taps the first visible match. If
        // none is found, it throws an AssertionError naming the region.
        for (Stage stage : GameRunner.stages(screen())) {
            for (Actor actor : stage.getRoot().getChildren()) {
                Actor found = find(actor, name);
                if (found != null) {
                    Vector2 middle = found.localToStageCoordinates(new Vector2(found.getWidth() / 2, found.getHeight() / 2));
                    tap(middle.x, middle.y);
                    return;
                }
            }
        }
        throw new AssertionError("no visible " + name);
    }

    static Actor find(Actor actor, String name) {
        // An invisible actor hides its whole subtree, so images inside hidden groups are never
        // found or tapped.
        if (!actor.isVisible()) return null;
        // Only an Image whose drawable is a TextureRegionDrawable backed by an AtlasRegion is
        // compared, by its region name. Other actors are searched only as groups.
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() instanceof AtlasRegion
                && ((AtlasRegion) ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion()).name.equals(name)) {
            return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // Ten evenly spaced moves, each followed by a frame. For example, a drag from 185 to 285
        // moves 10 units per step.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void onePlayerFriendlyIsPlayedScoredTimedAndPaid() {
        // Mode button 358 with one setup tap gives a CPU Striker opponent and a 120-second match.
        MatchScreen match = toMatch(358, 407, 326);
        assertTrue(match.opponent instanceof Striker);
        assertEquals(120, match.matchDuration);

        drag(220, 185, 220, 285);
        // Body positions are multiplied by 32 to give the screen units used for touches, so this
        // checks the player moved up past 235 after the drag.
        assertTrue(match.humanPlayer.getPosition().y * 32 > 235);
        frames(30);
        // The CPU opponent must have moved more than 1 unit away from 616.67 within 30 frames.
        assertNotEquals(616.67f, match.opponent.getPosition().y * 32, 1f);

        // The ball is placed half a metre beyond the bottom goal's base, which within 90 frames
        // counts as a home goal.
        match.ball.setTransform(6.875f, match.bottomGoal.getBaseYMeters() + 0.5f, 0);
        frames(90);
        assertEquals(1, match.matchState.homeScore);
        assertEquals(0, match.matchState.awayScore);

        // At 119 seconds, 20 frames do not end the match. Only reaching the full duration does,
        // which pays 2 coins for this 1-0 win.
        match.elapsedSeconds = 119;
        frames(20);
        assertFalse(match.matchEnded);
        playToEnd(match);
        assertTrue(match.matchEnded);
        assertEquals(2, match.coinsEarned);
        assertEquals(2, launcher.prefs.getInt("numberOfCoins", 0));
        // The coin label pads the total to four digits, so 2 is shown as "0002".
        assertEquals("0002", match.coinLabel.getText().toString());
    }

    @Test
    public void twoPlayerFriendlyMovesBothPiecesAndPaysOneCoin() {
        MatchScreen match = toMatch(293);
        assertTrue(match.opponent instanceof RivalTeam);
        drag(220, 185, 220, 285);
        assertTrue(match.humanPlayer.getPosition().y * 32 > 235);
        // The second player's drag starts in the upper half and moves down. Both pieces answer to
        // touch in this mode.
        drag(220, 617, 220, 517);
        assertTrue(match.opponent.getPosition().y * 32 < 567);

        // A 0-0 draw pays 1 coin and offers penalties. Tapping penaltiesText starts the shoot-out
        // and hides the overlay.
        playToEnd(match);
        assertEquals(0, match.matchState.homeScore);
        assertEquals(0, match.matchState.awayScore);
        assertTrue(match.penaltyMode);
        assertEquals(1, launcher.prefs.getInt("numberOfCoins", 0));
        tapImage("penaltiesText");
        frames(5);
        assertTrue(match.penaltyShootout);
        assertFalse(match.overlayTable.isVisible());
    }

    @Test
    public void pauseStopsPlayAndContinueResumesIt() {
        MatchScreen match = toMatch(358);
        tapImage("pause");
        assertTrue(match.paused);
        assertTrue(match.overlayTable.isVisible());
        assertFalse(match.pauseButton.isVisible());
        // The music checks are inverted: the music plays while the game is paused and is off once
        // play resumes.
        Music music = match.game.assets.get("audio/game-music.mp3", Music.class);
        assertTrue(music.isPlaying());
        // The clock and ball position are taken before 80 paused frames, and both must be
        // unchanged after them.
        int seconds = match.elapsedSeconds;
        Vector2 ball = match.ball.getPosition().cpy();
        frames(80);
        assertEquals(seconds, match.elapsedSeconds);
        assertEquals(ball, match.ball.getPosition());

        tapImage("istimrarText");
        assertFalse(match.paused);
        assertFalse(match.overlayTable.isVisible());
        assertFalse(music.isPlaying());
        frames(80);
        assertTrue(match.elapsedSeconds > seconds);
    }

    @Test
    public void settingsInTheMatchSaveTheToggles() {
        MatchScreen match = toMatch(358);
        tapImage("pause");
        tapImage("i3dadatGText");
        // tapImage always takes the first visible checkRadioOn, so three taps switch off music,
        // sound and vibration in turn.
        tapImage("checkRadioOn");
        tapImage("checkRadioOn");
        tapImage("checkRadioOn");
        assertFalse(launcher.prefs.getBoolean("music.enabled", true));
        assertFalse(match.game.assets.get("audio/game-music.mp3", Music.class).isPlaying());
        assertFalse(launcher.prefs.getBoolean("sound.enabled", true));
        assertFalse(launcher.prefs.getBoolean("vibration.enabled", true));
        // The first visible checkRadioOff is then the music toggle, so this tap turns the music
        // back on, and it plays again at once.
        tapImage("checkRadioOff");
        assertTrue(launcher.prefs.getBoolean("music.enabled", false));
        assertTrue(match.game.assets.get("audio/game-music.mp3", Music.class).isPlaying());
        // Both taps only need their images to be visible, since tapImage throws when it finds
        // none.
        tapImage("rojo3Text");
        tapImage("istimrarText");
    }

    @Test
    public void retryNeedsARewardedVideoAndThenStartsANewMatch() {
        MatchScreen match = toMatch(358);
        tapImage("pause");
        tapImage("i3adaGText");
        // With no ad loaded, tapping na3amText shows a toast and leaves the same match on screen.
        tapImage("na3amText");
        frames(30);
        assertEquals("يرجى التحقق من اتصالك بالإنترنت وحاول مرة أخرى", ShadowToast.getTextOfLatestToast());
        assertSame(match, screen());

        // Once the ad's loaded flag is set, the tap clears it. After launcher.I() and two frames,
        // a fade leads to a new, unpaused MatchScreen instance.
        launcher.rewardedVideoAd.a.loaded = true;
        tapImage("na3amText");
        frames(5);
        assertFalse(launcher.rewardedVideoAd.a.loaded);
        assertSame(match, screen());
        launcher.I();
        frames(2);
        assertTrue(screen() instanceof FadeScreen);
        MatchScreen again = waitFor(MatchScreen.class);
        assertNotSame(match, again);
        assertFalse(again.paused);
    }

    @Test
    public void quittingAFriendlyGoesBackToTheMainMenu() {
        toMatch(358);
        tapImage("pause");
        tapImage("khoroujGText");
        tapImage("na3amText");
        waitFor(MainMenuScreen2.class);
        assertTrue(screen() instanceof MainMenuScreen2);
    }

    /** Counts whole seconds with the ball held at pixel height y (the clock field is topped up each frame). */
    static void holdBall(MatchScreen match, float y, int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Each frame the ball is put back at x 3.125 m and height y/32, with no velocity.
            // Setting matchTime to 1 before the frame makes that frame count as one whole second.
            match.ball.setTransform(3.125f, y / 32, 0);
            match.ball.setLinearVelocity(0, 0);
            match.matchTime = 1f;
            frames(1);
        }
    }

    @Test
    public void keepingTheBallInOneHalfGivesCardsAndASecondOneEndsTheMatch() {
        MatchScreen match = toMatch(358);
        // 14 seconds at height 300 show no card, and the 15th shows showYellowCard.
        holdBall(match, 300, 14);
        assertFalse(match.showYellowCard);
        holdBall(match, 300, 1);
        assertTrue(match.showYellowCard);
        // Moving the ball to the other half resets the count. 13 seconds at 500, then 1 back at
        // 300, then 14 at 500 still show no away card, and the 15th does.
        holdBall(match, 500, 13);
        holdBall(match, 300, 1);
        holdBall(match, 500, 14);
        assertFalse(match.showYellowCardAway);
        holdBall(match, 500, 1);
        assertTrue(match.showYellowCardAway);
        assertFalse(match.matchEnded);
        // A second 15-second hold at 300 shows the red card and ends the match. The other side is
        // awarded a 3-goal margin over the home score.
        holdBall(match, 300, 15);
        assertTrue(match.showRedCard);
        assertTrue(match.matchEnded);
        assertEquals(match.matchState.homeScore + 3, match.matchState.awayScore);
        int away = match.matchState.awayScore;
        // Once the match has ended, an away red card set afterwards changes neither score.
        match.showRedCardAway = true;
        frames(2);
        assertEquals(away, match.matchState.awayScore);
        assertEquals(away - 3, match.matchState.homeScore);
    }

    /**
     * One kick of the shoot-out through the touches the screen takes (own turn: touch the kick zone,
     * drag back, release; CPU turn: touch and release in the own goal). The ball is then put past the
     * line for a goal or held on the spot for a miss, and the kicker stopped, so the kick ends at once.
     */
    static void kick(MatchScreen match, boolean goal) {
        boolean own = match.playerTurn;
        // On the player's turn the kick zone is pressed at 220 by 415 and dragged back to 210 by
        // 385 over two frames. On the CPU's turn, a press and release at 220 by 50 stands in for
        // the keeper's touch.
        if (own) {
            touch(MotionEvent.ACTION_DOWN, 220, 415);
            frames(1);
            touch(MotionEvent.ACTION_MOVE, 215, 400);
            frames(1);
            touch(MotionEvent.ACTION_MOVE, 210, 385);
            frames(1);
            touch(MotionEvent.ACTION_UP, 210, 385);
        } else {
            touch(MotionEvent.ACTION_DOWN, 220, 50);
            frames(1);
            touch(MotionEvent.ACTION_UP, 220, 50);
        }
        frames(2);
        // In metres, a player goal puts the ball at y 22.5 and a CPU goal at y 1. A miss holds it
        // at 16.25 or 6.875, the spot for each side.
        match.ball.setTransform(6.875f, goal ? (own ? 22.5f : 1f) : (own ? 16.25f : 6.875f), 0);
        match.ball.setLinearVelocity(0, 0);
        frames(1);
        (own ? match.humanPlayer : match.opponent).setLinearVelocity(0, 0);
        frames(2);
        // After each kick the turn must pass to the other side, unless the match has ended.
        assertEquals(!own, match.playerTurn || match.matchEnded);
        frames(2);
    }

    @Test
    public void penaltyShootOutTakesFiveKicksEachThenSuddenDeath() {
        MatchScreen match = toMatch(163);
        assertTrue(match.penaltyShootout);
        // The first five kicks each give home 1,1,0,1,0 and away 1,0,1,1,0, so 3-3 and an extra
        // round.
        boolean[] home = {true, true, false, true, false, true, false};
        boolean[] away = {true, false, true, true, false, true, true};
        for (int i = 0; i < 5; i++) {
            kick(match, home[i]);
            kick(match, away[i]);
        }
        assertEquals("[1, 1, 0, 1, 0]", match.matchState.team1Events.toString());
        assertEquals("[1, 0, 1, 1, 0]", match.matchState.team2Events.toString());
        assertEquals(3, match.matchState.homeScore);
        assertEquals(3, match.matchState.awayScore);
        assertFalse(match.matchEnded);
        assertTrue(match.matchState.extraRound);

        kick(match, home[5]);
        kick(match, away[5]);
        assertFalse(match.matchEnded);
        // Sudden-death kicks do not add to team1Events, which stays at five entries after the
        // sixth round, 4-4.
        assertEquals(5, match.matchState.team1Events.size());
        kick(match, home[6]);
        assertFalse(match.matchEnded);
        // In round seven home misses and away scores, so the match ends 4-5 only after the away
        // kick.
        kick(match, away[6]);
        assertTrue(match.matchEnded);
        assertEquals(4, match.matchState.homeScore);
        assertEquals(5, match.matchState.awayScore);
        frames(80);
        assertTrue(match.overlayTable.isVisible());
        // The default of -1 shows the loss wrote a coin total of 0 rather than leaving the key
        // unset.
        assertEquals(0, launcher.prefs.getInt("numberOfCoins", -1));
    }

    @Test
    public void aLevelFriendlyIsPaidOnceThoughItsShootOutEndsItAgain() {
        MatchScreen match = toMatch(358);
        playToEnd(match);
        assertTrue(match.penaltyMode);
        int coins = launcher.prefs.getInt("numberOfCoins", 0);
        assertEquals(match.coinsEarned, coins);
        tapImage("penaltiesText");
        frames(5);
        // After three rounds in which home scores and away misses it is 3-0, which ends the
        // shoot-out, and the coins paid at full time stay unchanged.
        for (int i = 0; i < 3; i++) {
            kick(match, true);
            kick(match, false);
        }
        assertTrue(match.matchEnded);
        frames(80);
        assertTrue(match.overlayTable.isVisible());
        assertEquals(coins, launcher.prefs.getInt("numberOfCoins", 0));
    }

    @Test
    public void aRewardedVideoAtFullTimeDoublesTheCoins() {
        MatchScreen match = toMatch(358);
        // Forcing a 5-0 score pays 2 coins at full time. The rewarded video then doubles them to
        // 4, on the same screen.
        match.matchState.homeScore = 5;
        playToEnd(match);
        assertEquals(2, launcher.prefs.getInt("numberOfCoins", 0));
        launcher.rewardedVideoAd.a.loaded = true;
        tapImage("watchVideoButton1");
        assertFalse(launcher.rewardedVideoAd.a.loaded);
        launcher.I();
        frames(2);
        assertEquals(4, launcher.prefs.getInt("numberOfCoins", 0));
        assertEquals("0004", match.coinLabel.getText().toString());
        assertSame(match, screen());
    }

    @Test
    public void coinsDependOnTheLevelAndTheResultAgainstTheCpu() {
        MatchScreen match = toMatch(358);
        String[] levels = {"sahel", "motawassit", "sa3b"};
        // Rows are the levels sahel, motawassit and sa3b. Columns are a 1-1 draw, a 2-1 win and a
        // 0-2 loss. For example, a motawassit win pays 3, and the nine calls add up to 15 coins.
        int[][] paid = {{1, 2, 0}, {2, 3, 0}, {3, 4, 0}};
        int total = 0;
        for (int level = 0; level < 3; level++) {
            launcher.prefsEditor.putString("nameLevel", levels[level]).commit();
            int[][] scores = {{1, 1}, {2, 1}, {0, 2}};
            for (int result = 0; result < 3; result++) {
                match.matchState.homeScore = scores[result][0];
                match.matchState.awayScore = scores[result][1];
                match.showMatchEnd();
                total += paid[level][result];
                assertEquals(paid[level][result], match.coinsEarned);
                assertEquals(total, launcher.prefs.getInt("numberOfCoins", 0));
            }
        }
    }

    @Test
    public void aTwoLegTieGoesOnAggregateThenAwayGoalsElsePenalties() {
        MatchScreen match = toMatch(358);
        // {first's home goals, second's away goals (first leg), second's home goals, first's away goals}
        int[][] legs = {{2, 0, 1, 0}, {0, 1, 2, 2}, {1, 1, 2, 2}, {2, 2, 1, 1}, {1, 1, 1, 1}, {2, 1, 3, 2},
                {3, 2, 1, 0}, {2, 1, 2, 1}};
        // Tie 2, {1,1,2,2}: aggregate is 3-3 and A's 2 away goals beat B's 1, so A goes through.
        // Tie 7, {2,1,2,1}: aggregate 3-3 and away goals 1-1, so the name is empty and penalties
        // follow.
        String[] through = {"A", "B", "A", "B", "", "A", "B", ""};
        for (int i = 0; i < legs.length; i++) {
            Team first = new Team("A", 0, 1f);
            Team second = new Team("B", 0, 1f);
            first.homeGoals = legs[i][0];
            second.awayGoals = legs[i][1];
            second.homeGoals = legs[i][2];
            first.awayGoals = legs[i][3];
            assertEquals("tie " + i, through[i], match.pickQualifiedTeam(first, second).name);
        }
    }

    @Test
    public void aTourResultIsReportedWithTheLegScoresOfATwoLegTie() {
        MatchScreen match = toTourMatch();
        assertEquals("Tour", match.playMode);
        // The first tour match is not an African CL match, and the opponent's stored score starts
        // at 3. After a 2-0 win the stored scores are 2 and 0.
        assertFalse(launcher.prefs.getBoolean("playAfricanCL", true));
        assertEquals(3, launcher.prefs.getInt("scorePlayer2", 0));
        match.matchState.homeScore = 2;
        playToEnd(match);
        tapImage("nata2ijText");
        waitFor(TournamentScreen2.class);
        assertEquals(2, launcher.prefs.getInt("scorePlayer1", -1));
        assertEquals(0, launcher.prefs.getInt("scorePlayer2", -1));

        // The next match is a second leg. team1LastScore and team2LastScore start at 0 and 3, and
        // after a 1-1 draw both hold 1.
        match = nextTourMatch();
        assertTrue(launcher.prefs.getBoolean("playAfricanCL", false));
        assertEquals(0, launcher.prefs.getInt("team1LastScore", -1));
        assertEquals(3, launcher.prefs.getInt("team2LastScore", -1));
        match.matchState.homeScore = 1;
        match.matchState.awayScore = 1;
        playToEnd(match);
        tapImage("nata2ijText");
        waitFor(TournamentScreen2.class);
        assertEquals(1, launcher.prefs.getInt("scorePlayer1", -1));
        assertEquals(1, launcher.prefs.getInt("team1LastScore", -1));
        assertEquals(1, launcher.prefs.getInt("team2LastScore", -1));
    }

    @Test
    public void quittingATourMatchForfeitsItAndGoesBackToTheHub() {
        MatchScreen match = toTourMatch();
        match.matchState.homeScore = 2;
        tapImage("pause");
        tapImage("khoroujGText");
        tapImage("na3amText");
        assertTrue(screen() instanceof TournamentScreen2);
        // Quitting rewrites the live score to 0-3 even though the player led 2-0, and stores 0 and
        // 3 for the hub.
        assertEquals(0, match.matchState.homeScore);
        assertEquals(3, match.matchState.awayScore);
        assertEquals(0, launcher.prefs.getInt("scorePlayer1", -1));
        assertEquals(3, launcher.prefs.getInt("scorePlayer2", -1));
    }
}
