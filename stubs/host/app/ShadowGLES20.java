/*
 * Every created shader, program, buffer, texture and framebuffer draws its id from one static
 * counter that starts at 1.
 */
package app;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the GPU under Robolectric: shaders compile and link, objects get ids, and every other GL
 * call of GLES20 does nothing.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {
    private static int nextId = 1;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return nextId++;
    }

    @Implementation
    protected static int glCreateProgram() {
        return nextId++;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(0, pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(0, pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] ids, int offset) {
        generate(n, ids, offset);
    }

    @Implementation
    protected static void glGenTextures(int n, int[] ids, int offset) {
        generate(n, ids, offset);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] ids, int offset) {
        generate(n, ids, offset);
    }

    @Implementation
    protected static void glGenRenderbuffers(int n, int[] ids, int offset) {
        generate(n, ids, offset);
    }

    @Implementation
    protected static void glGenBuffers(int n, IntBuffer ids) {
        for (int i = 0; i < n; i++) ids.put(ids.position() + i, nextId++);
    }

    @Implementation
    protected static void glGenTextures(int n, IntBuffer ids) {
        glGenBuffers(n, ids);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, IntBuffer ids) {
        glGenBuffers(n, ids);
    }

    @Implementation
    protected static void glGenRenderbuffers(int n, IntBuffer ids) {
        glGenBuffers(n, ids);
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) {
        return GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    @Implementation
    protected static String glGetString(int name) {
        // A real driver reports its own strings; here GL_VERSION is fixed and every other name
        // gives an empty string.
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }

    private static void generate(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) ids[offset + i] = nextId++;
    }
}
