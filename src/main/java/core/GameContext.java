/*
 * Creates a static or dynamic Box2D body with one box fixture from pixel values divided by 32,
 * applying friction, restitution, density and collision group to that fixture.
 */
package core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/** Shared physics helper: a box body, sizes in pixels (32 pixels to a metre). */
public class GameContext {

    public static Body createBody(World world, float x, float y, float width, float height, boolean staticBody,
                                  boolean fixedRotation, short groupIndex, float friction, float restitution,
                                  float density) {
        BodyDef def = new BodyDef();
        def.type = staticBody ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
        def.position.set(x / 32f, y / 32f);
        def.fixedRotation = fixedRotation;
        Body body = world.createBody(def);
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half sizes and centres the box on the body, so x 64, y 96 and width 64
        // give a 2 m wide box centred at 2, 3 m.
        shape.setAsBox(width / 2 / 32f, height / 2 / 32f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.friction = friction;
        fixtureDef.restitution = restitution;
        fixtureDef.density = density;
        fixtureDef.filter.groupIndex = groupIndex;
        body.createFixture(fixtureDef);
        // The fixture keeps its own copy of the shape, so the shape is freed at once.
        shape.dispose();
        return body;
    }
}
