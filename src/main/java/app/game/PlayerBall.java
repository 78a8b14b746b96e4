package app.game;

import app.MainGame;
import c.c.a.w.s;
import core.GameContext;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Dynamic circle body for the ball. Constructor arguments are pixels, divided by 32 into world
 * units.
 */
public class PlayerBall {

    public Body body;

    public c.c.a.q.p.n shadowTexture;
    public c.c.a.q.p.n nameTexture;

    public float density = 1.0f;
    public float restitution = 5f;
    public float friction = 0.2f;

    public float linearDamping = 1.0F;
    public float angularDamping = 1.0F;

    public float posX;
    public float posY;
    public float strength;

    public MainGame game;

    public PlayerBall(World world, float x, float y) {
        this.game = (MainGame) GameContext.app.D();

        this.nameTexture = game.assets.d(((AndroidLauncher) game.launcher).prefs.getString("nameBall", ""));

        this.shadowTexture = game.assets.d("shadowPlayer");

        // Create body and fixture
        c.c.a.u.a.a_2 bodyType = c.c.a.u.a.a_2.DynamicBody;
        long bodyHandle = world.jniCreateBody(world.c_4, bodyType.a, x / 32f, y / 32f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, true, true, false, false, true, 1.0f);

        Body ballBody = world.a.d();
        ballBody.a = bodyHandle;
        // Give back the fixtures a pooled body may still hold
        for (int i = 0; i < ballBody.d.b; i++) {
            ((s) ballBody.c.b).a(ballBody.d.get(i));
        }
        ballBody.d.clear();
        ballBody.e.clear();
        world.d.f(ballBody.a, ballBody);

        CircleShape shape = new CircleShape();
        // 15 px radius is 15 / 32 = 0.46875 world units.
        shape.jniSetRadius(shape.a, 15f / 32f);

        // Category 0x04 with mask 0x33 makes the ball hit category 1 walls. It skips the category
        // 8 line and other 0x04 fixtures.
        long fixtureHandle = ballBody.jniCreateFixture(ballBody.a, shape.a, friction, density, restitution, false,
                (short) 0x04, (short) 0x33, (short) 0);
        Fixture fixture = ballBody.c.b.d();
        fixture.a = ballBody;
        fixture.b = fixtureHandle;
        fixture.c = null;
        ballBody.c.e.f(fixtureHandle, fixture);
        ballBody.d.a(fixture);
        // The ball itself is attached to its fixture
        fixture.c = this;

        // Bullet mode gives continuous collision, so a fast ball does not pass through the thin
        // chain walls.
        ballBody.jniSetBullet(ballBody.a, true);
        ballBody.jniSetLinearDamping(ballBody.a, linearDamping);
        ballBody.jniSetAngularDamping(ballBody.a, angularDamping);

        // Box2D copies the shape into the fixture, so the native shape can be freed once the
        // fixture exists.
        shape.jniDispose(shape.a);

        this.body = ballBody;
    }

    public void setAngularVelocity(float omega) {
        this.body.jniSetAngularVelocity(this.body.a, omega);
    }

    public void setLinearVelocity(float vx, float vy) {
        this.body.jniSetLinearVelocity(this.body.a, vx, vy);
    }

    /**
     * Takes world units directly, unlike the constructor's pixel arguments.
     */
    public void setTransform(float x, float y, float angle) {
        this.body.jniSetTransform(this.body.a, x, y, angle);
    }

    public c.c.a.s.k getPosition() {
        return this.body.b();
    }

}
