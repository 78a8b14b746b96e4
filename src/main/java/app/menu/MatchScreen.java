/*
 * Runs one match of two pieces and a ball on a Box2D world, as both the libGDX Screen and the
 * pointer input handler. The constructor reads preferences for lighting, stadium, opponent kind,
 * match length and a carried first-leg score, then builds the world and a pause overlay. Each
 * render calls update, which steps physics and settles goals, cards, clock, shootout turns and ad
 * rewards, then draws the field, HUD, pieces, nets, lighting and stage. Pieces are dragged by
 * mouse joints in normal play and fired by slingshot in the shootout. showMatchEnd pays coins and
 * saveScores stores results.
 */
package app.menu;

import android.opengl.GLES20;

import app.MainGame;
import app.audio.AudioAssets;
import app.game.FieldBounds;
import app.game.HudScreen;
import app.game.NetBridge;
import app.game.PhysicsEntity;
import app.game.PlayerBall;
import app.game.PlayerTeam;
import app.game.RectF;
import app.game.RivalTeam;
import app.game.Striker;
import app.game.Team;
import app.game.TeamSlot;
import app.render.trail.BaseTrail;
import app.render.trail.LightMap;
import app.render.trail.LightingSystem;
import app.render.trail.RayTrail;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

import common.util.text.build.StringConcat;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * All state is public, and the pause-menu listener classes receive this screen in their
 * constructors, so they can read and change these fields directly.
 */
public class MatchScreen implements Screen, InputProcessor {
    /**
     * Current side length in pixels of the zoneSprite pulse under the hand hint; render shrinks it
     * by one each frame and sets it back to 26 once it drops below 2.
     */
    public int zoneHeight;
    /**
     * Set once the ball has stayed 14 counted seconds in the half below y 370 px; a second such
     * spell turns it into showRedCard and ends the match.
     */
    public boolean showYellowCard;
    /**
     * Same as showYellowCard but for the opponent, driven by rightZoneTimer, which counts seconds
     * with the ball at or above 370 px.
     */
    public boolean showYellowCardAway;
    /**
     * Red card for humanPlayer. While it is set, update does not clear matchEnded before full
     * time, and on the first frame with it set the opponent gets the home score plus 3.
     */
    public boolean showRedCard;
    public boolean showRedCardAway;
    /**
     * Whole seconds the ball has spent without a break below y 370 px; it resets when the ball is
     * counted in the other half or while the ball is behind a goal line.
     */
    public long leftZoneTimer;
    public long rightZoneTimer;
    /**
     * Guards the red-card forfeit score so it is applied on one frame only, even if both red flags
     * end up set.
     */
    public boolean penaltyApplied;
    /**
     * Frames spent with the ball behind a goal line in normal play; the cheer and vibration fire
     * only when it equals 8, and it returns to 0 when the goal is counted and the pieces are
     * reset.
     */
    public int cheerTicks;
    /**
     * In the shootout, the box where the current kicker's touch must start: the kick zone on the
     * human's turn, and the human's own goal mouth on the opponent's turn, where the human keeps
     * goal.
     */
    public RectF firstGoalArea;
    /**
     * Counterpart of firstGoalArea: the target goal mouth on the human's turn, and the opponent's
     * kick zone on the opponent's turn. update sets both boxes at every change of turn.
     */
    public RectF secondGoalArea;
    /**
     * Aim-dot path drawn while aiming; its velocity is the kickForce object itself, not a copy, so
     * later changes to kickForce move the dots too.
     */
    public TeamSlot ballTrail;
    /**
     * Shootout touch-down point in world pixels. touchDragged does not move it, so touchUp and the
     * aim dots test where the finger first landed. It becomes null when a further touch comes
     * after ballTouched.
     */
    public Vector2 touchPoint;
    /**
     * Point in world pixels that the current shot is pulled back to; computeBallTarget sets it and
     * kickBody clears it.
     */
    public Vector2 kickTarget;
    /**
     * Last random zone from 1 to 5 drawn in touchUp, for the keeper's move or for the computer's
     * shot.
     */
    public int kickDirection;
    /**
     * Tells update which reward to apply when the rewarded ad reports back: 0 opens a fresh match,
     * 1 adds coins on the end screen.
     */
    public int nextAction;
    /**
     * Set when full time leaves a tie that must go to penalties; showMatchEnd then offers the
     * penalties button, and update clears it when the shootout or the aggregate decides the tie.
     */
    public boolean penaltyMode;
    public Table coinTable;
    public Label coinLabel;
    public String coinText;
    /**
     * Fractional seconds carried between frames; each full second moves elapsedSeconds on and
     * keeps the remainder.
     */
    public float matchTime;
    /**
     * Goals scored by each side in the shootout; together with the kicks-left counts they decide
     * when one side can no longer catch up.
     */
    public int homePenaltyGoals;
    public int awayPenaltyGoals;
    /**
     * Wall-clock time in milliseconds when the ball first went behind a goal line; the goal is
     * counted 1000 ms later, using lastFrameTime as the current time.
     */
    public long cheerStartTime;
    public long lastFrameTime;
    /**
     * Raised and lowered within one update when both series end level, so each side gets exactly
     * one more kick.
     */
    public boolean penaltyRoundOver;
    /**
     * Coins paid by showMatchEnd for this result; a rewarded ad can later add the same amount
     * again.
     */
    public int coinsEarned;
    /**
     * Hand hint sprite; it stays null until setupPenalties, which keeps the hint out of normal
     * play.
     */
    public TextureRegion handSprite;
    public TextureRegion zoneSprite;
    /**
     * Hint position in world pixels; update moves it, and render draws the hand 20 px below it.
     */
    public Vector2 handPosition;
    /**
     * Width partner of zoneHeight; both start at the zoneSprite region size and then cycle down
     * from 26.
     */
    public int zoneWidth;
    /**
     * Whole seconds of play; update ends regular time once it exceeds matchDuration, for example
     * at 91 when matchDuration is 90.
     */
    public int elapsedSeconds = 0;
    public boolean cheerTimerRunning = false;
    /**
     * While true, physics does not step, lighting is not drawn and the clock and goal checks stop.
     */
    public boolean paused = false;
    /**
     * Once true, update counts whistleTicks toward the end screen. Before full time it is cleared
     * every frame unless a red card or the shootout holds it.
     */
    public boolean matchEnded = false;
    /**
     * Set when the ball passes bottomGoal's base, the high-y goal, and cleared when the goal is
     * counted; until then it also pauses the computer opponent's chase.
     */
    public boolean homeGoalScored = false;
    /**
     * Set when the ball goes below topGoal's base plus 1.75 m, the low-y goal, and cleared when
     * the goal is counted.
     */
    public boolean awayGoalScored = false;
    /**
     * Frames since play stopped; the whistle sounds on frames 1 and 30 and the end screen opens on
     * frame 70. It is zeroed on every frame of running play.
     */
    public int whistleTicks = 0;
    /**
     * Frames spent paused, capped at 101, and zeroed on every frame the world steps.
     */
    public int stepCounter = 0;
    /**
     * Play mode read from prefs; "Tour" and "Friendly" are the values the code compares against.
     */
    public String playMode = "";
    /**
     * endMatchAction.run() is called after the end whistle and when quit is confirmed. The runnable
     * calls onMatchEnd on the activity.
     */
    public RunnableAction endMatchAction = Actions.run(new Runnable() {
        @Override
        public void run() {
            ((AndroidLauncher) MatchScreen.this.game.activity).onMatchEnd();
        }
    });
    /**
     * First-leg score carried into a two-legged tie. On a home leg the constructor writes these
     * defaults, 0 and 3, to prefs, and they stay there until saveScores stores the real result.
     */
    public int lastScoreTeam1 = 0;
    public int lastScoreTeam2 = 3;
    /**
     * True on the human's kick in the shootout; update flips it with XOR once the kicking piece
     * has moved and come back to rest.
     */
    public boolean playerTurn = true;
    /**
     * Tracks the kicking piece, not the ball: it is set once that piece moves faster than 0.01 on
     * either axis, so a turn cannot end before the kick has happened.
     */
    public boolean ballWasMoving = false;
    /**
     * Set by the first shootout touch that lands inside firstGoalArea and cleared by the next
     * turn's reset; while set, further touch-downs clear touchPoint, so a turn allows one shot.
     */
    public boolean ballTouched = false;
    /**
     * Starts true so the first shootout frame places the pieces and ball; it is set again at every
     * change of turn.
     */
    public boolean needsReset = true;
    public boolean penaltyShootout = false;
    /**
     * Pull-back vector from kickTarget to the kicking piece, in pixels; one object is reused for
     * every shot and shared with ballTrail.
     */
    public Vector2 kickForce = new Vector2();
    /**
     * Direction flags for the sideways sway of the hand hint on the opponent's turn; they start
     * opposite and are always switched together, so exactly one is true at any time.
     */
    public boolean movingLeft = true;
    public boolean movingRight = false;
    /**
     * Kicks each side still has in the shootout; both start at 5 and each rises by one for every
     * level extra round.
     */
    public int homePenaltyKicksLeft = 5;
    public int awayPenaltyKicksLeft = 5;
    /**
     * Lets the shootout goal check fire once per kick; it is set back to true at each turn's
     * reset.
     */
    public boolean canCheer = true;
    /**
     * True until the first shootout drag; while true, update moves the hand vertically and render
     * draws it.
     */
    public boolean handActive = true;
    /**
     * Shows the zone pulse and the sideways hand motion. It is set the first time the opponent's
     * turn begins, and cleared by a touch inside the zone once a drag has stopped the hint.
     */
    public boolean handOnScreen = false;
    /**
     * Makes the sideways hint start only on the first opponent turn of the shootout.
     */
    public boolean firstHandFrame = true;
    public MainGame game;
    /**
     * Opponent kind from prefs: "player2" gives a second human piece and "com" a computer-driven
     * one. The constructor reads the opponent unconditionally after its switch, so the value must
     * be one of these two.
     */
    public String component;
    /**
     * Box2D world with zero gravity; positions are in meters, and the drawing code converts them
     * with a factor of 32 pixels per meter.
     */
    public World physicsWorld;
    public LightingSystem lighting;
    public RayTrail sunRays;
    public PlayerBall ball;
    public PhysicsEntity humanPlayer;
    public PhysicsEntity opponent;
    /**
     * Box2D contact listener for the world, built from the asset manager.
     */
    public AudioAssets contactListener;
    public TextureRegion yellowCardSprite;
    public TextureRegion redCardSprite;
    public NetBridge topGoal;
    public NetBridge bottomGoal;
    public TextureRegion stadiumSprite;
    /**
     * HUD model holding scores, clock text, shootout result lists and textures; update writes
     * scores and results into it, and render draws it.
     */
    public HudScreen matchState;
    /**
     * Regular-time length in seconds: 150, 120 or 90 from the nameMatchTime pref. Any other value
     * leaves it 0, so regular time ends after the first counted second.
     */
    public int matchDuration;
    /**
     * Shader built from vertex.glsl and fragment.glsl, used only to draw the two goal nets.
     */
    public ShaderProgram shader;
    public Stage stage;
    public Table overlayTable;
    public ImageButton pauseButton;
    /**
     * Aggregate records for a two-legged tie, passed to pickQualifiedTeam; update fills their goal
     * fields from the current and carried-over scores.
     */
    public Team homeRecord;
    public Team awayRecord;

    /**
     * Needs a live GL context, since it compiles a ShaderProgram and sets texture filters, and it
     * takes over Gdx.input as soon as it runs. Preferences are read only here, so later changes to
     * them do not reconfigure this match.
     */
    public MatchScreen(MainGame game) {
        this.game = game;

        // Both values are read once: component picks the opponent's type below, and playMode
        // selects the full-time rules in update and the buttons in showMatchEnd.
        component = ((AndroidLauncher) game.launcher).prefs.getString("component", "");
        playMode = ((AndroidLauncher) game.launcher).prefs.getString("playMode", "");

        // Carry-over for the continental two-legged rounds: roundCL at most 3 or at least 10, with
        // playAfricanCL or playConfCup set. For example roundCL 2 qualifies and roundCL 5 does
        // not. saveScores later uses the same test to store this leg's result.
        if ((((AndroidLauncher) game.launcher).prefs.getInt("roundCL", 0) <= 3
                || ((AndroidLauncher) game.launcher).prefs.getInt("roundCL", 0) >= 10)
                && (((AndroidLauncher) game.launcher).prefs.getBoolean("playAfricanCL", false)
                || ((AndroidLauncher) game.launcher).prefs.getBoolean("playConfCup", false))) {

            // On the away leg the stored first-leg score is loaded; on the home leg the default
            // pair is written instead, so the keys always hold a value.
            if (((AndroidLauncher) game.launcher).prefs.getBoolean("isAway", false)) {
                lastScoreTeam1 = ((AndroidLauncher) game.launcher).prefs.getInt("team1LastScore", 0);
                lastScoreTeam2 = ((AndroidLauncher) game.launcher).prefs.getInt("team2LastScore", 0);
            } else {
                ((AndroidLauncher) game.launcher).prefsEditor.putInt("team1LastScore", lastScoreTeam1);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();

                ((AndroidLauncher) game.launcher).prefsEditor.putInt("team2LastScore", lastScoreTeam2);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
            }
        }

        // Same carry-over for the Arab cup, for roundArabCup 4 through 11 inclusive, under its own
        // ...Arab keys and isAwayArab flag.
        if (((AndroidLauncher) game.launcher).prefs.getBoolean("playArabCup", false)
                && ((AndroidLauncher) game.launcher).prefs.getInt("roundArabCup", 0) >= 4
                && ((AndroidLauncher) game.launcher).prefs.getInt("roundArabCup", 0) < 12) {

            if (((AndroidLauncher) game.launcher).prefs.getBoolean("isAwayArab", false)) {
                lastScoreTeam1 = ((AndroidLauncher) game.launcher).prefs.getInt("team1LastScoreArab", 0);
                lastScoreTeam2 = ((AndroidLauncher) game.launcher).prefs.getInt("team2LastScoreArab", 0);
            } else {
                ((AndroidLauncher) game.launcher).prefsEditor.putInt("team1LastScoreArab", lastScoreTeam1);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();

                ((AndroidLauncher) game.launcher).prefsEditor.putInt("team2LastScoreArab", lastScoreTeam2);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
            }
        }

        // Atlas holding the card sprites and the stadium image; the UI uses game.atlas, a separate
        // atlas.
        TextureAtlas resources = game.assets.get("images/ressources.pack");

        // Initialize the Box2D world with no gravity.
        physicsWorld = new World(new Vector2(0.0F, 0.0F), false);

        // These two are static switches on LightingSystem, so they apply to every instance;
        // diffuse selects the diffuse composite in render when shadows are on.
        LightingSystem.gammaCorrection = true;
        LightingSystem.diffuse = true;
        lighting = new LightingSystem(physicsWorld);

        // sunRays is created only for nameTime "ba3dazawal" or "nahar". Otherwise it stays null,
        // and FieldBounds receives null.
        if (((AndroidLauncher) game.launcher).prefs.getString("nameTime", "").equals("ba3dazawal")) {
            // Each of the three nameTime values handled here sets blurNum 3, so the blur in render
            // makes three horizontal-plus-vertical passes.
            lighting.setAmbientLight(0.5f, 0.5f, 0.5f, 0.5f);
            lighting.blurNum = 3;
            // The "ba3dazawal" setting adds a white sun-ray light; the "nahar" one differs in
            // colour, in its last argument (90 instead of 180) and by having a contact filter.
            sunRays = new RayTrail(lighting, 512, new Color(1f, 1f, 1f, 1f), 180f);
            sunRays.setWidth(6f);
            sunRays.strokeEnabled = true;
            // A fresh light that reports needsUpdate is flagged for a rebuild; update also
            // rebuilds every light each frame.
            if (sunRays.needsUpdate) {
                sunRays.needsRebuild = true;
            }
        }

        // "lail" uses full white ambient light at alpha 0.5 and creates no sun-ray light, so
        // sunRays stays null.
        if (((AndroidLauncher) game.launcher).prefs.getString("nameTime", "").equals("lail")) {
            lighting.setAmbientLight(1f, 1f, 1f, 0.5f);
            lighting.blurNum = 3;
        }
        if (((AndroidLauncher) game.launcher).prefs.getString("nameTime", "").equals("nahar")) {
            lighting.setAmbientLight(0.5f, 0.5f, 0.5f, 0.5f);
            lighting.blurNum = 3;
            sunRays = new RayTrail(lighting, 512, new Color(0.8f, 0.8f, 0.8f, 1f), 90f);
            sunRays.setWidth(6f);
            sunRays.strokeEnabled = true;
            if (sunRays.needsUpdate) {
                sunRays.needsRebuild = true;
            }
            Filter filter = new Filter();
            // The filter is assigned before its fields are set; because the light holds the same
            // object, the later writes still take effect.
            sunRays.contactFilter = filter;
            filter.categoryBits = 0;
            filter.groupIndex = 1;
            filter.maskBits = 0;
        }

        Viewport viewport = this.game.viewport;
        // With customViewport, the light-map frame buffer ends by restoring this rectangle instead
        // of the full back buffer, so lighting lines up with the game viewport's area on screen.
        lighting.customViewport = true;
        lighting.viewportX = viewport.getScreenX();
        lighting.viewportY = viewport.getScreenY();
        lighting.viewportWidth = viewport.getScreenWidth();
        lighting.viewportHeight = viewport.getScreenHeight();

        // The ball starts at (220, 370) px, the field centre; setTransform repeats that in meters:
        // 6.875 × 32 = 220 and 11.5625 × 32 = 370.
        ball = new PlayerBall(physicsWorld, 220f, 370f);
        ball.setTransform(6.875f, 11.5625f, 0f);

        // The human piece starts at (220, 185) px, a quarter of the 740 px height; the opponent
        // starts at (220, 616.67) px, three quarters up.
        humanPlayer = new PlayerTeam(physicsWorld, 220f, 185f);
        humanPlayer.viewport = game.viewport;

        switch (component) {
            case "player2":
                // Only the second human's piece gets the viewport, which touchDown and
                // touchDragged need to unproject its touches.
                opponent = new RivalTeam(physicsWorld, 220f, 616.6666f);
                opponent.viewport = game.viewport;
                break;
            case "com":
                // The computer opponent gets no viewport; update moves it each frame through
                // moveTowardBall.
                opponent = new Striker(physicsWorld, 220f, 616.6666f);
                break;
        }

        contactListener = new AudioAssets(game.assets);
        // Registered before the goals and walls are built, so contacts with all bodies created
        // afterwards are reported to it.
        physicsWorld.setContactListener(contactListener);

        yellowCardSprite = resources.findRegion("yellowCard");
        redCardSprite = resources.findRegion("redCard");

        // Create goal nets.
        topGoal = new NetBridge(physicsWorld, 120f, 10f, true);
        // The two nets sit near the low-y edge (y 10) and the high-y edge (y 684) of the 740 px
        // field.
        bottomGoal = new NetBridge(physicsWorld, 120f, 684f, false);

        // Create walls/boundaries
        new FieldBounds(physicsWorld, sunRays);

        // The stadium region name comes straight from prefs; the linear filter is set on the
        // region's whole texture, so it applies to every region sharing that texture.
        stadiumSprite = resources.findRegion(((AndroidLauncher) game.launcher).prefs.getString("nameStadium", ""));
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        stadiumSprite.getTexture().setFilter(filter, filter);

        matchState = new HudScreen();

        if (((AndroidLauncher) game.launcher).prefs.getString("nameMatchTime", "").equals("s150")) {
            matchDuration = 150;
        } else if (((AndroidLauncher) game.launcher).prefs.getString("nameMatchTime", "").equals("s120")) {
            matchDuration = 120;
        } else if (((AndroidLauncher) game.launcher).prefs.getString("nameMatchTime", "").equals("s90")) {
            matchDuration = 90;
        }

        // Menu music stops on entering the match; showMatchEnd and the music checkbox start it
        // again according to the music pref.
        game.assets.get("audio/game-music.mp3", Music.class).stop();

        ((AndroidLauncher) game.activity).visibilityHandler.sendEmptyMessage(0);

        // Shader sources are read from internal assets synchronously on this thread.
        FileHandle vertexFile = Gdx.files.internal("vertex.glsl");
        FileHandle fragmentFile = Gdx.files.internal("fragment.glsl");
        String vertexShaderCode = vertexFile.readString();
        String fragmentShaderCode = fragmentFile.readString();
        shader = new ShaderProgram(vertexShaderCode, fragmentShaderCode);
        // Gives a_color a constant white value, used for net vertices that do not supply that
        // attribute.
        shader.setAttributef("a_color", 1.0F, 1.0F, 1.0F, 1.0F);

        stage = new Stage();
        // The stage shares the game viewport, so buttons use the same 440 × 740 coordinates as the
        // field.
        stage.setViewport(game.viewport);

        overlayTable = new Table();
        overlayTable.setFillParent(true);
        TextureAtlas.AtlasRegion overlayRegion = this.game.atlas.findRegion("Black-Rectangle");
        overlayTable.setBackground(new TextureRegionDrawable(overlayRegion));
        // Hidden until the pause button shows it; showMatchEnd later reuses it for the result
        // screen.
        overlayTable.setVisible(false);

        TextureAtlas.AtlasRegion pauseRegion = this.game.atlas.findRegion("pause");
        TextureRegionDrawable pauseDrawable = new TextureRegionDrawable(pauseRegion);
        pauseButton = new ImageButton(pauseDrawable);
        // Right edge at x 440 and vertically centred: a 60 px tall button sits at y 340.
        pauseButton.setPosition(440.0F - pauseButton.getWidth(), (740.0F - pauseButton.getHeight()) / 2.0F);
        pauseButton.addListener(new EnableMusicListener(this));

        stage.addActor(pauseButton);
        // Added after the pause button, so the overlay draws above it when visible.
        stage.addActor(overlayTable);

        Table settingsTable = new Table();
        settingsTable.setFillParent(true);
        // The menu is a child of the overlay, so showing or hiding the overlay shows or hides the
        // menu as well.
        overlayTable.addActor(settingsTable);

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton1"));
        style.down = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton2"));
        style.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("istimrarText"));
        ImageButton continueButton = new ImageButton(style);
        continueButton.addListener(new DisableMusicListener(this));
        settingsTable.add(continueButton);
        settingsTable.row();

        ImageButton.ImageButtonStyle retryStyle = new ImageButton.ImageButtonStyle();
        retryStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton1"));
        retryStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton2"));
        retryStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("i3adaGText"));
        // The dialog's cancel button makes settingsTable visible again, which is why the menu
        // table is passed in.
        Dialog retryDialog = createConfirmDialog(settingsTable, "retry");
        ImageButton retryButton = new ImageButton(retryStyle);
        retryButton.addListener(new ClosePanelListener(this, settingsTable, retryDialog));
        Cell retryCell = settingsTable.add(retryButton);
        // 10 px above and below keep the retry button apart from its neighbours.
        retryCell.padTop(10.0F);
        retryCell.padBottom(10.0F);
        settingsTable.row();

        Table settingsDialog = createSettingsDialog(settingsTable);
        // createSettingsDialog has already added this table to the stage; adding it again moves it
        // to the end of the stage's children, so it draws above the overlay.
        stage.addActor(settingsDialog);

        ImageButton.ImageButtonStyle settingsStyle = new ImageButton.ImageButtonStyle();
        settingsStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton1"));
        settingsStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton2"));
        settingsStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("i3dadatGText"));
        ImageButton settingsButton = new ImageButton(settingsStyle);
        settingsButton.addListener(new SwitchPanelListener(this, settingsTable, settingsDialog));
        settingsTable.add(settingsButton);
        settingsTable.row();

        Dialog quitDialog = createConfirmDialog(settingsTable, "quit");

        ImageButton.ImageButtonStyle quitStyle = new ImageButton.ImageButtonStyle();
        quitStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton1"));
        quitStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton2"));
        quitStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("khoroujGText"));
        ImageButton quitButton = new ImageButton(quitStyle);
        quitButton.addListener(new NextButtonListener4(this, settingsTable, quitDialog));
        settingsTable.add(quitButton).padTop(10.0F);

        InputMultiplexer multiplexer = new InputMultiplexer();
        // The stage comes first, so buttons see a touch before this screen does; a touch the stage
        // handles is not passed on to the piece dragging.
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(multiplexer);

        // Records start at score 0 with each side's name key and strength.
        homeRecord = new Team(humanPlayer.nameKey, 0, humanPlayer.strength);
        awayRecord = new Team(opponent.nameKey, 0, opponent.strength);

        // The playPenalties pref starts the match directly in the shootout.
        if (((AndroidLauncher) game.launcher).prefs.getBoolean("playPenalties", false)) {
            setupPenalties();
        }
    }

    /**
     * Stores the final score, stores it again as the leg result when the same tournament tests as
     * in the constructor pass, and then leaves for TournamentScreen2. The result button and the
     * confirmed quit both call it as their last step, after the score is final.
     */
    public static void saveScores(MatchScreen screen) {
        AndroidLauncher launcher = (AndroidLauncher) screen.game.launcher;
        launcher.prefsEditor.putInt("scorePlayer1", screen.matchState.homeScore);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("scorePlayer2", screen.matchState.awayScore);
        launcher.prefsEditor.commit();

        // Same round test as the constructor, so the leg result stored here is the one the away
        // leg loads.
        if ((((AndroidLauncher) screen.game.launcher).prefs.getBoolean("playAfricanCL", false)
                || ((AndroidLauncher) screen.game.launcher).prefs.getBoolean("playConfCup", false))
                && (((AndroidLauncher) screen.game.launcher).prefs.getInt("roundCL", 0) >= 10
                || ((AndroidLauncher) screen.game.launcher).prefs.getInt("roundCL", 0) <= 3)) {
            ((AndroidLauncher) screen.game.launcher).prefsEditor.putInt("team1LastScore", screen.matchState.homeScore);
            ((AndroidLauncher) screen.game.launcher).prefsEditor.commit();
            ((AndroidLauncher) screen.game.launcher).prefsEditor.putInt("team2LastScore", screen.matchState.awayScore);
            ((AndroidLauncher) screen.game.launcher).prefsEditor.commit();
        }

        // roundArabCup 4 through 11, the same range as the constructor's test.
        if (((AndroidLauncher) screen.game.launcher).prefs.getBoolean("playArabCup", false)
                && ((AndroidLauncher) screen.game.launcher).prefs.getInt("roundArabCup", 0) >= 4
                && ((AndroidLauncher) screen.game.launcher).prefs.getInt("roundArabCup", 0) <= 11) {
            ((AndroidLauncher) screen.game.launcher).prefsEditor.putInt("team1LastScoreArab", screen.matchState.homeScore);
            ((AndroidLauncher) screen.game.launcher).prefsEditor.commit();
            ((AndroidLauncher) screen.game.launcher).prefsEditor.putInt("team2LastScoreArab", screen.matchState.awayScore);
            ((AndroidLauncher) screen.game.launcher).prefsEditor.commit();
        }

        MainGame game = screen.game;
        game.setScreen(new TournamentScreen2(game));
    }

    /**
     * Runs update first, so each frame shows the state after this frame's physics step, then draws
     * in layers: stadium, HUD, human piece, ball, opponent, cards, aim dots, nets, crossbars, hand
     * hint, lighting and finally the stage.
     */
    @Override
    public void render(float delta) {
        update(delta);

        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // The clear covers the whole back buffer, including any area outside the game viewport.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        game.batch.begin();
        game.batch.draw(stadiumSprite, 0f, 0f);

        // Scoreboard, clock and penalty markers
        HudScreen hud = matchState;
        SpriteBatch batch = game.batch;
        // Shootout HUD: each side gets a badge and five result slots, all turned 90 degrees; the
        // upper column reads team2Events and the lower one team1Events.
        if (hud.penaltyShootout) {
            TextureRegion topBadge = hud.team2CupTexture;
            int topWidth = topBadge.getRegionWidth();
            int topHeight = topBadge.getRegionHeight();
            batch.draw(topBadge.getTexture(), -40.0F, 607 - topWidth, 82.0F, topHeight / 2, topWidth, topHeight, 1.0F, 1.0F, 90.0F,
                    topBadge.getRegionX(), topBadge.getRegionY(), topBadge.getRegionWidth(), topBadge.getRegionHeight(), false, false);
            // Slots step down 29 px: the upper column sits at y 534, 505, 476, 447 and 418.
            for (int slot = 0; slot < 5; slot++) {
                TextureRegion empty = hud.emptyCircleTexture;
                float slotY = 534 - slot * 29;
                batch.draw(empty.getTexture(), 70.0F, slotY, empty.getRegionWidth() / 2, empty.getRegionHeight() / 2, empty.getRegionWidth(), empty.getRegionHeight(), 1.0F, 1.0F, 90.0F,
                        empty.getRegionX(), empty.getRegionY(), empty.getRegionWidth(), empty.getRegionHeight(), false, false);
                // A 0 in the results list draws whiteCrossTexture and any other value
                // whiteCircleTexture; update adds 0 for a miss and 1 for a goal. Slots beyond the
                // list size stay empty circles.
                if (!hud.team2Events.isEmpty() && slot < hud.team2Events.size()) {
                    TextureRegion icon = hud.team2Events.get(slot).intValue() == 0 ? hud.whiteCrossTexture : hud.whiteCircleTexture;
                    batch.draw(icon.getTexture(), 70.0F, slotY, icon.getRegionWidth() / 2, icon.getRegionHeight() / 2, icon.getRegionWidth(), icon.getRegionHeight(), 1.0F, 1.0F, 90.0F,
                            icon.getRegionX(), icon.getRegionY(), icon.getRegionWidth(), icon.getRegionHeight(), false, false);
                }
            }
            // During sudden death a sixth slot at x 100 shows the current extra round; it shows a
            // result only while the list holds exactly six, since update trims both lists back to
            // five after each level round.
            if (hud.extraRound) {
                TextureRegion empty = hud.emptyCircleTexture;
                // The slot's y follows the badge's width: a 100 px wide region gives y 470.
                float extraY = hud.team2CupTexture.getRegionWidth() + 370;
                batch.draw(empty.getTexture(), 100.0F, extraY, empty.getRegionWidth() / 2, empty.getRegionHeight() / 2, empty.getRegionWidth(), empty.getRegionHeight(), 1.0F, 1.0F, 90.0F,
                        empty.getRegionX(), empty.getRegionY(), empty.getRegionWidth(), empty.getRegionHeight(), false, false);
                if (hud.team2Events.size() == 6) {
                    ArrayList<Integer> results = hud.team2Events;
                    TextureRegion icon = results.get(results.size() - 1).intValue() == 0 ? hud.whiteCrossTexture : hud.whiteCircleTexture;
                    float iconY = hud.team2CupTexture.getRegionWidth() + 370;
                    batch.draw(icon.getTexture(), 100.0F, iconY, icon.getRegionWidth() / 2, icon.getRegionHeight() / 2, icon.getRegionWidth(), icon.getRegionHeight(), 1.0F, 1.0F, 90.0F,
                            icon.getRegionX(), icon.getRegionY(), icon.getRegionWidth(), icon.getRegionHeight(), false, false);
                }
            }
            TextureRegion bottomBadge = hud.team1CupTexture;
            int bottomHeight = bottomBadge.getRegionHeight();
            batch.draw(bottomBadge.getTexture(), -40.0F, 243.0F, 82.0F, bottomHeight / 2, bottomBadge.getRegionWidth(), bottomHeight, 1.0F, 1.0F,
                    90.0F, bottomBadge.getRegionX(), bottomBadge.getRegionY(), bottomBadge.getRegionWidth(), bottomBadge.getRegionHeight(), false, false);
            // The lower column starts at y 320: 320, 291, 262, 233 and 204.
            for (int slot = 0; slot < 5; slot++) {
                TextureRegion empty = hud.emptyCircleTexture;
                float slotY = 320 - slot * 29;
                batch.draw(empty.getTexture(), 70.0F, slotY, empty.getRegionWidth() / 2, empty.getRegionHeight() / 2, empty.getRegionWidth(), empty.getRegionHeight(), 1.0F, 1.0F, 90.0F,
                        empty.getRegionX(), empty.getRegionY(), empty.getRegionWidth(), empty.getRegionHeight(), false, false);
                if (!hud.team1Events.isEmpty() && slot < hud.team1Events.size()) {
                    TextureRegion icon = hud.team1Events.get(slot).intValue() == 0 ? hud.whiteCrossTexture : hud.whiteCircleTexture;
                    batch.draw(icon.getTexture(), 70.0F, slotY, icon.getRegionWidth() / 2, icon.getRegionHeight() / 2, icon.getRegionWidth(), icon.getRegionHeight(), 1.0F, 1.0F, 90.0F,
                            icon.getRegionX(), icon.getRegionY(), icon.getRegionWidth(), icon.getRegionHeight(), false, false);
                }
            }
            if (hud.extraRound) {
                TextureRegion empty = hud.emptyCircleTexture;
                // The lower extra slot is at the fixed point (100, 320).
                batch.draw(empty.getTexture(), 100.0F, 320.0F, empty.getRegionWidth() / 2, empty.getRegionHeight() / 2, empty.getRegionWidth(), empty.getRegionHeight(), 1.0F, 1.0F, 90.0F,
                        empty.getRegionX(), empty.getRegionY(), empty.getRegionWidth(), empty.getRegionHeight(), false, false);
                if (hud.team1Events.size() == 6) {
                    ArrayList<Integer> results = hud.team1Events;
                    TextureRegion icon = results.get(results.size() - 1).intValue() == 0 ? hud.whiteCrossTexture : hud.whiteCircleTexture;
                    batch.draw(icon.getTexture(), 100.0F, 320.0F, icon.getRegionWidth() / 2, icon.getRegionHeight() / 2, icon.getRegionWidth(), icon.getRegionHeight(), 1.0F, 1.0F, 90.0F,
                            icon.getRegionX(), icon.getRegionY(), icon.getRegionWidth(), icon.getRegionHeight(), false, false);
                }
            }
        } else {
            // Normal HUD: clock, clock icon, both badges and both scores, placed around the field
            // centre (220, 370).
            hud.layout.setText(hud.font, hud.clockText);
            GlyphLayout clockLayout = hud.layout;
            // Centres the clock text in a 22-unit box at x 18, using layout.width as its width. Text
            // wider than 22 starts left of 18.
            float clockX = hud.textX = (22.0F - clockLayout.width) / 2.0F + 18.0F;
            float clockY = hud.textY = clockLayout.height / 2.0F + 389.4737F;
            hud.font.draw(batch, clockLayout, clockX, clockY);
            TextureRegion clock = hud.matchTexture;
            // The clock icon sits 43 px right of and 20 px below the clock text, at 1/1.4 of its
            // region size.
            batch.draw(clock, hud.textX + 43.0F, hud.textY - 20.0F, clock.getRegionWidth() / 1.4F, clock.getRegionHeight() / 1.4F);
            TextureRegion topBadge = hud.team2CupTexture;
            float topWidth = topBadge.getRegionWidth() / 1.3F;
            float topHeight = topBadge.getRegionHeight() / 1.3F;
            // Badges are shrunk to 1/1.3 and centred across 440 px, 100 px above and below the 370
            // px mid-line: a 130 px wide region becomes 100 px wide at x 170.
            batch.draw(topBadge, (440.0F - topWidth) / 2.0F, (740.0F - topHeight) / 2.0F + 100.0F, topWidth, topHeight);
            // For the listed stadium names an extra grassTexture layer is drawn over the badge at
            // the same size.
            if (hud.stadiumName.equals("mal3ab4") || hud.stadiumName.equals("mal3ab5")
                    || hud.stadiumName.equals("mal3ab6") || hud.stadiumName.equals("mal3ab7")
                    || hud.stadiumName.equals("mal3ab8")) {
                batch.draw(hud.grassTexture, (440.0F - topWidth) / 2.0F, (740.0F - topHeight) / 2.0F + 100.0F, topWidth,
                        topHeight);
            }
            hud.layout.setText(hud.font, String.valueOf(hud.awayScore));
            GlyphLayout awayLayout = hud.layout;
            // Both scores use the same 22 px box at x 209.52382; the away score sits at y 400 and
            // the home score at y 344.19, each raised by half the text height.
            hud.textX = (22.0F - awayLayout.width) / 2.0F + 209.52382F;
            hud.textY = awayLayout.height / 2.0F + 400.0F;
            hud.font.draw(batch, String.valueOf(hud.awayScore), hud.textX, hud.textY);
            hud.layout.setText(hud.font, String.valueOf(hud.homeScore));
            GlyphLayout homeLayout = hud.layout;
            float homeX = hud.textX = (22.0F - homeLayout.width) / 2.0F + 209.52382F;
            float homeY = hud.textY = homeLayout.height / 2.0F + 344.18604F;
            hud.font.draw(batch, homeLayout, homeX, homeY);
            TextureRegion bottomBadge = hud.team1CupTexture;
            float bottomWidth = bottomBadge.getRegionWidth() / 1.3F;
            float bottomHeight = bottomBadge.getRegionHeight() / 1.3F;
            batch.draw(bottomBadge, (440.0F - bottomWidth) / 2.0F, (740.0F - bottomHeight) / 2.0F - 100.0F, bottomWidth,
                    bottomHeight);
            if (hud.stadiumName.equals("mal3ab4") || hud.stadiumName.equals("mal3ab5")
                    || hud.stadiumName.equals("mal3ab6") || hud.stadiumName.equals("mal3ab7")
                    || hud.stadiumName.equals("mal3ab8")) {
                batch.draw(hud.grassTexture, (440.0F - bottomWidth) / 2.0F, (740.0F - bottomHeight) / 2.0F - 100.0F,
                        bottomWidth, bottomHeight);
            }
        }

        // Draw order sets overlap: the human piece is under the ball, and the opponent, drawn
        // after it, is over the ball.
        humanPlayer.draw(game.batch);

        // Ball sprite, with a shadow in daytime
        // Body coordinates are in meters; multiplying by 32 gives pixels.
        ball.posX = ball.body.getPosition().x * 32.0F;
        ball.posY = ball.body.getPosition().y * 32.0F;
        // The shadow is drawn only for nameTime "nahar" and only when the ball's right edge (posX
        // + 15) is past 169.23077 px. It is 35 px square and 2 px lower than the ball.
        if (((AndroidLauncher) ball.game.launcher).prefs.getString("nameTime", "").equals("nahar")) {
            if (ball.posX + 15.0F > 169.23077F) {
                batch.draw(ball.shadowTexture, ball.posX - 15.0F, ball.posY - 15.0F - 2.0F, 35.0F, 35.0F);
            }
        }
        Texture.TextureFilter linear = Texture.TextureFilter.Linear;
        ball.ballTexture.getTexture().setFilter(linear, linear);
        // The 30×30 sprite is centred on the body and rotated by the body angle in degrees
        // (MathUtils.radiansToDegrees). The source region is 108×108.
        batch.draw(ball.ballTexture.getTexture(), ball.posX - 15.0F, ball.posY - 15.0F, 15.0F, 15.0F, 30.0F, 30.0F,
                1.0F, 1.0F, ball.body.getAngle() * MathUtils.radiansToDegrees, ball.ballTexture.getRegionX(), ball.ballTexture.getRegionY(),
                108, 108, false, false);

        opponent.draw(game.batch);

        if (showYellowCard) {
            // Cards are drawn 20 px right of and above the carded piece's body position, converted
            // from meters with the factor 32.
            game.batch.draw(yellowCardSprite, humanPlayer.getPosition().x * 32F + 20f, humanPlayer.getPosition().y * 32F + 20f);
        }
        if (showRedCard) {
            game.batch.draw(redCardSprite, humanPlayer.getPosition().x * 32F + 20f, humanPlayer.getPosition().y * 32F + 20f);
        }
        if (showYellowCardAway) {
            game.batch.draw(yellowCardSprite, opponent.getPosition().x * 32F + 20f, opponent.getPosition().y * 32F + 20f);
        }
        if (showRedCardAway) {
            game.batch.draw(redCardSprite, opponent.getPosition().x * 32F + 20f, opponent.getPosition().y * 32F + 20f);
        }

        // Aim dots along the kick direction while the player is aiming
        if (ballTrail != null && firstGoalArea != null && touchPoint != null) {
            // Dots show only while the recorded touch is inside firstGoalArea and it is the
            // human's turn; on the opponent's turn the human is keeping goal.
            if (firstGoalArea.contains(touchPoint) && playerTurn) {
                // With ballTrail.steps 1440 from setupPenalties, steps 0, 20, …, 1420 give 72
                // dots.
                for (int step = 0; step < ballTrail.steps; step += 20) {
                    Vector2 start = ballTrail.start;
                    Vector2 velocity = ballTrail.velocity;
                    float time = step;
                    // Each dot is the start plus velocity × step / 60: velocity (0, 38) at step 20
                    // gives an offset of (0, 12.67). Since gravityTerm multiplies by 0.0, it is
                    // always 0 and the dots lie on a straight line.
                    float stepX = velocity.x * 0.016666668F;
                    float stepY = velocity.y * 0.016666668F;
                    float dotX = stepX * time + start.x;
                    float gravityTerm = (time * time + time) * 0.5F * 0.0F;
                    float dotY = time * stepY + start.y + gravityTerm;
                    TextureRegion dot = ballTrail.dotRegion;
                    // Dots are drawn at a quarter of the dot region's size.
                    batch.draw(dot, dotX + gravityTerm, dotY, dot.getRegionWidth() / 4, dot.getRegionHeight() / 4);
                }
            }
        }

        // The batch ends before the net meshes are drawn with the custom shader, and begins again
        // afterwards for the crossbars.
        game.batch.end();

        shader.bind();
        Matrix4 combined = game.camera.combined;
        // Scales the camera matrix by 32 so the nets' meter coordinates land on the right pixels.
        combined.scl(32.0F);
        shader.setUniformMatrix("u_projTrans", combined);
        shader.setUniformi("u_texture", 0);
        topGoal.render(shader);
        bottomGoal.render(shader);

        game.batch.begin();
        // Crossbars are drawn after both nets, so they appear on top of the mesh.
        bottomGoal.drawBarre(game.batch);
        topGoal.drawBarre(game.batch);

        // The hand is drawn while the hint is active or while its sideways phase shows; handSprite
        // is null until setupPenalties.
        if (handSprite != null && (handActive || handOnScreen)) {
            if (handOnScreen) {
                // The pulse is centred on a 26 px box: with zoneWidth 20, integer division gives a
                // 3 px offset on each axis.
                game.batch.draw(zoneSprite, handPosition.x + (26 - zoneWidth) / 2,
                        handPosition.y + handSprite.getRegionHeight() - zoneSprite.getRegionHeight() / 1.8f + (26 - zoneHeight) / 2 - 20f, zoneWidth,
                        zoneHeight);
            }

            // The pulse shrinks by 1 px per rendered frame, so its speed follows the frame rate;
            // below 2 px it jumps back to 26.
            if (zoneWidth < 2) {
                zoneWidth = 26;
                zoneHeight = 26;
            } else {
                zoneWidth--;
                zoneHeight--;
            }

            // The hand is drawn 20 px below handPosition, matching the same offset in the pulse
            // position.
            game.batch.draw(handSprite, handPosition.x, handPosition.y - 20f);
        }

        game.batch.end();

        // Lighting is skipped while paused or after the match ends.
        if (!paused && !matchEnded) {
            // Light map pass
            lighting.renderedLights = 0;
            // Lights are drawn with blending on and depth writes off; blending is switched off
            // again after the composite.
            GLES20.glDepthMask(false);
            GLES20.glEnable(GLES20.GL_BLEND);
            lighting.simpleBlend.applyBlend();
            // Lights go into an off-screen light map whenever shadows or blur are on; otherwise
            // they are drawn straight to the screen.
            boolean useLightMap = lighting.shadows || lighting.blur;
            lighting.useLightMap = useLightMap;
            if (useLightMap) {
                // The light map is cleared to fully transparent black each frame before the lights
                // are drawn into it.
                lighting.lightMap.frameBuffer.begin();
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }

            // A custom light shader, when set, takes the place of the default for binding and the
            // projection uniform.
            ShaderProgram lightShader = lighting.customLightShader;
            if (lightShader == null) {
                lightShader = lighting.lightShader;
            }
            lighting.activeShader = lightShader;
            lightShader.bind();
            // lighting.combined is the camera matrix scaled to meters, copied in by update earlier
            // in this frame.
            lighting.activeShader.setUniformMatrix("u_projTrans", lighting.combined);
            Iterator<BaseTrail> lights = lighting.lightList.iterator();
            while (lights.hasNext()) {
                // Each light adds to its owner's renderedLights count; the outline mesh is drawn
                // only for lights with strokeEnabled and skipRays false.
                BaseTrail light = lights.next();
                LightingSystem owner = light.lighting;
                owner.renderedLights++;
                light.mesh.render(owner.lightShader, GL20.GL_TRIANGLE_STRIP, 0, light.vertexCount);
                if (light.strokeEnabled && !light.skipRays) {
                    light.outlineMesh.render(owner.lightShader, GL20.GL_TRIANGLE_STRIP, 0, light.vertexCount);
                }
            }

            if (lighting.useLightMap) {
                if (lighting.customViewport) {
                    // Ends the capture and restores the viewport rectangle stored by the
                    // constructor.
                    lighting.lightMap.frameBuffer.end(lighting.viewportX, lighting.viewportY, lighting.viewportWidth, lighting.viewportHeight);
                } else {
                    lighting.lightMap.frameBuffer.end();
                }
                // Blurring is skipped when no light was drawn this frame.
                boolean rendered = lighting.renderedLights > 0;
                lighting.lightsRendered = rendered;
                if (rendered && lighting.blur) {
                    LightMap map = lighting.lightMap;
                    GLES20.glDisable(GLES20.GL_BLEND);
                    // Each pass blurs horizontally into pingPongBuffer and then vertically back
                    // into frameBuffer, so blurNum 3 means six full-screen draws; blending is off
                    // during the passes, so each draw replaces its target.
                    for (int pass = 0; pass < map.lighting.blurNum; pass++) {
                        map.frameBuffer.getColorBufferTexture().bind(0);
                        map.pingPongBuffer.begin();
                        map.blurShader.bind();
                        map.blurShader.setUniformf("dir", 1.0F, 0.0F);
                        map.mesh.render(map.blurShader, GL20.GL_TRIANGLE_FAN, 0, 4);
                        map.pingPongBuffer.end();
                        map.pingPongBuffer.getColorBufferTexture().bind(0);
                        map.frameBuffer.begin();
                        map.blurShader.bind();
                        map.blurShader.setUniformf("dir", 0.0F, 1.0F);
                        map.mesh.render(map.blurShader, GL20.GL_TRIANGLE_FAN, 0, 4);
                        LightingSystem owner = map.lighting;
                        if (owner.customViewport) {
                            map.frameBuffer.end(owner.viewportX, owner.viewportY, owner.viewportWidth, owner.viewportHeight);
                        } else {
                            map.frameBuffer.end();
                        }
                    }
                    GLES20.glEnable(GLES20.GL_BLEND);
                }
            }

            LightMap map = lighting.lightMap;
            // hasLights decides the plain composite below when shadows are off.
            map.hasLights = map.lighting.renderedLights > 0;
            map.frameBuffer.getColorBufferTexture().bind(0);
            LightingSystem owner = map.lighting;
            // With shadows on, LightingSystem.diffuse, set to true by the constructor, selects the
            // diffuse shader, which takes the ambient colour unchanged.
            if (owner.shadows) {
                Color ambient = owner.ambientLight;
                ShaderProgram shadowShader = map.currentShader = map.shadowShader;
                if (LightingSystem.diffuse) {
                    (map.currentShader = map.diffuseShader).bind();
                    map.lighting.diffuseBlend.applyBlend();
                    map.currentShader.setUniformf("ambient", ambient.r, ambient.g, ambient.b, ambient.a);
                } else {
                    shadowShader.bind();
                    map.lighting.shadowBlend.applyBlend();
                    // The non-diffuse branch sends the ambient colour premultiplied by its alpha,
                    // plus 1 − alpha: ambient (0.5, 0.5, 0.5, 0.5) becomes (0.25, 0.25, 0.25,
                    // 0.5).
                    float alpha = ambient.a;
                    float premultipliedRed = ambient.r * alpha;
                    float premultipliedGreen = ambient.g * alpha;
                    float premultipliedBlue = ambient.b * alpha;
                    float inverseAlpha = 1.0F - alpha;
                    map.currentShader.setUniformf("ambient", premultipliedRed, premultipliedGreen, premultipliedBlue,
                            inverseAlpha);
                }
                map.mesh.render(map.currentShader, GL20.GL_TRIANGLE_FAN);
            } else if (map.hasLights) {
                owner.simpleBlend.applyBlend();
                map.plainShader.bind();
                map.mesh.render(map.plainShader, GL20.GL_TRIANGLE_FAN);
            }
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // Draw the UI stage (buttons, labels, etc.).
        stage.act();
        // The stage is drawn last, so buttons and overlays sit above the lighting; act advances UI
        // actions such as the dialogs' show and hide.
        stage.draw();
    }

    /**
     * Updates the shared viewport for the new window size without re-centring the camera.
     */
    @Override
    public void resize(int width, int height) {
        game.viewport.apply(false);
        game.viewport.update(width, height, false);
    }

    /**
     * Finds where a shot is pulled back to and turns it into kickForce and ballTrail's velocity. A
     * point inside area is used as is; otherwise the segment from the point to the entity, in
     * pixels, is clipped against the area's edges in the order top, bottom, left, right, and the
     * first edge crossed gives the target.
     */
    public final void computeBallTarget(PhysicsEntity entity, Vector2 point, RectF area) {
        // Inside the area the touch vector itself becomes kickTarget, not a copy.
        if (area.contains(point)) {
            kickTarget = point;
        } else {
            Vector2 start = entity.getPosition();
            start.scl(32.0F);

            // Clip the line from the touch point to the player against each edge of the area
            Vector2 intersection = new Vector2();
            // (dx, dy) runs from the touch point to the entity, so a crossing at parameter t lies
            // at point + t × (dx, dy).
            float dx = start.x - point.x;
            float dy = start.y - point.y;
            boolean found = false;

            // Top edge
            {
                // area is read as left x, bottom y, width and height.
                float edgeX1 = area.x;
                float edgeY1 = area.y + area.height;
                float edgeX2 = area.width + edgeX1;
                float edgeY2 = edgeY1;
                float edgeDy = edgeY2 - edgeY1;
                float edgeDx = edgeX2 - edgeX1;
                // A zero denominator means the segment is parallel to this edge, and the edge is
                // skipped.
                float denominator = edgeDy * dx - edgeDx * dy;
                if (denominator != 0.0F) {
                    float offsetY = point.y - edgeY1;
                    float offsetX = point.x - edgeX1;
                    // t places the crossing on the point-to-entity segment and u places it on the
                    // edge; both must lie in [0, 1]. Example: entity at (220, 415), touch at (220,
                    // 300), area (182, 377, 76, 76): the top edge at y 453 gives t ≈ 1.33 and is
                    // rejected.
                    float t = (edgeDx * offsetY - edgeDy * offsetX) / denominator;
                    if (!(t < 0.0F) && !(t > 1.0F)) {
                        float u = (offsetY * dx - offsetX * dy) / denominator;
                        if (!(u < 0.0F) && !(u > 1.0F)) {
                            intersection.x = dx * t + point.x;
                            intersection.y = dy * t + point.y;
                            found = true;
                        }
                    }
                }
            }

            // Bottom edge
            if (!found) {
                // Bottom edge, from (x, y) to (x + width, y).
                float edgeX1 = area.x;
                float edgeY1 = area.y;
                float edgeX2 = area.width + edgeX1;
                float edgeY2 = edgeY1;
                float edgeDy = edgeY2 - edgeY1;
                float edgeDx = edgeX2 - edgeX1;
                float denominator = edgeDy * dx - edgeDx * dy;
                if (denominator != 0.0F) {
                    float offsetY = point.y - edgeY1;
                    float offsetX = point.x - edgeX1;
                    // Continuing the example, the bottom edge at y 377 gives denominator −8740, t
                    // ≈ 0.67 and u = 0.5, so the target is (220, 377).
                    float t = (edgeDx * offsetY - edgeDy * offsetX) / denominator;
                    if (!(t < 0.0F) && !(t > 1.0F)) {
                        float u = (offsetY * dx - offsetX * dy) / denominator;
                        if (!(u < 0.0F) && !(u > 1.0F)) {
                            intersection.x = dx * t + point.x;
                            intersection.y = dy * t + point.y;
                            found = true;
                        }
                    }
                }
            }

            // Left edge
            if (!found) {
                // Left edge, traced from its top corner down to (x, y).
                float edgeX1 = area.x;
                float bottom = area.y;
                float edgeY1 = area.height + bottom;
                float edgeX2 = edgeX1;
                float edgeY2 = bottom;
                float edgeDy = edgeY2 - edgeY1;
                float edgeDx = edgeX2 - edgeX1;
                float denominator = edgeDy * dx - edgeDx * dy;
                if (denominator != 0.0F) {
                    float offsetY = point.y - edgeY1;
                    float offsetX = point.x - edgeX1;
                    float t = (edgeDx * offsetY - edgeDy * offsetX) / denominator;
                    if (!(t < 0.0F) && !(t > 1.0F)) {
                        float u = (offsetY * dx - offsetX * dy) / denominator;
                        if (!(u < 0.0F) && !(u > 1.0F)) {
                            intersection.x = dx * t + point.x;
                            intersection.y = dy * t + point.y;
                            found = true;
                        }
                    }
                }
            }

            // Right edge
            if (!found) {
                // Right edge at x + width, traced from top to bottom like the left edge.
                float edgeX1 = area.x + area.width;
                float bottom = area.y;
                float edgeY1 = area.height + bottom;
                float edgeX2 = edgeX1;
                float edgeY2 = bottom;
                float edgeDy = edgeY2 - edgeY1;
                float edgeDx = edgeX2 - edgeX1;
                float denominator = edgeDy * dx - edgeDx * dy;
                if (denominator != 0.0F) {
                    float offsetY = point.y - edgeY1;
                    float offsetX = point.x - edgeX1;
                    float t = (edgeDx * offsetY - edgeDy * offsetX) / denominator;
                    if (!(t < 0.0F) && !(t > 1.0F)) {
                        float u = (offsetY * dx - offsetX * dy) / denominator;
                        if (!(u < 0.0F) && !(u > 1.0F)) {
                            intersection.x = dx * t + point.x;
                            intersection.y = dy * t + point.y;
                            found = true;
                        }
                    }
                }
            }

            if (!found) {
                // When no edge is crossed, kickTarget becomes null here.
                intersection = null;
            }

            kickTarget = intersection;
        }

        // Pull-back vector from the target to the entity: for the example target (220, 377) and
        // entity at (220, 415) it is (0, 38), so pulling down fires the shot upward.
        float forceX = entity.getPosition().x * 32.0F - kickTarget.x;
        float forceY = entity.getPosition().y * 32.0F - kickTarget.y;
        this.kickForce.x = forceX;
        this.kickForce.y = forceY;
        // ballTrail keeps a reference to kickForce, so the aim dots follow every later change to
        // it.
        ballTrail.velocity = this.kickForce;
    }

    /**
     * Outside the shootout, a touch within 38 px of a player's posX and posY (a 76 px box) records
     * the pointer. It then queries Box2D at the touch point in meters, using that player's
     * pickCallback. Example: a player at (220, 185) touched at (250, 200) queries (7.8125, 6.25).
     * In two-player mode each side can be grabbed by its own pointer.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The cast relies on humanPlayer being a PlayerTeam, which the constructor always creates.
        if (!penaltyShootout) {
            PlayerTeam player = (PlayerTeam) humanPlayer;
            Viewport playerViewport = player.viewport;
            Vector3 playerTouch = player.touchPoint;
            float touchX = screenX;
            float touchY = screenY;
            playerTouch.set(touchX, touchY, 0.0F);
            // The touch is unprojected through the piece's own viewport into world pixels, reusing
            // the piece's touchPoint vector.
            playerViewport.unproject(playerTouch);
            float worldX = playerTouch.x;
            float posX = player.posX;
            // The 38 px test is made on both axes, so the grab area is a 76 × 76 px square around
            // the piece.
            if (worldX >= posX - 38.0F && worldX <= posX + 38.0F) {
                float worldY = playerTouch.y;
                float posY = player.posY;
                if (worldY >= posY - 38.0F && worldY <= posY + 38.0F) {
                    // The pointer is stored so touchDragged and touchUp act only on the finger
                    // that grabbed this piece.
                    player.playerIndex = pointer;
                    float queryX = worldX / 32.0F;
                    float queryY = worldY / 32.0F;
                    // A zero-size box at the touch point in meters; Box2D reports fixtures whose
                    // bounding boxes overlap that point to pickCallback.
                    player.world.QueryAABB(player.pickCallback, queryX, queryY, queryX, queryY);
                }
            }

            // Only a second human's piece can be grabbed; the computer-driven Striker is skipped.
            if (opponent instanceof RivalTeam) {
                RivalTeam rival = (RivalTeam) opponent;
                Viewport rivalViewport = rival.viewport;
                Vector3 rivalTouch = rival.touchPoint;
                rivalTouch.set(touchX, touchY, 0.0F);
                rivalViewport.unproject(rivalTouch);
                float rivalX = rivalTouch.x;
                float rivalPosX = rival.posX;
                if (rivalX >= rivalPosX - 38.0F && rivalX <= rivalPosX + 38.0F) {
                    float rivalY = rivalTouch.y;
                    float rivalPosY = rival.posY;
                    if (rivalY >= rivalPosY - 38.0F && rivalY <= rivalPosY + 38.0F) {
                        rival.rivalIndex = pointer;
                        float queryX = rivalX / 32.0F;
                        float queryY = rivalY / 32.0F;
                        rival.world.QueryAABB(rival.pickCallback, queryX, queryY, queryX, queryY);
                    }
                }
            }
        } else if (!ballTouched) {
            Viewport viewport = this.game.viewport;
            Vector2 point = new Vector2(screenX, screenY);
            // Screen coordinates become world pixels through the game viewport; touchPoint keeps
            // them even outside the zone, which is why render and touchUp test the zone again.
            viewport.unproject(point);
            touchPoint = point;

            if (firstGoalArea.contains(point)) {
                // A touch inside the zone marks this turn's shot as started.
                ballTouched = true;

                // A touch hides the sideways hint only after a drag has already stopped the hint
                // animation.
                if (!handActive) {
                    handOnScreen = false;
                }
            }
        } else {
            // Once the turn's shot has started, any further touch-down clears touchPoint, so
            // touchUp fires no second kick.
            touchPoint = null;
        }
        // Always reports the touch as handled; this screen is the last processor in the
        // multiplexer.
        return true;
    }

    /**
     * Builds the result overlay inside overlayTable and pays the match coins. update calls it on
     * the 70th frame after play stops, right before endMatchAction.run().
     */
    public final void showMatchEnd() {
        if (((AndroidLauncher) game.launcher).prefs.getBoolean("music.enabled", true)) {
            game.assets.get("audio/game-music.mp3", Music.class).play();
        } else {
            game.assets.get("audio/game-music.mp3", Music.class).stop();
        }
        // reset clears the pause-menu content and layout settings so the result content replaces
        // them.
        this.overlayTable.reset();
        this.overlayTable.setVisible(true);

        final Table nextTable = new Table();
        nextTable.setFillParent(true);
        this.overlayTable.addActor(nextTable);

        Image rewardImage;

        // Against the computer opponent, coins depend on result and nameLevel: a draw pays 1, 2 or
        // 3 and a win 2, 3 or 4 for "sahel", "motawassit" and any other value, and a loss pays 0.
        // Against a second human any result pays 1.
        if (opponent instanceof Striker) {
            if (matchState.homeScore == matchState.awayScore) {
                if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("sahel")) {
                    coinsEarned = 1;
                    rewardImage = new Image(this.game.atlas.findRegion("earn1coins"));
                } else if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("motawassit")) {
                    coinsEarned = 2;
                    rewardImage = new Image(this.game.atlas.findRegion("earn2coins"));
                } else {
                    coinsEarned = 3;
                    rewardImage = new Image(this.game.atlas.findRegion("earn3coins"));
                }
            } else if (matchState.homeScore > matchState.awayScore) {
                if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("sahel")) {
                    coinsEarned = 2;
                    rewardImage = new Image(this.game.atlas.findRegion("earn2coins"));
                } else if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("motawassit")) {
                    coinsEarned = 3;
                    rewardImage = new Image(this.game.atlas.findRegion("earn3coins"));
                } else {
                    coinsEarned = 4;
                    rewardImage = new Image(this.game.atlas.findRegion("earn4coins"));
                }
            } else {
                coinsEarned = 0;
                rewardImage = new Image(this.game.atlas.findRegion("earn0coins"));
            }
        } else {
            coinsEarned = 1;
            rewardImage = new Image(this.game.atlas.findRegion("earn1coins"));
        }

        // Coins are added and committed before they are displayed, once a match: the end of a
        // shootout after a level match does not pay again.
        if (!penaltyShootout || ((AndroidLauncher) game.launcher).prefs.getBoolean("playPenalties", false)) {
            int newCoins = ((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0) + coinsEarned;
            ((AndroidLauncher) game.launcher).prefsEditor.putInt("numberOfCoins", newCoins);
            ((AndroidLauncher) game.launcher).prefsEditor.commit();
        }

        // Coin counter in the top right corner of the result screen.
        Table coinBar = new Table();
        coinBar.setFillParent(true);
        coinBar.top();
        coinBar.right();
        nextTable.addActor(coinBar);

        Window.WindowStyle coinWindowStyle = new Window.WindowStyle();
        coinWindowStyle.background = new TextureRegionDrawable(this.game.atlas.findRegion("coinLabel"));
        coinWindowStyle.titleFont = this.game.titleFont;
        Table coinWindow = new Window("", coinWindowStyle);
        coinBar.add(coinWindow);

        // The balance is zero-padded to four digits: 7 gives "0007" and 42 gives "0042"; four or
        // more digits are shown unchanged.
        coinText = String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));

        if (coinText.length() == 1)
            coinText = "000" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));
        else if (coinText.length() == 2)
            coinText = "00" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));
        else if (coinText.length() == 3)
            coinText = "0" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));

        Label.LabelStyle coinLabelStyle = new Label.LabelStyle(game.bodyFont, Color.WHITE);
        coinWindow.add(coinLabel = new Label(coinText, coinLabelStyle));
        coinWindow.add(new Image(this.game.atlas.findRegion("largeCoin")));

        Table endTable = new Table();
        endTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("scoreBoardMatch")));

        // Each team's name image is looked up from its nameKey together with "TextCup".
        TextureAtlas.AtlasRegion homeTextRegion = StringConcat.findRegion(new StringBuilder(), humanPlayer.nameKey, "TextCup",
                game.atlas);
        Actor homeTextImage = new Image(homeTextRegion);
        Table homeTable = new Table();
        // Empty cells on both sides centre the name in 164 px: a 100 px image gets 32 px on each
        // side.
        homeTable.add().width((164.0F - homeTextImage.getWidth()) / 2.0F);
        homeTable.add(homeTextImage);
        homeTable.add().width((164.0F - homeTextImage.getWidth()) / 2.0F);
        endTable.add(homeTable);

        // Two spaces on each side keep the score apart from the name cells: 2 and 1 give "  2 - 1
        // ".
        String scoreText = StringConcat.newBuilder("  ").append(matchState.homeScore).append(" - ")
                .append(matchState.awayScore).append("  ").toString();
        endTable.add(new Label(scoreText, new Label.LabelStyle(game.scoreFont, Color.WHITE)));

        TextureAtlas.AtlasRegion awayTextRegion = StringConcat.findRegion(new StringBuilder(), opponent.nameKey, "TextCup",
                game.atlas);
        Actor awayTextImage = new Image(awayTextRegion);
        Table awayTable = new Table();
        awayTable.add().width((164.0F - awayTextImage.getWidth()) / 2.0F);
        awayTable.add(awayTextImage);
        awayTable.add().width((164.0F - awayTextImage.getWidth()) / 2.0F);
        endTable.add(awayTable);

        nextTable.add(endTable).width(425.0F);
        nextTable.row();

        coinTable = new Table();
        coinTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("scoreTableMatch")));
        coinTable.add(rewardImage);
        coinTable.row();

        TextureRegionDrawable watchUp = new TextureRegionDrawable(this.game.atlas.findRegion("watchVideoButton1"));
        TextureRegionDrawable watchDown = new TextureRegionDrawable(this.game.atlas.findRegion("watchVideoButton2"));
        ImageButton watchVideoButton = new ImageButton(watchUp, watchDown);
        watchVideoButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Button sounds play only when sound.enabled is set, and it defaults to on.
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.get("audio/backButton.wav", Sound.class).play();
                }
                // nextAction 1 tells update to add the ad reward when it sees rewardGranted.
                MatchScreen.this.nextAction = 1;
                ((AndroidLauncher) MatchScreen.this.game.activity).showRewardedAd(true);
                // Returning false means this listener gets no further events for this touch.
                return false;
            }
        });
        coinTable.add(watchVideoButton).padTop(-3f);
        nextTable.add(coinTable).padBottom(10f);
        nextTable.row();

        ImageButton.ImageButtonStyle nextStyle = new ImageButton.ImageButtonStyle();
        nextStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton1"));
        nextStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton2"));

        // Tour matches always get a next button: penalties while a tie must still be settled,
        // otherwise the result button that saves and leaves. Other modes get one only for
        // penalties.
        if (playMode.equals("Tour")) {
            ImageButton nextButton;
            if (penaltyMode) {
                nextStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("penaltiesText"));
                nextButton = new ImageButton(nextStyle);
                nextButton.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                            MatchScreen.this.game.assets.get("audio/nextButton.wav", Sound.class).play();
                        }
                        // Restarts play as a shootout: with the pause button hidden, penalties set
                        // up and paused and matchEnded cleared, update runs the shootout, and
                        // whistleTicks returns to 0 on the next running frame.
                        pauseButton.setVisible(false);
                        setupPenalties();
                        paused = false;
                        matchEnded = false;
                        overlayTable.setVisible(false);
                        return true;
                    }
                });
            } else {
                nextStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("nata2ijText"));
                nextButton = new ImageButton(nextStyle);
                nextButton.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                            MatchScreen.this.game.assets.get("audio/nextButton.wav", Sound.class).play();
                        }
                        saveScores(MatchScreen.this);
                        return true;
                    }
                });
            }
            nextTable.add(nextButton);
        } else if (penaltyMode) {
            nextStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("penaltiesText"));
            ImageButton nextButton = new ImageButton(nextStyle);
            nextButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        MatchScreen.this.game.assets.get("audio/nextButton.wav", Sound.class).play();
                    }
                    setupPenalties();
                    paused = false;
                    matchEnded = false;
                    pauseButton.setVisible(false);
                    overlayTable.setVisible(false);
                    return true;
                }
            });
            nextTable.add(nextButton);
        }
        nextTable.row();

        ImageButton.ImageButtonStyle retryStyle = new ImageButton.ImageButtonStyle();
        retryStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton1"));
        retryStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton2"));
        retryStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("i3adaGText"));

        // The dialog returns to nextTable when cancelled, which this button hides before showing
        // it.
        final Dialog retryDialog = createConfirmDialog(nextTable, "retry");

        ImageButton retryButton = new ImageButton(retryStyle);
        retryButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                nextTable.setVisible(false);
                retryDialog.show(MatchScreen.this.stage);
                return true;
            }
        });

        Cell retryCell = nextTable.add(retryButton);
        retryCell.padTop(10.0F);
        retryCell.padBottom(10.0F);
        nextTable.row();

        // The same settings layer as in the pause menu, returning to nextTable.
        final Table settingsDialog = createSettingsDialog(nextTable);
        this.stage.addActor(settingsDialog);

        ImageButton.ImageButtonStyle settingsStyle = new ImageButton.ImageButtonStyle();
        settingsStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton1"));
        settingsStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton2"));
        settingsStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("i3dadatGText"));
        ImageButton settingsButton = new ImageButton(settingsStyle);
        settingsButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                nextTable.setVisible(false);
                settingsDialog.setVisible(true);
                return true;
            }
        });
        nextTable.add(settingsButton);
        nextTable.row();

        final Dialog quitDialog = createConfirmDialog(nextTable, "quit");

        ImageButton.ImageButtonStyle quitStyle = new ImageButton.ImageButtonStyle();
        quitStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton1"));
        quitStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("largeButton2"));
        quitStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("khoroujGText"));
        ImageButton quitButton = new ImageButton(quitStyle);
        quitButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                // In a tournament, quitting needs confirmation because it records a loss; in any
                // other mode it returns to the main menu at once through a fade.
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getString("playMode", "").equals("Tour")) {
                    nextTable.setVisible(false);
                    quitDialog.show(MatchScreen.this.stage);
                } else {
                    MainGame current = MatchScreen.this.game;
                    current.setScreen(new FadeScreen(current.getScreen(), new MainMenuScreen2(current)));
                }
                return true;
            }
        });

        // The quit button appears only in penaltyMode or a friendly; a decided tournament match
        // leaves through the result button.
        if (penaltyMode || ((AndroidLauncher) game.launcher).prefs.getString("playMode", "").equals("Friendly")) {
            nextTable.add(quitButton).padTop(10.0F);
        }
    }

    /**
     * Builds a settings layer added to the stage with visible false. Its back button clears the
     * layer's visible and sets visible on parentTable. Each checkbox commits its pref as soon as it
     * changes, and the music box also applies the music setting right away.
     */
    public final Table createSettingsDialog(final Table parentTable) {
        final Table dialog = new Table();
        dialog.setFillParent(true);
        dialog.setVisible(false);
        dialog.align(Align.center);
        // Added to the stage here, hidden; callers add it again, which only moves it to the top of
        // the draw order.
        this.stage.addActor(dialog);

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(this.game.atlas.findRegion("mediumButton1"));
        style.down = new TextureRegionDrawable(this.game.atlas.findRegion("mediumButton2"));
        style.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("rojo3Text"));
        ImageButton backButton = new ImageButton(style);
        dialog.add(backButton).left();
        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.get("audio/backButton.wav", Sound.class).play();
                }
                dialog.setVisible(false);
                parentTable.setVisible(true);
                // Returning false means the back button gets no further events for this touch
                // after the switch.
                return false;
            }
        });
        // 100 px above and below the back-button row push the window toward the centre.
        Cell backCell = dialog.row();
        backCell.padTop(100.0F);
        backCell.padBottom(100.0F);

        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = this.game.titleFont;
        windowStyle.background = new TextureRegionDrawable(this.game.atlas.findRegion("window2"));
        Window window = new Window("", windowStyle);
        window.setSize(370.0F, 509.0F);
        // Centres the 370 × 509 window on (220, 370), so its corner lands at (35, 115.5).
        window.setPosition(220.0F - window.getWidth() / 2.0F, 370.0F - window.getHeight() / 2.0F);
        window.getTitleLabel().setAlignment(Align.center);
        window.getTitleTable().padTop(window.getTitleLabel().getHeight() * 1.6F);

        dialog.add(window);
        Cell settingsCell = window.add(new Image(this.game.atlas.findRegion("i3dadatText")));
        settingsCell.colspan(2);
        settingsCell.padTop(-20.0F);
        Cell spacerCell = window.row();
        spacerCell.padTop(40.0F);
        spacerCell.padBottom(30.0F);
        window.add(new Image(this.game.atlas.findRegion("Moussi9a")));
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
        checkBoxStyle.font = this.game.titleFont;
        checkBoxStyle.checkboxOn = new TextureRegionDrawable(this.game.atlas.findRegion("checkRadioOn"));
        checkBoxStyle.checkboxOff = new TextureRegionDrawable(this.game.atlas.findRegion("checkRadioOff"));
        final CheckBox musicCheckBox = new CheckBox("", checkBoxStyle);
        // Each box starts from the saved pref; music, sound and vibration all default to on.
        musicCheckBox.setChecked(((AndroidLauncher) this.game.launcher).prefs.getBoolean("music.enabled", true));
        // A plain EventListener receives every event the checkbox gets, not only changes, so the
        // pref is written again with the current isChecked value on each one.
        musicCheckBox.addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                AndroidLauncher launcher = (AndroidLauncher) MatchScreen.this.game.launcher;
                launcher.prefsEditor.putBoolean("music.enabled", musicCheckBox.isChecked());
                launcher.prefsEditor.commit();
                // Music follows the pref at once, reading back the value just committed.
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("music.enabled", true)) {
                    MatchScreen.this.game.assets.get("audio/game-music.mp3", Music.class).play();
                } else {
                    MatchScreen.this.game.assets.get("audio/game-music.mp3", Music.class).stop();
                }
                return false;
            }
        });
        window.add(musicCheckBox).padLeft(50.0F);
        window.row().padBottom(30.0F);
        window.add(new Image(this.game.atlas.findRegion("sawt")));
        final CheckBox soundCheckBox = new CheckBox("", checkBoxStyle);
        soundCheckBox.setChecked(((AndroidLauncher) this.game.launcher).prefs.getBoolean("sound.enabled", true));
        soundCheckBox.addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                AndroidLauncher launcher = (AndroidLauncher) MatchScreen.this.game.launcher;
                launcher.prefsEditor.putBoolean("sound.enabled", soundCheckBox.isChecked());
                launcher.prefsEditor.commit();
                return false;
            }
        });
        window.add(soundCheckBox).padLeft(50.0F);
        window.row();
        window.add(new Image(this.game.atlas.findRegion("ihtizaz")));
        final CheckBox vibCheckBox = new CheckBox("", checkBoxStyle);
        vibCheckBox.setChecked(((AndroidLauncher) this.game.launcher).prefs.getBoolean("vibration.enabled", true));
        vibCheckBox.addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                AndroidLauncher launcher = (AndroidLauncher) MatchScreen.this.game.launcher;
                launcher.prefsEditor.putBoolean("vibration.enabled", vibCheckBox.isChecked());
                launcher.prefsEditor.commit();
                return false;
            }
        });
        window.add(vibCheckBox).padLeft(50.0F);
        return dialog;
    }

    /**
     * In normal play, lifting a finger releases the piece that finger grabbed. In the shootout it
     * fires the shot: on the human's turn the human piece kicks and the computer keeper moves; on
     * the opponent's turn the computer shoots and the human keeper moves.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Each release destroys only the joint held by that finger's piece and clears the field,
        // so the next grab starts fresh.
        if (!penaltyShootout) {
            PlayerTeam player = (PlayerTeam) humanPlayer;
            if (player.playerIndex == pointer) {
                MouseJoint joint = player.mouseJoint;
                if (joint != null) {
                    player.world.destroyJoint(joint);
                    player.mouseJoint = null;
                }
            }

            if (opponent instanceof RivalTeam) {
                RivalTeam rival = (RivalTeam) opponent;
                if (rival.rivalIndex == pointer) {
                    MouseJoint joint = rival.mouseJoint;
                    if (joint != null) {
                        rival.world.destroyJoint(joint);
                        rival.mouseJoint = null;
                    }
                }
            }
        } else {
            // A shot happens only when the touch-down point lies inside this turn's zone;
            // touchDown clears touchPoint for repeat touches.
            Vector2 point = touchPoint;
            if (point != null && firstGoalArea.contains(point)) {
                float targetX = 220.0F;
                if (playerTurn) {
                    // The human kicks first, then the keeper picks a side.
                    kickBody(humanPlayer);

                    // The keeper moves towards a random zone: 1-2 left, 3 middle, 4-5 right
                    int targetZone = MathUtils.random(1, 5);
                    kickDirection = targetZone;
                    PhysicsEntity keeper = opponent;
                    // Zones 1–2 send the keeper to 38 px inside the goal's left side, 4–5 to 38 px
                    // inside its right side and 3 to x 220; with secondGoalArea (125, 652, 182.4,
                    // 76) the sides give x 163 and 269.4.
                    if (targetZone <= 2) {
                        targetX = secondGoalArea.x + 38.0F;
                        // Once the keeper is set moving, touchUp returns at once; only a keeper
                        // already within 0.01 px of the target x reaches the line after these
                        // branches and is stopped.
                        if (Math.abs(keeper.getPosition().x * 32.0F - targetX) > 0.01F) {
                            keeper.setLinearVelocity((targetX - humanPlayer.getPosition().x * 32.0F) * 3.0F, 0.0F);
                            return true;
                        }
                    } else if (targetZone > 3) {
                        float rightX = secondGoalArea.x + secondGoalArea.width - 38.0F;
                        if (Math.abs(keeper.getPosition().x * 32.0F - rightX) > 0.01F) {
                            keeper.setLinearVelocity((rightX - humanPlayer.getPosition().x * 32.0F) * 3.0F, 0.0F);
                            return true;
                        }
                    } else {
                        if (Math.abs(keeper.getPosition().x * 32.0F - 220.0F) > 0.01F) {
                            keeper.setLinearVelocity((targetX - humanPlayer.getPosition().x * 32.0F) * 3.0F, 0.0F);
                            return true;
                        }
                    }
                    keeper.setLinearVelocity(0.0F, 0.0F);
                } else {
                    // On the opponent's turn, the shot aims at the top edge of secondGoalArea,
                    // random(19, 20) px in from a side or at x 220. humanPlayer then moves toward the
                    // touch point as keeper.
                    int targetZone = MathUtils.random(1, 5);
                    kickDirection = targetZone;

                    // On this turn secondGoalArea is (182, 287, 76, 76), whose top edge is y 363,
                    // so the shot aims at x 201 or 202, at 220, or at x 238 or 239.
                    if (targetZone <= 2) {
                        Vector2 target = new Vector2(secondGoalArea.x + MathUtils.random(19, 20),
                                secondGoalArea.y + secondGoalArea.height);
                        computeBallTarget(opponent, target, secondGoalArea);
                    } else if (targetZone <= 3) {
                        Vector2 target = new Vector2(220f, secondGoalArea.y + secondGoalArea.height);
                        computeBallTarget(opponent, target, secondGoalArea);
                    } else {
                        Vector2 target = new Vector2(secondGoalArea.x + secondGoalArea.width - MathUtils.random(19, 20),
                                secondGoalArea.y + secondGoalArea.height);
                        computeBallTarget(opponent, target, secondGoalArea);
                    }

                    // The computer shoots first, then the human keeper is sent toward the touch
                    // point.
                    kickBody(opponent);
                    movePlayerTo(humanPlayer, touchPoint);
                }
            }
        }
        return true;
    }

    /**
     * Sets the entity's velocity from kickForce after scl(0.8F). kickTarget is cleared so the next
     * drag starts fresh.
     */
    public final void kickBody(PhysicsEntity entity) {
        // A gravity scale of 1 adds no pull here, since the world's gravity is zero.
        entity.body.setGravityScale(1.0F);

        // Scaled down for the shot and back by 1.25 afterwards: (0, 38) fires at (0, 30.4) and
        // returns to (0, 38), which leaves ballTrail's shared vector as it was.
        this.kickForce.scl(0.8F);
        entity.body.setLinearVelocity(this.kickForce.x, this.kickForce.y);

        this.kickForce.scl(1.25F);
        kickTarget = null;
    }

    /**
     * Switches the screen into the shootout. firstGoalArea is the 76×76 kick zone centred on (220,
     * 415), the humanPlayer start point on the player's turn. The hand starts at (208, 377), the
     * bottom of that zone, and its pulse size starts from zoneSprite.getRegionWidth() and zoneSprite.getRegionHeight().
     */
    public final void setupPenalties() {
        // The hint sprites and the pulse size are loaded here, which also lets render start
        // drawing the hand.
        handSprite = game.atlas.findRegion("hand");
        zoneSprite = game.atlas.findRegion("zoneClicked");
        zoneWidth = zoneSprite.getRegionWidth();
        zoneHeight = zoneSprite.getRegionHeight();
        handPosition = new Vector2(208f, 377f);

        penaltyShootout = true;
        // Switches the HUD to the shootout layout in render.
        matchState.penaltyShootout = true;

        // The second player's piece holds a joint only while it is being dragged.
        if (opponent.mouseJoint != null) {
            physicsWorld.destroyJoint(opponent.mouseJoint);
        }

        // These are the human-turn boxes; update sets them again at each turn and swaps to the
        // opponent-turn boxes when needed.
        firstGoalArea = new RectF(182f, 377f, 76f, 76f);
        secondGoalArea = new RectF(125f, 652f, 182.40001F, 76f);

        humanPlayer.body.setGravityScale(0.0F);

        // Aim dots start at the kick zone's centre, (220, 415), where the human piece stands on
        // its turn.
        float centerX = firstGoalArea.width / 2.0F + firstGoalArea.x;
        float centerY = firstGoalArea.height / 2.0F + firstGoalArea.y;
        Vector2 trailStart = new Vector2(centerX, centerY);
        Vector2 trailSpeed = new Vector2(0.0F, 0.0F);

        // Starts with 1440 steps and zero velocity; computeBallTarget later sets the velocity.
        ballTrail = new TeamSlot(1440, trailStart, trailSpeed);
    }

    /**
     * Runs once per frame from render in a fixed order: shootout turns, ad reward, full-time
     * decisions, end whistle, physics step, normal-play goals and ball limits, cards and clock,
     * then lighting bounds. Later parts read flags that earlier parts set in the same call, such
     * as matchEnded.
     */
    public void update(float delta) {
        if (penaltyShootout) {
            if (playerTurn) {
                // Human-turn layout in meters: opponent at 690 px, ball at 520 px and the human
                // piece at 415 px, the centre of the kick zone.
                if (needsReset) {
                    opponent.setTransform(6.875f, 21.5625f, 0f);
                    ball.setTransform(6.875f, 16.25f, 0f);
                    ball.setLinearVelocity(0f, 0f);
                    ball.setAngularVelocity(0f);
                    humanPlayer.setTransform(6.875f, 12.96875f, 0f);
                    humanPlayer.setLinearVelocity(0f, 0f);
                    opponent.setLinearVelocity(0f, 0f);
                    firstGoalArea.set(182f, 377f, 76f, 76f);
                    secondGoalArea.set(125f, 652f, 182.40001F, 76f);
                    needsReset = false;
                    ballTouched = false;
                    canCheer = true;
                }

                // The turn ends on the first frame the kicker, having moved, is back within 0.01
                // on both axes; its result goes into team1Events as 0 for a miss and 1 for a goal.
                if (ballWasMoving && humanPlayer.getLinearVelocity().x >= -0.01f
                        && humanPlayer.getLinearVelocity().x <= 0.01f
                        && humanPlayer.getLinearVelocity().y >= -0.01f
                        && humanPlayer.getLinearVelocity().y <= 0.01f) {
                    // XOR with true flips the turn.
                    playerTurn ^= true;
                    ballWasMoving = false;
                    needsReset = true;
                    if (!homeGoalScored) {
                        matchState.team1Events.add(0);
                    } else {
                        matchState.team1Events.add(1);
                        matchState.homeScore++;
                        homePenaltyGoals++;
                        homeGoalScored = false;
                        awayGoalScored = false;
                    }
                    homePenaltyKicksLeft--;
                }

                // Checked after the end test, so movement first seen in this frame can end the
                // turn only on a later frame.
                if (humanPlayer.getLinearVelocity().x < -0.01f || humanPlayer.getLinearVelocity().x > 0.01f
                        || humanPlayer.getLinearVelocity().y < -0.01f || humanPlayer.getLinearVelocity().y > 0.01f) {
                    ballWasMoving = true;
                }
            } else {
                // Opponent-turn layout: opponent at 325 px, ball at 220 px and the human keeper at
                // 50 px; firstGoalArea becomes the human's goal mouth and secondGoalArea the
                // opponent's kick zone.
                if (needsReset) {
                    opponent.setTransform(6.875f, 10.15625f, 0f);
                    ball.setTransform(6.875f, 6.875f, 0f);
                    ball.setLinearVelocity(0f, 0f);
                    ball.setAngularVelocity(0f);
                    humanPlayer.setTransform(6.875f, 1.5625f, 0f);
                    humanPlayer.setLinearVelocity(0f, 0f);
                    opponent.setLinearVelocity(0f, 0f);
                    firstGoalArea.set(125f, 12f, 182.40001F, 76f);
                    secondGoalArea.set(182f, 287f, 76f, 76f);
                    needsReset = false;
                    ballTouched = false;
                    canCheer = true;

                    // The sideways hint starts on the first opponent turn only, at the goal
                    // mouth's centre x and 38 px above its bottom: (216.2, 50).
                    if (firstHandFrame) {
                        handOnScreen = true;
                        firstHandFrame = false;
                        float handX = firstGoalArea.width / 2.0F + firstGoalArea.x;
                        float handY = firstGoalArea.y + 38.0F;
                        handPosition.x = handX;
                        handPosition.y = handY;
                    }
                }

                if (ballWasMoving && opponent.getLinearVelocity().x >= -0.01f
                        && opponent.getLinearVelocity().x <= 0.01f
                        && opponent.getLinearVelocity().y >= -0.01f
                        && opponent.getLinearVelocity().y <= 0.01f) {
                    playerTurn ^= true;
                    ballWasMoving = false;
                    needsReset = true;

                    if (!awayGoalScored) {
                        matchState.team2Events.add(0);
                    } else {
                        matchState.team2Events.add(1);
                        matchState.awayScore++;
                        awayPenaltyGoals++;
                        awayGoalScored = false;
                        homeGoalScored = false;
                    }
                    awayPenaltyKicksLeft--;
                }

                if (opponent.getLinearVelocity().x < -0.01f || opponent.getLinearVelocity().x > 0.01f
                        || opponent.getLinearVelocity().y < -0.01f || opponent.getLinearVelocity().y > 0.01f) {
                    ballWasMoving = true;
                }
            }

            // The shootout ends once one side can no longer catch up
            if (homePenaltyGoals + homePenaltyKicksLeft >= awayPenaltyGoals) {
                // Example: home 3 goals with 0 kicks left against away 1 goal with 1 left gives 1
                // + 1 < 3, so the shootout ends; while both sides can still catch up, play goes
                // on.
                if (awayPenaltyGoals + awayPenaltyKicksLeft >= homePenaltyGoals) {
                    // Both series done and level: play one more round each
                    if (homePenaltyKicksLeft == 0 && awayPenaltyKicksLeft == 0) {
                        // Level after both series: the flag adds one kick to each side below, and
                        // the HUD shows the sixth slot.
                        penaltyRoundOver = true;
                        matchState.extraRound = true;

                        // Once both sides hold a sixth result and are still level, those results
                        // are dropped so the sixth slot shows only the next round.
                        if (matchState.team2Events.size() == 6 && matchState.team1Events.size() == 6) {
                            matchState.team1Events.remove(5);
                            matchState.team2Events.remove(5);
                        }
                    }
                } else {
                    // A side that cannot catch up ends the match; clearing penaltyMode makes the
                    // result screen offer no further penalties.
                    matchEnded = true;
                    penaltyMode = false;
                }
            } else {
                matchEnded = true;
                penaltyMode = false;
            }
            if (penaltyRoundOver) {
                homePenaltyKicksLeft++;
                awayPenaltyKicksLeft++;
                penaltyRoundOver = false;
            }

            // Shootout goal check, once per kick through canCheer: below topGoal's base plus 1.75
            // m counts for the away side, above bottomGoal's base for the home side, and the
            // result is recorded when the kicker comes to rest.
            if ((ball.getPosition().y < topGoal.getBaseYMeters() + 1.75f || ball.getPosition().y > bottomGoal.getBaseYMeters())
                    && canCheer) {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/cheer.mp3", Music.class).play();
                }
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("vibration.enabled", true)) {
                    Gdx.input.vibrate(100);
                }

                if (ball.getPosition().y < topGoal.getBaseYMeters() + 1.75f) {
                    awayGoalScored = true;
                }
                if (ball.getPosition().y > bottomGoal.getBaseYMeters()) {
                    homeGoalScored = true;
                }
                canCheer = false;
            }

            // handPosition.y drops by 1 each frame while above 246, then jumps to firstGoalArea.y;
            // from 377 on the human's turn that is a 132-frame loop.
            if (handActive) {
                // Move the hand upwards, then keep it at the bottom of the area
                if (handPosition.y > 246f) {
                    handPosition.y = handPosition.y - 1f;
                } else {
                    handPosition.y = firstGoalArea.y;
                }
            }
            // Sways 1 px per frame between the goal mouth's left edge and its right edge less the
            // hand width, held 48 px above the mouth's bottom.
            if (handOnScreen) {
                if (firstGoalArea != null && handSprite != null) {
                    if (movingRight) {
                        handPosition.x = handPosition.x + 1f;
                        handPosition.y = firstGoalArea.y + 38.0F + 10f;
                    }
                    if (movingLeft) {
                        handPosition.x = handPosition.x - 1f;
                        handPosition.y = firstGoalArea.y + 38.0F + 10f;
                    }

                    // If the hand is at the left border, switch direction to the right
                    if (handPosition.x < firstGoalArea.x) {
                        movingRight = true;
                        movingLeft = false;
                    }
                    // If the hand is at the right border, switch direction to the left
                    else if (handPosition.x > firstGoalArea.x + firstGoalArea.width - handSprite.getRegionWidth()) {
                        movingRight = false;
                        movingLeft = true;
                    }
                }
            }
        }

        // The launcher activity carries the rewarded-ad result flag.
        AndroidLauncher activity = (AndroidLauncher) game.activity;
        // rewardGranted is polled and cleared here, so each ad result is handled once. The reward
        // adds coinsEarned again, or 1 coin when nothing was earned.
        if (activity.rewardGranted) {
            activity.rewardGranted = false;

            if (nextAction == 0) {
                // Retry reward: the match restarts on a fresh MatchScreen behind a fade.
                game.setScreen(new FadeScreen(game.getScreen(), new MatchScreen(game)));
            } else if (nextAction == 1) {
                // Clearing coinTable also removes the watch-video button; the table then shows
                // doubleRewardText when coins were earned, otherwise receiveRewardText with 1
                // coin.
                coinTable.reset();
                int coins;
                if (coinsEarned > 0) {
                    coinTable.add(new Image(game.atlas.findRegion("doubleRewardText")));
                    coins = ((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0) + coinsEarned;
                } else {
                    coinTable.add(new Image(game.atlas.findRegion("receiveRewardText")));
                    coins = ((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0) + 1;
                }
                ((AndroidLauncher) game.launcher).prefsEditor.putInt("numberOfCoins", coins);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();

                // The new balance is padded to four digits the same way as in showMatchEnd.
                coinText = String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));

                if (coinText.length() == 1)
                    coinText = "000" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));
                else if (coinText.length() == 2)
                    coinText = "00" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));
                else if (coinText.length() == 3)
                    coinText = "0" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));

                coinLabel.setText(coinText);
            }
        }

        // Regular time is over once elapsedSeconds exceeds matchDuration; the mode then decides
        // between a final result and penalties.
        if (elapsedSeconds > matchDuration) {
            if (playMode.equals("Friendly")) {
                // A friendly draw goes to penalties; penaltyMode only changes which button the
                // result screen offers.
                if (matchState.homeScore == matchState.awayScore) {
                    penaltyMode = true;
                }
                // matchEnded is not set while the shootout runs, so the shootout's own end test
                // decides it.
                if (!penaltyShootout) {
                    matchEnded = true;
                }
            }

            if (playMode.equals("Tour")) {
                // The listed cups and Arab cup round 12 are settled on this match alone; any other
                // Tour match is either a leg of a two-legged tie or ends as played.
                if (!((AndroidLauncher) game.launcher).prefs.getBoolean("playTUNISIANCup", false)
                        && !((AndroidLauncher) game.launcher).prefs.getBoolean("playTUNISIANSuperCup", false)
                        && !((AndroidLauncher) game.launcher).prefs.getBoolean("playAfricanSuperCup", false)
                        && !((AndroidLauncher) game.launcher).prefs.getBoolean("playWorldCup", false)
                        && !(((AndroidLauncher) game.launcher).prefs.getBoolean("playArabCup", false)
                        && ((AndroidLauncher) game.launcher).prefs.getInt("roundArabCup", 0) == 12)) {

                    // Two-legged ties are decided on aggregate
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("playAfricanCL", false)
                            || ((AndroidLauncher) game.launcher).prefs.getBoolean("playConfCup", false)) {

                        // Only the away leg is settled on aggregate; a home leg ends as played,
                        // draws included.
                        if (((AndroidLauncher) game.launcher).prefs.getBoolean("isAway", false)) {

                            // The current score and the stored first-leg score fill opposite home
                            // and away slots of the two records, depending on isPlayerFirstAtHome.
                            if (((AndroidLauncher) game.launcher).prefs.getBoolean("isPlayerFirstAtHome", false)) {
                                homeRecord.homeGoals = matchState.homeScore;
                                awayRecord.awayGoals = matchState.awayScore;

                                homeRecord.awayGoals = lastScoreTeam1;
                                awayRecord.homeGoals = lastScoreTeam2;
                            } else {
                                homeRecord.awayGoals = matchState.homeScore;
                                awayRecord.homeGoals = matchState.awayScore;

                                homeRecord.homeGoals = lastScoreTeam1;
                                awayRecord.awayGoals = lastScoreTeam2;
                            }

                            // An empty name from pickQualifiedTeam means the tie is level. On the
                            // first frame past full time matchEnded may still be false, so that
                            // frame takes the penalties branch; a later frame with matchEnded set
                            // can clear penaltyMode again when a winner exists.
                            if (!pickQualifiedTeam(homeRecord, awayRecord).name.equals("") && matchEnded) {
                                matchEnded = true;
                                penaltyMode = false;
                            } else {
                                penaltyMode = true;
                                if (!penaltyShootout) {
                                    matchEnded = true;
                                }
                            }
                        } else {
                            matchEnded = true;
                        }
                    } else {
                        // The Arab cup's away leg uses the same aggregate rules, keyed on
                        // isAwayArab.
                        if (((AndroidLauncher) game.launcher).prefs.getBoolean("playArabCup", false)
                                && ((AndroidLauncher) game.launcher).prefs.getBoolean("isAwayArab", false)) {

                            if (((AndroidLauncher) game.launcher).prefs.getBoolean("isPlayerFirstAtHome", false)) {
                                homeRecord.homeGoals = matchState.homeScore;
                                awayRecord.awayGoals = matchState.awayScore;

                                homeRecord.awayGoals = lastScoreTeam1;
                                awayRecord.homeGoals = lastScoreTeam2;
                            } else {
                                homeRecord.awayGoals = matchState.homeScore;
                                awayRecord.homeGoals = matchState.awayScore;

                                homeRecord.homeGoals = lastScoreTeam1;
                                awayRecord.awayGoals = lastScoreTeam2;
                            }

                            if (!pickQualifiedTeam(homeRecord, awayRecord).name.equals("") && matchEnded) {
                                matchEnded = true;
                                penaltyMode = false;
                            } else {
                                penaltyMode = true;
                                if (!penaltyShootout) {
                                    matchEnded = true;
                                }
                            }
                        } else {
                            matchEnded = true;
                        }
                    }
                } else {
                    // For the single-tie competitions a draw goes to penalties.
                    if (matchState.homeScore == matchState.awayScore) {
                        penaltyMode = true;

                        if (!penaltyShootout) {
                            matchEnded = true;
                        }
                    } else if (!penaltyShootout) {
                        matchEnded = true;
                    }
                }
            }
        } else if (!showRedCard && !showRedCardAway && !penaltyShootout) {
            matchEnded = false;
        }

        if (matchEnded) {
            // Two whistles, on frames 1 and 30 of the stop.
            if ((whistleTicks == 1 || whistleTicks == 30)
                    && ((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                game.assets.get("audio/referee-whistle.wav", Sound.class).play();
            }

            // This uses equality, not ≥, so showMatchEnd and endMatchAction.run() run once per stop even
            // though the counter keeps rising.
            if (++whistleTicks == 70) {
                showMatchEnd();
                endMatchAction.run();
            }
        }

        // While paused nothing moves: the world does not step and stepCounter only counts up to
        // 101.
        if (paused) {
            if (stepCounter <= 100) {
                stepCounter++;
            }
        } else {
            // Update the Box2D simulation physics.
            physicsWorld.step(delta, 6, 2);
            // Forces are cleared after each step; the step uses Box2D's 6 velocity and 2 position
            // iterations with this frame's delta.
            physicsWorld.clearForces();
            stepCounter = 0;
        }

        // Normal-play goal handling and ball limits run only during live play.
        if (!paused && !matchEnded) {
            if (!penaltyShootout) {
                // The ball is behind a goal line
                if (ball.getPosition().y < topGoal.getBaseYMeters() + 1.75f || ball.getPosition().y > bottomGoal.getBaseYMeters()) {
                    // The cheer and vibration fire only on the 8th frame behind the line, because
                    // cheerTicks keeps rising past 8 until the goal is counted.
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true) && cheerTicks == 8) {
                        game.assets.get("audio/cheer.mp3", Music.class).play();
                    }
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("vibration.enabled", true) && cheerTicks == 8) {
                        Gdx.input.vibrate(100);
                    }
                    cheerTicks++;

                    if (ball.getPosition().y < topGoal.getBaseYMeters() + 1.75f) {
                        awayGoalScored = true;
                    }
                    if (ball.getPosition().y > bottomGoal.getBaseYMeters()) {
                        homeGoalScored = true;
                    }

                    // The one-second delay starts on the first frame behind the line; the zone
                    // timers are zeroed on every such frame, so that time counts toward no card.
                    if (!cheerTimerRunning) {
                        cheerStartTime = System.currentTimeMillis();
                        cheerTimerRunning = true;
                    }

                    leftZoneTimer = 0;
                    rightZoneTimer = 0;
                }

                lastFrameTime = System.currentTimeMillis();
                // Wait a second before updating the score and resetting the positions
                if (cheerTimerRunning && lastFrameTime > cheerStartTime + 1000) {
                    if (awayGoalScored) {
                        matchState.awayScore++;
                        awayGoalScored = false;
                        ball.setTransform(6.875F, 10.25F, 0.0F);
                    }
                    if (homeGoalScored) {
                        matchState.homeScore++;
                        homeGoalScored = false;
                        ball.setTransform(6.875F, 16.416668F, 0.0F);
                    }
                    humanPlayer.setTransform(6.875F, 5.78125F, 0f);
                    opponent.setTransform(6.875F, 19.270832F, 0f);
                    ball.setLinearVelocity(0f, 0f);
                    ball.setAngularVelocity(0f);

                    cheerTicks = 0;

                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        game.assets.get("audio/referee-whistle.wav", Sound.class).play();
                    }
                    cheerTimerRunning = false;
                }
            }

            // The computer piece chases the ball only in normal play, and not between a home goal
            // and its reset.
            if (opponent instanceof Striker && !homeGoalScored && !penaltyShootout) {
                ((Striker) opponent).moveTowardBall(ball);
            }

            // Limit the ball speed and push it away from the side walls
            // speedScale is getDeltaTime() × 60 when getDeltaTime() is at least 1/60, and 1
            // otherwise. For getDeltaTime() = 1/30 it is 2, which caps positive Y speed at 120 and
            // positive X speed at 50. At 1 the caps are 60 and 25.
            ball.speedScale = !(1.0F / Gdx.graphics.getDeltaTime() > 60.0F)
                    ? Gdx.graphics.getDeltaTime() * 60.0F
                    : 1.0F;
            if (ball.body.getLinearVelocity().y > ball.speedScale * 60.0F) {
                float velocityX = ball.body.getLinearVelocity().x;
                float maxVelocityY = ball.speedScale * 60.0F;
                ball.body.setLinearVelocity(velocityX, maxVelocityY);
            }
            float velocityX = ball.body.getLinearVelocity().x;
            float maxVelocityX = ball.speedScale * 25.0F;
            if (velocityX > maxVelocityX) {
                float velocityY = ball.body.getLinearVelocity().y;
                ball.body.setLinearVelocity(maxVelocityX, velocityY);
            }
            // 0.46875 m is the ball's 15 px radius and 0.09375 m is 3 px, so a ball against the
            // left wall with exactly zero x speed is pushed off at 5 m/s; the right test uses
            // 13.65625 m, which is 437 px.
            if (ball.body.getPosition().x - 0.46875F <= 0.09375F && ball.body.getLinearVelocity().x == 0.0F) {
                float velocityY = ball.body.getLinearVelocity().y;
                ball.body.setLinearVelocity(5.0F, velocityY);
            }
            if (ball.body.getPosition().x + 0.46875F >= 13.65625F && ball.body.getLinearVelocity().x == 0.0F) {
                float velocityY = ball.body.getLinearVelocity().y;
                ball.body.setLinearVelocity(-5.0F, velocityY);
            }
            // Zeroed on every live frame, so the end-whistle count restarts each time play stops.
            whistleTicks = 0;
        }

        // Card rules run only outside the shootout; a timer above 13 means 14 counted seconds in
        // one half.
        if (!penaltyShootout) {
            // Staying too long in one half gives a yellow card, a second one a red card
            if (leftZoneTimer > 13) {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/referee-whistle.wav", Sound.class).play();
                }
                leftZoneTimer = 0;
                // A second yellow becomes red and ends the match, and the red card also stops
                // update from clearing matchEnded before full time.
                if (showYellowCard) {
                    showRedCard = true;
                    showYellowCard = false;
                    matchEnded = true;
                } else
                    showYellowCard = true;
            }

            if (rightZoneTimer > 13) {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/referee-whistle.wav", Sound.class).play();
                }
                rightZoneTimer = 0;
                if (showYellowCardAway) {
                    showYellowCardAway = false;
                    showRedCardAway = true;
                    matchEnded = true;
                } else
                    showYellowCardAway = true;
            }

            // Forfeit score: the carded side's rival gets the carded side's score plus 3, so 2–1
            // becomes 2–5 after a home red card.
            if (showRedCard && !penaltyApplied) {
                matchState.awayScore = matchState.homeScore + 3;
                penaltyApplied = true;
            }
            if (showRedCardAway && !penaltyApplied) {
                matchState.homeScore = matchState.awayScore + 3;
                penaltyApplied = true;
            }

            // The following logic increments the elapsed time every second.
            if (!paused && !matchEnded) {
                // Uses the graphics delta rather than the delta passed in; the remainder past one
                // second carries over.
                matchTime = Gdx.graphics.getDeltaTime() + matchTime;
                if (matchTime >= 1f) {
                    elapsedSeconds++;
                    matchTime -= 1f;

                    // Each second is charged to the half the ball is in, split at 370 px, the
                    // middle of the 740 px field; the other half's timer restarts.
                    if (ball.getPosition().y * 32 < 370f) {
                        leftZoneTimer++;
                        rightZoneTimer = 0;
                    } else {
                        rightZoneTimer++;
                        leftZoneTimer = 0;
                    }
                }

                matchState.clockText = "";

                // The clock text is the seconds with a leading zero under 10 and a trailing colon:
                // 7 gives "07:", 42 gives "42:". The HUD draws clockText at the clock position.
                if (elapsedSeconds < 10)
                    matchState.clockText = matchState.clockText + Integer.toString(0);
                matchState.clockText = matchState.clockText + Integer.toString(elapsedSeconds);
                matchState.clockText = StringConcat.concat(new StringBuilder(), matchState.clockText, ":");
            }
        }

        // Keep the light culling bounds in step with the camera
        // A copy of the camera matrix is taken, so only the copy gets scl(32.0F). Culling bounds
        // come from the column-major values: half extent 1 / values[0], centre -values[12] /
        // values[0]. Example: values[0] = 0.1 and values[12] = -1 give centre 10, left 0, right
        // 20.
        Matrix4 combined = this.game.camera.combined;
        Matrix4 trans = new Matrix4(combined);
        trans.scl(32.0F);
        // The light system gets its own copy of the meter-scaled matrix, used by render's light
        // pass.
        System.arraycopy(trans.val, 0, lighting.combined.val, 0, 16);
        float[] values = trans.val;
        float invScaleX = 1.0F / values[0];
        float centerX = -invScaleX * values[12];
        lighting.minX = centerX - invScaleX;
        lighting.maxX = centerX + invScaleX;
        float invScaleY = 1.0F / values[5];
        float centerY = -invScaleY * values[13];
        lighting.minY = centerY - invScaleY;
        lighting.maxY = centerY + invScaleY;
        Iterator<BaseTrail> lights = lighting.lightList.iterator();
        while (lights.hasNext()) {
            // Every light is rebuilt each frame against the new bounds.
            lights.next().rebuild();
        }
    }

    /**
     * In normal play this moves the grabbing finger's mouse-joint target; in the shootout it
     * re-aims the shot on every drag event.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (!penaltyShootout) {
            PlayerTeam player = (PlayerTeam) humanPlayer;
            // Only the finger that grabbed the piece moves it, and only while its joint exists.
            if (player.playerIndex == pointer && player.mouseJoint != null) {
                // translate the touch coordinates to world coordinates
                Viewport playerViewport = player.viewport;
                Vector3 playerTouch = player.touchPoint;
                playerTouch.set(screenX, screenY, 0.0F);
                playerViewport.unproject(playerTouch);
                MouseJoint joint = player.mouseJoint;
                Vector2 target = player.scratchVector;
                // Pixels to meters: a touch at (240, 200) px sets the joint target (7.5, 6.25).
                float targetX = player.touchPoint.x / 32.0F;
                float targetY = player.touchPoint.y / 32.0F;
                target.x = targetX;
                target.y = targetY;
                joint.setTarget(target);
            }

            if (opponent instanceof RivalTeam) {
                RivalTeam rival = (RivalTeam) opponent;
                if (rival.rivalIndex == pointer && rival.mouseJoint != null) {
                    Viewport rivalViewport = rival.viewport;
                    Vector3 rivalTouch = rival.touchPoint;
                    rivalTouch.set(screenX, screenY, 0.0F);
                    rivalViewport.unproject(rivalTouch);
                    MouseJoint joint = rival.mouseJoint;
                    Vector2 target = rival.scratchVector;
                    float targetX = rival.touchPoint.x / 32.0F;
                    float targetY = rival.touchPoint.y / 32.0F;
                    target.x = targetX;
                    target.y = targetY;
                    joint.setTarget(target);
                }
            }
        } else if (touchPoint != null) {
            Viewport viewport = game.viewport;
            Vector2 point = new Vector2(screenX, screenY);
            viewport.unproject(point);
            // Aiming uses the current drag point, while touchPoint keeps the touch-down point that
            // touchUp tests; the first drag also stops the vertical hand hint.
            computeBallTarget(humanPlayer, point, firstGoalArea);
            handActive = false;
        }
        return true;
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    /**
     * type must be "quit" or "retry". The laText button closes the dialog and sets visible on
     * parentTable again; the na3amText button carries out the action.
     */
    public final Dialog createConfirmDialog(final Table parentTable, final String type) {
        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.background = new TextureRegionDrawable(this.game.atlas.findRegion("Dialog"));
        windowStyle.titleFont = game.titleFont;

        String titleRegion = "";
        final Dialog dialog = new Dialog("", windowStyle);
        String actionRegion;

        if (type.equals("quit")) {
            titleRegion = "khoroujText";
            actionRegion = "khoroujMatchText";
        } else if (type.equals("retry")) {
            titleRegion = "i3adaText";
            actionRegion = "i3adaMatchText";
        } else {
            actionRegion = "";
        }

        dialog.row();
        dialog.add(new Image(this.game.atlas.findRegion(titleRegion))).colspan(2);
        // Title image, then the action text 10 px lower, each spanning both button columns.
        dialog.row().padTop(10.0F);
        dialog.add(new Image(this.game.atlas.findRegion(actionRegion))).colspan(2);
        dialog.row();

        ImageButton.ImageButtonStyle noStyle = new ImageButton.ImageButtonStyle();
        noStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("dialogButton1"));
        // Both buttons use dialogButton1 for up and down, so pressing shows no change of
        // background.
        noStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("dialogButton1"));
        noStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("laText"));
        ImageButton noButton = new ImageButton(noStyle);
        ImageButton.ImageButtonStyle yesStyle = new ImageButton.ImageButtonStyle();
        yesStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("dialogButton1"));
        yesStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("dialogButton1"));
        yesStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("na3amText"));
        ImageButton yesButton = new ImageButton(yesStyle);

        dialog.add(noButton);
        dialog.add(yesButton).padRight(55.0F);

        noButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.get("audio/backButton.wav", Sound.class).play();
                }
                // hide removes the dialog from the stage after its hide action, and the parent
                // menu shows again.
                dialog.hide();
                parentTable.setVisible(true);
                return false;
            }
        });
        yesButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                if (type.equals("quit")) {
                    // endMatchAction.run() calls the activity's onMatchEnd before the score is
                    // changed and saved.
                    endMatchAction.run();
                    if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getString("playMode", "").equals("Tour")) {
                        // Leaving a tournament match counts as a 3-0 loss
                        matchState.homeScore = 0;

                        // On a home leg the loss is 0–3; on an away leg it is 0 against the first
                        // leg's lastScoreTeam1 plus 3, so a stored 2 gives 0–5.
                        if (!((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("isAway", false)
                                && !((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("isAwayArab", false)) {
                            matchState.awayScore = 3;
                        } else {
                            matchState.awayScore = lastScoreTeam1 + 3;
                        }

                        // saveScores stores this forfeit score and moves to TournamentScreen2.
                        saveScores(MatchScreen.this);
                    } else {
                        MainGame current = MatchScreen.this.game;
                        current.setScreen(new FadeScreen(current.getScreen(), new MainMenuScreen2(current)));
                    }
                } else if (type.equals("retry")) {
                    // With nextAction 0, update opens a fresh MatchScreen once the ad reports
                    // rewardGranted.
                    nextAction = 0;
                    ((AndroidLauncher) MatchScreen.this.game.activity).showRewardedAd(false);
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void pause() {
    }

    /**
     * Keyboard, mouse-move and scroll input are unused; returning false leaves them unhandled.
     */
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    /**
     * Returns the team that goes through, or a new Team with an empty name when the tie stays
     * level. It first checks for mirrored legs, then compares goal difference using the conceded
     * fields, then compares with away goals doubled.
     */
    public final Team pickQualifiedTeam(Team first, Team second) {
        int firstHome = first.homeGoals;
        // Mirrored legs: first.homeGoals equals second.awayGoals and first.awayGoals equals
        // second.homeGoals. Example: 2 and 1 against 1 and 2 gives 2 > 1, so second is returned;
        // equal values give the empty-named team. Any other case falls through to the goal
        // difference.
        if (firstHome == second.awayGoals) {
            int firstAway = first.awayGoals;
            int secondHome = second.homeGoals;
            if (firstAway == secondHome) {
                if (firstHome > secondHome) {
                    return second;
                }
                if (firstHome < secondHome) {
                    return first;
                }
                return new Team("", 0, 0.0F);
            }
        }
        int firstHomeGoals = first.homeGoals;
        int firstAwayGoals = first.awayGoals;
        int firstHomeConceded = first.homeConceded;
        int firstAwayConceded = first.awayConceded;
        int secondHomeGoals = second.homeGoals;
        int secondAwayGoals = second.awayGoals;
        int secondHomeConceded = second.homeConceded;
        int secondAwayConceded = second.awayConceded;
        // Goal difference over both legs; the side with the strictly greater value goes through.
        if (firstHomeGoals + firstAwayGoals - firstHomeConceded - firstAwayConceded
                > secondHomeGoals + secondAwayGoals - secondHomeConceded - secondAwayConceded) {
            return first;
        }
        if (firstHomeGoals + firstAwayGoals - firstHomeConceded - firstAwayConceded
                >= secondHomeGoals + secondAwayGoals - secondHomeConceded - secondAwayConceded) {
            // Equal difference with the same home and the same away goals on both sides is a full
            // tie.
            if (firstHomeGoals == secondHomeGoals && firstAwayGoals == secondAwayGoals) {
                return new Team("", 0, 0.0F);
            }
            // Away goals count double
            first.awayGoals *= 2;
            // The doubling is written into both Team objects, so their awayGoals stay doubled
            // after the call. Example: first 1 home and 1 away against second 2 and 0, nothing
            // conceded: 1 + 2 = 3 beats 2, so first goes through.
            int doubledAway = second.awayGoals *= 2;
            if (first.homeGoals + first.awayGoals > second.homeGoals + doubledAway) {
                return first;
            }
        }
        // A smaller goal difference, or no win on doubled away goals, returns second.
        return second;
    }

    /**
     * Sets a horizontal-only velocity of three times the pixel gap between target.x and
     * humanPlayer's x: a target at 250 px with humanPlayer at 220 px gives 90. The entity stops
     * when its x is within 0.01 of target.x.
     */
    public final void movePlayerTo(PhysicsEntity entity, Vector2 target) {
        if (Math.abs(entity.getPosition().x - target.x) > 0.01F) {
            entity.setLinearVelocity((target.x - humanPlayer.getPosition().x * 32.0F) * 3.0F, 0.0F);
        } else {
            entity.setLinearVelocity(0.0F, 0.0F);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void dispose() {
    }
}
