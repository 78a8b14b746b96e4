package app.game;

import app.MainGame;
import app.render.trail.RayTrail;
import c.c.a.w.s;
import core.GameContext;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Static field walls in world units: width 13.75, end lines at y 0 and 23.125, and a line at
 * 11.5625, half of 23.125.
 */
public class FieldBounds {

    public float friction = 0.3f;
    public float restitution = 0.0f;
    public float density = 0.0f;

    public FieldBounds(World world, RayTrail rayTrail) {

        c.c.a.s.k vertexTwo;
        c.c.a.s.k vertexThree;

        // Open U from (3.90625, 21.375) along x = 0 down to (3.90625, 1.75). Between these two U
        // paths, x 3.90625 to 9.53125 stays open at both ends.
        c.c.a.s.k[] leftCornerPath = {
                new c.c.a.s.k(3.90625F, 21.375F),

                vertexTwo = new c.c.a.s.k(0.0F, 21.375F),

                vertexThree = new c.c.a.s.k(0.0F, 1.75F),

                new c.c.a.s.k(3.90625F, 1.75F)};

        createStaticChain(world, leftCornerPath, (short) 1);

        // createStaticCircle takes pixels and divides by 32, so world vertices are multiplied back
        // first. This puts a 15 px circle on each outer corner.
        createStaticCircle(world, vertexTwo.a * 32.0F, vertexTwo.b * 32.0F, 15.0F);
        createStaticCircle(world, vertexThree.a * 32.0F, vertexThree.b * 32.0F, 15.0F);

        // Reassigns vertexTwo and vertexThree, which the second pair of circles reads.
        c.c.a.s.k[] rightCornerPath = {

                new c.c.a.s.k(9.53125F, 1.75F),

                vertexTwo = new c.c.a.s.k(13.75F, 1.75F),

                vertexThree = new c.c.a.s.k(13.75F, 21.375F),

                new c.c.a.s.k(9.53125F, 21.375F)};
        createStaticChain(world, rightCornerPath, (short) 1);

        MainGame mainGame = (MainGame) GameContext.app.D();
        String timeEffect =
                ((AndroidLauncher) mainGame.launcher).prefs.getString("nameTime", "");

        // Any other nameTime adds neither the extra body nor the listener.
        if (timeEffect.equals("nahar")) {

            GameContext
                    .createBody(world, 0.0F, -30.0F, 366.66666F, 2.0F, true,
                            true, (short) 1, 1.0f, 1.0f, 1.0f);

        } else if (timeEffect.equals("ba3dazawal")) {
            c.c.a.u.a.c_2 filter = new c.c.a.u.a.c_2();

            // listener refers to this same object, so the fields set below still reach rayTrail.
            rayTrail.listener = filter;
            filter.a = 1;
            filter.c = 0;
            filter.b = 6;
        }

        // Must stay after rightCornerPath: these calls read the reassigned vertices (13.75, 1.75)
        // and (13.75, 21.375).
        createStaticCircle(world, vertexTwo.a * 32.0F, vertexTwo.b * 32.0F, 15.0F);
        createStaticCircle(world, vertexThree.a * 32.0F, vertexThree.b * 32.0F, 15.0F);

        c.c.a.s.k[] coachPath = {

                new c.c.a.s.k(0.0F, 11.5625F),

                new c.c.a.s.k(13.75F, 11.5625F)};

        // Category 8 is left out of the ball's mask 0x33, so the ball crosses this line while the
        // category 1 walls stop it.
        createStaticChain(world, coachPath, (short) 8);

        c.c.a.s.k[] sidePathOne = {

                new c.c.a.s.k(0.0F, 0.0F),

                new c.c.a.s.k(13.75F, 0.0F)};

        // End lines lie beyond the corner paths at 1.75 and 21.375.
        createStaticChain(world, sidePathOne, (short) 1);

        c.c.a.s.k[] sidePathTwo = {

                new c.c.a.s.k(0.0F, 23.125F),

                new c.c.a.s.k(13.75F, 23.125F)};

        createStaticChain(world, sidePathTwo, (short) 1);
    }

    /**
     * The body sits at the origin, so vertices are world coordinates, not pixels. Mask -1 lets
     * every category collide.
     */
    public final Body createStaticChain(World world, c.c.a.s.k[] vertices,
                                       short categoryBits) {
        c.c.a.u.a.a_2 bodyType = c.c.a.u.a.a_2.StaticBody;

        long bodyHandle = world.jniCreateBody(world.c_4, bodyType.a, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, true, true, false, false, true, 1.0F);

        Body terrainBody = world.a.d();
        terrainBody.a = bodyHandle;
        // Give back the fixtures a pooled body may still hold
        for (int i = 0; i < terrainBody.d.b; i++) {
            ((s) terrainBody.c.b).a(terrainBody.d.get(i));
        }
        terrainBody.d.clear();
        terrainBody.e.clear();
        world.d.f(terrainBody.a, terrainBody);

        ChainShape chainShape = new ChainShape();
        float[] flatCoords = new float[vertices.length * 2];

        // i steps through the flat array two at a time while j steps through the vertices. For
        // example, 2 vertices fill 4 floats.
        for (int i = 0, j = 0; i < vertices.length * 2; i += 2, j++) {
            flatCoords[i] = vertices[j].a;
            flatCoords[i + 1] = vertices[j].b;
        }

        chainShape.jniCreateChain(chainShape.a, flatCoords, 0, vertices.length);

        long fixtureHandle = terrainBody.jniCreateFixture(terrainBody.a, chainShape.a, friction, density,
                restitution, false, categoryBits, (short) -1, (short) 0);

        Fixture fixture = terrainBody.c.b.d();
        fixture.a = terrainBody;
        fixture.b = fixtureHandle;
        fixture.c = null;

        terrainBody.c.e.f(fixtureHandle, fixture);
        terrainBody.d.a(fixture);

        // Box2D copies the chain into the fixture, so the native shape can be freed.
        chainShape.jniDispose(chainShape.a);

        return terrainBody;
    }

    /**
     * x, y and radius are pixels, divided by 32 here.
     */
    public Body createStaticCircle(World world, float x, float y, float radius) {
        c.c.a.u.a.a_2 bodyType = c.c.a.u.a.a_2.StaticBody;

        float rotation = 0.0f;
        float angularVelocity = 0.0f;
        float linearDamping = 0.0f;
        float angularDamping = 0.0f;

        c.c.a.s.k position = new c.c.a.s.k();
        c.c.a.s.k linearVelocity = new c.c.a.s.k();
        position.a = x / 32.0F;
        position.b = y / 32.0F;

        boolean allowSleep = true;
        boolean awake = true;
        boolean fixedRotation = true;
        boolean isBullet = false;
        boolean isActive = true;
        float gravityScale = 1.0f;

        long bodyHandle =
                world.jniCreateBody(
                        world.c_4,
                        bodyType.a,
                        position.a,
                        position.b,
                        rotation,
                        linearVelocity.a,
                        linearVelocity.b,
                        angularVelocity,
                        linearDamping,
                        angularDamping,
                        allowSleep,
                        awake,
                        fixedRotation,
                        isBullet,
                        isActive,
                        gravityScale);

        Body circularBody = world.a.d();
        circularBody.a = bodyHandle;
        // Give back the fixtures a pooled body may still hold
        for (int i = 0; i < circularBody.d.b; i++) {
            ((s) circularBody.c.b).a(circularBody.d.get(i));
        }
        circularBody.d.clear();
        circularBody.e.clear();
        world.d.f(circularBody.a, circularBody);

        // Define the circle shape
        CircleShape circleShape = new CircleShape();
        circleShape.jniSetRadius(circleShape.a, radius / 32.0F);

        c.c.a.u.a.c_2 filter = new c.c.a.u.a.c_2();

        // Fixture properties
        float restitution = this.restitution; // Control how bouncy it is
        float density = this.density;
        float friction = this.friction;
        boolean isSensor = false;

        // Sent as category bits 1, the same category as the chain walls.
        filter.a = 1;

        long fixtureHandle =
                circularBody.jniCreateFixture(
                        circularBody.a,
                        circleShape.a,
                        friction,
                        density,
                        restitution,
                        isSensor,
                        filter.a,
                        filter.b,
                        filter.c);

        Fixture fixture = circularBody.c.b.d();
        fixture.a = circularBody;
        fixture.b = fixtureHandle;
        fixture.c = null;

        circularBody.c.e.f(fixtureHandle, fixture);
        circularBody.d.a(fixture);

        // Cleanup
        circleShape.jniDispose(circleShape.a);

        return circularBody;
    }
}
