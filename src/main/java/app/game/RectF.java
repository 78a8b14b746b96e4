package app.game;

/**
 * Passes left, top, right, bottom to the superclass unchanged, in that order.
 */
public class RectF extends c.c.a.s.j {

    public RectF(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }
}
