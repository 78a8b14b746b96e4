/*
 * Creates the ball as a dynamic Box2D circle in the given world, placed at the given coordinates
 * divided by 32. Its texture is chosen by the "nameBall" preference, and it also gets the shared
 * shadow region. The body is a bullet with linear and angular damping, and its fixture's user data
 * is the PlayerBall itself. The setters and getPosition pass straight through to the body in world
 * units.
 */
package app.game;

import app.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class PlayerBall {

    public Body body;

    public TextureRegion shadowTexture;
    public TextureRegion ballTexture;

    public float density = 1.0f;
    public float restitution = 5f;
    public float friction = 0.2f;

    public float linearDamping = 1.0F;
    public float angularDamping = 1.0F;

    public float posX;
    public float posY;
    public float strength;
    public float speedScale;

    public MainGame game;

    public PlayerBall(World world, float x, float y) {
        this.game = (MainGame) Gdx.app.getApplicationListener();

        this.ballTexture = game.atlas.findRegion(((AndroidLauncher) game.launcher).prefs.getString("nameBall", ""));

        this.shadowTexture = game.atlas.findRegion("shadowPlayer");

        // Create body and fixture
        BodyDef.BodyType bodyType = BodyDef.BodyType.DynamicBody;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        // For example x 220 and y 790 place the ball at (6.875, 24.6875).
        bodyDef.position.set(x / 32f, y / 32f);

        Body ballBody = world.createBody(bodyDef);

        CircleShape shape = new CircleShape();
        // 15 / 32 gives a radius of 0.46875 world units.
        shape.setRadius(15f / 32f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.friction = friction;
        fixtureDef.restitution = density;
        fixtureDef.density = restitution;
        // Mask 0x33 holds bits 1, 2, 16 and 32, so the ball hits category-1 walls and circles but
        // not the category-8 halfway line.
        fixtureDef.filter.categoryBits = (short) 0x04;
        fixtureDef.filter.maskBits = (short) 0x33;
        Fixture fixture = ballBody.createFixture(fixtureDef);
        // The ball itself is attached to its fixture
        fixture.setUserData(this);

        // Bullet mode makes Box2D use continuous collision for this body, so a fast ball does not
        // pass through thin chain walls between steps.
        ballBody.setBullet(true);
        ballBody.setLinearDamping(linearDamping);
        ballBody.setAngularDamping(angularDamping);

        // The fixture holds its own copy of the shape, so the shape can be disposed here.
        shape.dispose();

        this.body = ballBody;
    }

    public void setAngularVelocity(float omega) {
        this.body.setAngularVelocity(omega);
    }

    public void setLinearVelocity(float vx, float vy) {
        this.body.setLinearVelocity(vx, vy);
    }

    public void setTransform(float x, float y, float angle) {
        // Takes world units, not the 32-times units of the constructor.
        this.body.setTransform(x, y, angle);
    }

    public Vector2 getPosition() {
        // libGDX returns the body's own position vector, updated each step, so copy it to keep a
        // value.
        return this.body.getPosition();
    }

}
