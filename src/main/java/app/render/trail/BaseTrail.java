/*
 * Shared state for a light trail made of rays. The constructor registers the trail with a
 * LightingSystem and sizes the per-ray arrays. The Box2D ray-cast callback records each ray's hit
 * point into xs and ys, and the subclass turns those arrays into meshes in rebuild.
 */
package app.render.trail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.utils.Disposable;

public abstract class BaseTrail implements Disposable {
    /**
     * Fully transparent black, packed as a vertex colour.
     */
    public static final float PACKED_CLEAR = Color.toFloatBits(0f, 0f, 0f, 0f);
    public static final Color DEFAULT_COLOR = new Color(0.75f, 0.75f, 0.5f, 0.75f);
    public static Filter currentStage = null;
    public Mesh mesh;

    public int segments, vertexCount;
    /**
     * Indexed by ray: xs and ys end up holding each ray's end point, cut short at the nearest
     * accepted hit.
     */
    public float[] xs, ys, extras;
    public final Color color = new Color();
    public float packedColor;
    public LightingSystem lighting;

    public boolean strokeEnabled = true;
    public Mesh outlineMesh;

    public float[] vertices;

    public boolean skipRays = false;
    public boolean needsUpdate = false;
    public boolean needsRebuild = true;
    public boolean visible = false;

    public float widthFactor = 2.5f;

    /**
     * The slot the callback writes into; it must point at the current ray before each rayCast.
     */
    public int rayIndex = 0;
    public Filter contactFilter = null;
    public final RayCastCallback callback = new RayCastCallback() {
        @Override
        public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
            if (contactFilter != null) {
                Filter filter = fixture.getFilterData();
                boolean hit;
                // Box2D's own collision rule: a shared non-zero group decides by its sign;
                // otherwise each side's mask must contain the other side's category.
                if (contactFilter.groupIndex != 0 && contactFilter.groupIndex == filter.groupIndex)
                    hit = contactFilter.groupIndex > 0;
                else
                    hit = (contactFilter.maskBits & filter.categoryBits) != 0
                            && (contactFilter.categoryBits & filter.maskBits) != 0;
                // Returning -1 makes Box2D ignore this fixture and keep the ray at its current
                // length.
                if (!hit) return -1;
            }
            xs[rayIndex] = point.x;
            ys[rayIndex] = point.y;
            // Returning the fraction clips the ray at this hit, so later reports can only be
            // closer fixtures and the last point written is the nearest one.
            return fraction;
        }
    };

    public BaseTrail(LightingSystem lightingSystem, int segments, Color color, float widthFactor, float directionDegree) {
        // The trail is registered with the lightingSystem before any of its fields are set.
        lightingSystem.lightList.add(this);
        this.lighting = lightingSystem;

        // Raised to at least 3, so the (segments − 1) divisor in RayTrail's rebuild is never zero.
        if (segments < 3) segments = 3;
        this.segments = segments;
        this.vertexCount = segments + 1;

        this.vertices = new float[vertexCount * 8];
        this.xs = new float[vertexCount];
        this.ys = new float[vertexCount];
        this.extras = new float[vertexCount];

        if (color != null) this.color.set(color);
        else this.color.set(DEFAULT_COLOR);
        this.packedColor = this.color.toFloatBits();
        if (needsUpdate) needsRebuild = true;

        setWidth(widthFactor * 0.1f);

        // every trail built on this base is a RayTrail
        RayTrail rayTrail = (RayTrail) this;
        // The cast throws ClassCastException for any other subclass. The direction's sine and
        // cosine are stored before the subclass constructor runs, so its first rebuild can use
        // them.
        rayTrail.sinDirection = MathUtils.sinDeg(directionDegree);
        rayTrail.cosDirection = MathUtils.cosDeg(directionDegree);

        if (needsUpdate) needsRebuild = true;
    }

    public void setWidth(float widthFactor) {
        this.widthFactor = widthFactor;
        if (needsUpdate) needsRebuild = true;
    }

    abstract public void rebuild();

    /**
     * Both meshes must already have been created by the subclass before dispose() is called.
     */
    @Override
    public void dispose() {
        mesh.dispose();
        outlineMesh.dispose();
    }

}
