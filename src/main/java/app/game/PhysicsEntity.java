/*
 * Wraps a Box2D dynamic circle body for one game piece. The constructor builds the body from a
 * pixel position. draw converts the body's position back to pixels each frame and paints the
 * shadow and sprite around it. The other methods pass velocity and transform through to the body.
 * Pixels and world units differ by a factor of 32.
 */
package app.game;

import app.MainGame;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

public abstract class PhysicsEntity {
    public Body body;
    public World world;
    public MainGame game;
    public Viewport viewport;
    public float strength;
    public TextureRegion sprite, shadow;
    // Physics properties
    public float restitution = 0.0f;
    public float friction = 5.1f;
    public float density = 0.3f;
    public float linearDamping = 5f;
    public float posX, posY;

    public MouseJoint mouseJoint;
    public String nameKey;

/**
 * Field initialisers run before this body, so the fixture gets the default values declared above;
 * changing those fields later does not alter the fixture.
 */
public PhysicsEntity(World world, float x, float y) {

        this.world = world;
        // create a dynamic body at the given pixel position
        BodyDef.BodyType bodyType = BodyDef.BodyType.DynamicBody;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        // Pixels to world units: a pixel position of (320, 64) becomes (10, 2).
        bodyDef.position.set(x / 32f, y / 32f);
        Body body = world.createBody(bodyDef);

        Shape circleShape = new CircleShape();
        circleShape.setRadius(1.1875f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.friction = density;
        fixtureDef.restitution = restitution;
        fixtureDef.density = friction;
        // Box2D lets this fixture collide only with fixtures whose category bits share a bit with
        // this mask and whose own mask includes category 2.
        fixtureDef.filter.categoryBits = (short) 2;
        fixtureDef.filter.maskBits = (short) 61;
        Fixture fixture = body.createFixture(fixtureDef);
        // the fixture carries this entity as its user data
        fixture.setUserData(this);

        body.setFixedRotation(true);
        body.setLinearDamping(linearDamping);
        // The shape can be released here because createFixture has already copied it into the
        // fixture.
        circleShape.dispose();
        this.body = body;
    }

    /**
     * game must be assigned before the first draw: the constructor never sets it, and the shadow
     * check reads game.launcher.
     */
    public void draw (SpriteBatch batch) {
        this.posX = body.getPosition().x * 32f;
        this.posY = body.getPosition().y * 32f;

        // The shadow is drawn only when the "nameTime" preference is "nahar" and the right edge
        // (posX + 38) is past 169.23 pixels.
        if(((AndroidLauncher)game.launcher).prefs.getString("nameTime","").equals("nahar") && posX + 38f > 169.23077f) {
            batch.draw(shadow, (posX - 38f), (posY - 38f) - 4f, 84f, 84f);
        }
        // The 76-pixel sprite is centred on the body, so its corner sits 38 pixels left of and
        // below the position.
        batch.draw(sprite, (posX - 38f), (posY - 38f), 76f, 76f);
    }

    public void setLinearVelocity(float x, float y) {
        body.setLinearVelocity(x / 32f, y / 32f);
    }

    /**
     * Unlike setLinearVelocity, x and y reach the body unscaled, so they must be world units, not
     * pixels.
     */
    public void setTransform(float x, float y, float angle) {
        body.setTransform(x, y, angle);
    }
    public Vector2 getPosition() {
        return body.getPosition();
    }
    public Vector2 getLinearVelocity() {
        return body.getLinearVelocity();
    }
}
