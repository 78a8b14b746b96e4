package app.game;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;

import app.MainGame;

import java.util.ArrayList;

/*
Goal net built from a grid of physics bodies and drawn as a textured mesh
 */
public class NetBridge
{
    public Body[][] bodies; //grid of bodies for the physics of the NetBridge
    public float cellSize;    //distance between two neighbouring points of the net
    public Array<Joint> linkJoints;   //joints linking neighbouring points of the net

    public final Texture texture = ((MainGame) Gdx.app.getApplicationListener()).assets.get("images/" + ((AndroidLauncher) ((MainGame) Gdx.app.getApplicationListener()).launcher).prefs.getString("nameNet", "") + ".png", Texture.class);
    public Sprite barreSprite;//bar of the net
    public float[] vertices;//x, y, u, v of every point of the net
    public float density, restitution, friction;    //properties of the bodies
    public Mesh mesh;    //geometry for the net
    public boolean flipped;//if the net is mirrored vertically
    public float originX, originY; //the origin of the net in the world
    public final Vector2 centre;
    public float linkScale;//for the net flex
    public ArrayList<Joint> anchorJoints;
    public boolean firstRow;//true while building row 0, whose points are static
    public short filterBits;//collision category bits of the net points

    public NetBridge(World world, float x, float y, boolean flipped) {
        cellSize = 8f;
        density = restitution = friction = 0.0f;
        this.centre = new Vector2();
        this.linkScale = 1.0f;
        this.anchorJoints = new ArrayList<Joint>();
        this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.barreSprite= new Sprite(((MainGame)Gdx.app.getApplicationListener()).atlas.findRegion("barre"));
        this.originX =x;
        this.originY = y;
        this.flipped = flipped;
        this.barreSprite.flip(false, flipped);
        // Seven rows of 25 points, 175 in all. render hard-codes 7, 25 and 175, so changing this
        // shape means changing those too.
        this.bodies = new Body[7][25];
        this.linkJoints = new Array<Joint>();
        // 700 floats is 175 points times four values (x, y, u, v).
        this.vertices = new float[700];
        for (int row = 0; row < this.bodies.length; ++row) {
            for (int col = 0; col < this.bodies[row].length; ++col) {
                boolean firstRowStart = row == 0 && col == 0;
                boolean firstRowEnd = row == 0 && col == this.bodies[row].length - 1;
                final boolean lastRowStart = row == this.bodies.length - 1 && col == 0;
                final boolean lastRowEnd = row == this.bodies.length - 1 && col == this.bodies[row].length - 1;   //the 4 corners of the grid
                // Row 0 is passed as staticBody, so the top row stays fixed and every other point
                // is dynamic.
                this.firstRow = (row == 0);
                if (row != this.bodies.length - 1 && col != 0 && col != this.bodies[row].length - 1)
                    filterBits = 0;
                else
                    filterBits = 32;   //points on the last row and on the side columns
                // These two row-0 points would otherwise get 0; they take 16 instead.
                if (row == 0 && col == 1 || row == 0 && col == this.bodies[row].length - 2)
                    filterBits = 16;
                if (!firstRowStart && !lastRowStart &&!lastRowEnd && !firstRowEnd)//corners get no body of their own, every other point is a circle body
                {
                    // Positions are col * 8 and row * 8 pixels, so the grid spans 192 by 48 pixels
                    // from the origin.
                    this.bodies[row][col] = createCircleBody(world, this.originX + col * this.cellSize, this.originY + row * this.cellSize, 0.5f, this.firstRow, true, this.filterBits, friction, restitution, density);
                    // Links on the last row and in the two outer columns on each side shrink to 8
                    // * 0.4 = 3.2 pixels, which is 0.1 m against 0.25 m inside. The scale of the
                    // current point sets both its up and left link.
                    this.linkScale = ((row != this.bodies.length - 1 && col != this.bodies[row].length - 2 && col != this.bodies[row].length - 1 && col != 1 && col != 0) ? 1.0f : 0.4f);
                    // Only neighbours above and to the left are linked, so each pair is linked
                    // once. Corners are still null here, so their neighbours get no link to them.
                    if (row > 0 && this.bodies[row - 1][col] != null) {
                        this.linkJoints.add(world.createJoint(this.buildLinkDef(this.bodies[row][col], this.bodies[row - 1][col], this.cellSize * this.linkScale)));
                    }
                    if (col > 0 && this.bodies[row][col - 1] != null) {
                        this.linkJoints.add(world.createJoint(this.buildLinkDef(this.bodies[row][col], this.bodies[row][col - 1], this.cellSize * this.linkScale)));
                    }
                }
            }
        }
        //each corner reuses the body of a neighbouring point
        this.bodies[0][0] = this.bodies[0][1];
        // This must stay after the build loop, because render reads every cell and a null corner
        // would fail there. The top-right corner takes the point below it, not the one beside it.
        this.bodies[0][this.bodies[0].length - 1] = this.bodies[1][this.bodies[0].length - 1];
        this.bodies[this.bodies.length - 1][0] = this.bodies[this.bodies.length - 1][1];
        this.bodies[this.bodies.length - 1][this.bodies[0].length - 1] = this.bodies[this.bodies.length - 1][this.bodies[0].length - 2];
        Body leftHand;
        Body rightLeg;
        Body rightHand;
        Body leftLeg;
        //static anchors on both sides holding the net
        if (this.flipped)
        {
            // The positions are read before any point moves; a corner shares its body with a
            // neighbour, so it is skipped and every body moves once.
            final Vector2[][] from = new Vector2[this.bodies.length][this.bodies[0].length];
            for (int i = 0; i < this.bodies.length; ++i) {
                for (int j = 0; j < this.bodies[i].length; ++j) {
                    from[i][j] = this.bodies[i][j].getPosition().cpy();
                }
            }
            for (int i = 0; i < this.bodies.length; ++i) {
                for (int j = 0; j < this.bodies[i].length; ++j) {
                    if ((i == 0 || i == this.bodies.length - 1) && (j == 0 || j == this.bodies[i].length - 1)) continue;
                    final Body b = this.bodies[i][j];
                    final Vector2 opp = from[this.bodies.length - 1 - i][j];
                    b.setTransform(opp.x, opp.y, 0.0f);
                }//if flipped, move each point to the position of its mirrored row
            }
            // The anchors reuse the filterBits the loop left behind, which is 32 from the last
            // point (row 6, column 24). Hands are static, 5-pixel-radius circles 16 pixels left of
            // and above the origin.
            leftHand = this.createCircleBody(world, this.originX + -this.cellSize * 2.0f, this.originY + -this.cellSize * 2.0f, 5.0f, true, true, this.filterBits, friction, restitution, density);
            this.anchorJoints.add(world.createJoint(this.buildLinkDef(this.bodies[this.bodies.length - 2][1], leftHand, this.cellSize * 1.0f)));
            this.anchorJoints.add(world.createJoint(this.buildLinkDef(this.bodies[this.bodies.length - 2][2], leftHand, this.cellSize * 1.0f)));
            // x = originX + (2 + 25) * 8 = originX + 216, two cells past the last column at 192.
            rightHand = this.createCircleBody(world, this.originX + (2 + this.bodies[0].length) * this.cellSize, this.originY + -this.cellSize * 2.0f, 5.0f, true, true, this.filterBits, friction, restitution, density);
            this.anchorJoints.add(world.createJoint(this.buildLinkDef(this.bodies[this.bodies.length - 2][this.bodies[0].length - 2], rightHand, this.cellSize * 1.0f)));
            this.anchorJoints.add(world.createJoint(this.buildLinkDef(this.bodies[this.bodies.length - 2][this.bodies[0].length - 3], rightHand, this.cellSize * 1.0f)));

        }
        else {
            // y = originY + (2 + 7) * 8 = originY + 72. The legs tie to columns 2 and 3, while the
            // hands use columns 1 and 2.
            leftLeg = this.createCircleBody(world, this.originX + -this.cellSize * 2.0f, this.originY + (2 + this.bodies.length) * this.cellSize, 5.0f, true, true, this.filterBits, friction, restitution, density);
            this.anchorJoints.add(world.createJoint(this.buildLinkDef(this.bodies[this.bodies.length - 2][2], leftLeg, this.cellSize * 1.0f)));
            this.anchorJoints.add(world.createJoint(this.buildLinkDef(this.bodies[this.bodies.length - 2][3], leftLeg, this.cellSize * 1.0f)));
            rightLeg = this.createCircleBody(world, this.originX + (2 + this.bodies[0].length) * this.cellSize, this.originY + (2 + this.bodies.length) * this.cellSize, 5.0f, true, true, this.filterBits, friction, restitution, density);
            this.anchorJoints.add(world.createJoint(this.buildLinkDef(this.bodies[this.bodies.length - 2][this.bodies[0].length - 2], rightLeg, this.cellSize * 1.0f)));
            this.anchorJoints.add(world.createJoint(this.buildLinkDef(this.bodies[this.bodies.length - 2][this.bodies[0].length - 3], rightLeg, this.cellSize * 1.0f)));
        }
    }

    //joint definition between two bodies with zero local anchors, length given in pixels
    private RopeJointDef buildLinkDef(final Body bodyA, final Body bodyB, final float length) {
        RopeJointDef def = new RopeJointDef();
        def.bodyA = bodyA;
        def.bodyB = bodyB;
        def.collideConnected = true;
        // Pixels to meters at 32 per meter, so 8 becomes 0.25.
        def.maxLength = length / 32.0f;
        def.localAnchorA.x = 0.0f;
        def.localAnchorA.y = 0.0f;
        def.localAnchorB.x = 0.0f;
        def.localAnchorB.y = 0.0f;
        return def;
    }

    /**
     * Vertices are rebuilt from body positions on every call. The mesh and its index buffer are
     * built only on the first call.
     */
    public void render(final ShaderProgram shader) {
        //calculations done to transform bodies into drawable vertices
        // Reset before summing, or the centre would pile up across frames.
        this.centre.x = 0.0f;
        this.centre.y = 0.0f;
        for (int row = 0; row < 7; ++row) {
            for (int col = 0; col < 25; ++col) {
                final Vector2 bodyPosition = this.bodies[row][col].getPosition();
                this.centre.x += bodyPosition.x;
                this.centre.y += bodyPosition.y;
            }
        }
        // Dividing the sum of 175 positions gives the mean position in meters.
        this.centre.x /= 175.0f;
        this.centre.y /= 175.0f;
        int xIndex = 0;
        for (int row = 0; row < 7; ++row) {
            for (int col = 0; col < 25; ++col) {
                // For example, column 12 gives u 0.5, and rows 0 and 6 give v 1 and 0.
                float uvx = col / (float)(25 - 1);
                float uvy = 1.0f - row / (float)(7 - 1);
                Body body = this.bodies[row][col];
                // The result is written into the body's two-float buffer, which is read just
                // below.
                Vector2 localCentre = body.getLocalPoint(this.centre); //the net center in the local frame of the point
                int yIndex = xIndex + 1;
                // The centre minus its local coordinates gives back the body's own position while
                // it is unrotated. Every net body is made with fixed rotation and angle 0.
                this.vertices[xIndex] = this.centre.x - localCentre.x;
                int uIndex = yIndex + 1;
                this.vertices[yIndex] = this.centre.y - localCentre.y;
                int vIndex = uIndex + 1;
                this.vertices[uIndex] = uvx;
                xIndex = vIndex + 1;
                this.vertices[vIndex] = uvy;
            }
        }
        if (this.mesh == null) {//instantiate a new mesh
            ArrayList<Integer> indicesList = new ArrayList<Integer>();
            // Six strips join the seven rows.
            for (int row = 0; row < 7 - 1; ++row) {  //loop to the point of last row
                if (row > 0) {
                    indicesList.add(row * 25); //repeated first vertex joining this strip to the previous one
                }
                for (int col = 0; col < 25; ++col) {
                    indicesList.add(row * 25 + col); //one vertex from this row and one from the next row
                    indicesList.add((row + 1) * 25 + col);
                }
                if (row < 7 - 2) {
                    indicesList.add((row + 1) * 25 + (25 - 1)); //repeated last vertex when another strip follows
                }
            }
            // 6 * 50 + 5 leading + 5 trailing repeats = 310 indices. The repeats form zero-area
            // triangles joining the strips, and the largest index is 174, which fits in a short.
            int len = indicesList.size(); //number of indices of the net
            short[] indices = new short[len];
            for (int index = 0; index < indicesList.size(); ++index) {
                indices[index] = (short)(int) indicesList.get(index);
            }
            // Two attributes of two floats each, matching the x, y, u, v layout.
            this.mesh = new Mesh(false, this.vertices.length, len, new VertexAttribute(VertexAttributes.Usage.Position, 2, "a_position", 0), new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord", 0));
            this.mesh.setIndices(indices, 0, len); //upload the strip indices
        }
        this.mesh.setVertices(this.vertices, 0, this.vertices.length); //upload the current vertices
        this.texture.bind(); //bind the net texture
        //enable alpha blending and 2D texturing
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.mesh.render(shader, GL20.GL_TRIANGLE_STRIP); //draw as a triangle strip
        // Blending stays on after the draw; only texturing is switched off.
        GLES20.glDisable(GLES20.GL_TEXTURE_2D);
    }

    /**
     * Takes pixels; position and radius are divided by 32. The body is static unless staticBody is
     * false. The shape is disposed once the fixture is made, because Box2D fixtures keep their own
     * copy.
     */
    public Body createCircleBody(final World world, final float x, final float y,
                                  final float radius, final boolean staticBody, final boolean fixedRotation, final short filterBits,
                                  final float friction, final float restitution, final float density) {
        BodyDef.BodyType type = BodyDef.BodyType.StaticBody;
        Vector2 position = new Vector2();
        Vector2 linearVelocity = new Vector2();
        if (!staticBody) {
            type = BodyDef.BodyType.DynamicBody;
        }
        position.x = x / 32.0f;
        position.y = y / 32.0f;
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = type;
        bodyDef.position.set(position);
        bodyDef.linearVelocity.set(linearVelocity);
        bodyDef.fixedRotation = fixedRotation;
        final Body body = world.createBody(bodyDef);
        Shape shape = new CircleShape();
        shape.setRadius(radius / 32.0f);
        Filter filter = new Filter();
        filter.categoryBits = filterBits;
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.friction = density;
        fixtureDef.restitution = friction;
        fixtureDef.density = restitution;
        fixtureDef.filter.set(filter);
        final Fixture fixture = body.createFixture(fixtureDef);
        shape.dispose();
        return body;
    }

    public float getBaseYMeters() {
        // 32 pixels per meter, the same scale the bodies use.
        return this.originY / 32.0f;
    }

    public void drawBarre(final SpriteBatch batch) {
        if (this.flipped) {
            // Both cases rotate the bar 180 degrees and shift it 5 pixels right. Flipped, it sits
            // 40 pixels above the origin; otherwise 5 below.
            batch.draw(this.barreSprite, this.originX + 5.0f, this.originY + 56.0f - 16.0f, 180.0f, this.barreSprite.getHeight());
        }
        else {
            batch.draw(this.barreSprite, this.originX + 5.0f, this.originY - 5.0f, 180.0f, this.barreSprite.getHeight());
        }
    }


}
