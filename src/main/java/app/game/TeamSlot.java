package app.game;

import app.MainGame;
import c.c.a.q.p.n;
import c.c.a.s.k;
import engine.core.runtime.globals.GameContext;

public class TeamSlot {

    public n flag;
    public int seed;
    public k offense, defense;

    public MainGame game;

    public TeamSlot(int seed, k offense, k defense) {
        this.seed = seed;
        this.offense = offense;
        this.defense = defense;
        // Every slot starts with the "whiteCross" region whatever its seed.
        game = (MainGame)GameContext.app.D();
        flag = game.atlas.d("whiteCross");
    }
}
