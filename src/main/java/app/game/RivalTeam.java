package app.game;

import app.MainGame;
import core.GameContext;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

/**
 * The counterpart of PlayerTeam, which always reads the regular team-2 keys and has no tour
 * branch.
 */
public class RivalTeam extends PhysicsEntity
{
    public c.c.a.s.l touchPoint;
    public c.c.a.s.k scratchVector;   //scratch
    public c.c.a.u.a.h.e dragTarget; //mouse joint definition used for dragging
    public int rivalIndex;

    public c.c.a.u.a.f pickCallback = new c.c.a.u.a.f() {
        @Override
        public boolean a(Fixture fixture) {

            //only a fixture containing the touch point starts a drag
            if (!fixture.jniTestPoint(fixture.b, RivalTeam.this.touchPoint.a / 32.0f, RivalTeam.this.touchPoint.b / 32.0f))
                return true;
            // Same flow as the player: pixels go to meters, a miss continues the search and the
            // first hit stops it after building the joint.
            RivalTeam.this.dragTarget.c_4 = fixture.a;
            RivalTeam.this.dragTarget.e.a = RivalTeam.this.touchPoint.a/32.0f;
            RivalTeam.this.dragTarget.e.b = RivalTeam.this.touchPoint.b/32.0f;
            RivalTeam.this.mouseJoint = (MouseJoint) RivalTeam.this.world.d(RivalTeam.this.dragTarget);
            return false;
        }
    };

    public RivalTeam(World world, float originX,float originY)
    {
        super(world,originX, originY);
        this.touchPoint = new c.c.a.s.l();
        this.scratchVector = new c.c.a.s.k();
        this.game = (MainGame) GameContext.host.D();
        this.radius = ((AndroidLauncher) game.launcher).prefs.getFloat("strengthTeam2", 0.0f);
        this.nameKey = ((AndroidLauncher) game.launcher).prefs.getString("nameTeam2","");
        this.sprite = game.atlas.d(((AndroidLauncher) game.launcher).prefs.getString("nameTeam2",""));
        this.halo = game.atlas.d("shadowPlayer");

        this.dragTarget = new c.c.a.u.a.h.e();
        // Placed at y 790 pixels, against -50 for the player's body.
        this.dragTarget.b =  GameContext.createPlayerBody(world,220.0f, 790.0f, 5.0f, 5.0f, false, true, (short)(-1), 1f, 1f, 1f);
        this.dragTarget.c_4 = this.body;
        this.dragTarget.d = false;
        // Same scaling as the player: strength 1 gives 5000 and 3000.
        this.dragTarget.f = 1000.0f * this.radius * 5.0F;
        this.dragTarget.g = (this.radius * 100.0f + 500.0f) * 5.0F;
        this.dragTarget.h = 0.0f;
    }
}
