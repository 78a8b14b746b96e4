// Light handler: holds the trails, culling bounds, blend modes, light shader and light map that MatchScreen draws with.
package app.render.trail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class LightingSystem {
    /**
     * Static and read only when shaders are built, so setting it affects LightingSystem and
     * LightMap instances created afterwards, not existing ones.
     */
    public static boolean gammaCorrection = false;
    public static boolean diffuse = false;

    public final Array<BaseTrail> lightList = new Array<BaseTrail>();
    public float minX, maxX, minY, maxY;
    public final Matrix4 combined = new Matrix4();
    public World world;

    public final Color ambientLight = new Color();
    public int blurNum = 1;
    public boolean blur = true;
    public boolean shadows = true;

    public boolean customViewport = false;
    public int viewportX, viewportY, viewportWidth, viewportHeight;

    public int renderedLights = 0;
    public boolean useLightMap = true;
    public boolean lightsRendered = false;

    public final BlendMode simpleBlend = new BlendMode(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    public final BlendMode diffuseBlend = new BlendMode(GL20.GL_DST_COLOR, GL20.GL_ZERO);
    /**
     * shadowBlend adds the premultiplied source and keeps the destination scaled by 1 minus the
     * source alpha.
     */
    public final BlendMode shadowBlend = new BlendMode(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);

    public ShaderProgram customLightShader = null;
    public ShaderProgram lightShader;
    public ShaderProgram activeShader;
    public LightMap lightMap;

    /**
     * Builds the light shader first, then the light map; both need a current GL context.
     */
    public LightingSystem(World world) {
        this.world = world;

        // Light meshes: position, packed colour and the per-vertex scale s. With gamma correction
        // the light map holds square roots, which the light map shaders square again.
        String vertexShader = "attribute vec4 vertex_positions;\n"
                + "attribute vec4 quad_colors;\n"
                + "attribute float s;\n"
                + "uniform mat4 u_projTrans;\n"
                + "varying vec4 v_color;\n"
                + "void main() {\n"
                + "  v_color = s * quad_colors;\n"
                + "  gl_Position = u_projTrans * vertex_positions;\n"
                + "}\n";
        // With gammaCorrection each channel is stored as its square root: a light value of 0.25 is
        // written as 0.5, and LightMap's shaders square it back to 0.25 before use.
        String fragmentShader = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
                + "varying vec4 v_color;\n"
                + "void main() {\n"
                + (gammaCorrection ? "  gl_FragColor = sqrt(v_color);\n" : "  gl_FragColor = v_color;\n")
                + "}\n";
        lightShader = new ShaderProgram(vertexShader, fragmentShader);

        // LightMap keeps this instance as lighting and reads the same static gammaCorrection, so
        // both shader sets agree on the encoding.
        lightMap = new LightMap(this);
    }

    public void setAmbientLight(float r, float g, float b, float a) {
        // Updates the final Color in place, so any code holding ambientLight sees the new values.
        ambientLight.set(r, g, b, a);
    }
}
