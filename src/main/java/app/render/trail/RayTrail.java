package app.render.trail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class RayTrail extends BaseTrail {
    public final Vector2[] rayStarts, rayEnds;
    public float cosAngle, sinAngle;

    public RayTrail(LightingSystem viewport, int segments, final Color color, final float length) {
        super(viewport, segments, color, Float.POSITIVE_INFINITY, length);
        // Two vertices per segment (ray start and end). For example, 3 segments give 6 vertices.
        vertexCount = (vertexCount - 1) * 2;

        rayStarts = new Vector2[this.segments];
        rayEnds = new Vector2[this.segments];

        for (int i = 0; i < this.segments; i++) {
            rayStarts[i] = new Vector2();
            rayEnds[i] = new Vector2();
        }

        Mesh.VertexDataType flag = Mesh.VertexDataType.VertexArray;
        mesh = new Mesh(flag, needsUpdate, vertexCount, 0,
                new VertexAttribute(1, 2, "vertex_positions", 0),
                new VertexAttribute(4, 4, "quad_colors", 0),
                new VertexAttribute(32, 1, "s", 0)
        );
        outlineMesh = new Mesh(flag, needsUpdate, vertexCount, 0,
                new VertexAttribute(1, 2, "vertex_positions", 0),
                new VertexAttribute(4, 4, "quad_colors", 0),
                new VertexAttribute(32, 1, "s", 0)
        );

        rebuild();
    }

    @Override
    public void rebuild() {
        // When needsUpdate is false, every call rebuilds. Otherwise a rebuild happens only after
        // needsRebuild has been set.
        if (needsUpdate && !needsRebuild) return;
        needsRebuild = false;

        // Ray length is the larger of the viewport width and height.
        float maxLenSqr = (viewport.maxX - viewport.minX);
        float vpHeight = (viewport.maxY - viewport.minY);
        if (!(maxLenSqr > vpHeight)) maxLenSqr = vpHeight;

        float lx = maxLenSqr * sinAngle;
        float ly = maxLenSqr * cosAngle;

        // Near-zero ray offsets fall back to 1 so the rays never collapse to a point.
        if (lx * lx < 0.1f && ly * ly < 0.1f) {
            lx = ly = 1f;
        }

        float newX = -cosAngle * maxLenSqr;
        float newY = sinAngle * maxLenSqr;

        // The rays are spread across twice the (newX, newY) span, centred on the viewport.
        float startX = (viewport.minX + viewport.maxX) * 0.5f - newX;
        float startY = (viewport.minY + viewport.maxY) * 0.5f - newY;

        // Step between segments, so the first and last rays are 2 × newX apart.
        float dx = newX * 2f / (segments - 1);
        startX = MathUtils.floor(startX / (dx * 2f)) * (dx * 2f);
        float dy = newY * 2f / (segments - 1);
        // rounds up to a whole step
        startY = MathUtils.ceil(startY / (dy * 2f)) * (dy * 2f);

        for (int i = 0; i < segments; i++) {
            float cur_x = i * dx + startX;
            float cur_y = i * dy + startY;
            lastIndex = i;

            rayStarts[i].x = cur_x - lx;
            rayStarts[i].y = cur_y - ly;
            xs[i] = rayEnds[i].x = cur_x + lx;
            ys[i] = rayEnds[i].y = cur_y + ly;

            if (viewport.world != null && !skipRays) {
                // The callback is assigned before every cast.
                viewport.world.rayCast(callback,
                        rayStarts[i].x,
                        rayStarts[i].y,
                        rayEnds[i].x,
                        rayEnds[i].y
                );
            }
        }

        // Each segment writes two vertices of 4 floats: x, y, alpha, then 1. That is segments × 8
        // floats, which fits in the array.
        int idx = 0;
        for (int i = 0; i < segments; i++) {
            vertices[idx++] = rayStarts[i].x;
            vertices[idx++] = rayStarts[i].y;
            vertices[idx++] = alpha;

            float dist = 1f;
            vertices[idx++] = dist;

            vertices[idx++] = xs[i];
            vertices[idx++] = ys[i];
            vertices[idx++] = alpha;

            dist = 1f;
            vertices[idx++] = dist;
        }
        mesh.setVertices(vertices, 0, idx);

        // The outline runs from each ray end outward by widthFactor. Its outer vertex uses
        // PACKED_CLEAR, so it is fully transparent.
        if (strokeEnabled && !skipRays) {
            idx = 0;
            for (int i = 0; i < segments; i++) {
                vertices[idx++] = xs[i];
                vertices[idx++] = ys[i];
                vertices[idx++] = alpha;

                float dist = 1f;
                vertices[idx++] = dist;

                vertices[idx++] = xs[i] + sinAngle * widthFactor;
                vertices[idx++] = ys[i] + cosAngle * widthFactor;
                vertices[idx++] = PACKED_CLEAR;

                dist = 1f;
                vertices[idx++] = dist;
            }

            outlineMesh.setVertices(vertices, 0, idx);
        }
    }
}
