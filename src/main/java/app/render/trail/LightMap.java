// Light map of a LightingSystem: the frame buffers, the full-screen quad and the shaders that blur and draw the lights.
package app.render.trail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class LightMap {
    public LightingSystem lighting;
    public FrameBuffer frameBuffer;
    public FrameBuffer pingPongBuffer;
    public Mesh mesh;
    /**
     * blurShader's weights, 0.22702703 plus twice 0.31621622 plus twice 0.07027027, sum to 1, so a
     * blur pass keeps the total light; currentShader starts as plainShader.
     */
    public ShaderProgram blurShader, shadowShader, diffuseShader, plainShader, currentShader;
    /**
     * hasLights starts false and nothing in this class sets it.
     */
    public boolean hasLights = false;

    /**
     * Creates GL objects (frame buffers, mesh and shaders), so it must run where a GL context is
     * current, such as inside LightingSystem's constructor on the render thread.
     */
    public LightMap(LightingSystem lighting) {
        this.lighting = lighting;

        // The lights are drawn at a quarter of the screen size; the blur and the linear scaling
        // soften them.
        int width = Gdx.graphics.getWidth() / 4;
        // Integer division: a 1080 x 1920 screen gives 270 x 480. These sizes also go into the
        // blur shader source as literals, so its texel step there is 1.0 / 270.0 by 1.0 / 480.0.
        int height = Gdx.graphics.getHeight() / 4;
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        // A second buffer of the same size lets a blur pass read one texture while writing the
        // other, since a pass cannot sample the buffer it renders into.
        pingPongBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);

        // Full-screen quad in clip space, drawn as a triangle fan.
        mesh = new Mesh(true, 4, 0,
                new VertexAttribute(VertexAttributes.Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2,
                        ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
        // Each vertex is x, y, u, v; corners at -1 and 1 fill the viewport and map to texture
        // coordinates 0 to 1, so the shared vertex shader passes positions through with no matrix.
        mesh.setVertices(new float[] {
                -1f, -1f, 0f, 0f,
                1f, -1f, 1f, 0f,
                1f, 1f, 1f, 1f,
                -1f, 1f, 0f, 1f});

        String vertexShader = "attribute vec4 a_position;\n"
                + "attribute vec2 a_texCoord0;\n"
                + "varying vec2 v_texCoords;\n"
                + "void main() {\n"
                + "  v_texCoords = a_texCoord0;\n"
                + "  gl_Position = a_position;\n"
                + "}\n";
        // Shared fragment prologue; the precision line is only emitted under GL_ES, where fragment
        // shaders need a default float precision.
        String header = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
                + "uniform sampler2D u_texture;\n"
                + "varying vec2 v_texCoords;\n";
        // The light colour read from the map (squared back when the lights were gamma-encoded).
        String light = LightingSystem.gammaCorrection
                ? "  vec4 light = texture2D(u_texture, v_texCoords);\n  light.rgb *= light.rgb;\n"
                : "  vec4 light = texture2D(u_texture, v_texCoords);\n";

        // 5-tap Gaussian along dir, (1, 0) or (0, 1), in texels of the light map.
        blurShader = new ShaderProgram(vertexShader, header
                + "uniform vec2 dir;\n"
                + "void main() {\n"
                + "  vec2 texel = dir * vec2(1.0 / " + width + ".0, 1.0 / " + height + ".0);\n"
                + "  vec2 o1 = texel * 1.3846154;\n"
                + "  vec2 o2 = texel * 3.2307692;\n"
                + "  gl_FragColor = texture2D(u_texture, v_texCoords) * 0.22702703\n"
                + "      + (texture2D(u_texture, v_texCoords + o1) + texture2D(u_texture, v_texCoords - o1)) * 0.31621622\n"
                + "      + (texture2D(u_texture, v_texCoords + o2) + texture2D(u_texture, v_texCoords - o2)) * 0.07027027;\n"
                + "}\n");

        // Drawn with shadowBlend (ONE, ONE_MINUS_SRC_ALPHA): ambient is premultiplied, its alpha
        // is 1 - ambient alpha.
        shadowShader = new ShaderProgram(vertexShader, header
                + "uniform vec4 ambient;\n"
                + "void main() {\n"
                + light
                + "  gl_FragColor = vec4(ambient.rgb + light.rgb * light.a, ambient.a - light.a);\n"
                + "}\n");

        // Drawn with diffuseBlend (DST_COLOR, ZERO): the scene is multiplied by ambient + light.
        diffuseShader = new ShaderProgram(vertexShader, header
                + "uniform vec4 ambient;\n"
                + "void main() {\n"
                + light
                + "  gl_FragColor = vec4(ambient.rgb + light.rgb, 1.0);\n"
                + "}\n");

        // Drawn with simpleBlend (SRC_ALPHA, ONE): the lights are added to the scene.
        plainShader = new ShaderProgram(vertexShader, header
                + "void main() {\n"
                + light
                + "  gl_FragColor = light;\n"
                + "}\n");

        currentShader = plainShader;
    }
}
