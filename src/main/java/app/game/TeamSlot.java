package app.game;

import app.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class TeamSlot {

    public TextureRegion flag;
    public int seed;
    public Vector2 offense, defense;

    public MainGame game;

    public TeamSlot(int steps, Vector2 start, Vector2 velocity) {
        this.seed = steps;
        this.offense = start;
        this.defense = velocity;
        // Every slot starts with the "whiteCross" region whatever its seed.
        game = (MainGame)Gdx.app.getApplicationListener();
        flag = game.atlas.findRegion("whiteCross");
    }
}
