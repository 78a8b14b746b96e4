/*
 * Builds the static Box2D walls of a 13.75 by 23.125 field in the given world. There are two side
 * chains that leave a 5.625-wide opening at y 1.75 and at y 21.375, a circle on each of their four
 * outer corners, a halfway chain, and full-width end lines at y 0 and y 23.125. Between the two
 * side chains, the "nameTime" preference decides whether one extra body is added through
 * GameContext or a contact filter is handed to rayTrail. Every fixture reads its friction values
 * from the instance fields, and the circle helper takes coordinates 32 times the world's, which it
 * divides back.
 */
package app.game;

import app.MainGame;
import app.render.trail.RayTrail;
import core.GameContext;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class FieldBounds {

    /**
     * Field initializers run before the constructor body, so these values are already set when the
     * constructor's chains and circles read them.
     */
    public float friction = 0.3f;
    public float restitution = 0.0f;
    public float density = 0.0f;

    public FieldBounds(World world, RayTrail rayTrail) {

        // Each is assigned inside an array initializer, so it holds the same Vector2 that the path
        // stores at that position.
        Vector2 firstCorner;
        Vector2 secondCorner;

        Vector2[] leftCornerPath = {
                new Vector2(3.90625F, 21.375F),

                firstCorner = new Vector2(0.0F, 21.375F),

                secondCorner = new Vector2(0.0F, 1.75F),

                new Vector2(3.90625F, 1.75F)};

        // Category 1 with the default mask, and the ball's mask 0x33 includes bit 1, so the ball
        // collides with this wall.
        createStaticChain(world, leftCornerPath, (short) 1);

        // Multiplying by 32 cancels the division by 32 in createStaticCircle, so each circle sits
        // exactly on its corner: 21.375 becomes 684 and back 21.375. Radius 15 becomes 0.46875,
        // the ball's own radius.
        createStaticCircle(world, firstCorner.x * 32.0F, firstCorner.y * 32.0F, 15.0F);
        createStaticCircle(world, secondCorner.x * 32.0F, secondCorner.y * 32.0F, 15.0F);

        // Reassigns firstCorner and secondCorner, which the second pair of circles reads.
        Vector2[] rightCornerPath = {

                new Vector2(9.53125F, 1.75F),

                firstCorner = new Vector2(13.75F, 1.75F),

                secondCorner = new Vector2(13.75F, 21.375F),

                new Vector2(9.53125F, 21.375F)};
        createStaticChain(world, rightCornerPath, (short) 1);

        // Requires the running application listener to be a MainGame whose launcher is an
        // AndroidLauncher, otherwise these casts throw ClassCastException.
        MainGame mainGame = (MainGame) Gdx.app.getApplicationListener();
        String timeOfDay =
                ((AndroidLauncher) mainGame.launcher).prefs.getString("nameTime", "");

        // Any other nameTime adds neither the extra body nor the contact filter.
        if (timeOfDay.equals("nahar")) {

            // The arguments go unchanged to GameContext.createBody.
            GameContext
                    .createBody(world, 0.0F, -30.0F, 366.66666F, 2.0F, true,
                            true, (short) 1, 1.0f, 1.0f, 1.0f);

        } else if (timeOfDay.equals("ba3dazawal")) {
            Filter filter = new Filter();

            // contactFilter refers to this same object, so the fields set below still reach rayTrail.
            rayTrail.contactFilter = filter;
            filter.categoryBits = 1;
            filter.groupIndex = 0;
            // Box2D lets two fixtures touch only when each one's mask contains the other's
            // category. Mask 6 covers categories 2 and 4, and 4 is the ball's category.
            filter.maskBits = 6;
        }

        // firstCorner and secondCorner now hold (13.75, 1.75) and (13.75, 21.375), so these
        // circles cap the right side's outer corners.
        createStaticCircle(world, firstCorner.x * 32.0F, firstCorner.y * 32.0F, 15.0F);
        createStaticCircle(world, secondCorner.x * 32.0F, secondCorner.y * 32.0F, 15.0F);

        Vector2[] halfwayPath = {

                new Vector2(0.0F, 11.5625F),

                new Vector2(13.75F, 11.5625F)};

        // Category 8 is outside the ball's mask 0x33 (0x33 & 0x08 is 0), so the ball passes
        // through this line, while bodies whose mask includes bit 8 still hit it.
        createStaticChain(world, halfwayPath, (short) 8);

        Vector2[] bottomEndPath = {

                new Vector2(0.0F, 0.0F),

                new Vector2(13.75F, 0.0F)};

        // Spans the full width, 1.75 below the side chains' lower ends.
        createStaticChain(world, bottomEndPath, (short) 1);

        Vector2[] topEndPath = {

                new Vector2(0.0F, 23.125F),

                new Vector2(13.75F, 23.125F)};

        createStaticChain(world, topEndPath, (short) 1);
    }

    /**
     * Builds one static body with an open chain through the points in order, so the first and last
     * points are not joined. The flat array holds x,y pairs: two vertices give {x0, y0, x1, y1}.
     * Only the category is set on the filter, leaving the default mask. The shape is disposed
     * after createFixture, which copies it into the fixture.
     */
    public final Body createStaticChain(World world, Vector2[] vertices,
                                       short categoryBits) {
        BodyDef.BodyType bodyType = BodyDef.BodyType.StaticBody;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;

        Body chainBody = world.createBody(bodyDef);

        ChainShape chainShape = new ChainShape();
        float[] flatCoords = new float[vertices.length * 2];

        for (int i = 0, j = 0; i < vertices.length * 2; i += 2, j++) {
            flatCoords[i] = vertices[j].x;
            flatCoords[i + 1] = vertices[j].y;
        }

        chainShape.createChain(flatCoords);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = chainShape;
        fixtureDef.friction = friction;
        fixtureDef.restitution = density;
        fixtureDef.density = restitution;
        fixtureDef.filter.categoryBits = categoryBits;

        Fixture fixture = chainBody.createFixture(fixtureDef);

        chainShape.dispose();

        return chainBody;
    }

    /**
     * Creates a static circle whose position and radius are given 32 times larger than world units
     * and divided by 32 here, so x 440 and radius 15 give centre x 13.75 and radius 0.46875. The
     * fixture uses category 1 with the default mask, and the shape is disposed once the fixture
     * holds its copy.
     */
    public Body createStaticCircle(World world, float x, float y, float radius) {
        BodyDef.BodyType bodyType = BodyDef.BodyType.StaticBody;

        float rotation = 0.0f;
        float angularVelocity = 0.0f;
        float linearDamping = 0.0f;
        float angularDamping = 0.0f;

        Vector2 position = new Vector2();
        Vector2 linearVelocity = new Vector2();
        position.x = x / 32.0F;
        position.y = y / 32.0F;

        boolean allowSleep = true;
        boolean awake = true;
        boolean fixedRotation = true;
        boolean isBullet = false;
        boolean isActive = true;
        float gravityScale = 1.0f;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        bodyDef.position.set(position);
        bodyDef.angle = rotation;
        bodyDef.linearVelocity.set(linearVelocity);
        bodyDef.angularVelocity = angularVelocity;
        bodyDef.linearDamping = linearDamping;
        bodyDef.angularDamping = angularDamping;
        bodyDef.allowSleep = allowSleep;
        bodyDef.awake = awake;
        bodyDef.fixedRotation = fixedRotation;
        bodyDef.bullet = isBullet;
        bodyDef.active = isActive;
        bodyDef.gravityScale = gravityScale;

        Body circularBody = world.createBody(bodyDef);

        // Define the circle shape
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(radius / 32.0F);

        Filter filter = new Filter();

        // Fixture properties
        boolean isSensor = false;

        filter.categoryBits = 1;

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.friction = friction;
        fixtureDef.restitution = density;
        fixtureDef.density = restitution;
        fixtureDef.isSensor = isSensor;
        // set copies category, mask and group from filter into the definition's own Filter.
        fixtureDef.filter.set(filter);

        Fixture fixture = circularBody.createFixture(fixtureDef);

        // Cleanup
        circleShape.dispose();

        return circularBody;
    }
}
