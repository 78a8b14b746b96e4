package app.game;

import app.MainGame;
import core.GameContext;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

/**
 * HUD state and textures. Team names and stadium are read from preferences once, in the
 * constructor.
 */
public class HudScreen extends c.c.a.v.a.k.k {
    public boolean matchStarted;
    public boolean matchOver;
    public int homeScore;
    public int awayScore;

    public String playerName = "";

    public float hudWidth;
    public float hudHeight;

    public c.c.a.q.p.c_2 spriteBatch = new c.c.a.q.p.c_2();

    public c.c.a.q.p.n team1CupTexture;
    public c.c.a.q.p.n team2CupTexture;
    public c.c.a.q.p.n matchTexture;
    public c.c.a.q.p.n grassTexture;

    public c.c.a.q.p.n whiteCircleTexture;
    public c.c.a.q.p.n whiteCrossTexture;
    public c.c.a.q.p.n emptyCircleTexture;

    public BitmapFont font;

    public MainGame game;
    public String stadiumName;

    public ArrayList<Integer> team1Events;
    public ArrayList<Integer> team2Events;

    public HudScreen() {
        super(null);
        this.game = (MainGame) GameContext.app.D();
        font = this.game.font;
        font.b.f().a.i(c.c.a.q.j.a_2.Linear, c.c.a.q.j.a_2.Linear);

        // Opaque white font color
        Color fontColor = font.c_4.h;
        fontColor.a = 1.0F;
        fontColor.b = 1.0F;
        fontColor.c_4 = 1.0F;
        fontColor.d = 1.0F;
        fontColor.a();

        // Only Tour and Friendly load cup textures. Any other playMode leaves both null.
        if (((AndroidLauncher) game.launcher).prefs.getString("playMode", "").equals("Tour")) {
            // The asset key is the team name with TextCup appended.
            this.team1CupTexture =
                    game.assets.d(
                            ((AndroidLauncher) game.launcher).prefs.getString(
                                    "team1NameTour", "") + "TextCup");
            this.team2CupTexture =
                    game.assets.d(
                            ((AndroidLauncher) game.launcher).prefs.getString(
                                    "team2NameTour", "") + "TextCup");
        } else if (((AndroidLauncher) game.launcher).prefs.getString("playMode", "")
                .equals("Friendly")) {
            this.team1CupTexture =
                    game.assets.d(
                            ((AndroidLauncher) game.launcher).prefs.getString("nameTeam1", "") +
                                    "TextCup");
            this.team2CupTexture =
                    game.assets.d(
                            ((AndroidLauncher) game.launcher).prefs.getString("nameTeam2", "") +
                                    "TextCup");
        }

        this.stadiumName = ((AndroidLauncher) game.launcher).prefs.getString("nameStadium", "");

        this.matchTexture = game.assets.d("wa9tMatch");
        this.grassTexture = game.assets.d("teamGrass");
        this.whiteCircleTexture = game.assets.d("whiteCircle");
        this.whiteCrossTexture = game.assets.d("whiteCross");
        this.emptyCircleTexture = game.assets.d("emptyCircle");

        team1Events = new ArrayList<>();
        team2Events = new ArrayList<>();
    }
}
