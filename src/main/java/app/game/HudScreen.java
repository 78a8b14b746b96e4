/*
 * Holds the heads-up display's match flags, scores, clock text and texture regions in a scene2d
 * Table, and the constructor only loads resources and sets starting values. It shares the game's
 * font, switches that font's texture to linear filtering and its colour to opaque white. It picks
 * each team's cup texture from the atlas by the team name stored under the keys that match the
 * "playMode" preference. The other flags, positions and both event lists start at their defaults
 * or empty.
 */
package app.game;

import app.MainGame;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

public class HudScreen extends Table {
    public boolean matchStarted;
    public boolean matchOver;
    public boolean penaltyShootout;
    public boolean extraRound;
    public float textX;
    public float textY;
    public int homeScore;
    public int awayScore;

    public String clockText = "";

    public float hudWidth;
    public float hudHeight;

    public GlyphLayout layout = new GlyphLayout();

    public TextureRegion team1CupTexture;
    public TextureRegion team2CupTexture;
    public TextureRegion matchTexture;
    public TextureRegion grassTexture;

    public TextureRegion whiteCircleTexture;
    public TextureRegion whiteCrossTexture;
    public TextureRegion emptyCircleTexture;

    public BitmapFont font;

    public MainGame game;
    public String stadiumName;

    public ArrayList<Integer> team1Events;
    public ArrayList<Integer> team2Events;

    public HudScreen() {
        super();
        // The cast needs the running application listener to be a MainGame.
        this.game = (MainGame) Gdx.app.getApplicationListener();
        font = this.game.font;
        // font is the game's own BitmapFont object, so the linear filter set here applies wherever
        // that font is drawn.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Opaque white font color
        Color fontColor = font.getColor();
        // getColor returns the font's colour object, so these writes change the shared font's
        // colour for every later draw. clamp keeps each channel within 0 to 1.
        fontColor.r = 1.0F;
        fontColor.g = 1.0F;
        fontColor.b = 1.0F;
        fontColor.a = 1.0F;
        fontColor.clamp();

        // A playMode other than "Tour" or "Friendly" leaves both cup textures null. The region
        // name is the stored team name plus "TextCup", and findRegion returns null when no region
        // matches.
        if (((AndroidLauncher) game.launcher).prefs.getString("playMode", "").equals("Tour")) {
            this.team1CupTexture =
                    game.atlas.findRegion(
                            ((AndroidLauncher) game.launcher).prefs.getString(
                                    "team1NameTour", "") + "TextCup");
            this.team2CupTexture =
                    game.atlas.findRegion(
                            ((AndroidLauncher) game.launcher).prefs.getString(
                                    "team2NameTour", "") + "TextCup");
        } else if (((AndroidLauncher) game.launcher).prefs.getString("playMode", "")
                .equals("Friendly")) {
            this.team1CupTexture =
                    game.atlas.findRegion(
                            ((AndroidLauncher) game.launcher).prefs.getString("nameTeam1", "") +
                                    "TextCup");
            this.team2CupTexture =
                    game.atlas.findRegion(
                            ((AndroidLauncher) game.launcher).prefs.getString("nameTeam2", "") +
                                    "TextCup");
        }

        // Empty when the preference is missing.
        this.stadiumName = ((AndroidLauncher) game.launcher).prefs.getString("nameStadium", "");

        this.matchTexture = game.atlas.findRegion("wa9tMatch");
        this.grassTexture = game.atlas.findRegion("teamGrass");
        this.whiteCircleTexture = game.atlas.findRegion("whiteCircle");
        this.whiteCrossTexture = game.atlas.findRegion("whiteCross");
        this.emptyCircleTexture = game.atlas.findRegion("emptyCircle");

        // Both lists start empty, and nothing is added to them here.
        team1Events = new ArrayList<>();
        team2Events = new ArrayList<>();
    }
}
