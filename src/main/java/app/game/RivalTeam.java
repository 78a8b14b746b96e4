/*
 * Builds the rival team's piece from the nameTeam2 and strengthTeam2 preferences, with no
 * play-mode choice, and prepares the same touch dragging as the player piece. pickCallback, run by
 * a world query after touchPoint is set in pixels, creates a mouse joint on the first fixture
 * containing that point.
 */
package app.game;

import app.MainGame;
import core.GameContext;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

public class RivalTeam extends PhysicsEntity
{
    public Vector3 touchPoint;
    public Vector2 scratchVector;   //scratch
    public MouseJointDef dragJointDef; //mouse joint definition used for dragging
    public int rivalIndex;

    public QueryCallback pickCallback = new QueryCallback() {
        @Override
        public boolean reportFixture(Fixture fixture) {

            //only a fixture containing the touch point starts a drag
            if (!fixture.testPoint(RivalTeam.this.touchPoint.x / 32.0f, RivalTeam.this.touchPoint.y / 32.0f))
                return true;
            RivalTeam.this.dragJointDef.bodyB = fixture.getBody();
            RivalTeam.this.dragJointDef.target.x = RivalTeam.this.touchPoint.x/32.0f;
            RivalTeam.this.dragJointDef.target.y = RivalTeam.this.touchPoint.y/32.0f;
            RivalTeam.this.mouseJoint = (MouseJoint) RivalTeam.this.world.createJoint(RivalTeam.this.dragJointDef);
            return false;
        }
    };

    public RivalTeam(World world, float originX,float originY)
    {
        super(world,originX, originY);
        this.touchPoint = new Vector3();
        this.scratchVector = new Vector2();
        this.game = (MainGame) Gdx.app.getApplicationListener();
        // Strength defaults to 0 when unset, which leaves maxForce at 0 below.
        this.strength = ((AndroidLauncher) game.launcher).prefs.getFloat("strengthTeam2", 0.0f);
        this.nameKey = ((AndroidLauncher) game.launcher).prefs.getString("nameTeam2","");
        this.sprite = game.atlas.findRegion(((AndroidLauncher) game.launcher).prefs.getString("nameTeam2",""));
        this.shadow = game.atlas.findRegion("shadowPlayer");

        this.dragJointDef = new MouseJointDef();
        // The extra body at (220, 790) is used here as bodyA of the drag joint; the player piece
        // uses one at (220, -50).
        this.dragJointDef.bodyA =  GameContext.createBody(world,220.0f, 790.0f, 5.0f, 5.0f, false, true, (short)(-1), 1f, 1f, 1f);
        this.dragJointDef.bodyB = this.body;
        this.dragJointDef.collideConnected = false;
        // Strength 0.5 gives maxForce 1000 * 0.5 * 5 = 2500 and frequencyHz (50 + 500) * 5 = 2750;
        // dampingRatio 0 adds no damping to the pull.
        this.dragJointDef.maxForce = 1000.0f * this.strength * 5.0F;
        this.dragJointDef.frequencyHz = (this.strength * 100.0f + 500.0f) * 5.0F;
        this.dragJointDef.dampingRatio = 0.0f;
    }
}
