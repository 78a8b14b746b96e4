/*
 * Holds a slot's step count, start point and velocity, keeping the given vector objects
 * themselves, plus a marker region from the running MainGame's atlas, which must already be loaded
 * when a slot is built.
 */
package app.game;

import app.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class TeamSlot {

    public TextureRegion dotRegion;
    public int steps;
    public Vector2 start, velocity;

    public MainGame game;

    public TeamSlot(int steps, Vector2 start, Vector2 velocity) {
        this.steps = steps;
        this.start = start;
        this.velocity = velocity;
        // Every slot starts with the "whiteCross" region whatever its steps.
        game = (MainGame)Gdx.app.getApplicationListener();
        dotRegion = game.atlas.findRegion("whiteCross");
    }
}
