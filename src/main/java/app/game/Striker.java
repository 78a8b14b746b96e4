/*
 * Drives the opposing player as a PhysicsEntity whose body is pulled by a Box2D mouse joint toward
 * a target recomputed from the ball's position. The constructor reads team sprite, strength and
 * name from preferences chosen by "playMode", sets joint force and frequency from "nameLevel", and
 * creates the joint, which must exist before moveTowardBall runs. moveTowardBall picks a target
 * each call from the ball, the striker's posX and posY, and the lastKickTime and lastRetargetTime
 * timestamps. moveTo then caps how far that target may lie from the start point and hands it to
 * the joint.
 */
package app.game;

import app.MainGame;
import core.GameContext;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

public class Striker extends PhysicsEntity {

    public String playMode;

    public float speedFactor = 1.5f;

    public boolean outsideGoal;

    /**
     * Wander target in 32-times units, kept between calls and replaced at most every 700 ms.
     */
    public int targetX, targetY;

    public double lastRetargetTime;
    /**
     * Millisecond timestamp compared with System.currentTimeMillis(). It starts at 0, so the
     * kick-follow branch stays off until a real time is stored.
     */
    public long lastKickTime;

    public float forceScale;
    public float baseFrequency;

    public float maxStep;
    public float deltaX, deltaY, distance;

    public float frameScale;

    public Striker(World world, float x, float y) {
        super(world, x, y);

        this.game = (MainGame) Gdx.app.getApplicationListener();

        playMode = ((AndroidLauncher) game.launcher).prefs.getString("playMode", "");

        if (playMode.equals("Tour")) {
            this.sprite = game.atlas.findRegion(((AndroidLauncher) game.launcher).prefs.getString("team2NameTour", ""));
            // strength here holds the team strength preference, and is 0 when the key is missing.
            this.strength = ((AndroidLauncher) game.launcher).prefs.getFloat("team2StrengthTour", 0.0f);
            this.nameKey = ((AndroidLauncher) game.launcher).prefs.getString("team2NameTour", "");
        } else {
            this.sprite = game.atlas.findRegion(((AndroidLauncher) game.launcher).prefs.getString("nameTeam2", ""));
            this.strength = ((AndroidLauncher) game.launcher).prefs.getFloat("strengthTeam2", 0.0f);
            this.nameKey = ((AndroidLauncher) game.launcher).prefs.getString("nameTeam2", "");
        }
        this.shadow = game.atlas.findRegion("shadowPlayer");

        // A nameLevel matching none of the three leaves forceScale and baseFrequency at 0 and
        // speedFactor at 1.5, so jointDef.maxForce becomes 0.
        if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("sahel")) {
            forceScale = 1000;
            baseFrequency = 500f;
            speedFactor = 1.0f;
        } else if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("motawassit")) {
            forceScale = 1500;
            baseFrequency = 500f;
            speedFactor = 1.5f;
        } else if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("sa3b")) {
            forceScale = 2000;
            baseFrequency = 500f;
            speedFactor = 2.0f;
        }

        MouseJointDef jointDef = new MouseJointDef();

        // bodyA is a separate body created through GameContext, and the joint's pull acts on
        // bodyB, the striker.
        jointDef.bodyA = GameContext
                .createBody(world, 220f, 790f, 5f, 5f, false, true, (short) -1, 1.0f, 1.0f, 1.0f);

        jointDef.bodyB = this.body;
        jointDef.collideConnected = false;

        // For example, forceScale 1500 and strength 0.8 give 1500 * 0.8 * 5 = 6000.
        jointDef.maxForce = forceScale * this.strength * 5f;

        // For example, strength 0.8 gives (500 + 80) * 5 = 2900.
        jointDef.frequencyHz = (baseFrequency + 100f * this.strength) * 5f;

        jointDef.dampingRatio = 0.0f;

        // 6.875 is half the 13.75 field width. Placing the body on the target just below means the
        // joint starts with no pull.
        jointDef.target.x = 6.875f;
        jointDef.target.y = 19.270832f;

        this.body.setTransform(6.875f, 19.270832f, 0.0f);

        this.mouseJoint = (MouseJoint) world.createJoint(jointDef);

        lastKickTime = 0;
    }

    public void moveTowardBall(PlayerBall ball) {

        // Wide means ball x below 2.75 or above 11.0 on the 13.75 width.
        outsideGoal = ball.getPosition().x < 2.75f || ball.getPosition().x > 11.0f;

        // Taken only within 700 ms of lastKickTime and while the ball is wide. The x mapping is
        // ballX / 2 + 3.4375, so ball x 12 gives 9.4375 and ball x 0 gives 3.4375.
        if (System.currentTimeMillis() - lastKickTime < 700 && outsideGoal) {
            // Follow the ball's x, squeezed into the middle half of the field width
            moveTo(body.getPosition().x, body.getPosition().y,
                    (float) (ball.getPosition().x / 13.75 * 6.875 + 3.4375),
                    19.270832f
            );
        } else {
            // posX and posY are in 32-times units, so dividing by 32 makes them comparable with
            // the ball's world position.
            float strikerX = posX / 32f;
            float strikerY = posY / 32f;
            float ballX = ball.getPosition().x;
            float ballY = ball.getPosition().y;

            float ballCenterDist = 6.875f - ballX;

            boolean nearBallInXRange = Math.abs(ballX - strikerX) <= 1.65625f;
            boolean nearBallInYRange = ballY >= strikerY - 1.1875f && ballY <= 1.1875f + strikerY;

            // True only when ball x is below 0.896739 or above 12.853261, close to a side line.
            boolean farFromCenterX = Math.abs(ballCenterDist) > 5.978261f;

            // 19.270832 is the striker's home y, so this is true when the ball's y is larger.
            boolean behindBall = ballY > 19.270832f;

            // Taken beside a side line when the ball is either within 1.65625 across and 1.1875 up
            // or down of the striker, or past y 19.270832 and within 1.65625 across.
            if ((farFromCenterX && nearBallInXRange && nearBallInYRange)
                    || (farFromCenterX && behindBall && nearBallInXRange)) {
                // Ball is by the side line next to the striker: step back toward the middle
                moveTo(strikerX, strikerY, 6.875f, strikerY);
            } else {
                // Same test on the same ball position as before, so it gives the same result here.
                outsideGoal = ballX < 2.75f || ballX > 11.0f;

                // A wide ball right at the bottom line leaves the target unchanged
                if (!outsideGoal || !(ballY < 0.9375f)) {
                    // 11.446875 is 0.115625 below the halfway line at 11.5625, so the striker
                    // chases the ball directly once ball y exceeds it.
                    if (ballY > 11.446875f) {
                        moveTo(strikerX, strikerY, ballX, ballY);
                    } else {
                        // Wander around a random point, picked again every 700 ms
                        double now = System.currentTimeMillis();
                        // lastRetargetTime starts at 0, so the first call here always picks a
                        // target. The inclusive ranges 146 to 275 and 569 to 672, divided by 32,
                        // give x 4.5625 to 8.59375 and y 17.78125 to 21.0.
                        if (now - lastRetargetTime > 700) {
                            lastRetargetTime = System.currentTimeMillis();
                            targetX = MathUtils.random(146, 275);
                            targetY = MathUtils.random(569, 672);
                        }
                        moveTo(strikerX, strikerY, targetX / 32f, targetY / 32f);
                    }
                }
            }
        }
    }

    /**
     * Moves the joint's target at most maxStep from (fromX, fromY) toward (targetX, targetY) and
     * returns true on every call. The body then follows under the joint's force rather than being
     * placed. A delta time of 0 gives an infinite frame rate and so frameScale 1.
     */
    public final boolean moveTo(float fromX, float fromY, float targetX, float targetY) {
        // frameScale is 1 when 1 / getDeltaTime() exceeds 60, otherwise getDeltaTime() * 60. For example, getDeltaTime() = 1/30
        // gives 2.
        if (1.0f / Gdx.graphics.getDeltaTime() > 60.0f)
            frameScale = 1.0f;
        else
            frameScale = Gdx.graphics.getDeltaTime() * 60f;

        // Caps the step base at 31.25. For example frameScale 1 and speedFactor 1.5 give 440 * 1.5
        // / 32 = 20.625.
        double currentMaxStep =
                Math.min(0.125f * 250f, (frameScale * 440f * speedFactor) / 32f);

        // random(20) is 0 to 20 inclusive, so the divisor runs from 40 to 60 and 20.625 yields a
        // maxStep between 0.34375 and 0.515625.
        maxStep = (float) (currentMaxStep / (MathUtils.random(20) + 40.0));

        deltaX = targetX - fromX;
        deltaY = targetY - fromY;
        distance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);

        // Limit the move to one step toward the target
        if (distance > maxStep) {
            // For example from (0, 0) toward (3, 4), distance 5, a maxStep of 0.5 gives (0.3,
            // 0.4).
            targetX = fromX + (maxStep / distance) * deltaX;
            targetY = fromY + (maxStep / distance) * deltaY;
        }

        // The joint drives the body toward this point with at most its maxForce.
        this.mouseJoint.setTarget(new Vector2(targetX, targetY));

        return true;
    }
}
