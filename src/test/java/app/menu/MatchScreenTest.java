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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.ShadowGLES20;
import app.game.RivalTeam;
import app.game.Striker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MatchScreenTest {

    /** From the start: a main-menu mode button, "next" on the team choice, then "play" (after the extra taps). */
    static MatchScreen toMatch(float modeY, float... setupTaps) {
        start();
        waitFor(MainMenuScreen2.class);
        frames(20);
        tap(220, modeY);
        waitFor(TeamSelectScreen.class);
        frames(20);
        tap(365, 354);
        waitFor(MatchSetupScreen.class);
        frames(20);
        for (int i = 0; i < setupTaps.length; i += 2) {
            tap(setupTaps[i], setupTaps[i + 1]);
        }
        tap(365, 83);
        MatchScreen match = waitFor(MatchScreen.class);
        frames(20);
        return match;
    }

    /** Plays frames until the end overlay is up (the screen shows it 70 frames after the whistle). */
    static void playToEnd(MatchScreen match) {
        match.elapsedSeconds = match.matchDuration;
        for (int i = 0; i < 400 && !match.overlayTable.isVisible(); i++) {
            frames(1);
        }
    }

    static void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void onePlayerFriendlyIsPlayedScoredTimedAndPaid() {
        MatchScreen match = toMatch(358, 407, 326);
        assertTrue(match.opponent instanceof Striker);
        assertEquals(120, match.matchDuration);

        drag(220, 185, 220, 285);
        assertTrue(match.humanPlayer.getPosition().y * 32 > 235);
        frames(30);
        assertNotEquals(616.67f, match.opponent.getPosition().y * 32, 1f);

        match.ball.setTransform(6.875f, match.bottomGoal.getBaseYMeters() + 0.5f, 0);
        frames(90);
        assertEquals(1, match.matchState.homeScore);
        assertEquals(0, match.matchState.awayScore);

        match.elapsedSeconds = 119;
        frames(20);
        assertFalse(match.matchEnded);
        playToEnd(match);
        assertTrue(match.matchEnded);
        assertEquals(2, match.coinsEarned);
        assertEquals(2, launcher.prefs.getInt("numberOfCoins", 0));
        assertEquals("0002", match.coinLabel.getText().toString());
    }

    @Test
    public void twoPlayerFriendlyMovesBothPiecesAndPaysOneCoin() {
        MatchScreen match = toMatch(293);
        assertTrue(match.opponent instanceof RivalTeam);
        drag(220, 185, 220, 285);
        assertTrue(match.humanPlayer.getPosition().y * 32 > 235);
        drag(220, 617, 220, 517);
        assertTrue(match.opponent.getPosition().y * 32 < 567);

        playToEnd(match);
        assertEquals(match.matchState.homeScore == match.matchState.awayScore, match.penaltyMode);
        assertEquals(1, launcher.prefs.getInt("numberOfCoins", 0));
    }
}
