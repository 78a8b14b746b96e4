package app.render.trail;

import c.c.a.q.f;
import c.c.a.u.a.g;

import com.badlogic.gdx.graphics.Color;

public abstract class BaseTrail implements c.c.a.w.e {
    public static final float PACKED_CLEAR = Color.h(0f, 0f, 0f, 0f);
    public static final Color DEFAULT_COLOR = new Color(0.75f, 0.75f, 0.5f, 0.75f);
    public static c.c.a.u.a.c_2 currentStage = null;
    public f mesh;

    public int segments, vertexCount;
    public float[] xs, ys, extras;
    public final Color color = new Color();
    public float alpha;
    public LightingSystem viewport;

    public boolean strokeEnabled = true;
    public f outlineMesh;

    public float[] vertices;

    public boolean skipRays = false;
    public boolean needsUpdate = false;
    public boolean needsRebuild = true;
    public boolean visible = false;

    public float widthFactor = 2.5f;

    public int lastIndex = 0;
    public c.c.a.u.a.c_2 listener = null;
    public final g callback = new g() {};

    public BaseTrail(LightingSystem viewport, int segments, Color color, float widthFactor, float length) {
        // The trail is registered with the viewport before any of its fields are set.
        viewport.trails.a(this);
        this.viewport = viewport;

        // Segment counts below 3 are raised to 3, so later divisions by segments - 1 never see
        // zero.
        if (segments < 3) segments = 3;
        this.segments = segments;
        this.vertexCount = segments + 1;

        // Eight floats are reserved per vertex count. This is enough for two 4-float vertices per
        // segment.
        this.vertices = new float[vertexCount * 8];
        this.xs = new float[vertexCount];
        this.ys = new float[vertexCount];
        this.extras = new float[vertexCount];

        if (color != null) this.color.f(color);
        else this.color.f(DEFAULT_COLOR);
        this.alpha = this.color.g();
        if (needsUpdate) needsRebuild = true;

        setWidth(widthFactor * 0.1f);

        // every trail built on this base is a RayTrail
        RayTrail rayTrail = (RayTrail) this;
        rayTrail.cosAngle = c.c.a.s.e.j(length);
        rayTrail.sinAngle = c.c.a.s.e.b(length);

        if (needsUpdate) needsRebuild = true;
    }

    public void setWidth(float widthFactor) {
        this.widthFactor = widthFactor;
        if (needsUpdate) needsRebuild = true;
    }

    abstract public void rebuild();

    /**
     * Both meshes must already have been created by the subclass before m() is called.
     */
    @Override
    public void m() {
        mesh.m();
        outlineMesh.m();
    }

}
