package app.render.trail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import android.opengl.GLES20;

public class BlendMode {
    public int srcFactor;
    public int dstFactor;

    public BlendMode(int srcFactor, int dstFactor) {
        this.srcFactor = srcFactor;
        this.dstFactor = dstFactor;
    }

    /**
     * Fails with NullPointerException until Gdx.gl is set, although the blend call itself
     * does not use gl.
     */
    public void applyBlend() {
        GL20 gl = Gdx.gl;
        if (gl == null) {
            throw new NullPointerException();
        }
        // the blend function is set directly through GLES20
        GLES20.glBlendFunc(srcFactor, dstFactor);
    }
}
