/*
 * Builds a row of parallel light rays across the lighting system's view. rebuild spaces the rays
 * evenly at right angles to their direction and casts each one through the Box2D world so it stops
 * at the nearest hit. It then uploads a ray mesh and an outline mesh that fades out beyond each
 * ray's end. The constructor sizes everything for two vertices per ray and creates both meshes
 * before the first rebuild.
 */
package app.render.trail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class RayTrail extends BaseTrail {
    public final Vector2[] rayStarts, rayEnds;
    public float sinDirection, cosDirection;

    public RayTrail(LightingSystem lightingSystem, int segments, final Color color, final float directionDegree) {
        super(lightingSystem, segments, color, Float.POSITIVE_INFINITY, directionDegree);
        // The base sized this for segments + 1 vertices; each ray needs a start and an end vertex,
        // so it becomes 2 × segments.
        vertexCount = (vertexCount - 1) * 2;

        rayStarts = new Vector2[this.segments];
        rayEnds = new Vector2[this.segments];

        for (int i = 0; i < this.segments; i++) {
            rayStarts[i] = new Vector2();
            rayEnds[i] = new Vector2();
        }

        Mesh.VertexDataType dataType = Mesh.VertexDataType.VertexArray;
        // Each vertex is 4 floats: 2 for position, 1 for the packed colour and 1 for the generic
        // value, matching what rebuild writes.
        mesh = new Mesh(dataType, needsUpdate, vertexCount, 0,
                new VertexAttribute(VertexAttributes.Usage.Position, 2, "vertex_positions", 0),
                new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4, "quad_colors", 0),
                new VertexAttribute(VertexAttributes.Usage.Generic, 1, "s", 0)
        );
        outlineMesh = new Mesh(dataType, needsUpdate, vertexCount, 0,
                new VertexAttribute(VertexAttributes.Usage.Position, 2, "vertex_positions", 0),
                new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4, "quad_colors", 0),
                new VertexAttribute(VertexAttributes.Usage.Generic, 1, "s", 0)
        );

        // Runs only after both meshes exist, because rebuild uploads into them.
        rebuild();
    }

    @Override
    public void rebuild() {
        // With needsUpdate off, every call rebuilds; with it on, a call does work only after a
        // change has marked needsRebuild.
        if (needsUpdate && !needsRebuild) return;
        needsRebuild = false;

        // Each ray reaches this far on both sides of its centre: the larger of the viewport width and height.
        float halfRayLength = (lighting.maxX - lighting.minX);
        float viewHeight = (lighting.maxY - lighting.minY);
        if (!(halfRayLength > viewHeight)) halfRayLength = viewHeight;

        float lx = halfRayLength * cosDirection;
        float ly = halfRayLength * sinDirection;

        // Keeps the rays from collapsing to points when the view is almost zero in size.
        if (lx * lx < 0.1f && ly * ly < 0.1f) {
            lx = ly = 1f;
        }

        float halfSpanX = -sinDirection * halfRayLength;
        float halfSpanY = cosDirection * halfRayLength;

        // The rays are spread across twice the (halfSpanX, halfSpanY) span, centred on the viewport.
        float startX = (lighting.minX + lighting.maxX) * 0.5f - halfSpanX;
        float startY = (lighting.minY + lighting.maxY) * 0.5f - halfSpanY;

        // Step between segments, so the first and last rays are 2 × halfSpanX apart.
        float dx = halfSpanX * 2f / (segments - 1);
        startX = MathUtils.floor(startX / (dx * 2f)) * (dx * 2f);
        // startY is then snapped up to a multiple of 2 × dy: with halfSpanY 20 and 5 segments, dy
        // is 10, so a startY of −15 becomes 0.
        float dy = halfSpanY * 2f / (segments - 1);
        // rounds up to a whole step
        startY = MathUtils.ceil(startY / (dy * 2f)) * (dy * 2f);

        for (int i = 0; i < segments; i++) {
            float rayX = i * dx + startX;
            float rayY = i * dy + startY;
            // Set before rayCast so the callback writes into this ray's slot.
            rayIndex = i;

            rayStarts[i].x = rayX - lx;
            rayStarts[i].y = rayY - ly;
            // The full end is stored in xs and ys first, so a ray that hits nothing, or is never
            // cast, keeps its full length.
            xs[i] = rayEnds[i].x = rayX + lx;
            ys[i] = rayEnds[i].y = rayY + ly;

            if (lighting.world != null && !skipRays) {
                lighting.world.rayCast(callback,
                        rayStarts[i].x,
                        rayStarts[i].y,
                        rayEnds[i].x,
                        rayEnds[i].y
                );
            }
        }

        // Each segment writes two vertices of 4 floats: x, y, packedColor, then 1. That is segments × 8
        // floats, which fits in the array.
        int idx = 0;
        for (int i = 0; i < segments; i++) {
            vertices[idx++] = rayStarts[i].x;
            vertices[idx++] = rayStarts[i].y;
            vertices[idx++] = packedColor;
            vertices[idx++] = 1f;

            vertices[idx++] = xs[i];
            vertices[idx++] = ys[i];
            vertices[idx++] = packedColor;
            vertices[idx++] = 1f;
        }
        // Uploaded before the loop below overwrites the same vertices array.
        mesh.setVertices(vertices, 0, idx);

        // When strokes are off or rays are skipped, outlineMesh keeps whatever it held before.
        if (strokeEnabled && !skipRays) {
            idx = 0;
            for (int i = 0; i < segments; i++) {
                vertices[idx++] = xs[i];
                vertices[idx++] = ys[i];
                vertices[idx++] = packedColor;
                vertices[idx++] = 1f;

                // Each outline edge runs from the ray's end point onward along the ray by
                // widthFactor, fading from the trail colour to transparent.
                vertices[idx++] = xs[i] + cosDirection * widthFactor;
                vertices[idx++] = ys[i] + sinDirection * widthFactor;
                vertices[idx++] = PACKED_CLEAR;
                vertices[idx++] = 1f;
            }

            outlineMesh.setVertices(vertices, 0, idx);
        }
    }
}
