package app.game;

import app.MainGame;
import c.c.a.q.p.n;
import c.c.a.s.k;
import c.c.a.w.s;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

/**
 * Base for round physics bodies. Positions are pixels at the API and world units inside Box2D,
 * scaled by 32 pixels per unit.
 */
public abstract class PhysicsEntity {
    public Body body;
    public World world;
    public MainGame game;
    public c.c.a.w.j0.b_2 overlay;
    public float radius;
    public n sprite, halo;
    // Physics properties
    public float restitution = 0.0f;
    public float friction = 5.1f;
    public float density = 0.3f;
    public float linearDamping = 5f;
    public float posX, posY;

    public MouseJoint mouseJoint;
    public String nameKey;

public PhysicsEntity(World world, float x, float y) {

        this.world = world;
        // create a dynamic body at the given pixel position
        c.c.a.u.a.a_2 bodyType = c.c.a.u.a.a_2.DynamicBody;
        // Pixel coordinates are divided by 32 here, so x = 320 places the body at 10 world units.
        long bodyAddr = world.jniCreateBody(world.c_4, bodyType.a, x / 32f, y / 32f, 0f, 0f, 0f, 0f, 0f, 0f,
                true, true, false, false, true, 1f);
        Body body = world.a.d();
        body.a = bodyAddr;
        // return the fixtures of the pooled body and clear its lists before registering it
        for (int index = 0; index < body.d.b; index++) {
            ((s) body.c.b).a(body.d.get(index));
        }
        body.d.clear();
        body.e.clear();
        world.d.f(body.a, body);

        Shape circleShape = new CircleShape();
        // A radius of 1.1875 world units is 38 pixels (1.1875 × 32), half of the 76-pixel sprite.
        circleShape.jniSetRadius(circleShape.a, 1.1875f);
        // The fixture reads density, restitution and friction only now, so changing these fields
        // later has no effect on this body.
        long fixtureAddr = body.jniCreateFixture(body.a, circleShape.a, density, restitution, friction, false,
                (short) 2, (short) 61, (short) 0);
        Fixture fixture = body.c.b.d();
        fixture.a = body;
        fixture.b = fixtureAddr;
        fixture.c = null;
        body.c.e.f(fixtureAddr, fixture);
        body.d.a(fixture);
        // the fixture carries this entity as its user data
        fixture.c = this;

        body.jniSetFixedRotation(body.a, true);
        body.jniSetLinearDamping(body.a, linearDamping);
        // Box2D copies the shape into the fixture, so the temporary shape can be disposed once the
        // fixture exists.
        circleShape.jniDispose(circleShape.a);
        this.body = body;
    }

    public void draw (c.c.a.q.p.l batch) {
        // Results are scaled back to pixels by the same factor of 32.
        this.posX = body.b().a * 32f;
        this.posY = body.b().b * 32f;

        // The halo is drawn only when the "nameTime" preference is "nahar" and the right edge
        // (posX + 38) is past 169.23 pixels.
        if(((AndroidLauncher)game.launcher).prefs.getString("nameTime","").equals("nahar") && posX + 38f > 169.23077f) {
            batch.u(halo, (posX - 38f), (posY - 38f) - 4f, 84f, 84f);
        }
        // The sprite is 76 pixels square and offset by 38, so it is centred on the body.
        batch.u(sprite, (posX - 38f), (posY - 38f), 76f, 76f);
    }

    public void setLinearVelocity(float x, float y) {
        // Takes pixels per step and divides by 32, unlike setTransform.
        body.jniSetLinearVelocity(body.a, x / 32f, y / 32f);
    }

    public void setTransform(float x, float y, float angle) {
        // Takes world units directly, with no division by 32.
        body.jniSetTransform(body.a, x, y, angle);
    }
    public k getPosition() {
        return body.a();
    }
    public k getLinearVelocity() {
        return body.b();
    }
}
