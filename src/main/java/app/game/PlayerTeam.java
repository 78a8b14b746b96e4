package app.game;

import app.MainGame;
import core.GameContext;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

//team piece of the player that can be dragged by touch
public class PlayerTeam extends PhysicsEntity
{
    /**
     * "Tour" switches name and strength to tour keys. The empty default picks the regular team-1
     * keys.
     */
    public String playMode;
    public c.c.a.s.l touchPoint;
    public c.c.a.s.k scratchVector;   //scratch
    public c.c.a.u.a.h.e dragTarget; //mouse joint definition used for dragging
    public int playerIndex;
    public c.c.a.u.a.f pickCallback = new c.c.a.u.a.f() {
        @Override
        public boolean a(Fixture fixture) {

            //only a fixture containing the touch point starts a drag
            if (!fixture.jniTestPoint(fixture.b, PlayerTeam.this.touchPoint.a / 32.0f, PlayerTeam.this.touchPoint.b / 32.0f))
                return true;
            // The touch is in pixels and is divided by 32. A miss returns true so the search goes
            // on. The first hit builds the joint and returns false to stop.
            PlayerTeam.this.dragTarget.c_4 = fixture.a;
            PlayerTeam.this.dragTarget.e.a = PlayerTeam.this.touchPoint.a/32.0f;
            PlayerTeam.this.dragTarget.e.b = PlayerTeam.this.touchPoint.b/32.0f;
            PlayerTeam.this.mouseJoint = (MouseJoint) PlayerTeam.this.world.d(PlayerTeam.this.dragTarget);
            return false;
        }
    };

    public PlayerTeam(World world, float originX, float originY) {
        super(world,originX, originY);
        this.touchPoint = new c.c.a.s.l();
        this.scratchVector = new c.c.a.s.k();
        this.game = (MainGame) GameContext.host.D();
        this.playMode = ((AndroidLauncher) game.launcher).prefs.getString("playMode","");

        if(this.playMode.equals("Tour")){
            // Sprite and nameKey come from the same key, so atlas region names must match team
            // names.
            this.sprite = game.atlas.d(((AndroidLauncher) game.launcher).prefs.getString("team1NameTour",""));
            this.radius = ((AndroidLauncher) game.launcher).prefs.getFloat("team1StrengthTour", 0.0f);
            this.nameKey = ((AndroidLauncher) game.launcher).prefs.getString("team1NameTour","");
        }else {
            this.sprite = game.atlas.d(((AndroidLauncher) game.launcher).prefs.getString("nameTeam1",""));
            this.radius = ((AndroidLauncher) game.launcher).prefs.getFloat("strengthTeam1", 0.0f);
            this.nameKey = ((AndroidLauncher) game.launcher).prefs.getString("nameTeam1","");
        }
        this.halo = game.atlas.d("shadowPlayer");

        this.dragTarget = new c.c.a.u.a.h.e();
        this.dragTarget.b = GameContext.createPlayerBody(world,220.0f, -50.0f, 5.0f, 5.0f, false, true, (short)(-1), 1f, 1f, 1f);
        this.dragTarget.c_4 = this.body;
        this.dragTarget.d = false;
        // Both scale with strength: radius 1 gives 5000 and 3000, while the default 0 gives 0 and
        // 2500.
        this.dragTarget.f = 1000.0f * this.radius * 5.0F;
        this.dragTarget.g = (this.radius * 100.0f + 500.0f) * 5.0F;
        this.dragTarget.h = 0.0f;

    }



}
