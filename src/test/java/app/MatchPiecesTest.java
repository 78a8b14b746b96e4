/*
 * Plays a one-player match by tapping through the menus at fixed game coordinates, then drives
 * MatchScreen through its public fields and checks goals and restarts, the CPU opponent's chase,
 * sun rays stopped by the pieces and the field wall, a kick with its contact sound, and the top
 * net's body rows. The number of time-of-day arrow taps picks the time, which is read back from
 * the launcher's prefs under nameTime.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.game.PhysicsEntity;
import app.menu.MainMenuScreen2;
import app.menu.MatchScreen;
import app.menu.MatchSetupScreen;
import app.menu.TeamSelectScreen;
import app.render.trail.RayTrail;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MatchPiecesTest {

    /** Main menu 1 player, next, the time-of-day arrow tapped the given times, play. */
    private static MatchScreen playMatch(int timeArrowTaps) {
        GameRunner.start();
        GameRunner.waitFor(MainMenuScreen2.class);
        GameRunner.frames(30);
        GameRunner.tap(220, 358);
        GameRunner.waitFor(TeamSelectScreen.class);
        GameRunner.frames(30);
        GameRunner.tap(365, 354);
        GameRunner.waitFor(MatchSetupScreen.class);
        GameRunner.frames(30);
        // One tap gives "ba3dazawal" and two give "nahar", as the two tests assert.
        for (int i = 0; i < timeArrowTaps; i++) {
            GameRunner.tap(407, 384);
        }
        GameRunner.tap(365, 83);
        return GameRunner.waitFor(MatchScreen.class);
    }

    private static float distance(PhysicsEntity piece, Vector2 point) {
        return piece.getPosition().dst(point);
    }

    @Test
    public void afternoonMatchMovesTheBallChasesItCountsGoalsAndCastsShadowsOfThePieces() {
        MatchScreen match = playMatch(1);
        assertEquals("ba3dazawal", GameRunner.launcher.prefs.getString("nameTime", ""));
        final int[] contactSounds = {0};
        // A Sound proxy counts play calls; methods returning long get 0L, because a null could not
        // be unboxed, and all others return null.
        match.contactListener.sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
                new Class<?>[]{Sound.class}, (proxy, method, args) -> {
                    if (method.getName().equals("play")) contactSounds[0]++;
                    return method.getReturnType() == long.class ? 0L : null;
                });

        // Past the top line the home side scores, past the bottom line the away side; a second
        // later the ball restarts in the conceding side's half.
        match.ball.setTransform(6.875f, 22f, 0f);
        // With no velocity the ball stays at y 22 m, 704 px, past the top line; the loop allows
        // 200 frames for the goal.
        match.ball.setLinearVelocity(0f, 0f);
        long crossed = System.currentTimeMillis();
        for (int i = 0; i < 200 && match.matchState.homeScore == 0; i++) GameRunner.frames(1);
        // The score changes only after at least a second has passed since the ball was placed.
        assertTrue(System.currentTimeMillis() - crossed >= 1000);
        assertEquals(1, match.matchState.homeScore);
        assertEquals(0, match.matchState.awayScore);
        assertEquals(16.416668f, match.ball.getPosition().y, 0f);
        match.ball.setTransform(6.875f, 1f, 0f);
        match.ball.setLinearVelocity(0f, 0f);
        for (int i = 0; i < 200 && match.matchState.awayScore == 0; i++) GameRunner.frames(1);
        assertEquals(1, match.matchState.homeScore);
        assertEquals(1, match.matchState.awayScore);
        assertEquals(10.25f, match.ball.getPosition().y, 0f);

        // The CPU striker stays in its half while the ball is in the other one, and heads for it
        // once it is in its own.
        GameRunner.frames(20);
        // After the restart at y 10.25 m the ball is in the lower half, and the opponent stays
        // above 16 m, 512 px.
        assertTrue(match.opponent.getPosition().y > 16f);
        match.ball.setTransform(3f, 14f, 0f);
        float before = distance(match.opponent, match.ball.getPosition());
        // Up to 60 frames, until the opponent is at least 1 m nearer the ball at 3, 14 m than it
        // was.
        for (int i = 0; i < 60 && distance(match.opponent, match.ball.getPosition()) >= before - 1f; i++) {
            GameRunner.frames(1);
        }
        assertTrue(distance(match.opponent, match.ball.getPosition()) < before - 1f);
        match.ball.setTransform(6.875f, 10.25f, 0f);
        match.ball.setLinearVelocity(0f, 0f);
        GameRunner.frames(30);

        // Afternoon rays run right to left and stop on the pieces: every stopped ray ends on the
        // edge of one.
        RayTrail rays = match.sunRays;
        int stopped = 0;
        for (int i = 0; i < rays.segments; i++) {
            // A ray whose hit x equals its end x is counted as not stopped.
            if (rays.xs[i] == rays.rayEnds[i].x) continue;
            stopped++;
            Vector2 hit = new Vector2(rays.xs[i], rays.ys[i]);
            // Hits must lie on a piece's edge within 0.02 m: 15 px, about 0.469 m, from the ball
            // centre, or 1.1875 m, 38 px, from either player.
            boolean onPiece = Math.abs(hit.dst(match.ball.getPosition()) - 15f / 32f) < 0.02f
                    || Math.abs(distance(match.humanPlayer, hit) - 1.1875f) < 0.02f
                    || Math.abs(distance(match.opponent, hit) - 1.1875f) < 0.02f;
            assertTrue(hit.toString(), onPiece);
        }
        assertTrue(stopped > 20);

        // Dragging the own piece (bottom) into the ball kicks it up, with the contact sound.
        contactSounds[0] = 0;
        // Moving from game y 185 to 330 drags the piece 145 px, about 4.5 m, upward; the ball must
        // end above 10.75 m, half a metre over its 10.25 m spot.
        GameRunner.touch(MotionEvent.ACTION_DOWN, 220, 185);
        GameRunner.frames(1);
        GameRunner.touch(MotionEvent.ACTION_MOVE, 220, 330);
        GameRunner.frames(10);
        GameRunner.touch(MotionEvent.ACTION_UP, 220, 330);
        assertTrue(match.ball.getPosition().y > 10.75f);
        assertTrue(contactSounds[0] > 0);
    }

    @Test
    public void dayRaysStopAtTheFieldWallOnTheLeftAndCrossTheRightOfTheMirroredNet() {
        MatchScreen match = playMatch(2);
        assertEquals("nahar", GameRunner.launcher.prefs.getString("nameTime", ""));
        GameRunner.frames(3);
        RayTrail rays = match.sunRays;
        int left = 0, right = 0;
        for (int i = 0; i < rays.segments; i++) {
            float x = rays.rayStarts[i].x;
            // Only rays starting between 0.5 and 5.5 m (16 to 176 px) count as left, and those
            // between 6.5 and 13 m as right; all others are ignored.
            if (x > 0.5f && x < 5.5f) {
                // the wall is 2 px high at y -30 px: the upward rays stop at its lower face
                assertEquals(-31f / 32f, rays.ys[i], 0.001f);
                left++;
            } else if (x > 6.5f && x < 13f) {
                assertEquals(rays.rayEnds[i].y, rays.ys[i], 0f);
                right++;
            }
        }
        assertTrue(left > 20 && right > 20);

        // The net at y 10 px is flipped: its fixed bar row lies on the field side, each further row nearer the edge.
        assertEquals(58f / 32f, match.topGoal.bodies[0][12].getPosition().y, 0.001f);
        for (int row = 1; row < 7; row++) {
            assertTrue(match.topGoal.bodies[row][12].getPosition().y < match.topGoal.bodies[row - 1][12].getPosition().y);
        }
    }
}
