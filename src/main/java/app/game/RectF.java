/*
 * Rectangle subclass whose four floats go unchanged to Rectangle(x, y, width, height).
 */
package app.game;

import com.badlogic.gdx.math.Rectangle;

public class RectF extends Rectangle {

    public RectF(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }
}
