package app.render.trail;

import engine.core.runtime.globals.GameContext;

import android.opengl.GLES20;

public class BlendMode {
    public int srcFactor;
    public int dstFactor;

    public BlendMode(int srcFactor, int dstFactor) {
        this.srcFactor = srcFactor;
        this.dstFactor = dstFactor;
    }

    /**
     * Fails with NullPointerException until GameContext.gl is set, although the blend call itself
     * does not use gl.
     */
    public void applyBlend() {
        c.c.a.q.d_2 gl = GameContext.gl;
        if (gl == null) {
            throw new NullPointerException();
        }
        // the blend function is set directly through GLES20
        GLES20.glBlendFunc(srcFactor, dstFactor);
    }
}
