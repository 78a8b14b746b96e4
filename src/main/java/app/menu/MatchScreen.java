package app.menu;

import android.content.res.AssetManager;
import android.opengl.GLES20;

import app.LauncherHost;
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
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import common.util.text.build.StringConcat;
import platform.gdx.shared.statics.GameContext;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchScreen implements c.c.a.l, c.c.a.i {
    public int handHeight;
    public boolean showYellowCard;
    public boolean showYellowCardAway;
    public boolean showRedCard;
    public boolean showRedCardAway;
    public long leftZoneTimer;
    public long rightZoneTimer;
    public boolean penaltyApplied;
    public int cheerTicks;
    public RectF firstGoalArea;
    public RectF secondGoalArea;
    public TeamSlot ballTrail;
    public c.c.a.s.k touchPoint;
    public c.c.a.s.k kickTarget;
    public int kickDirection;
    public int nextAction;
    public boolean penaltyMode;
    public c.c.a.v.a.k.k coinTable;
    public Label coinLabel;
    public String coinText;
    public float matchTime;
    public int homePenaltyGoals;
    public int awayPenaltyGoals;
    public long cheerStartTime;
    public long lastFrameTime;
    public boolean penaltyRoundOver;
    public int coinsEarned;
    public c.c.a.q.p.n handSprite;
    public c.c.a.q.p.n zoneSprite;
    public c.c.a.s.k handPosition;
    public int handWidth;
    public int elapsedSeconds = 0;
    public boolean cheerTimerRunning = false;
    public boolean paused = false;
    public boolean matchEnded = false;
    public boolean homeGoalScored = false;
    public boolean awayGoalScored = false;
    public int whistleTicks = 0;
    public int stepCounter = 0;
    public String playMode = "";
    /**
     * delayTimer.e() is called after the end whistle and when quit is confirmed. The runnable
     * calls onMatchEnd on the activity.
     */
    public c.c.a.v.a.j.d_2 delayTimer = GameContext.run(new Runnable() {
        @Override
        public void run() {
            ((AndroidLauncher) MatchScreen.this.game.activity).onMatchEnd();
        }
    });
    public int lastScoreTeam1 = 0;
    /**
     * With the defaults 0 and 3, a first leg writes these to prefs before kickoff, so they stand
     * as that leg's result until saveScores replaces them.
     */
    public int lastScoreTeam2 = 3;
    public boolean playerTurn = true;
    public boolean ballWasMoving = false;
    public boolean ballTouched = false;
    public boolean needsReset = true;
    public boolean penaltyShootout = false;
    public c.c.a.s.k kickForce = new c.c.a.s.k();
    public boolean movingLeft = true;
    public boolean movingRight = false;
    public int homePenaltyKicksLeft = 5;
    public int awayPenaltyKicksLeft = 5;
    public boolean canCheer = true;
    public boolean handActive = true;
    public boolean handOnScreen = false;
    public boolean firstHandFrame = true;
    public MainGame game;
    public String component;
    public World physicsWorld;
    public LightingSystem mlight;
    public RayTrail mtrail;
    public PlayerBall ball;
    public PhysicsEntity humanPlayer;
    public PhysicsEntity opponent;
    public AudioAssets contactListener;
    public c.c.a.q.p.n yellowCardSprite;
    public c.c.a.q.p.n redCardSprite;
    public NetBridge topGoal;
    public NetBridge bottomGoal;
    public c.c.a.q.p.n stadiumSprite;
    public HudScreen matchState;
    public int matchDuration;
    public c.c.a.q.r.q shader;
    public c.c.a.v.a.h stage;
    public c.c.a.v.a.k.k overlayTable;
    public ImageButton pauseButton;
    public Team homeRecord;
    public Team awayRecord;

    /**
     * Reads match settings from the launcher prefs, then builds physics, lighting, bodies, HUD and
     * pause UI. It starts the shootout at once when playPenalties is set. component must be
     * "player2" or "com", because opponent is read without a null check further down.
     */
    public MatchScreen(MainGame game) {
        c.c.a.c_2.a_2 fileType = c.c.a.c_2.a_2.Internal;
        this.game = game;

        component = ((AndroidLauncher) game.launcher).prefs.getString("component", "");
        playMode = ((AndroidLauncher) game.launcher).prefs.getString("playMode", "");

        // First legs store the starting values as the previous leg's scores, and second legs
        // (isAway) read what the first leg saved. saveScores applies the same round test (roundCL
        // 3 or below, or 10 and above); the two must stay in step.
        if ((((AndroidLauncher) game.launcher).prefs.getInt("roundCL", 0) <= 3
                || ((AndroidLauncher) game.launcher).prefs.getInt("roundCL", 0) >= 10)
                && (((AndroidLauncher) game.launcher).prefs.getBoolean("playAfricanCL", false)
                || ((AndroidLauncher) game.launcher).prefs.getBoolean("playConfCup", false))) {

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

        // Same scheme for playArabCup rounds 4 to 11. saveScores checks <= 11, which for an int is
        // the same as < 12 here.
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

        c.c.a.q.p.m resources = (c.c.a.q.p.m) game.assets.i("images/ressources.pack");

        // Initialize the Box2D world with no gravity.
        physicsWorld = new World(new c.c.a.s.k(0.0F, 0.0F), false);

        LightingSystem.gammaCorrection = true;
        LightingSystem.diffuse = true;
        mlight = new LightingSystem(physicsWorld);

        // mtrail is created only for nameTime "ba3dazawal" or "nahar". Otherwise it stays null,
        // and FieldBounds receives null.
        if (((AndroidLauncher) game.launcher).prefs.getString("nameTime", "").equals("ba3dazawal")) {
            mlight.setAmbientLight(0.5f, 0.5f, 0.5f, 0.5f);
            mlight.blurNum = 3;
            mtrail = new RayTrail(mlight, 512, new Color(1f, 1f, 1f, 1f), 180f);
            mtrail.setSoftnessLength(6f);
            BaseTrail trail = mtrail;
            trail.soft = true;
            if (trail.isStatic) {
                trail.dirty = true;
            }
        }

        if (((AndroidLauncher) game.launcher).prefs.getString("nameTime", "").equals("lail")) {
            mlight.setAmbientLight(1f, 1f, 1f, 0.5f);
            mlight.blurNum = 3;
        }
        if (((AndroidLauncher) game.launcher).prefs.getString("nameTime", "").equals("nahar")) {
            mlight.setAmbientLight(0.5f, 0.5f, 0.5f, 0.5f);
            mlight.blurNum = 3;
            mtrail = new RayTrail(mlight, 512, new Color(0.8f, 0.8f, 0.8f, 1f), 90f);
            mtrail.setSoftnessLength(6f);
            BaseTrail trail = mtrail;
            trail.soft = true;
            if (trail.isStatic) {
                trail.dirty = true;
            }
            BaseTrail filtered = mtrail;
            c.c.a.u.a.c_2 filter = new c.c.a.u.a.c_2();
            filtered.contactFilter = filter;
            filter.a = 0;
            filter.c = 1;
            filter.b = 0;
        }

        // The lights use the game viewport's rectangle when the light map is drawn to the screen.
        LightingSystem L = mlight;
        c.c.a.w.j0.b_2 viewport = this.game.viewport;
        L.customViewport = true;
        L.viewportX = viewport.d;
        L.viewportY = viewport.e;
        L.viewportWidth = viewport.f;
        L.viewportHeight = viewport.g;

        // 6.875 m and 11.5625 m are 220 px and 370 px at 32 px per meter, the centre of the
        // 440×740 field.
        ball = new PlayerBall(physicsWorld, 220f, 370f);
        ball.setTransform(6.875f, 11.5625f, 0f);

        humanPlayer = new PlayerTeam(physicsWorld, 220f, 185f);
        ((PlayerTeam) humanPlayer).overlay = game.viewport;

        switch (component) {
            case "player2":
                // 616.6666 px is 19.270832 m, the position the opponent is put back to after each
                // goal.
                opponent = new RivalTeam(physicsWorld, 220f, 616.6666f);
                ((RivalTeam) opponent).overlay = game.viewport;
                break;
            case "com":
                opponent = new Striker(physicsWorld, 220f, 616.6666f);
                break;
        }

        contactListener = new AudioAssets(game.assets);
        physicsWorld.h = contactListener;

        yellowCardSprite = resources.d("yellowCard");
        redCardSprite = resources.d("redCard");

        // Create goal nets.
        topGoal = new NetBridge(physicsWorld, 120f, 10f, true);
        bottomGoal = new NetBridge(physicsWorld, 120f, 684f, false);

        // Create walls/boundaries
        new FieldBounds(physicsWorld, mtrail);

        stadiumSprite = resources.d(((AndroidLauncher) game.launcher).prefs.getString("nameStadium", ""));
        c.c.a.q.j.a_2 filter = c.c.a.q.j.a_2.Linear;
        stadiumSprite.a.i(filter, filter);

        matchState = new HudScreen();

        // Any other nameMatchTime leaves matchDuration at 0.
        if (((AndroidLauncher) game.launcher).prefs.getString("nameMatchTime", "").equals("s150")) {
            matchDuration = 150;
        } else if (((AndroidLauncher) game.launcher).prefs.getString("nameMatchTime", "").equals("s120")) {
            matchDuration = 120;
        } else if (((AndroidLauncher) game.launcher).prefs.getString("nameMatchTime", "").equals("s90")) {
            matchDuration = 90;
        }

        game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).M();

        ((AndroidLauncher) game.activity).visibilityHandler.sendEmptyMessage(0);

        AssetManager vertexAssets = ((c.c.a.o.a.i) GameContext.files).c_4;
        c.c.a.p.a_2 vertexFile = new c.c.a.o.a.h(vertexAssets, "vertex.glsl", fileType);
        AssetManager fragmentAssets = ((c.c.a.o.a.i) GameContext.files).c_4;
        c.c.a.p.a_2 fragmentFile = new c.c.a.o.a.h(fragmentAssets, "fragment.glsl", fileType);
        String vertexShaderCode = vertexFile.m();
        String fragmentShaderCode = fragmentFile.m();
        c.c.a.q.r.q program = shader = new c.c.a.q.r.q(vertexShaderCode, fragmentShaderCode);
        // glVertexAttrib4f gives a_color a constant white, which GL uses when no color array is
        // enabled for it.
        int colorAttribute = program.u("a_color");
        GLES20.glVertexAttrib4f(colorAttribute, 1.0F, 1.0F, 1.0F, 1.0F);

        stage = new c.c.a.v.a.h();
        stage.a_5 = game.viewport;

        overlayTable = new c.c.a.v.a.k.k(null);
        overlayTable.x = true;
        c.c.a.q.p.m.b_2 overlayRegion = this.game.atlas.d("Black-Rectangle");
        overlayTable.u0(new c.c.a.v.a.l.m(overlayRegion));
        overlayTable.g_2 = false;

        c.c.a.q.p.m.b_2 pauseRegion = this.game.atlas.d("pause");
        c.c.a.v.a.l.m pauseDrawable = new c.c.a.v.a.l.m(pauseRegion);
        ImageButton button = new ImageButton(pauseDrawable);
        pauseButton = button;
        // Places the button at the right edge of the 440-wide view, vertically centred on 740.
        button.F(440.0F - button.k_3, (740.0F - button.l_2) / 2.0F);
        pauseButton.m(new EnableMusicListener(this));

        stage.d.M(pauseButton);
        stage.d.M(overlayTable);

        c.c.a.v.a.k.k settingsTable = new c.c.a.v.a.k.k(null);
        settingsTable.x = true;
        overlayTable.M(settingsTable);

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton1"));
        style.down = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton2"));
        style.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("istimrarText"));
        ImageButton continueButton = new ImageButton(style);
        continueButton.m(new DisableMusicListener(this));
        settingsTable.a0(continueButton);
        settingsTable.t0();

        ImageButton.ImageButtonStyle retryStyle = new ImageButton.ImageButtonStyle();
        retryStyle.up = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton1"));
        retryStyle.down = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton2"));
        retryStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("i3adaGText"));
        c.c.a.v.a.k.d_2 retryDialog = createConfirmDialog(settingsTable, "retry");
        ImageButton retryButton = new ImageButton(retryStyle);
        retryButton.m(new ClosePanelListener(this, settingsTable, retryDialog));
        c.c.a.v.a.k.c_2 retryCell = settingsTable.a0(retryButton);
        retryCell.j(10.0F);
        retryCell.g(10.0F);
        settingsTable.t0();

        c.c.a.v.a.k.k settingsDialog = createSettingsDialog(settingsTable);
        stage.d.M(settingsDialog);

        ImageButton.ImageButtonStyle settingsStyle = new ImageButton.ImageButtonStyle();
        settingsStyle.up = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton1"));
        settingsStyle.down = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton2"));
        settingsStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("i3dadatGText"));
        ImageButton settingsButton = new ImageButton(settingsStyle);
        settingsButton.m(new SwitchPanelListener(this, settingsTable, settingsDialog));
        settingsTable.a0(settingsButton);
        settingsTable.t0();

        c.c.a.v.a.k.d_2 quitDialog = createConfirmDialog(settingsTable, "quit");

        ImageButton.ImageButtonStyle quitStyle = new ImageButton.ImageButtonStyle();
        quitStyle.up = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton1"));
        quitStyle.down = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton2"));
        quitStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("khoroujGText"));
        ImageButton quitButton = new ImageButton(quitStyle);
        quitButton.m(new NextButtonListener4(this, settingsTable, quitDialog));
        settingsTable.a0(quitButton).j(10.0F);

        c.c.a.h multiplexer = new c.c.a.h();
        multiplexer.a(stage);
        multiplexer.a(this);

        c.c.a.o.a.m input = (c.c.a.o.a.m) GameContext.input;
        synchronized (input) {
            input.I = multiplexer;
        }

        // These records feed the aggregate check in update; their goal fields are filled only
        // there.
        homeRecord = new Team(humanPlayer.name, 0, humanPlayer.rating);
        awayRecord = new Team(opponent.name, 0, opponent.rating);

        if (((AndroidLauncher) game.launcher).prefs.getBoolean("playPenalties", false)) {
            setupPenalties();
        }
    }

    /**
     * Stores this match's score and records it as the last leg for two-leg rounds, using the same
     * round tests as the constructor. It then leaves for TournamentScreen2. It is used both after
     * a finished Tour match and for a forfeit from the quit dialog.
     */
    public static void saveScores(MatchScreen screen) {
        AndroidLauncher launcher = (AndroidLauncher) screen.game.launcher;
        launcher.prefsEditor.putInt("scorePlayer1", screen.matchState.homeScore);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("scorePlayer2", screen.matchState.awayScore);
        launcher.prefsEditor.commit();

        if ((((AndroidLauncher) screen.game.launcher).prefs.getBoolean("playAfricanCL", false)
                || ((AndroidLauncher) screen.game.launcher).prefs.getBoolean("playConfCup", false))
                && (((AndroidLauncher) screen.game.launcher).prefs.getInt("roundCL", 0) >= 10
                || ((AndroidLauncher) screen.game.launcher).prefs.getInt("roundCL", 0) <= 3)) {
            ((AndroidLauncher) screen.game.launcher).prefsEditor.putInt("team1LastScore", screen.matchState.homeScore);
            ((AndroidLauncher) screen.game.launcher).prefsEditor.commit();
            ((AndroidLauncher) screen.game.launcher).prefsEditor.putInt("team2LastScore", screen.matchState.awayScore);
            ((AndroidLauncher) screen.game.launcher).prefsEditor.commit();
        }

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
     * Draws one frame after update(delta): field, HUD, players and ball, cards, aim dots, nets,
     * tutorial hand, lighting, then the stage on top.
     */
    @Override
    public void W(float delta) {
        update(delta);

        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // 16384 is GL_COLOR_BUFFER_BIT.
        GLES20.glClear(16384);

        game.batch.d();
        game.batch.t(stadiumSprite, 0f, 0f);

        // Scoreboard, clock and penalty markers
        HudScreen hud = matchState;
        c.c.a.q.p.l batch = game.batch;
        if (hud.penaltyShootout) {
            c.c.a.q.p.n topBadge = hud.topTeamBadge;
            int topWidth = topBadge.f;
            int topHeight = topBadge.g;
            batch.o(topBadge.a, -40.0F, 607 - topWidth, 82.0F, topHeight / 2, topWidth, topHeight, 1.0F, 1.0F, 90.0F,
                    topBadge.b(), topBadge.c(), topBadge.f, topBadge.g, false, false);
            // There are five slots per side, 29 px apart: away slots from 534 down to 418, home
            // slots from 320 down to 204. A result of 0 draws missIcon; anything else draws
            // goalIcon.
            for (int slot = 0; slot < 5; slot++) {
                c.c.a.q.p.n empty = hud.penaltySlot;
                float slotY = 534 - slot * 29;
                batch.o(empty.a, 70.0F, slotY, empty.f / 2, empty.g / 2, empty.f, empty.g, 1.0F, 1.0F, 90.0F,
                        empty.b(), empty.c(), empty.f, empty.g, false, false);
                if (!hud.awayPenaltyResults.isEmpty() && slot < hud.awayPenaltyResults.size()) {
                    c.c.a.q.p.n icon = hud.awayPenaltyResults.get(slot).intValue() == 0 ? hud.missIcon : hud.goalIcon;
                    batch.o(icon.a, 70.0F, slotY, icon.f / 2, icon.g / 2, icon.f, icon.g, 1.0F, 1.0F, 90.0F,
                            icon.b(), icon.c(), icon.f, icon.g, false, false);
                }
            }
            // The sixth-slot icon shows only when a list holds exactly 6 entries. update trims
            // both lists back to 5 before each extra round, so this is always the latest extra
            // kick.
            if (hud.extraRound) {
                c.c.a.q.p.n empty = hud.penaltySlot;
                float extraY = hud.topTeamBadge.f + 370;
                batch.o(empty.a, 100.0F, extraY, empty.f / 2, empty.g / 2, empty.f, empty.g, 1.0F, 1.0F, 90.0F,
                        empty.b(), empty.c(), empty.f, empty.g, false, false);
                if (hud.awayPenaltyResults.size() == 6) {
                    ArrayList<Integer> results = hud.awayPenaltyResults;
                    c.c.a.q.p.n icon = results.get(results.size() - 1).intValue() == 0 ? hud.missIcon : hud.goalIcon;
                    float iconY = hud.topTeamBadge.f + 370;
                    batch.o(icon.a, 100.0F, iconY, icon.f / 2, icon.g / 2, icon.f, icon.g, 1.0F, 1.0F, 90.0F,
                            icon.b(), icon.c(), icon.f, icon.g, false, false);
                }
            }
            c.c.a.q.p.n bottomBadge = hud.bottomTeamBadge;
            int bottomHeight = bottomBadge.g;
            batch.o(bottomBadge.a, -40.0F, 243.0F, 82.0F, bottomHeight / 2, bottomBadge.f, bottomHeight, 1.0F, 1.0F,
                    90.0F, bottomBadge.b(), bottomBadge.c(), bottomBadge.f, bottomBadge.g, false, false);
            for (int slot = 0; slot < 5; slot++) {
                c.c.a.q.p.n empty = hud.penaltySlot;
                float slotY = 320 - slot * 29;
                batch.o(empty.a, 70.0F, slotY, empty.f / 2, empty.g / 2, empty.f, empty.g, 1.0F, 1.0F, 90.0F,
                        empty.b(), empty.c(), empty.f, empty.g, false, false);
                if (!hud.homePenaltyResults.isEmpty() && slot < hud.homePenaltyResults.size()) {
                    c.c.a.q.p.n icon = hud.homePenaltyResults.get(slot).intValue() == 0 ? hud.missIcon : hud.goalIcon;
                    batch.o(icon.a, 70.0F, slotY, icon.f / 2, icon.g / 2, icon.f, icon.g, 1.0F, 1.0F, 90.0F,
                            icon.b(), icon.c(), icon.f, icon.g, false, false);
                }
            }
            if (hud.extraRound) {
                c.c.a.q.p.n empty = hud.penaltySlot;
                batch.o(empty.a, 100.0F, 320.0F, empty.f / 2, empty.g / 2, empty.f, empty.g, 1.0F, 1.0F, 90.0F,
                        empty.b(), empty.c(), empty.f, empty.g, false, false);
                if (hud.homePenaltyResults.size() == 6) {
                    ArrayList<Integer> results = hud.homePenaltyResults;
                    c.c.a.q.p.n icon = results.get(results.size() - 1).intValue() == 0 ? hud.missIcon : hud.goalIcon;
                    batch.o(icon.a, 100.0F, 320.0F, icon.f / 2, icon.g / 2, icon.f, icon.g, 1.0F, 1.0F, 90.0F,
                            icon.b(), icon.c(), icon.f, icon.g, false, false);
                }
            }
        } else {
            hud.layout.c(hud.font, hud.playerName);
            c.c.a.q.p.c_2 clockLayout = hud.layout;
            // Centres the clock text in a 22-unit box at x 18, using layout.b as its width. Text
            // wider than 22 starts left of 18.
            float clockX = hud.textX = (22.0F - clockLayout.b) / 2.0F + 18.0F;
            float clockY = hud.textY = clockLayout.c_4 / 2.0F + 389.4737F;
            BitmapFont clockFont = hud.font;
            clockFont.c_4.b();
            clockFont.c_4.a(clockLayout, clockX, clockY);
            clockFont.c_4.c(batch);
            c.c.a.q.p.n clock = hud.clockIcon;
            batch.u(clock, hud.textX + 43.0F, hud.textY - 20.0F, clock.f / 1.4F, clock.g / 1.4F);
            c.c.a.q.p.n topBadge = hud.topTeamBadge;
            // Badges are drawn at 1/1.3 size, centred on the 440-unit width and 100 above or below
            // the 740-unit midpoint. A 130-wide badge becomes 100 wide at x 170.
            float topWidth = topBadge.f / 1.3F;
            float topHeight = topBadge.g / 1.3F;
            batch.u(topBadge, (440.0F - topWidth) / 2.0F, (740.0F - topHeight) / 2.0F + 100.0F, topWidth, topHeight);
            // The crest overlay is drawn only for stadiums mal3ab4 to mal3ab8.
            if (hud.stadiumName.equals("mal3ab4") || hud.stadiumName.equals("mal3ab5")
                    || hud.stadiumName.equals("mal3ab6") || hud.stadiumName.equals("mal3ab7")
                    || hud.stadiumName.equals("mal3ab8")) {
                batch.u(hud.crestOverlay, (440.0F - topWidth) / 2.0F, (740.0F - topHeight) / 2.0F + 100.0F, topWidth,
                        topHeight);
            }
            hud.layout.c(hud.font, String.valueOf(hud.awayScore));
            c.c.a.q.p.c_2 awayLayout = hud.layout;
            hud.textX = (22.0F - awayLayout.b) / 2.0F + 209.52382F;
            hud.textY = awayLayout.c_4 / 2.0F + 400.0F;
            BitmapFont awayFont = hud.font;
            String awayText = String.valueOf(hud.awayScore);
            float awayX = hud.textX;
            float awayY = hud.textY;
            awayFont.c_4.b();
            c.c.a.q.p.b_2 cache = awayFont.c_4;
            int length = awayText.length();
            c.c.a.q.p.c_2 glyphs = c.c.a.w.t.d(c.c.a.q.p.c_2.class);
            cache.d.a(glyphs);
            glyphs.d(cache.a, awayText, 0, length, cache.h, 0.0F, 8, false, null);
            cache.a(glyphs, awayX, awayY);
            awayFont.c_4.c(batch);
            hud.layout.c(hud.font, String.valueOf(hud.homeScore));
            c.c.a.q.p.c_2 homeLayout = hud.layout;
            float homeX = hud.textX = (22.0F - homeLayout.b) / 2.0F + 209.52382F;
            float homeY = hud.textY = homeLayout.c_4 / 2.0F + 344.18604F;
            BitmapFont homeFont = hud.font;
            homeFont.c_4.b();
            homeFont.c_4.a(homeLayout, homeX, homeY);
            homeFont.c_4.c(batch);
            c.c.a.q.p.n bottomBadge = hud.bottomTeamBadge;
            float bottomWidth = bottomBadge.f / 1.3F;
            float bottomHeight = bottomBadge.g / 1.3F;
            batch.u(bottomBadge, (440.0F - bottomWidth) / 2.0F, (740.0F - bottomHeight) / 2.0F - 100.0F, bottomWidth,
                    bottomHeight);
            if (hud.stadiumName.equals("mal3ab4") || hud.stadiumName.equals("mal3ab5")
                    || hud.stadiumName.equals("mal3ab6") || hud.stadiumName.equals("mal3ab7")
                    || hud.stadiumName.equals("mal3ab8")) {
                batch.u(hud.crestOverlay, (440.0F - bottomWidth) / 2.0F, (740.0F - bottomHeight) / 2.0F - 100.0F,
                        bottomWidth, bottomHeight);
            }
        }

        humanPlayer.render(game.batch);

        // Ball sprite, with a shadow in daytime
        PlayerBall matchBall = ball;
        c.c.a.q.p.l ballBatch = game.batch;
        // Body coordinates are in meters; multiplying by 32 gives pixels.
        matchBall.drawX = matchBall.body.b().a * 32.0F;
        matchBall.drawY = matchBall.body.b().b * 32.0F;
        // The shadow is drawn only for nameTime "nahar" and only when the ball's right edge (drawX
        // + 15) is past 169.23077 px. It is 35 px square and 2 px lower than the ball.
        if (((AndroidLauncher) matchBall.game.launcher).prefs.getString("nameTime", "").equals("nahar")) {
            float drawX = matchBall.drawX;
            if (drawX + 15.0F > 169.23077F) {
                ballBatch.u(matchBall.shadowSprite, drawX - 15.0F, matchBall.drawY - 15.0F - 2.0F, 35.0F, 35.0F);
            }
        }
        c.c.a.q.j.a_2 linear = c.c.a.q.j.a_2.Linear;
        matchBall.sprite.a.i(linear, linear);
        Body ballBody = matchBall.body;
        // The 30×30 sprite is centred on the body and rotated by the body angle in degrees
        // (57.295776 = 180/π). The source region is 108×108.
        ballBatch.o(matchBall.sprite.a, matchBall.drawX - 15.0F, matchBall.drawY - 15.0F, 15.0F, 15.0F, 30.0F, 30.0F,
                1.0F, 1.0F, ballBody.jniGetAngle(ballBody.a) * 57.295776F, matchBall.sprite.b(), matchBall.sprite.c(),
                108, 108, false, false);

        opponent.render(game.batch);

        if (showYellowCard) {
            // Cards are drawn 20 px right of and above the entity's body position in pixels.
            game.batch.t(yellowCardSprite, humanPlayer.getPosition().a * 32F + 20f, humanPlayer.getPosition().b * 32F + 20f);
        }
        if (showRedCard) {
            game.batch.t(redCardSprite, humanPlayer.getPosition().a * 32F + 20f, humanPlayer.getPosition().b * 32F + 20f);
        }
        if (showYellowCardAway) {
            game.batch.t(yellowCardSprite, opponent.getPosition().a * 32F + 20f, opponent.getPosition().b * 32F + 20f);
        }
        if (showRedCardAway) {
            game.batch.t(redCardSprite, opponent.getPosition().a * 32F + 20f, opponent.getPosition().b * 32F + 20f);
        }

        // Aim dots along the kick direction while the player is aiming
        if (ballTrail != null && firstGoalArea != null && touchPoint != null) {
            // Aim dots appear only on the player's own turn, and only while touchPoint is in
            // firstGoalArea.
            if (firstGoalArea.b(touchPoint) && playerTurn) {
                TeamSlot trail = ballTrail;
                c.c.a.q.p.l trailBatch = game.batch;
                // Dots are placed every 20 steps on a straight line. Each step moves velocity / 60
                // (0.016666668 = 1/60), and gravityTerm is multiplied by 0, so it never bends the
                // line. Example: velocity (0, 60) puts the step-20 dot 20 px above start.
                for (int step = 0; step < trail.steps; step += 20) {
                    c.c.a.s.k start = trail.start;
                    c.c.a.s.k velocity = trail.velocity;
                    float time = step;
                    float stepX = velocity.a * 0.016666668F;
                    float stepY = velocity.b * 0.016666668F;
                    float dotX = stepX * time + start.a;
                    float gravityTerm = (time * time + time) * 0.5F * 0.0F;
                    double dotY = time * stepY + start.b + gravityTerm;
                    c.c.a.q.p.n dot = trail.dotSprite;
                    trailBatch.u(dot, (float) (double) (dotX + gravityTerm), (float) dotY, dot.f / 4, dot.g / 4);
                }
            }
        }

        game.batch.v();

        // The net meshes are drawn with the custom shader while the sprite batch is ended, and the
        // batch is begun again after.
        shader.d();
        Matrix4 combined = game.camera.f;
        combined.c(32.0F);
        shader.B("u_projTrans", combined);
        shader.C("u_texture", 0);
        topGoal.drawMesh(shader);
        bottomGoal.drawMesh(shader);
        shader.t();

        game.batch.d();
        bottomGoal.draw(game.batch);
        topGoal.draw(game.batch);

        // Tutorial hand: the pulsing zone is drawn only while handOnScreen. Its size drops by 1
        // each frame and wraps to 26 below 2. The (26 − size) / 2 offset keeps it centred on a
        // 26-unit box; size 20 gives 3.
        if (handSprite != null && (handActive || handOnScreen)) {
            if (handOnScreen) {
                game.batch.u(zoneSprite, handPosition.a + (26 - handWidth) / 2,
                        handPosition.b + handSprite.g - zoneSprite.g / 1.8f + (26 - handHeight) / 2 - 20f, handWidth,
                        handHeight);
            }

            if (handWidth < 2) {
                handWidth = 26;
                handHeight = 26;
            } else {
                handWidth--;
                handHeight--;
            }

            game.batch.t(handSprite, handPosition.a, handPosition.b - 20f);
        }

        game.batch.v();

        // Lighting is skipped while paused or after the match ends. 3042 is GL_BLEND.
        if (!paused && !matchEnded) {
            // Light map pass
            LightingSystem R = mlight;
            R.renderedLights = 0;
            GLES20.glDepthMask(false);
            GLES20.glEnable(3042);
            R.simpleBlend.a();
            boolean useLightMap;
            // The light-map framebuffer is used only when shadows or blur is on.
            if (!R.shadows && !R.blur) {
                useLightMap = false;
            } else {
                useLightMap = true;
            }
            R.useLightMap = useLightMap;
            if (useLightMap) {
                R.lightMap.frameBuffer.d();
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                GLES20.glClear(16384);
            }

            c.c.a.q.r.q lightShader = R.customLightShader;
            if (lightShader == null) {
                lightShader = R.lightShader;
            }
            R.activeShader = lightShader;
            lightShader.d();
            R.activeShader.B("u_projTrans", R.combined);
            Iterator<BaseTrail> lights = R.lightList.iterator();
            while (lights.hasNext()) {
                BaseTrail trail = lights.next();
                LightingSystem owner = trail.lighting;
                owner.renderedLights++;
                trail.lightMesh.p(owner.lightShader, 5, 0, trail.vertexCount);
                if (trail.soft && !trail.xray) {
                    trail.softMesh.p(trail.lighting.lightShader, 5, 0, trail.vertexCount);
                }
            }
            R.activeShader.t();

            if (R.useLightMap) {
                if (R.customViewport) {
                    R.lightMap.frameBuffer.o(R.viewportX, R.viewportY, R.viewportWidth, R.viewportHeight);
                } else {
                    R.lightMap.frameBuffer.n();
                }
                boolean rendered;
                if (R.renderedLights > 0) {
                    rendered = true;
                } else {
                    rendered = false;
                }
                R.lightsRendered = rendered;
                if (rendered && R.blur) {
                    LightMap map = R.lightMap;
                    GLES20.glDisable(3042);
                    // Each of the blurNum passes blurs horizontally into pingPongBuffer, then
                    // vertically back into frameBuffer, with blending off. The constructor sets
                    // blurNum to 3 for every nameTime it handles.
                    for (int pass = 0; pass < map.lighting.blurNum; pass++) {
                        ((c.c.a.q.j) map.frameBuffer.p()).d(0);
                        map.pingPongBuffer.d();
                        map.blurShader.d();
                        c.c.a.q.r.q horizontal = map.blurShader;
                        horizontal.g();
                        int horizontalDir = horizontal.v("dir");
                        GLES20.glUniform2f(horizontalDir, 1.0F, 0.0F);
                        map.mesh.p(map.blurShader, 6, 0, 4);
                        map.blurShader.t();
                        map.pingPongBuffer.n();
                        ((c.c.a.q.j) map.pingPongBuffer.p()).d(0);
                        map.frameBuffer.d();
                        map.blurShader.d();
                        c.c.a.q.r.q vertical = map.blurShader;
                        vertical.g();
                        int verticalDir = vertical.v("dir");
                        GLES20.glUniform2f(verticalDir, 0.0F, 1.0F);
                        map.mesh.p(map.blurShader, 6, 0, 4);
                        map.blurShader.t();
                        LightingSystem owner = map.lighting;
                        if (owner.customViewport) {
                            map.frameBuffer.o(owner.viewportX, owner.viewportY, owner.viewportWidth, owner.viewportHeight);
                        } else {
                            map.frameBuffer.n();
                        }
                    }
                    GLES20.glEnable(3042);
                }
            }

            LightMap map = R.lightMap;
            map.hasLights = map.lighting.renderedLights > 0;
            ((c.c.a.q.j) map.frameBuffer.p()).d(0);
            LightingSystem owner = map.lighting;
            // The constructor sets LightingSystem.diffuse to true, so the first branch sends the
            // ambient colour unchanged. The other branch premultiplies by alpha and sends 1 −
            // alpha: (0.5, 0.5, 0.5, 0.5) becomes (0.25, 0.25, 0.25, 0.5).
            if (owner.shadows) {
                Color ambient = owner.ambientLight;
                c.c.a.q.r.q shadowShader = map.currentShader = map.shadowShader;
                if (LightingSystem.diffuse) {
                    (map.currentShader = map.diffuseShader).d();
                    map.lighting.diffuseBlend.a();
                    c.c.a.q.r.q current = map.currentShader;
                    float red = ambient.a;
                    float green = ambient.b;
                    float blue = ambient.c_4;
                    float alpha = ambient.d;
                    current.g();
                    int ambientLocation = current.v("ambient");
                    GLES20.glUniform4f(ambientLocation, red, green, blue, alpha);
                } else {
                    shadowShader.d();
                    map.lighting.shadowBlend.a();
                    c.c.a.q.r.q current = map.currentShader;
                    float red = ambient.a;
                    float alpha = ambient.d;
                    float premultipliedRed = red * alpha;
                    float premultipliedGreen = ambient.b * alpha;
                    float premultipliedBlue = ambient.c_4 * alpha;
                    float inverseAlpha = 1.0F - alpha;
                    current.g();
                    int ambientLocation = current.v("ambient");
                    GLES20.glUniform4f(ambientLocation, premultipliedRed, premultipliedGreen, premultipliedBlue,
                            inverseAlpha);
                }
                map.mesh.o(map.currentShader, 6);
                map.currentShader.t();
            } else if (map.hasLights) {
                // Without shadows, the map is drawn only when at least one light was rendered this
                // frame.
                owner.simpleBlend.a();
                map.plainShader.d();
                map.mesh.o(map.plainShader, 6);
                map.plainShader.t();
            }
            GLES20.glDisable(3042);
        }

        // Draw the UI stage (buttons, labels, etc.).
        stage.v();
        stage.y();
    }

    @Override
    public void X(int width, int height) {
        game.viewport.a(false);
        game.viewport.d(width, height, false);
    }

    /**
     * Sets kickTarget and kickForce for a shot by entity. A point inside area is used as is.
     * Otherwise the segment from the point to the entity's position is clipped to area's edges in
     * the order top, bottom, left, right, and the first hit wins.
     */
    public final void computeBallTarget(PhysicsEntity entity, c.c.a.s.k point, RectF area) {
        if (area.b(point)) {
            kickTarget = point;
        } else {
            c.c.a.s.k start = entity.getPosition();
            start.b(32.0F);

            // Clip the line from the touch point to the player against each edge of the area
            c.c.a.s.k intersection = new c.c.a.s.k();
            float dx = start.a - point.a;
            float dy = start.b - point.b;
            boolean found = false;

            // Top edge
            {
                // area is read as left a, bottom b, width c_4 and height d.
                float edgeX1 = area.a;
                float edgeY1 = area.b + area.d;
                float edgeX2 = area.c_4 + edgeX1;
                float edgeY2 = edgeY1;
                float edgeDy = edgeY2 - edgeY1;
                float edgeDx = edgeX2 - edgeX1;
                // t runs along the touch segment and u along the edge, and a hit needs both in [0,
                // 1]. A zero denominator means the two are parallel, and the edge is skipped.
                float denominator = edgeDy * dx - edgeDx * dy;
                if (denominator != 0.0F) {
                    float offsetY = point.b - edgeY1;
                    float offsetX = point.a - edgeX1;
                    float t = (edgeDx * offsetY - edgeDy * offsetX) / denominator;
                    if (!(t < 0.0F) && !(t > 1.0F)) {
                        float u = (offsetY * dx - offsetX * dy) / denominator;
                        if (!(u < 0.0F) && !(u > 1.0F)) {
                            intersection.a = dx * t + point.a;
                            intersection.b = dy * t + point.b;
                            found = true;
                        }
                    }
                }
            }

            // Bottom edge
            if (!found) {
                float edgeX1 = area.a;
                float edgeY1 = area.b;
                float edgeX2 = area.c_4 + edgeX1;
                float edgeY2 = edgeY1;
                float edgeDy = edgeY2 - edgeY1;
                float edgeDx = edgeX2 - edgeX1;
                float denominator = edgeDy * dx - edgeDx * dy;
                if (denominator != 0.0F) {
                    float offsetY = point.b - edgeY1;
                    float offsetX = point.a - edgeX1;
                    float t = (edgeDx * offsetY - edgeDy * offsetX) / denominator;
                    if (!(t < 0.0F) && !(t > 1.0F)) {
                        float u = (offsetY * dx - offsetX * dy) / denominator;
                        if (!(u < 0.0F) && !(u > 1.0F)) {
                            intersection.a = dx * t + point.a;
                            intersection.b = dy * t + point.b;
                            found = true;
                        }
                    }
                }
            }

            // Left edge
            if (!found) {
                float edgeX1 = area.a;
                float bottom = area.b;
                float edgeY1 = area.d + bottom;
                float edgeX2 = edgeX1;
                float edgeY2 = bottom;
                float edgeDy = edgeY2 - edgeY1;
                float edgeDx = edgeX2 - edgeX1;
                float denominator = edgeDy * dx - edgeDx * dy;
                if (denominator != 0.0F) {
                    float offsetY = point.b - edgeY1;
                    float offsetX = point.a - edgeX1;
                    float t = (edgeDx * offsetY - edgeDy * offsetX) / denominator;
                    if (!(t < 0.0F) && !(t > 1.0F)) {
                        float u = (offsetY * dx - offsetX * dy) / denominator;
                        if (!(u < 0.0F) && !(u > 1.0F)) {
                            intersection.a = dx * t + point.a;
                            intersection.b = dy * t + point.b;
                            found = true;
                        }
                    }
                }
            }

            // Right edge
            if (!found) {
                float edgeX1 = area.a + area.c_4;
                float bottom = area.b;
                float edgeY1 = area.d + bottom;
                float edgeX2 = edgeX1;
                float edgeY2 = bottom;
                float edgeDy = edgeY2 - edgeY1;
                float edgeDx = edgeX2 - edgeX1;
                float denominator = edgeDy * dx - edgeDx * dy;
                if (denominator != 0.0F) {
                    float offsetY = point.b - edgeY1;
                    float offsetX = point.a - edgeX1;
                    float t = (edgeDx * offsetY - edgeDy * offsetX) / denominator;
                    if (!(t < 0.0F) && !(t > 1.0F)) {
                        float u = (offsetY * dx - offsetX * dy) / denominator;
                        if (!(u < 0.0F) && !(u > 1.0F)) {
                            intersection.a = dx * t + point.a;
                            intersection.b = dy * t + point.b;
                            found = true;
                        }
                    }
                }
            }

            if (!found) {
                intersection = null;
            }

            kickTarget = intersection;
        }

        c.c.a.s.k force = this.kickForce;
        float forceX = entity.getPosition().a * 32.0F - kickTarget.a;
        float forceY = entity.getPosition().b * 32.0F - kickTarget.b;
        force.a = forceX;
        force.b = forceY;
        // kickForce is the entity's pixel position minus the target, so the shot goes opposite the
        // drag. Example: entity at (220, 415) and target (220, 380) give (0, 35).
        // ballTrail.velocity now refers to the same object as kickForce.
        ballTrail.velocity = this.kickForce;
    }

    /**
     * Outside the shootout, a touch within 38 px of a player's posX and posY (a 76 px box) records
     * the pointer. It then queries Box2D at the touch point in meters, using that player's
     * queryCallback. Example: a player at (220, 185) touched at (250, 200) queries (7.8125, 6.25).
     * In two-player mode each side can be grabbed by its own pointer.
     */
    @Override
    public boolean d(int screenX, int screenY, int pointer, int button) {
        if (!penaltyShootout) {
            PlayerTeam player = (PlayerTeam) humanPlayer;
            c.c.a.w.j0.b_2 playerViewport = player.overlay;
            c.c.a.s.l playerTouch = player.touchPos;
            float touchX = screenX;
            float touchY = screenY;
            playerTouch.g(touchX, touchY, 0.0F);
            playerViewport.c(playerTouch);
            c.c.a.s.l unprojected = player.touchPos;
            float worldX = unprojected.a;
            float posX = player.posX;
            if (worldX >= posX - 38.0F && worldX <= posX + 38.0F) {
                float worldY = unprojected.b;
                float posY = player.posY;
                if (worldY >= posY - 38.0F && worldY <= posY + 38.0F) {
                    player.pointer = pointer;
                    World world = player.world;
                    c.c.a.u.a.f callback = player.queryCallback;
                    float queryX = worldX / 32.0F;
                    float queryY = worldY / 32.0F;
                    world.i = callback;
                    world.jniQueryAABB(world.c_4, queryX, queryY, queryX, queryY);
                }
            }

            PhysicsEntity other = opponent;
            if (other instanceof RivalTeam) {
                RivalTeam rival = (RivalTeam) other;
                c.c.a.w.j0.b_2 rivalViewport = rival.overlay;
                c.c.a.s.l rivalTouch = rival.touchPos;
                rivalTouch.g(touchX, touchY, 0.0F);
                rivalViewport.c(rivalTouch);
                c.c.a.s.l rivalUnprojected = rival.touchPos;
                float rivalX = rivalUnprojected.a;
                float rivalPosX = rival.posX;
                if (rivalX >= rivalPosX - 38.0F && rivalX <= rivalPosX + 38.0F) {
                    float rivalY = rivalUnprojected.b;
                    float rivalPosY = rival.posY;
                    if (rivalY >= rivalPosY - 38.0F && rivalY <= rivalPosY + 38.0F) {
                        rival.pointer = pointer;
                        World world = rival.world;
                        c.c.a.u.a.f callback = rival.queryCallback;
                        float queryX = rivalX / 32.0F;
                        float queryY = rivalY / 32.0F;
                        world.i = callback;
                        world.jniQueryAABB(world.c_4, queryX, queryY, queryX, queryY);
                    }
                }
            }
        } else if (!ballTouched) {
            // In the shootout, the first press inside firstGoalArea sets ballTouched. Any press
            // after that clears touchPoint, so releases do nothing until the next turn resets
            // ballTouched.
            c.c.a.w.j0.b_2 viewport = this.game.viewport;
            c.c.a.s.k point = new c.c.a.s.k(screenX, screenY);
            viewport.b(point);
            touchPoint = point;

            if (firstGoalArea.b(point)) {
                ballTouched = true;

                if (!handActive) {
                    handOnScreen = false;
                }
            }
        } else {
            touchPoint = null;
        }
        return true;
    }

    /**
     * Builds the end overlay: coins, score board, reward video, and buttons that depend on
     * playMode and penaltyMode.
     */
    public final void showMatchEnd() {
        if (((AndroidLauncher) game.launcher).prefs.getBoolean("music.enabled", true)) {
            game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).K();
        } else {
            game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).M();
        }
        this.overlayTable.s0();
        this.overlayTable.g_2 = true;

        final c.c.a.v.a.k.k nextTable = new c.c.a.v.a.k.k(null);
        nextTable.x = true;
        this.overlayTable.M(nextTable);

        c.c.a.v.a.k.g rewardImage;

        // Against Striker, a draw pays 1, 2 or 3 coins and a win pays 2, 3 or 4, for nameLevel
        // sahel, motawassit or anything else. A loss pays 0. A two-player match always pays 1.
        if (opponent instanceof Striker) {
            if (matchState.homeScore == matchState.awayScore) {
                if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("sahel")) {
                    coinsEarned = 1;
                    rewardImage = new c.c.a.v.a.k.g(this.game.atlas.d("earn1coins"));
                } else if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("motawassit")) {
                    coinsEarned = 2;
                    rewardImage = new c.c.a.v.a.k.g(this.game.atlas.d("earn2coins"));
                } else {
                    coinsEarned = 3;
                    rewardImage = new c.c.a.v.a.k.g(this.game.atlas.d("earn3coins"));
                }
            } else if (matchState.homeScore > matchState.awayScore) {
                if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("sahel")) {
                    coinsEarned = 2;
                    rewardImage = new c.c.a.v.a.k.g(this.game.atlas.d("earn2coins"));
                } else if (((AndroidLauncher) game.launcher).prefs.getString("nameLevel", "").equals("motawassit")) {
                    coinsEarned = 3;
                    rewardImage = new c.c.a.v.a.k.g(this.game.atlas.d("earn3coins"));
                } else {
                    coinsEarned = 4;
                    rewardImage = new c.c.a.v.a.k.g(this.game.atlas.d("earn4coins"));
                }
            } else {
                coinsEarned = 0;
                rewardImage = new c.c.a.v.a.k.g(this.game.atlas.d("earn0coins"));
            }
        } else {
            coinsEarned = 1;
            rewardImage = new c.c.a.v.a.k.g(this.game.atlas.d("earn1coins"));
        }

        // Coins are added and committed before they are displayed.
        int newCoins = ((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0) + coinsEarned;
        ((AndroidLauncher) game.launcher).prefsEditor.putInt("numberOfCoins", newCoins);
        ((AndroidLauncher) game.launcher).prefsEditor.commit();

        c.c.a.v.a.k.k coinBar = new c.c.a.v.a.k.k(null);
        coinBar.x = true;
        coinBar.v0();
        coinBar.X = (coinBar.X |= 0x10) & ~8;
        nextTable.M(coinBar);

        Window.WindowStyle windowStyleCoinL = new Window.WindowStyle();
        windowStyleCoinL.background = new c.c.a.v.a.l.m(this.game.atlas.d("coinLabel"));
        windowStyleCoinL.titleFont = this.game.titleFont;
        c.c.a.v.a.k.k coinWindow = new Window("", windowStyleCoinL);
        coinBar.a0(coinWindow);

        coinText = String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));

        // Pads the number to four digits: 7 shows as 0007 and 45 as 0045. Four or more digits stay
        // as they are.
        if (coinText.length() == 1)
            coinText = "000" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));
        else if (coinText.length() == 2)
            coinText = "00" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));
        else if (coinText.length() == 3)
            coinText = "0" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));

        Label.LabelStyle coinLabelStyle = new Label.LabelStyle(game.bodyFont, Color.e);
        coinWindow.a0(coinLabel = new Label(coinText, coinLabelStyle));
        coinWindow.a0(new c.c.a.v.a.k.g(this.game.atlas.d("largeCoin")));

        c.c.a.v.a.k.k endTable = new c.c.a.v.a.k.k(null);
        endTable.u0(new c.c.a.v.a.l.m(this.game.atlas.d("scoreBoardMatch")));

        c.c.a.q.p.m.b_2 homeTextRegion = StringConcat.findRegion(new StringBuilder(), humanPlayer.name, "TextCup",
                game.atlas);
        c.c.a.v.a.b_2 homeTextImage = new c.c.a.v.a.k.g(homeTextRegion);
        c.c.a.v.a.k.k homeTable = new c.c.a.v.a.k.k(null);
        homeTable.Z().o((164.0F - homeTextImage.k_3) / 2.0F);
        homeTable.a0(homeTextImage);
        homeTable.Z().o((164.0F - homeTextImage.k_3) / 2.0F);
        endTable.a0(homeTable);

        String scoreText = StringConcat.newBuilder("  ").append(matchState.homeScore).append(" - ")
                .append(matchState.awayScore).append("  ").toString();
        endTable.a0(new Label(scoreText, new Label.LabelStyle(game.scoreFont, Color.e)));

        c.c.a.q.p.m.b_2 awayTextRegion = StringConcat.findRegion(new StringBuilder(), opponent.name, "TextCup",
                game.atlas);
        c.c.a.v.a.b_2 awayTextImage = new c.c.a.v.a.k.g(awayTextRegion);
        c.c.a.v.a.k.k awayTable = new c.c.a.v.a.k.k(null);
        awayTable.Z().o((164.0F - awayTextImage.k_3) / 2.0F);
        awayTable.a0(awayTextImage);
        awayTable.Z().o((164.0F - awayTextImage.k_3) / 2.0F);
        endTable.a0(awayTable);

        nextTable.a0(endTable).o(425.0F);
        nextTable.t0();

        c.c.a.v.a.k.k scoreTable = coinTable = new c.c.a.v.a.k.k(null);
        scoreTable.u0(new c.c.a.v.a.l.m(this.game.atlas.d("scoreTableMatch")));
        coinTable.a0(rewardImage);
        coinTable.t0();

        c.c.a.v.a.l.m watchUp = new c.c.a.v.a.l.m(this.game.atlas.d("watchVideoButton1"));
        c.c.a.v.a.l.m watchDown = new c.c.a.v.a.l.m(this.game.atlas.d("watchVideoButton2"));
        ImageButton watchVideoButton = new ImageButton(watchUp, watchDown);
        watchVideoButton.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.n("audio/backButton.wav", c.c.a.n.b_2.class).K();
                }
                // nextAction 1 tells update to add the ad reward when it sees adFinished.
                MatchScreen.this.nextAction = 1;
                ((AndroidLauncher) MatchScreen.this.game.activity).showRewardedAd(true);
                return false;
            }
        });
        coinTable.a0(watchVideoButton).j(-3f);
        nextTable.a0(coinTable).g(10f);
        nextTable.t0();

        ImageButton.ImageButtonStyle nextStyle = new ImageButton.ImageButtonStyle();
        nextStyle.up = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton1"));
        nextStyle.down = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton2"));

        // In Tour, the next button is a penalties button when penaltyMode is set, and otherwise
        // saves scores and moves on. Outside Tour it is only a penalties button, so a Friendly
        // with a result has no next button.
        if (playMode.equals("Tour")) {
            ImageButton nextButton;
            if (penaltyMode) {
                nextStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("penaltiesText"));
                nextButton = new ImageButton(nextStyle);
                nextButton.m(new c.c.a.v.a.g() {
                    @Override
                    public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                        if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                            MatchScreen.this.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                        }
                        pauseButton.g_2 = false;
                        // Restarting play clears matchEnded, and update then resets whistleTicks,
                        // so the end overlay can show again after the shootout.
                        setupPenalties();
                        paused = false;
                        matchEnded = false;
                        overlayTable.g_2 = false;
                        return true;
                    }
                });
            } else {
                nextStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("nata2ijText"));
                nextButton = new ImageButton(nextStyle);
                nextButton.m(new c.c.a.v.a.g() {
                    @Override
                    public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                        if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                            MatchScreen.this.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                        }
                        saveScores(MatchScreen.this);
                        return true;
                    }
                });
            }
            nextTable.a0(nextButton);
        } else if (penaltyMode) {
            nextStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("penaltiesText"));
            ImageButton nextButton = new ImageButton(nextStyle);
            nextButton.m(new c.c.a.v.a.g() {
                @Override
                public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                    if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        MatchScreen.this.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                    }
                    setupPenalties();
                    paused = false;
                    matchEnded = false;
                    pauseButton.g_2 = false;
                    overlayTable.g_2 = false;
                    return true;
                }
            });
            nextTable.a0(nextButton);
        }
        nextTable.t0();

        ImageButton.ImageButtonStyle retryStyle = new ImageButton.ImageButtonStyle();
        retryStyle.up = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton1"));
        retryStyle.down = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton2"));
        retryStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("i3adaGText"));

        final c.c.a.v.a.k.d_2 retryDialog = createConfirmDialog(nextTable, "retry");

        ImageButton retryButton = new ImageButton(retryStyle);
        retryButton.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                nextTable.g_2 = false;
                retryDialog.x0(MatchScreen.this.stage);
                return true;
            }
        });

        c.c.a.v.a.k.c_2 retryCell = nextTable.a0(retryButton);
        retryCell.j(10.0F);
        retryCell.g(10.0F);
        nextTable.t0();

        final c.c.a.v.a.k.k settingsDialog = createSettingsDialog(nextTable);
        this.stage.d.M(settingsDialog);

        ImageButton.ImageButtonStyle settingsStyle = new ImageButton.ImageButtonStyle();
        settingsStyle.up = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton1"));
        settingsStyle.down = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton2"));
        settingsStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("i3dadatGText"));
        ImageButton settingsButton = new ImageButton(settingsStyle);
        settingsButton.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                nextTable.g_2 = false;
                settingsDialog.g_2 = true;
                return true;
            }
        });
        nextTable.a0(settingsButton);
        nextTable.t0();

        final c.c.a.v.a.k.d_2 quitDialog = createConfirmDialog(nextTable, "quit");

        ImageButton.ImageButtonStyle quitStyle = new ImageButton.ImageButtonStyle();
        quitStyle.up = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton1"));
        quitStyle.down = new c.c.a.v.a.l.m(this.game.atlas.d("largeButton2"));
        quitStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("khoroujGText"));
        ImageButton quitButton = new ImageButton(quitStyle);
        quitButton.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getString("playMode", "").equals("Tour")) {
                    nextTable.g_2 = false;
                    quitDialog.x0(MatchScreen.this.stage);
                } else {
                    MainGame current = MatchScreen.this.game;
                    current.setScreen(new FadeScreen(current.context, new MainMenuScreen2(current)));
                }
                return true;
            }
        });

        // Quit is offered only with penaltyMode or in a Friendly.
        if (penaltyMode || ((AndroidLauncher) game.launcher).prefs.getString("playMode", "").equals("Friendly")) {
            nextTable.a0(quitButton).j(10.0F);
        }
    }

    /**
     * Builds a settings layer added to the stage with g_2 false. Its back button clears the
     * layer's g_2 and sets g_2 on parentTable. Each checkbox commits its pref as soon as it
     * changes, and the music box also applies the music setting right away.
     */
    public final c.c.a.v.a.k.k createSettingsDialog(final c.c.a.v.a.k.k parentTable) {
        final c.c.a.v.a.k.k dialog = new c.c.a.v.a.k.k(null);
        dialog.x = true;
        dialog.g_2 = false;
        dialog.X = 1;
        this.stage.d.M(dialog);

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new c.c.a.v.a.l.m(this.game.atlas.d("mediumButton1"));
        style.down = new c.c.a.v.a.l.m(this.game.atlas.d("mediumButton2"));
        style.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("rojo3Text"));
        ImageButton backButton = new ImageButton(style);
        dialog.a0(backButton).e();
        backButton.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.n("audio/backButton.wav", c.c.a.n.b_2.class).K();
                }
                dialog.g_2 = false;
                parentTable.g_2 = true;
                return false;
            }
        });
        c.c.a.v.a.k.c_2 backCell = dialog.t0();
        backCell.j(100.0F);
        backCell.g(100.0F);

        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = this.game.titleFont;
        windowStyle.background = new c.c.a.v.a.l.m(this.game.atlas.d("window2"));
        Window window = new Window("", windowStyle);
        window.H(370.0F, 509.0F);
        window.F(220.0F - window.k_3 / 2.0F, 370.0F - window.l_2 / 2.0F);
        window.t0.P(1);
        window.u0.q0(window.t0.l_2 * 1.6F);

        dialog.a0(window);
        c.c.a.v.a.k.c_2 settingsCell = window.a0(new c.c.a.v.a.k.g(this.game.atlas.d("i3dadatText")));
        settingsCell.b(2);
        settingsCell.j(-20.0F);
        c.c.a.v.a.k.c_2 spacerCell = window.t0();
        spacerCell.j(40.0F);
        spacerCell.g(30.0F);
        window.a0(new c.c.a.v.a.k.g(this.game.atlas.d("Moussi9a")));
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
        checkBoxStyle.font = this.game.titleFont;
        checkBoxStyle.checkboxOn = new c.c.a.v.a.l.m(this.game.atlas.d("checkRadioOn"));
        checkBoxStyle.checkboxOff = new c.c.a.v.a.l.m(this.game.atlas.d("checkRadioOff"));
        final CheckBox musicCheckBox = new CheckBox("", checkBoxStyle);
        musicCheckBox.y0(((AndroidLauncher) this.game.launcher).prefs.getBoolean("music.enabled", true), musicCheckBox.s0);
        musicCheckBox.m(new c.c.a.v.a.d_2() {
            @Override
            public boolean a(c.c.a.v.a.c_2 event) {
                AndroidLauncher launcher = (AndroidLauncher) MatchScreen.this.game.launcher;
                launcher.prefsEditor.putBoolean("music.enabled", musicCheckBox.o0);
                launcher.prefsEditor.commit();
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("music.enabled", true)) {
                    MatchScreen.this.game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).K();
                } else {
                    MatchScreen.this.game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).M();
                }
                return false;
            }
        });
        window.a0(musicCheckBox).h(50.0F);
        window.t0().g(30.0F);
        window.a0(new c.c.a.v.a.k.g(this.game.atlas.d("sawt")));
        final CheckBox soundCheckBox = new CheckBox("", checkBoxStyle);
        soundCheckBox.y0(((AndroidLauncher) this.game.launcher).prefs.getBoolean("sound.enabled", true), soundCheckBox.s0);
        soundCheckBox.m(new c.c.a.v.a.d_2() {
            @Override
            public boolean a(c.c.a.v.a.c_2 event) {
                AndroidLauncher launcher = (AndroidLauncher) MatchScreen.this.game.launcher;
                launcher.prefsEditor.putBoolean("sound.enabled", soundCheckBox.o0);
                launcher.prefsEditor.commit();
                return false;
            }
        });
        window.a0(soundCheckBox).h(50.0F);
        window.t0();
        window.a0(new c.c.a.v.a.k.g(this.game.atlas.d("ihtizaz")));
        final CheckBox vibCheckBox = new CheckBox("", checkBoxStyle);
        vibCheckBox.y0(((AndroidLauncher) this.game.launcher).prefs.getBoolean("vibration.enabled", true), vibCheckBox.s0);
        vibCheckBox.m(new c.c.a.v.a.d_2() {
            @Override
            public boolean a(c.c.a.v.a.c_2 event) {
                AndroidLauncher launcher = (AndroidLauncher) MatchScreen.this.game.launcher;
                launcher.prefsEditor.putBoolean("vibration.enabled", vibCheckBox.o0);
                launcher.prefsEditor.commit();
                return false;
            }
        });
        window.a0(vibCheckBox).h(50.0F);
        return dialog;
    }

    /**
     * Releasing a pointer drops the mouse joint only for the player that pointer grabbed. In the
     * shootout, a release inside firstGoalArea fires the kick.
     */
    @Override
    public boolean i(int screenX, int screenY, int pointer, int button) {
        if (!penaltyShootout) {
            PlayerTeam player = (PlayerTeam) humanPlayer;
            if (player.pointer == pointer) {
                MouseJoint joint = player.mouseJoint;
                if (joint != null) {
                    player.world.g(joint);
                    player.mouseJoint = null;
                }
            }

            PhysicsEntity other = opponent;
            if (other instanceof RivalTeam) {
                RivalTeam rival = (RivalTeam) other;
                if (rival.pointer == pointer) {
                    MouseJoint joint = rival.mouseJoint;
                    if (joint != null) {
                        rival.world.g(joint);
                        rival.mouseJoint = null;
                    }
                }
            }
        } else {
            c.c.a.s.k point = touchPoint;
            if (point != null && firstGoalArea.b(point)) {
                float targetX = 220.0F;
                if (playerTurn) {
                    kickBody(humanPlayer);

                    // The keeper moves towards a random zone: 1-2 left, 3 middle, 4-5 right
                    int targetZone = c.c.a.s.e.h(1, 5);
                    kickDirection = targetZone;
                    PhysicsEntity keeper;
                    // Keeper targets are 38 px in from the left of secondGoalArea for zones 1–2,
                    // 38 px in from the right for zones 4–5, and x 220 for zone 3. The velocity is
                    // X only, three times the gap to humanPlayer's pixel x.
                    if (targetZone <= 2) {
                        keeper = opponent;
                        targetX = secondGoalArea.a + 38.0F;
                        if (Math.abs(keeper.getPosition().a - targetX) > 0.01F) {
                            keeper.setLinearVelocity((targetX - humanPlayer.getPosition().a * 32.0F) * 3.0F, 0.0F);
                            // Returns early while the keeper still has to move; otherwise the
                            // keeper is stopped below.
                            return true;
                        }
                    } else if (targetZone > 3) {
                        keeper = opponent;
                        float rightX = secondGoalArea.a + secondGoalArea.c_4 - 38.0F;
                        if (Math.abs(keeper.getPosition().a - rightX) > 0.01F) {
                            keeper.setLinearVelocity((rightX - humanPlayer.getPosition().a * 32.0F) * 3.0F, 0.0F);
                            return true;
                        }
                    } else {
                        keeper = opponent;
                        if (Math.abs(keeper.getPosition().a - 220.0F) > 0.01F) {
                            keeper.setLinearVelocity((targetX - humanPlayer.getPosition().a * 32.0F) * 3.0F, 0.0F);
                            return true;
                        }
                    }
                    keeper.setLinearVelocity(0.0F, 0.0F);
                } else {
                    // On the opponent's turn, the shot aims at the top edge of secondGoalArea,
                    // h(19, 20) px in from a side or at x 220. humanPlayer then moves toward the
                    // touch point as keeper.
                    int targetZone = c.c.a.s.e.h(1, 5);
                    kickDirection = targetZone;

                    if (targetZone <= 2) {
                        c.c.a.s.k target = new c.c.a.s.k(secondGoalArea.a + c.c.a.s.e.h(19, 20),
                                secondGoalArea.b + secondGoalArea.d);
                        computeBallTarget(opponent, target, secondGoalArea);
                    } else if (targetZone <= 3) {
                        c.c.a.s.k target = new c.c.a.s.k(220f, secondGoalArea.b + secondGoalArea.d);
                        computeBallTarget(opponent, target, secondGoalArea);
                    } else {
                        c.c.a.s.k target = new c.c.a.s.k(secondGoalArea.a + secondGoalArea.c_4 - c.c.a.s.e.h(19, 20),
                                secondGoalArea.b + secondGoalArea.d);
                        computeBallTarget(opponent, target, secondGoalArea);
                    }

                    kickBody(opponent);
                    movePlayerTo(humanPlayer, touchPoint);
                }
            }
        }
        return true;
    }

    /**
     * Sets the entity's velocity from kickForce after b(0.8F). kickTarget is cleared so the next
     * drag starts fresh.
     */
    public final void kickBody(PhysicsEntity entity) {
        Body body = entity.body;
        body.jniSetGravityScale(body.a, 1.0F);

        c.c.a.s.k bodyImpulse = this.kickForce;
        bodyImpulse.b(0.8F);
        Body kicked = entity.body;
        kicked.jniSetLinearVelocity(kicked.a, bodyImpulse.a, bodyImpulse.b);

        // 1.25 is the inverse of 0.8 (0.8 × 1.25 = 1), applied to the same kickForce object that
        // the aim dots also read.
        this.kickForce.b(1.25F);
        kickTarget = null;
    }

    /**
     * Switches the screen into the shootout. firstGoalArea is the 76×76 kick zone centred on (220,
     * 415), the humanPlayer start point on the player's turn. The hand starts at (208, 377), the
     * bottom of that zone, and its pulse size starts from zone.f and zone.g.
     */
    public final void setupPenalties() {
        handSprite = game.atlas.d("hand");
        c.c.a.q.p.n zone = game.atlas.d("zoneClicked");
        zoneSprite = zone;
        handWidth = zone.f;
        handHeight = zone.g;
        handPosition = new c.c.a.s.k(208f, 377f);

        // Both flags are needed: this screen branches on penaltyShootout, and the HUD branches on
        // matchState.penaltyShootout.
        penaltyShootout = true;
        matchState.penaltyShootout = true;

        physicsWorld.g(opponent.mouseJoint);

        firstGoalArea = new RectF(182f, 377f, 76f, 76f);
        secondGoalArea = new RectF(125f, 652f, 182.40001F, 76f);

        Body body = humanPlayer.body;
        body.jniSetGravityScale(body.a, 0.0F);

        c.c.a.s.j rect = firstGoalArea;
        float left = rect.a;
        float centerX = rect.c_4 / 2.0F + left;
        float bottom = rect.b;
        float centerY = rect.d / 2.0F + bottom;
        c.c.a.s.k trailStart = new c.c.a.s.k(centerX, centerY);
        c.c.a.s.k trailSpeed = new c.c.a.s.k(0.0F, 0.0F);

        // The trail starts at the zone centre with zero velocity. computeBallTarget later points
        // its velocity at kickForce.
        ballTrail = new TeamSlot(1440, trailStart, trailSpeed);
    }

    /**
     * Advances one frame in this order: shootout turns and scoring, ad results, time and
     * end-of-match rules, the whistle sequence, the physics step, regular goals, cards and clock,
     * then light bounds.
     */
    public void update(float delta) {
        if (penaltyShootout) {
            if (playerTurn) {
                if (needsReset) {
                    // Player's-kick layout in pixels (meters × 32): opponent at 690, ball at 520,
                    // humanPlayer at 415, all at x 220. 415 is the centre of firstGoalArea (377 +
                    // 76 / 2).
                    opponent.setTransform(6.875f, 21.5625f, 0f);
                    ball.setTransform(6.875f, 16.25f, 0f);
                    ball.setLinearVelocity(0f, 0f);
                    ball.setAngularVelocity(0f);
                    humanPlayer.setTransform(6.875f, 12.96875f, 0f);
                    humanPlayer.setLinearVelocity(0f, 0f);
                    opponent.setLinearVelocity(0f, 0f);
                    firstGoalArea.c(182f, 377f, 76f, 76f);
                    secondGoalArea.c(125f, 652f, 182.40001F, 76f);
                    needsReset = false;
                    ballTouched = false;
                    canCheer = true;
                }

                // On the player's turn the kicked body is humanPlayer, so its velocity decides
                // when a kick is over. Once it has moved and is back within ±0.01 on both axes,
                // the turn passes and the result is recorded.
                if (ballWasMoving && humanPlayer.getLinearVelocity().a >= -0.01f
                        && humanPlayer.getLinearVelocity().a <= 0.01f
                        && humanPlayer.getLinearVelocity().b >= -0.01f
                        && humanPlayer.getLinearVelocity().b <= 0.01f) {
                    playerTurn ^= true;
                    ballWasMoving = false;
                    needsReset = true;
                    // A miss records 0 and a goal records 1. The HUD reads these values to choose
                    // missIcon or goalIcon.
                    if (!homeGoalScored) {
                        matchState.homePenaltyResults.add(0);
                    } else {
                        matchState.homePenaltyResults.add(1);
                        matchState.homeScore++;
                        homePenaltyGoals++;
                        homeGoalScored = false;
                        awayGoalScored = false;
                    }
                    homePenaltyKicksLeft--;
                }

                if (humanPlayer.getLinearVelocity().a < -0.01f || humanPlayer.getLinearVelocity().a > 0.01f
                        || humanPlayer.getLinearVelocity().b < -0.01f || humanPlayer.getLinearVelocity().b > 0.01f) {
                    ballWasMoving = true;
                }
            } else {
                if (needsReset) {
                    // Opponent's-kick layout in pixels: opponent at 325, which is the centre of
                    // the moved secondGoalArea (287 + 38). The ball is at 220 and humanPlayer at
                    // 50, all at x 220.
                    opponent.setTransform(6.875f, 10.15625f, 0f);
                    ball.setTransform(6.875f, 6.875f, 0f);
                    ball.setLinearVelocity(0f, 0f);
                    ball.setAngularVelocity(0f);
                    humanPlayer.setTransform(6.875f, 1.5625f, 0f);
                    humanPlayer.setLinearVelocity(0f, 0f);
                    opponent.setLinearVelocity(0f, 0f);
                    firstGoalArea.c(125f, 12f, 182.40001F, 76f);
                    secondGoalArea.c(182f, 287f, 76f, 76f);
                    needsReset = false;
                    ballTouched = false;
                    canCheer = true;

                    // Only the first opponent turn puts the sweeping hand on screen. It starts at
                    // the middle of firstGoalArea: x 125 + 182.4 / 2 = 216.2, y 12 + 38 = 50.
                    if (firstHandFrame) {
                        handOnScreen = true;
                        firstHandFrame = false;
                        c.c.a.s.k position = handPosition;
                        c.c.a.s.j area = firstGoalArea;
                        float left = area.a;
                        float handX = area.c_4 / 2.0F + left;
                        float handY = area.b + 38.0F;
                        position.a = handX;
                        position.b = handY;
                    }
                }

                // Same rule on the opponent's turn, using the opponent's velocity because the
                // opponent is the body that was kicked.
                if (ballWasMoving && opponent.getLinearVelocity().a >= -0.01f
                        && opponent.getLinearVelocity().a <= 0.01f
                        && opponent.getLinearVelocity().b >= -0.01f
                        && opponent.getLinearVelocity().b <= 0.01f) {
                    playerTurn ^= true;
                    ballWasMoving = false;
                    needsReset = true;

                    if (!awayGoalScored) {
                        matchState.awayPenaltyResults.add(0);
                    } else {
                        matchState.awayPenaltyResults.add(1);
                        matchState.awayScore++;
                        awayPenaltyGoals++;
                        awayGoalScored = false;
                        homeGoalScored = false;
                    }
                    awayPenaltyKicksLeft--;
                }

                if (opponent.getLinearVelocity().a < -0.01f || opponent.getLinearVelocity().a > 0.01f
                        || opponent.getLinearVelocity().b < -0.01f || opponent.getLinearVelocity().b > 0.01f) {
                    ballWasMoving = true;
                }
            }

            // The shootout ends once one side can no longer catch up
            if (homePenaltyGoals + homePenaltyKicksLeft >= awayPenaltyGoals) {
                // With the outer test, this compares each side's best possible total (goals plus
                // kicks left) against the other side's goals. Once one side can no longer catch
                // up, the shootout is over. Example: home has 4 goals and 0 kicks left, away has 3
                // goals and 0 left. Since 3 + 0 < 4, matchEnded is set. The test runs every frame,
                // not only after a kick.
                if (awayPenaltyGoals + awayPenaltyKicksLeft >= homePenaltyGoals) {
                    // Both series done and level: play one more round each
                    if (homePenaltyKicksLeft == 0 && awayPenaltyKicksLeft == 0) {
                        // If both series are used up and neither side is out, it is level. When
                        // both result lists hold 6 entries, the sixth ones are dropped so the
                        // HUD's sixth slot can show the next extra kick. The increments below then
                        // give each side one more kick.
                        penaltyRoundOver = true;
                        matchState.extraRound = true;

                        if (matchState.awayPenaltyResults.size() == 6 && matchState.homePenaltyResults.size() == 6) {
                            matchState.homePenaltyResults.remove(5);
                            matchState.awayPenaltyResults.remove(5);
                        }
                    }
                } else {
                    matchEnded = true;
                    penaltyMode = false;
                }
            } else {
                matchEnded = true;
                penaltyMode = false;
            }
            // This runs in the same frame the counters reach 0 and 0, so they become 1 and 1
            // before the next kick is counted.
            if (penaltyRoundOver) {
                homePenaltyKicksLeft++;
                awayPenaltyKicksLeft++;
                penaltyRoundOver = false;
            }

            // canCheer limits this to once per kick. It is set back to true only when positions
            // are reset for the next turn. The 1.75 m margin is 56 px past the top goal line.
            if ((ball.getPosition().b < topGoal.getGoalLineY() + 1.75f || ball.getPosition().b > bottomGoal.getGoalLineY())
                    && canCheer) {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/cheer.mp3", c.c.a.n.a_2.class).K();
                }
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("vibration.enabled", true)) {
                    ((c.c.a.o.a.m) GameContext.input).f(100);
                }

                // A crossing near the top goal counts for the away side and a crossing past the
                // bottom line for home, the same mapping used outside the shootout.
                if (ball.getPosition().b < topGoal.getGoalLineY() + 1.75f) {
                    awayGoalScored = true;
                }
                if (ball.getPosition().b > bottomGoal.getGoalLineY()) {
                    homeGoalScored = true;
                }
                canCheer = false;
            }

            // The hand climbs 1 unit per frame from its start until y 246, then sits at the bottom
            // of firstGoalArea. The first aim drag clears handActive, which stops this.
            if (handActive) {
                // Move the hand upwards, then keep it at the bottom of the area
                if (handPosition.b > 246f) {
                    handPosition.a = handPosition.a;
                    handPosition.b = handPosition.b - 1f;
                } else {
                    handPosition.a = handPosition.a;
                    handPosition.b = firstGoalArea.b;
                }
            }
            // The sweeping hand moves 1 unit per frame. It turns at the left edge of firstGoalArea
            // and at the right edge minus the hand width.
            if (handOnScreen) {
                if (firstGoalArea != null && handSprite != null) {
                    if (movingRight) {
                        handPosition.a = handPosition.a + 1f;
                        handPosition.b = firstGoalArea.b + 38.0F + 10f;
                    }
                    if (movingLeft) {
                        handPosition.a = handPosition.a - 1f;
                        handPosition.b = firstGoalArea.b + 38.0F + 10f;
                    }

                    // If the hand is at the left border, switch direction to the right
                    if (handPosition.a < firstGoalArea.a) {
                        movingRight = true;
                        movingLeft = false;
                    }
                    // If the hand is at the right border, switch direction to the left
                    else if (handPosition.a > firstGoalArea.a + firstGoalArea.c_4 - handSprite.f) {
                        movingRight = false;
                        movingLeft = true;
                    }
                }
            }
        }

        AndroidLauncher activity = (AndroidLauncher) game.activity;
        // adFinished is polled and cleared here, so each ad result is handled once. The reward
        // adds coinsEarned again, or 1 coin when nothing was earned.
        if (activity.adFinished) {
            activity.adFinished = false;

            if (nextAction == 0) {
                game.setScreen(new FadeScreen(game.context, new MatchScreen(game)));
            } else if (nextAction == 1) {
                coinTable.s0();
                LauncherHost launcher;
                int coins;
                if (coinsEarned > 0) {
                    coinTable.a0(new c.c.a.v.a.k.g(game.atlas.d("doubleRewardText")));
                    launcher = game.launcher;
                    coins = ((AndroidLauncher) launcher).prefs.getInt("numberOfCoins", 0) + coinsEarned;
                } else {
                    coinTable.a0(new c.c.a.v.a.k.g(game.atlas.d("receiveRewardText")));
                    launcher = game.launcher;
                    coins = ((AndroidLauncher) launcher).prefs.getInt("numberOfCoins", 0) + 1;
                }
                ((AndroidLauncher) launcher).prefsEditor.putInt("numberOfCoins", coins);
                ((AndroidLauncher) launcher).prefsEditor.commit();

                coinText = String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));

                if (coinText.length() == 1)
                    coinText = "000" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));
                else if (coinText.length() == 2)
                    coinText = "00" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));
                else if (coinText.length() == 3)
                    coinText = "0" + String.valueOf(((AndroidLauncher) game.launcher).prefs.getInt("numberOfCoins", 0));

                coinLabel.R(coinText);
            }
        }

        // The test is strictly greater, so a 90-second match ends when elapsedSeconds reaches 91.
        // If nameMatchTime matched none of the three values, matchDuration is 0 and this holds
        // after the first counted second.
        if (elapsedSeconds > matchDuration) {
            if (playMode.equals("Friendly")) {
                // In a Friendly, a draw leads to penalties. matchEnded is still set, so the end
                // overlay with its penalties button appears first.
                if (matchState.homeScore == matchState.awayScore) {
                    penaltyMode = true;
                }
                if (!penaltyShootout) {
                    matchEnded = true;
                }
            }

            if (playMode.equals("Tour")) {
                // Ties in the cups listed here, and round 12 of playArabCup, are single matches.
                // Every other Tour match goes to the two-leg branches below.
                if (!((AndroidLauncher) game.launcher).prefs.getBoolean("playTUNISIANCup", false)
                        && !((AndroidLauncher) game.launcher).prefs.getBoolean("playTUNISIANSuperCup", false)
                        && !((AndroidLauncher) game.launcher).prefs.getBoolean("playAfricanSuperCup", false)
                        && !((AndroidLauncher) game.launcher).prefs.getBoolean("playWorldCup", false)
                        && !(((AndroidLauncher) game.launcher).prefs.getBoolean("playArabCup", false)
                        && ((AndroidLauncher) game.launcher).prefs.getInt("roundArabCup", 0) == 12)) {

                    // Two-legged ties are decided on aggregate
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("playAfricanCL", false)
                            || ((AndroidLauncher) game.launcher).prefs.getBoolean("playConfCup", false)) {

                        // Only the away leg is decided on aggregate; a home leg simply ends.
                        if (((AndroidLauncher) game.launcher).prefs.getBoolean("isAway", false)) {

                            // isPlayerFirstAtHome decides which leg this match fills in. The other
                            // leg comes from lastScoreTeam1 and lastScoreTeam2, as read in the
                            // constructor.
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

                            // A non-empty name means a side went through, which ends the match
                            // without penalties. An empty name (still level) turns on penaltyMode.
                            // This is re-evaluated every frame once time is up.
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
            // Before time is up, matchEnded is cleared every frame unless a red card or the
            // shootout holds it. Only those two keep a match stopped early.
            matchEnded = false;
        }

        if (matchEnded) {
            // After the match ends, whistleTicks counts frames: whistle at frames 1 and 30, end
            // overlay at 70. While play runs it is reset to 0, so resuming through a penalties
            // button lets the overlay show again at the next end.
            if ((whistleTicks == 1 || whistleTicks == 30)
                    && ((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                game.assets.n("audio/referee-whistle.wav", c.c.a.n.b_2.class).K();
            }

            // This uses equality, not ≥, so showMatchEnd and delayTimer.e() run once per stop even
            // though the counter keeps rising.
            if (++whistleTicks == 70) {
                showMatchEnd();
                delayTimer.e();
            }
        }

        if (paused) {
            if (stepCounter <= 100) {
                stepCounter++;
            }
        } else {
            // Update the Box2D simulation physics.
            physicsWorld.jniStep(physicsWorld.c_4, delta, 6, 2);
            // Forces are cleared right after each step, so none carry into the next one.
            physicsWorld.jniClearForces(physicsWorld.c_4);
            stepCounter = 0;
        }

        if (!paused && !matchEnded) {
            if (!penaltyShootout) {
                // The ball is behind a goal line
                if (ball.getPosition().b < topGoal.getGoalLineY() + 1.75f || ball.getPosition().b > bottomGoal.getGoalLineY()) {
                    // This block runs on every frame the ball stays past a line. The cheer and
                    // vibration fire only on the frame where cheerTicks is 8, so once per goal,
                    // and the timer keeps the time of the first frame.
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true) && cheerTicks == 8) {
                        game.assets.n("audio/cheer.mp3", c.c.a.n.a_2.class).K();
                    }
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("vibration.enabled", true) && cheerTicks == 8) {
                        ((c.c.a.o.a.m) GameContext.input).f(100);
                    }
                    cheerTicks++;

                    if (ball.getPosition().b < topGoal.getGoalLineY() + 1.75f) {
                        awayGoalScored = true;
                    }
                    if (ball.getPosition().b > bottomGoal.getGoalLineY()) {
                        homeGoalScored = true;
                    }

                    if (!cheerTimerRunning) {
                        cheerStartTime = System.currentTimeMillis();
                        cheerTimerRunning = true;
                    }

                    // A goal clears both half timers, so time spent behind a goal line never leads
                    // to a card.
                    leftZoneTimer = 0;
                    rightZoneTimer = 0;
                }

                // The score and restart wait 1000 ms after the ball first crossed. The conceding
                // side restarts with the ball in its own half. After an away goal the ball goes to
                // 328 px (10.25 × 32), below the 370 px midline. After a home goal it goes to
                // about 525 px.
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
                    // 185 px and about 616.67 px are the same positions the players are created
                    // at.
                    humanPlayer.setTransform(6.875F, 5.78125F, 0f);
                    opponent.setTransform(6.875F, 19.270832F, 0f);
                    ball.setLinearVelocity(0f, 0f);
                    ball.setAngularVelocity(0f);

                    cheerTicks = 0;

                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        game.assets.n("audio/referee-whistle.wav", c.c.a.n.b_2.class).K();
                    }
                    cheerTimerRunning = false;
                }
            }

            // The computer striker stops chasing the ball while a home goal is pending.
            if (opponent instanceof Striker && !homeGoalScored && !penaltyShootout) {
                ((Striker) opponent).followBall(ball);
            }

            // Limit the ball speed and push it away from the side walls
            PlayerBall matchBall = ball;
            // speedScale is b() × 60 when b() is at least 1/60, and 1 otherwise. For b() = 1/30 it
            // is 2, which caps positive Y speed at 120 and positive X speed at 50. At 1 the caps
            // are 60 and 25.
            matchBall.speedScale = !(1.0F / ((c.c.a.o.a.l) GameContext.graphics).b() > 60.0F)
                    ? ((c.c.a.o.a.l) GameContext.graphics).b() * 60.0F
                    : 1.0F;
            if (matchBall.body.a().b > matchBall.speedScale * 60.0F) {
                Body body = matchBall.body;
                float velocityX = body.a().a;
                float maxVelocityY = matchBall.speedScale * 60.0F;
                body.jniSetLinearVelocity(body.a, velocityX, maxVelocityY);
            }
            float velocityX = matchBall.body.a().a;
            float maxVelocityX = matchBall.speedScale * 25.0F;
            if (velocityX > maxVelocityX) {
                Body body = matchBall.body;
                float velocityY = body.a().b;
                body.jniSetLinearVelocity(body.a, maxVelocityX, velocityY);
            }
            // The ball radius is 0.46875 m, which is 15 px at 32 px per meter. If the ball is
            // within 3 px (0.09375 m) of the left edge with no X speed, it gets 5 m/s to the
            // right. The right check uses 13.65625 m, which is 437 px of the 440 px field.
            if (matchBall.body.b().a - 0.46875F <= 0.09375F && matchBall.body.a().a == 0.0F) {
                Body body = matchBall.body;
                float velocityY = body.a().b;
                body.jniSetLinearVelocity(body.a, 5.0F, velocityY);
            }
            if (matchBall.body.b().a + 0.46875F >= 13.65625F && matchBall.body.a().a == 0.0F) {
                Body body = matchBall.body;
                float velocityY = body.a().b;
                body.jniSetLinearVelocity(body.a, -5.0F, velocityY);
            }
            whistleTicks = 0;
        }

        // The half timers count whole seconds while the ball stays in one half. A count above 13
        // (14 in a row) gives a yellow card. A second one gives a red card, which ends the match.
        if (!penaltyShootout) {
            // Staying too long in one half gives a yellow card, a second one a red card
            if (leftZoneTimer > 13) {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/referee-whistle.wav", c.c.a.n.b_2.class).K();
                }
                leftZoneTimer = 0;
                if (showYellowCard) {
                    showRedCard = true;
                    showYellowCard = false;
                    matchEnded = true;
                } else
                    showYellowCard = true;
            }

            if (rightZoneTimer > 13) {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/referee-whistle.wav", c.c.a.n.b_2.class).K();
                }
                rightZoneTimer = 0;
                if (showYellowCardAway) {
                    showYellowCardAway = false;
                    showRedCardAway = true;
                    matchEnded = true;
                } else
                    showYellowCardAway = true;
            }

            // A red card sets the other side's score to this side's score plus 3, so 2-1 with a
            // home red card becomes 2-5. penaltyApplied is shared, so only the first red card
            // rewrites the score.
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
                // The part above 1 is kept rather than zeroed, so no time is lost between counted
                // seconds.
                matchTime = ((c.c.a.o.a.l) GameContext.graphics).b() + matchTime;
                if (matchTime >= 1f) {
                    elapsedSeconds++;
                    matchTime -= 1f;

                    // If the ball is below 370 px (the midline of the 740 px field), leftZoneTimer
                    // advances; otherwise rightZoneTimer does. Each is reset whenever the other
                    // runs.
                    if (ball.getPosition().b * 32 < 370f) {
                        leftZoneTimer++;
                        rightZoneTimer = 0;
                    } else {
                        rightZoneTimer++;
                        leftZoneTimer = 0;
                    }
                }

                matchState.playerName = "";

                // The clock text is the seconds with a leading zero under 10 and a trailing colon:
                // 7 gives "07:", 42 gives "42:". The HUD draws playerName at the clock position.
                if (elapsedSeconds < 10)
                    matchState.playerName = matchState.playerName + Integer.toString(0);
                matchState.playerName = matchState.playerName + Integer.toString(elapsedSeconds);
                matchState.playerName = StringConcat.concat(new StringBuilder(), matchState.playerName, ":");
            }
        }

        // Keep the light culling bounds in step with the camera
        LightingSystem L = mlight;
        // A copy of the camera matrix is taken, so only the copy gets c(32.0F). Culling bounds
        // come from the column-major values: half extent 1 / values[0], centre -values[12] /
        // values[0]. Example: values[0] = 0.1 and values[12] = -1 give centre 10, left 0, right
        // 20.
        Matrix4 combined = this.game.camera.f;
        Matrix4 trans = new Matrix4(combined);
        trans.c(32.0F);
        System.arraycopy(trans.a, 0, L.combined.a, 0, 16);
        float[] values = trans.a;
        float invScaleX = 1.0F / values[0];
        float centerX = -invScaleX * values[12];
        L.viewLeft = centerX - invScaleX;
        L.viewRight = centerX + invScaleX;
        float invScaleY = 1.0F / values[5];
        float centerY = -invScaleY * values[13];
        L.viewBottom = centerY - invScaleY;
        L.viewTop = centerY + invScaleY;
        Iterator<BaseTrail> lights = this.mlight.lightList.iterator();
        while (lights.hasNext()) {
            lights.next().update();
        }
    }

    /**
     * Moves a grabbed player's joint target to the touch point in meters (pixels / 32). In the
     * shootout, a drag sets the aim through computeBallTarget and stops the hand's climb.
     */
    @Override
    public boolean t(int screenX, int screenY, int pointer) {
        if (!penaltyShootout) {
            PlayerTeam player = (PlayerTeam) humanPlayer;
            if (player.pointer == pointer && player.mouseJoint != null) {
                // translate the touch coordinates to world coordinates
                c.c.a.w.j0.b_2 playerViewport = player.overlay;
                c.c.a.s.l playerTouch = player.touchPos;
                playerTouch.g(screenX, screenY, 0.0F);
                playerViewport.c(playerTouch);
                MouseJoint joint = player.mouseJoint;
                c.c.a.s.k target = player.target;
                float targetX = player.touchPos.a / 32.0F;
                float targetY = player.touchPos.b / 32.0F;
                target.a = targetX;
                target.b = targetY;
                joint.jniSetTarget(joint.a, targetX, targetY);
            }

            PhysicsEntity other = opponent;
            if (other instanceof RivalTeam) {
                RivalTeam rival = (RivalTeam) other;
                if (rival.pointer == pointer && rival.mouseJoint != null) {
                    c.c.a.w.j0.b_2 rivalViewport = rival.overlay;
                    c.c.a.s.l rivalTouch = rival.touchPos;
                    rivalTouch.g(screenX, screenY, 0.0F);
                    rivalViewport.c(rivalTouch);
                    MouseJoint joint = rival.mouseJoint;
                    c.c.a.s.k target = rival.target;
                    float targetX = rival.touchPos.a / 32.0F;
                    float targetY = rival.touchPos.b / 32.0F;
                    target.a = targetX;
                    target.b = targetY;
                    joint.jniSetTarget(joint.a, targetX, targetY);
                }
            }
        } else if (touchPoint != null) {
            PhysicsEntity kicker = humanPlayer;
            c.c.a.w.j0.b_2 viewport = game.viewport;
            c.c.a.s.k point = new c.c.a.s.k(screenX, screenY);
            viewport.b(point);
            computeBallTarget(kicker, point, firstGoalArea);
            handActive = false;
        }
        return true;
    }

    @Override
    public void V() {
    }

    @Override
    public void Y() {
    }

    /**
     * type must be "quit" or "retry". The laText button closes the dialog and sets g_2 on
     * parentTable again; the na3amText button carries out the action.
     */
    public final c.c.a.v.a.k.d_2 createConfirmDialog(final c.c.a.v.a.k.k parentTable, final String type) {
        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.background = new c.c.a.v.a.l.m(this.game.atlas.d("Dialog"));
        windowStyle.titleFont = game.titleFont;

        String textReg = "";
        final c.c.a.v.a.k.d_2 dialog = new c.c.a.v.a.k.d_2("", windowStyle);
        String action;

        if (type.equals("quit")) {
            textReg = "khoroujText";
            action = "khoroujMatchText";
        } else if (type.equals("retry")) {
            textReg = "i3adaText";
            action = "i3adaMatchText";
        } else {
            action = "";
        }

        dialog.t0();
        dialog.a0(new c.c.a.v.a.k.g(this.game.atlas.d(textReg))).b(2);
        dialog.t0().j(10.0F);
        dialog.a0(new c.c.a.v.a.k.g(this.game.atlas.d(action))).b(2);
        dialog.t0();

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new c.c.a.v.a.l.m(this.game.atlas.d("dialogButton1"));
        style.down = new c.c.a.v.a.l.m(this.game.atlas.d("dialogButton1"));
        style.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("laText"));
        ImageButton b1 = new ImageButton(style);
        ImageButton.ImageButtonStyle yesStyle = new ImageButton.ImageButtonStyle();
        yesStyle.up = new c.c.a.v.a.l.m(this.game.atlas.d("dialogButton1"));
        yesStyle.down = new c.c.a.v.a.l.m(this.game.atlas.d("dialogButton1"));
        yesStyle.imageUp = new c.c.a.v.a.l.m(this.game.atlas.d("na3amText"));
        ImageButton b2 = new ImageButton(yesStyle);

        dialog.a0(b1);
        dialog.a0(b2).i(55.0F);

        b1.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.n("audio/backButton.wav", c.c.a.n.b_2.class).K();
                }
                dialog.w0();
                parentTable.g_2 = true;
                return false;
            }
        });
        b2.m(new c.c.a.v.a.g() {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    MatchScreen.this.game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                if (type.equals("quit")) {
                    delayTimer.e();
                    if (((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getString("playMode", "").equals("Tour")) {
                        // Leaving a tournament match counts as a 3-0 loss
                        matchState.homeScore = 0;

                        // A home leg is forfeited 0-3. An away leg sets awayScore to
                        // lastScoreTeam1 + 3; for example, 5 when the first leg was stored as 2.
                        if (!((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("isAway", false)
                                && !((AndroidLauncher) MatchScreen.this.game.launcher).prefs.getBoolean("isAwayArab", false)) {
                            matchState.awayScore = 3;
                        } else {
                            matchState.awayScore = lastScoreTeam1 + 3;
                        }

                        saveScores(MatchScreen.this);
                    } else {
                        MainGame current = MatchScreen.this.game;
                        current.setScreen(new FadeScreen(current.context, new MainMenuScreen2(current)));
                    }
                } else if (type.equals("retry")) {
                    // With nextAction 0, update opens a fresh MatchScreen once the ad reports
                    // adFinished.
                    nextAction = 0;
                    ((AndroidLauncher) MatchScreen.this.game.activity).showRewardedAd(false);
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void e() {
    }

    @Override
    public boolean g(int screenX, int screenY) {
        return false;
    }

    /**
     * Returns the side that goes through over two legs, or a new Team with an empty name when the
     * tie is still level. If both legs were draws (first's home goals equal second's away goals,
     * and the reverse), the side whose away draw had more goals goes through. Example: 1-1 at
     * first's home and 2-2 at second's home gives first.
     */
    public final Team pickQualifiedTeam(Team first, Team second) {
        int firstHome = first.homeGoals;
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
        // Otherwise goal difference over both legs decides. With equal difference and identical
        // home and away goal counts, the result is a tie.
        if (firstHomeGoals + firstAwayGoals - firstHomeConceded - firstAwayConceded
                > secondHomeGoals + secondAwayGoals - secondHomeConceded - secondAwayConceded) {
            return first;
        }
        if (firstHomeGoals + firstAwayGoals - firstHomeConceded - firstAwayConceded
                >= secondHomeGoals + secondAwayGoals - secondHomeConceded - secondAwayConceded) {
            if (firstHomeGoals == secondHomeGoals && firstAwayGoals == secondAwayGoals) {
                return new Team("", 0, 0.0F);
            }
            // Away goals count double
            first.awayGoals *= 2;
            // These doublings change the awayGoals fields of both Team objects passed in, so a
            // later call with the same records starts from doubled values. An equal doubled total
            // returns second.
            int doubledAway = second.awayGoals *= 2;
            if (first.homeGoals + first.awayGoals > second.homeGoals + doubledAway) {
                return first;
            }
        }
        return second;
    }

    /**
     * Moves entity along X only, at three times the gap between target x and humanPlayer's pixel
     * x. For example, target 250 with humanPlayer at 220 px gives 90. The entity stops when its x
     * is within 0.01 of target x.
     */
    public final void movePlayerTo(PhysicsEntity entity, c.c.a.s.k target) {
        if (Math.abs(entity.getPosition().a - target.a) > 0.01F) {
            entity.setLinearVelocity((target.a - humanPlayer.getPosition().a * 32.0F) * 3.0F, 0.0F);
        } else {
            entity.setLinearVelocity(0.0F, 0.0F);
        }
    }

    @Override
    public void l() {
    }

    @Override
    public boolean n(int keycode) {
        return false;
    }

    @Override
    public boolean o(char character) {
        return false;
    }

    @Override
    public boolean p(int keycode) {
        return false;
    }

    @Override
    public boolean u(int amount) {
        return false;
    }
}
