/*
 * Sets up the player's team piece from saved preferences and prepares touch dragging. The
 * constructor picks sprite, strength and name by play mode, then fills a mouse joint definition.
 * pickCallback, run by a world query, turns that definition into a joint on the touched body.
 * touchPoint must hold the touch, in pixels, before the query runs.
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

//team piece of the player that can be dragged by touch
public class PlayerTeam extends PhysicsEntity
{
    /**
     * Saved play mode. The value "Tour" switches the constructor to the tour preference keys; any
     * other value, including the empty default, uses the nameTeam1 and strengthTeam1 keys.
     */
    public String playMode;
    public Vector3 touchPoint;
    public Vector2 scratchVector;   //scratch
    public MouseJointDef dragJointDef; //mouse joint definition used for dragging
    public int playerIndex;
    /**
     * Returning true lets the query go on to the next fixture. The first fixture that contains the
     * point gets a joint and returns false, ending the query, so one query creates at most one
     * joint. Pixels become meters by dividing by 32, so a touch at (320, 160) tests (10, 5).
     */
    public QueryCallback pickCallback = new QueryCallback() {
        @Override
        public boolean reportFixture(Fixture fixture) {

            //only a fixture containing the touch point starts a drag
            if (!fixture.testPoint(PlayerTeam.this.touchPoint.x / 32.0f, PlayerTeam.this.touchPoint.y / 32.0f))
                return true;
            // bodyB is replaced by the touched fixture's body, so the joint drags whatever body
            // was hit, not only this piece's own body.
            PlayerTeam.this.dragJointDef.bodyB = fixture.getBody();
            PlayerTeam.this.dragJointDef.target.x = PlayerTeam.this.touchPoint.x/32.0f;
            PlayerTeam.this.dragJointDef.target.y = PlayerTeam.this.touchPoint.y/32.0f;
            PlayerTeam.this.mouseJoint = (MouseJoint) PlayerTeam.this.world.createJoint(PlayerTeam.this.dragJointDef);
            return false;
        }
    };

    public PlayerTeam(World world, float originX, float originY) {
        super(world,originX, originY);
        this.touchPoint = new Vector3();
        this.scratchVector = new Vector2();
        this.game = (MainGame) Gdx.app.getApplicationListener();
        this.playMode = ((AndroidLauncher) game.launcher).prefs.getString("playMode","");

        if(this.playMode.equals("Tour")){
            this.sprite = game.atlas.findRegion(((AndroidLauncher) game.launcher).prefs.getString("team1NameTour",""));
            this.strength = ((AndroidLauncher) game.launcher).prefs.getFloat("team1StrengthTour", 0.0f);
            this.nameKey = ((AndroidLauncher) game.launcher).prefs.getString("team1NameTour","");
        }else {
            this.sprite = game.atlas.findRegion(((AndroidLauncher) game.launcher).prefs.getString("nameTeam1",""));
            this.strength = ((AndroidLauncher) game.launcher).prefs.getFloat("strengthTeam1", 0.0f);
            this.nameKey = ((AndroidLauncher) game.launcher).prefs.getString("nameTeam1","");
        }
        this.shadow = game.atlas.findRegion("shadowPlayer");

        this.dragJointDef = new MouseJointDef();
        this.dragJointDef.bodyA = GameContext.createBody(world,220.0f, -50.0f, 5.0f, 5.0f, false, true, (short)(-1), 1f, 1f, 1f);
        this.dragJointDef.bodyB = this.body;
        this.dragJointDef.collideConnected = false;
        // Both scale with strength: strength 1 gives 5000 and 3000, while the default 0 gives 0 and
        // 2500.
        this.dragJointDef.maxForce = 1000.0f * this.strength * 5.0F;
        this.dragJointDef.frequencyHz = (this.strength * 100.0f + 500.0f) * 5.0F;
        this.dragJointDef.dampingRatio = 0.0f;

    }



}
