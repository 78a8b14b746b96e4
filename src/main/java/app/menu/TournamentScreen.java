/*
 * Builds the season screen of a football game on a libGDX stage and fills its shared tables with
 * league standings, weekly fixtures, cup ties and winners for the league and several cups.
 * refreshTable picks the view from mode, stage and the round counters. Each show method resets
 * contentTable, roundTable and titleTable, writes homeSlots and awaySlots, and draws ties from the
 * current team arrays. The resolve and keep methods read those same slot arrays to store leg
 * results and pick winners, replacing the team arrays with smaller ones, so a round's view must
 * run before that round is resolved. Sorting, result and reset helpers change Team objects in
 * place, and saveState writes the counters and team arrays through the launcher.
 */
package app.menu;

import android.opengl.GLES20;

import app.LauncherHost;
import app.MainGame;
import app.game.MatchSimulator;
import app.game.Team;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * Abstract, with empty hide, show, pause, resume and dispose. Every field is public and the static
 * helpers take the screen as an argument, so listeners and subclasses all work on the same state
 * directly.
 */
public abstract class TournamentScreen implements Screen {
    // Competitions being played
    public boolean playLeague;
    /**
     * In modes 1 and 2, refreshTable tests playTunisianCup, playAfricanCL, playConfCup,
     * playWorldCup, playTunisianSuperCup and playAfricanSuperCup in that order, so the first flag
     * that is set decides the view.
     */
    public boolean playAfricanCL;
    public boolean playAfricanSuperCup;
    public boolean playTunisianSuperCup;
    public boolean playConfCup;
    public boolean playWorldCup;
    public boolean playArabCup;

    // Current match
    public String team1Name;
    /**
     * applyMatchResult calls equals on team2Name, so it must be set before results are applied;
     * saveState writes it and its strength only when it is not null.
     */
    public String team2Name;
    public float team1Strength;
    public float team2Strength;
    /**
     * Goals of the current match, team1Score belonging to team1Name. applyMatchResult turns the
     * pair into points and running goal totals for the two named teams.
     */
    public int team1Score;
    public int team2Score;
    public boolean hasPlayed;

    // Tables and Buttons
    public Dialog popupWindow;
    /**
     * Rebuilt by every view: each show method calls reset first, which clears the cells and the
     * table's padding, so each view sets its own padding afterward.
     */
    public Table contentTable;
    public Table leftTable;
    public Table headerTable;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton prevPageButton;
    public ImageButton nextPageButton;
    public ImageButton prevStageButton;
    public ImageButton nextStageButton;
    /**
     * roundTable holds the round, week or group caption and titleTable the competition image;
     * every view resets both before adding to them.
     */
    public Table roundTable;
    public Table titleTable;

    // State variables
    public int stage;
    /**
     * Set by showContinentalRound: true in rounds 1, 3, 11, 13 and 15, whose slot pairs are those
     * of the round before with the sides swapped.
     */
    public boolean isAway;
    /**
     * True after showContinentalGroup and false after showContinentalRound, so it tells which of
     * the two continental views was drawn last.
     */
    public boolean isCLGroupStage;
    /**
     * Set by showArabCupRound: true in rounds 5, 7, 9 and 11, the legs whose slot arrays swap
     * those of the round before.
     */
    public boolean isAwayArab;
    public boolean isArabGroupStage;
    public boolean isPlayerFirstAtHome;
    /**
     * Page offset whose meaning depends on the view: a row of a team grid in the cup views, a
     * block of eight teams in showLeagueTable, a block of four slots in showLeagueWeek and
     * showTunisianCupRound, and the first slot index in showWorldCupRound.
     */
    public int groupIndex;
    /**
     * Set by each view. In showWorldCupRound it also decides which page is the last: groupIndex is
     * compared with matchesPerRound * 2 - 2 in round 3 and with matchesPerRound - 1 in round 4.
     */
    public int matchesPerRound;

    // Data arrays
    public Team[] teamsLeague;
    /**
     * Tunisian Cup teams by slot; teamsCup[0] is what showTunisianCupWinner shows as the winner.
     */
    public Team[] teamsCup;
    /**
     * Super cup arrays hold the two finalists at indices 0 and 1; the keep methods later write the
     * winner to index 0.
     */
    public Team[] teamsTunisianSuperCup;
    public Team[] teamsAfricanSuperCup;
    /**
     * Replaced every round by advanceWorldCup; its round 1 branch reads up to index 24.
     */
    public Team[] teamsWorldCup;
    /**
     * Team grids are rows of four: groups in the group stage, and in knockout rounds rows whose
     * slots pair 1 with 2 and 3 with 4. The resolve and rotate methods replace the whole grid with
     * a smaller one.
     */
    public Team[][] teamsCL;
    public Team[][] teamsConf;
    /**
     * Created at roundCL 1 in resolveCLRound and read in the same round by resolveConfRound.
     */
    public Team[][] clLosers;
    /**
     * Group rows of four in Arab Cup rounds 1 to 3 and tie rows afterward; restoreArabPlaceholders
     * and resolveArabCupRound replace it.
     */
    public Team[][] teamsArabCup;
    /**
     * One-based positions into the current team array or grid row; every reader subtracts 1. Each
     * view overwrites both arrays, and the resolve and keep methods read whatever the last view
     * left.
     */
    public int[] homeSlots;
    public int[] awaySlots;

    public boolean playTunisianCup;
    /**
     * League week. setLeagueFixtures has fixtures for 1 to 26 and leaves the previous slots for
     * any other value; refreshTable also compares it with totalWeeks for the Arab Cup group view.
     */
    public int week = 1;
    /**
     * Equals the last week that setLeagueFixtures has fixtures for.
     */
    public int lastLeagueWeek = 26;
    /**
     * Tunisian Cup round, 0 to 5 in showTunisianCupRound; in mode 0 refreshTable shows the winner
     * once it is above 5.
     */
    public int round = 0;
    /**
     * Shared by both continental cups. 0 to 15 are rounds, with group tables for roundCL 2 to 9 in
     * the Champions League and 4 to 9 in the Confederation Cup; above 15 the winner is shown.
     */
    public int roundCL = 0;
    /**
     * Both super cup counters start at 1, the single match; refreshTable shows the winner once the
     * counter is above 1.
     */
    public int roundTunisianSuperCup = 1;
    public int roundAfricanSuperCup = 1;
    /**
     * World Cup round: 1 to 4 have views in showWorldCupRound, 5 is the last step of
     * advanceWorldCup, and above 4 refreshTable shows the winner.
     */
    public int roundWorldCup = 1;
    /**
     * Arab Cup round: 1 to 3 are group matchdays, 4 to 11 two-legged knockout ties, 12 the final,
     * and above 12 the winner is shown.
     */
    public int roundArabCup = 1;
    /**
     * Read in refreshTable: the Arab Cup group table is shown only while week is at most this
     * value.
     */
    public int totalWeeks = 9;
    public int matchesPerWeek = 2;
    /**
     * Ties shown per page in showTunisianCupRound, showWorldCupRound and showLeagueWeek;
     * setLeagueFixtures sets it to 4.
     */
    public int slotsPerRound = 4;
    /**
     * Starts at 10, a value refreshTable does not handle, so nothing is drawn through it until
     * mode is set to 0, 1, 2 or 3.
     */
    public int mode = 10;

    /**
     * game is read when the action runs, not when it is built; field initializers run before the
     * constructor body, so game is still null at this point. When run, it casts the launcher to
     * AndroidLauncher and asks it for an interstitial ad.
     */
    public RunnableAction backAction = Actions.run(new Runnable() {
        @Override
        public void run() {
            ((AndroidLauncher) TournamentScreen.this.game.launcher).showInterstitialAd();
        }
    });

    // Rendering and Input
    public MainGame game;
    public Image dimImage;
    /**
     * Holds every drawn actor; it gets input after inputHandler, and render acts and draws it each
     * frame.
     */
    public Stage menuStage;
    public MatchSimulator simulator;
    public final Dialog dialogWindow;
    public InputProcessor inputHandler;

    /**
     * Constructor for TournamentScreen.
     * Initializes UI, the exit dialog and input handlers.
     */
    public TournamentScreen(MainGame rootGame) {
        // game is stored before anything else because the dialog setup below reads the atlas and
        // font through this.game.
        this.game = rootGame;
        ((AndroidLauncher) rootGame.launcher).visibilityHandler.sendEmptyMessage(1);
        // 1x1 texture used to dim the screen behind the exit dialog
        Pixmap pixmapBg = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmapBg.setColor(Color.BLACK);
        pixmapBg.fillRectangle(0, 0, 1, 1);
        // The pixmap is wrapped without mipmaps; the Texture constructor uploads the pixel, so the
        // pixmap can be disposed on the next line.
        Texture textureBg = new Texture(new PixmapTextureData(pixmapBg, null, false, false));
        pixmapBg.dispose();
        // Scaling.stretch lets the one black pixel fill whatever size the image is given.
        dimImage = new Image(new TextureRegionDrawable(new TextureRegion(textureBg)), Scaling.stretch, Align.center);
        // The size comes from Gdx.graphics in screen pixels, not from the game viewport that
        // menuStage uses.
        dimImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Black at alpha 0.8 leaves what lies underneath at a fifth of its brightness.
        dimImage.getColor().a = 0.8F;
        menuStage = new Stage();
        // menuStage draws through the shared game viewport; resize updates that viewport rather
        // than the stage.
        menuStage.setViewport(rootGame.viewport);
        Image background = new Image(rootGame.atlas.findRegion("background-menu"));
        // Actors draw in the order they are added, so the background added first stays beneath
        // every table added later.
        menuStage.addActor(background);
        simulator = new MatchSimulator();
        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.background = new TextureRegionDrawable(this.game.atlas.findRegion("Dialog"));
        windowStyle.titleFont = this.game.font;
        Dialog exitDialog = new Dialog("", windowStyle);
        Cell titleCell = exitDialog.add(new Image(this.game.atlas.findRegion("khoroujText")));
        titleCell.colspan(2);
        // colspan(2) makes the title span both button columns; the negative left pad shifts the
        // image 210 units to the left within that span.
        titleCell.padLeft(-210.0F);
        titleCell.padTop(10.0F);
        exitDialog.row();
        Cell textCell = exitDialog.add(new Image(this.game.atlas.findRegion("khoroujBotolaText")));
        textCell.colspan(2);
        textCell.padTop(15.0F);
        exitDialog.row();
        ImageButton.ImageButtonStyle noStyle = new ImageButton.ImageButtonStyle();
        noStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("dialogButton1"));
        noStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("dialogButton1"));
        noStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("laText"));
        ImageButton noButton = new ImageButton(noStyle);
        ImageButton.ImageButtonStyle yesStyle = new ImageButton.ImageButtonStyle();
        yesStyle.up = new TextureRegionDrawable(this.game.atlas.findRegion("dialogButton1"));
        yesStyle.down = new TextureRegionDrawable(this.game.atlas.findRegion("dialogButton1"));
        yesStyle.imageUp = new TextureRegionDrawable(this.game.atlas.findRegion("na3amText"));
        ImageButton yesButton = new ImageButton(yesStyle);
        exitDialog.add(noButton);
        // noButton is added first, so it takes the left column; the yes button takes the right one
        // with 38 units of right padding.
        exitDialog.add(yesButton).padRight(38.0F);
        noButton.addListener(new BackButtonListener2(this, exitDialog));
        yesButton.addListener(new NextButtonListener(this));
        this.dialogWindow = exitDialog;
        // With BACK caught, the system does not act on the key, so the handler below receives
        // keyDown for it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // Only the back key, code 4, registered by setCatchKey above, opens the dialog. leftTable must
        // already be set when it fires, because the handler adds dimImage to it before showing
        // dialogWindow on menuStage.
        this.inputHandler = new InputProcessor() {
            @Override
            public boolean keyDown(int keyCode) {
                // isCatchKey is read on every press, so if catching BACK is turned off later, the
                // dialog no longer opens.
                if (keyCode == Input.Keys.BACK && Gdx.input.isCatchKey(Input.Keys.BACK)) {
                    TournamentScreen.this.leftTable.addActor(TournamentScreen.this.dimImage);
                    TournamentScreen.this.dialogWindow.show(TournamentScreen.this.menuStage);
                }

                return false;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                return false;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean keyUp(int keyCode) {
                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                return false;
            }

            @Override
            public boolean scrolled(float amountX, float amountY) {
                return false;
            }
        };
        // inputHandler is added before menuStage. Every method of the handler returns false, so
        // the multiplexer still passes each event on to the stage.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(this.inputHandler);
        multiplexer.addProcessor(this.menuStage);
        // This replaces any processor set before; the multiplexer stays in effect until another
        // setInputProcessor call replaces it.
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    public void hide() {
    }

    /**
     * Renders the screen, clearing background and drawing UI components.
     */
    @Override
    public void render(float delta) {
        // Clears to opaque black every frame before the stage draws, so nothing from the previous
        // frame shows outside the actors.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // act() with no argument takes the frame time from Gdx.graphics, so the delta parameter is
        // not passed on.
        this.menuStage.act();
        this.menuStage.draw();
    }

    /**
     * Resizes the viewport on screen resize.
     */
    @Override
    public void resize(int width, int height) {
        // centerCamera is false, so the camera keeps its position when the viewport changes size.
        this.game.viewport.update(width, height, false);
    }

    @Override
    public void show() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Displays the knockout matchups of the African Champions League or the Confederation Cup.
     */
    public void showContinentalRound(String cupName, Team[][] teams, boolean showScores) {
        // Knockout view for both continental cups: cupName picks the caption and the stage code,
        // teams supplies the rows, and showScores chooses between the latest scores and VS.
        this.isCLGroupStage = false;
        // Any cupName other than AfricanCLText gives stage 50, so refreshTable then treats the
        // view as the Confederation Cup.
        this.stage = cupName.equals("AfricanCLText") ? 64 : 50;
        this.headerTable.padTop(2.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("noSelect")));
        this.contentTable.padBottom(100.0F);
        this.contentTable.padTop(43.0F);
        // Indexed by roundCL - 10: rounds 10 and 11 give round3, 12 and 13 give round4, and 14 and
        // 15 give round5, each pair being a home leg and an away leg.
        String[] roundNames = new String[]{"3", "3", "4", "4", "5", "5"};
        this.roundTable.reset();
        // Rounds 0 and 1 both end in round1, as 0 + 1 and 1 give the same number, and
        // Confederation Cup rounds 2 and 3 map to round1 as well; that cup also adds the word
        // image one or two before it.
        if (this.roundCL == 0) {
            if (cupName.equals("ConfederationCupText")) {
                this.roundTable.add(new Image(this.game.atlas.findRegion("homeText")));
                this.roundTable.add(new Image(this.game.atlas.findRegion("one"))).padRight(2.0F);
                this.roundTable.add(new Image(this.game.atlas.findRegion("round" + (this.roundCL + 1))));
            } else {
                this.roundTable.add(new Image(this.game.atlas.findRegion("homeText")));
                this.roundTable.add(new Image(this.game.atlas.findRegion("round" + (this.roundCL + 1))));
            }
        } else if (this.roundCL == 1) {
            if (cupName.equals("ConfederationCupText")) {
                this.roundTable.add(new Image(this.game.atlas.findRegion("awayText")));
                this.roundTable.add(new Image(this.game.atlas.findRegion("one"))).padRight(4.0F);
                this.roundTable.add(new Image(this.game.atlas.findRegion("round" + this.roundCL)));
            } else {
                this.roundTable.add(new Image(this.game.atlas.findRegion("awayText")));
                this.roundTable.add(new Image(this.game.atlas.findRegion("round" + this.roundCL)));
            }
        } else if (this.roundCL == 2) {
            if (cupName.equals("ConfederationCupText")) {
                this.roundTable.add(new Image(this.game.atlas.findRegion("homeText")));
                this.roundTable.add(new Image(this.game.atlas.findRegion("two"))).padRight(2.0F);
                this.roundTable.add(new Image(this.game.atlas.findRegion("round" + (this.roundCL - 1))));
            }
        } else if (this.roundCL == 3) {
            if (cupName.equals("ConfederationCupText")) {
                this.roundTable.add(new Image(this.game.atlas.findRegion("awayText")));
                this.roundTable.add(new Image(this.game.atlas.findRegion("two"))).padRight(4.0F);
                this.roundTable.add(new Image(this.game.atlas.findRegion("round" + (this.roundCL - 2))));
            }
        } else if (this.roundCL == 10 || this.roundCL == 12 || this.roundCL == 14) {
            this.roundTable.add(new Image(this.game.atlas.findRegion("homeText")));
            this.roundTable.add(new Image(this.game.atlas.findRegion("round" + roundNames[this.roundCL - 10])));
        } else if (this.roundCL == 11 || this.roundCL == 13 || this.roundCL == 15) {
            this.roundTable.add(new Image(this.game.atlas.findRegion("awayText")));
            this.roundTable.add(new Image(this.game.atlas.findRegion("round" + roundNames[this.roundCL - 10])));
        } else {
            // Rounds 4 to 9 reach this branch and are labelled 1 to 6 by subtracting 3.
            this.roundTable.add(new Label(this.roundCL - 3 + " ", new Label.LabelStyle(game.font, Color.WHITE)));
            this.roundTable.add(new Image(this.game.atlas.findRegion("roundCL")));
        }

        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion(cupName)));
        // Up to round 9 the rows are put back in their order value before slots are read, so each
        // slot number points at a fixed team even after a standings sort. Both cups are sorted
        // whenever their flags are set, over teams.length rows.
        if (this.roundCL <= 9) {
            for (int row = 0; row < teams.length; ++row) {
                if (this.playAfricanCL) {
                    this.sortByOrder(this.teamsCL[row]);
                }

                if (this.playConfCup) {
                    this.sortByOrder(this.teamsConf[row]);
                }
            }
        }

        // Rounds 4 to 9 make a double round robin of the four teams in a row: 1 and 2 meet in
        // rounds 4 and 9, as do 3 and 4; 1 and 3 and also 2 and 4 meet in rounds 5 and 8; 1 and 4
        // and also 2 and 3 meet in rounds 6 and 7.
        switch (this.roundCL) {
            case 0:
            case 2:
                this.homeSlots = new int[]{1, 3};
                this.awaySlots = new int[]{2, 4};
                this.matchesPerRound = 4;
                this.isAway = false;
                break;
            // Second legs swap the two slot arrays of the first leg, so each pair meets again with
            // the other side listed as home.
            case 1:
            case 3:
                this.awaySlots = new int[]{1, 3};
                this.homeSlots = new int[]{2, 4};
                this.matchesPerRound = 4;
                this.isAway = true;
                break;
            case 4:
                this.homeSlots = new int[]{1, 3};
                this.awaySlots = new int[]{2, 4};
                this.matchesPerRound = 2;
                this.isAway = false;
                break;
            case 5:
                this.homeSlots = new int[]{3, 4};
                this.awaySlots = new int[]{1, 2};
                this.matchesPerRound = 2;
                this.isAway = false;
                break;
            case 6:
                this.homeSlots = new int[]{1, 2};
                this.awaySlots = new int[]{4, 3};
                this.matchesPerRound = 2;
                this.isAway = false;
                break;
            case 7:
                this.awaySlots = new int[]{1, 2};
                this.homeSlots = new int[]{4, 3};
                this.matchesPerRound = 2;
                this.isAway = false;
                break;
            case 8:
                this.awaySlots = new int[]{3, 4};
                this.homeSlots = new int[]{1, 2};
                this.matchesPerRound = 2;
                this.isAway = false;
                break;
            case 9:
                this.awaySlots = new int[]{1, 3};
                this.homeSlots = new int[]{2, 4};
                this.matchesPerRound = 2;
                this.isAway = false;
                break;
            case 10:
                this.awaySlots = new int[]{1, 3};
                this.homeSlots = new int[]{2, 4};
                this.matchesPerRound = 1;
                this.isAway = false;
                break;
            case 11:
                this.homeSlots = new int[]{1, 3};
                this.awaySlots = new int[]{2, 4};
                this.matchesPerRound = 1;
                this.isAway = true;
                break;
            case 12:
                this.awaySlots = new int[]{1, 3};
                this.homeSlots = new int[]{2, 4};
                this.matchesPerRound = 1;
                this.isAway = false;
                break;
            case 13:
                this.homeSlots = new int[]{1, 3};
                this.awaySlots = new int[]{2, 4};
                this.matchesPerRound = 1;
                this.isAway = true;
                break;
            // The final is a single pair, slot 2 as home against slot 1 in round 14, reversed in
            // round 15.
            case 14:
                this.awaySlots = new int[]{1};
                this.homeSlots = new int[]{2};
                this.matchesPerRound = 1;
                this.isAway = false;
                break;
            case 15:
                this.homeSlots = new int[]{1};
                this.awaySlots = new int[]{2};
                this.matchesPerRound = 1;
                this.isAway = true;
                break;
            default:
                break;
        }

        // Trace: round 10 draws groupCount / 2 = 2 rows from groupIndex with two ties each, four
        // ties in all; rounds 12 and 13 draw one row with two ties; rounds 14 and 15 draw one row
        // with a single tie.
        int groupCount = this.roundCL <= 11 ? 4 : 2;
        int tiesPerRow = this.roundCL > 13 ? 1 : 2;

        for (int row = this.groupIndex; row < groupCount / 2 + this.groupIndex; ++row) {
            for (int j = 0; j < tiesPerRow; ++j) {
                Table matchTable = new Table(null);
                matchTable.align(Align.center);
                matchTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("scoreBoard")));
                // Caption images are looked up as the team name plus TextCup, so every team name
                // must match an atlas region.
                Image homeText = new Image(this.game.atlas.findRegion(teams[row][this.homeSlots[j] - 1].name + "TextCup"));
                Table homeTable = new Table(null);
                // Equal blank cells on both sides centre the name in a 164-wide cell: a 100-wide
                // image gets 32 on each side.
                homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
                homeTable.add(homeText);
                homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
                matchTable.add(homeTable).width(164.0F);
                // With showScores the score field of each team is printed; applyMatchResult sets
                // it to that team's goals in its latest match.
                String scoreText = showScores
                        ? teams[row][this.homeSlots[j] - 1].score + " - " + teams[row][this.awaySlots[j] - 1].score
                        : " VS ";
                Label scoreLabel = new Label(scoreText, new Label.LabelStyle(game.font, Color.WHITE));
                scoreLabel.setAlignment(Align.center);
                matchTable.add(scoreLabel).width(112.0F);
                Image awayText = new Image(this.game.atlas.findRegion(teams[row][this.awaySlots[j] - 1].name + "TextCup"));
                Table awayTable = new Table(null);
                awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
                awayTable.add(awayText);
                awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
                matchTable.add(awayTable).width(164.0F);
                this.contentTable.add(matchTable).padBottom(20.0F);
                this.contentTable.row();
            }
        }

        // The stage arrows are shown only up to round 9; the later knockout rounds hide them.
        if (this.roundCL <= 9) {
            this.nextStageButton.setVisible(true);
            this.prevStageButton.setVisible(true);
        } else {
            this.nextStageButton.setVisible(false);
            this.prevStageButton.setVisible(false);
        }

        // Bottom padding grows as the number of ties drops: 268.31998 for the two ties of rounds
        // 12 and 13, 350.424 for the single tie of rounds 14 and 15, and 104 otherwise.
        if (this.roundCL == 12 || this.roundCL == 13) {
            this.contentTable.padBottom(268.31998F);
        } else if (this.roundCL == 14 || this.roundCL == 15) {
            this.contentTable.padBottom(350.424F);
        } else {
            this.contentTable.padBottom(104.0F);
        }
    }

    /**
     * Displays the standings of one group of a continental cup.
     */
    public final void showContinentalGroup(String cupName, Team[][] teams) {
        // Standings of the group stored at row groupIndex of teams, with the cup title set from
        // cupName.
        this.isCLGroupStage = true;
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("GroupCL")));
        this.roundTable.reset();
        // Rows are counted from 0 but labelled from 1, so groupIndex 2 is shown as group 3.
        this.roundTable.add(new Label(this.groupIndex + 1 + " ", new Label.LabelStyle(game.font, Color.WHITE))).padTop(-2.0F);
        this.roundTable.add(new Image(this.game.atlas.findRegion("GroupCLText")));
        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion(cupName)));
        this.contentTable.align(Align.center);
        // Header images are added left to right, so the columns run from goals against on the left
        // to the rank on the right; each team row adds its cells in that same order.
        this.contentTable.add(new Image(this.game.atlas.findRegion("ownGoals")));
        this.contentTable.add(new Image(this.game.atlas.findRegion("goals")));
        this.contentTable.add(new Image(this.game.atlas.findRegion("points")));
        this.contentTable.add(new Image(this.game.atlas.findRegion("teamsText"))).height(53.0F);
        this.contentTable.add(new Image(this.game.atlas.findRegion("diese")));
        this.contentTable.row();
        this.matchesPerRound = 4;

        // Exactly four rows are drawn, so every row of teams needs at least four entries; the rank
        // is the position in the row, not computed from points.
        for (int position = 0; position < 4; ++position) {
            Label rank = new Label(String.valueOf(position + 1), new Label.LabelStyle(game.font, Color.WHITE));
            rank.setAlignment(Align.center);
            Image teamText = new Image(this.game.atlas.findRegion(teams[this.groupIndex][position].name + "TextCup"));
            Label pointsLabel = new Label(String.valueOf(teams[this.groupIndex][position].points), new Label.LabelStyle(game.font, Color.WHITE));
            pointsLabel.setAlignment(Align.center);
            Label goalsLabel = new Label(String.valueOf(teams[this.groupIndex][position].goalsFor), new Label.LabelStyle(game.font, Color.WHITE));
            goalsLabel.setAlignment(Align.center);
            Label ownGoalsLabel = new Label(String.valueOf(teams[this.groupIndex][position].goalsAgainst), new Label.LabelStyle(game.font, Color.WHITE));
            ownGoalsLabel.setAlignment(Align.center);
            this.contentTable.add(ownGoalsLabel).width(55.0F);
            this.contentTable.add(goalsLabel).width(55.0F);
            this.contentTable.add(pointsLabel).width(55.0F);
            Table teamTable = new Table(null);
            // The blank cell, the name and a 12-unit gap always total 212, which right-aligns the
            // name: a 150-wide image gets a 50-wide blank.
            teamTable.add().width(200.0F - teamText.getWidth());
            teamTable.add(teamText);
            teamTable.add().width(12.0F);
            this.contentTable.add(teamTable).height(53.0F);
            this.contentTable.add(rank).width(53.0F);
            this.contentTable.row();
        }

        // The large top pad on headerTable belongs to the standings views; the other views set it
        // between 0 and 17.
        this.headerTable.padTop(208.0F);
        this.nextButton.setVisible(true);
        this.nextStageButton.setVisible(true);
        this.prevStageButton.setVisible(true);
    }

    /**
     * One match: awaySlots {2} is drawn on the left and homeSlots {1} on the right, so index 1 is
     * on the left and index 0 on the right. keepAfricanSuperCupWinner later reads these same slot
     * arrays to pick the winner.
     */
    public void showAfricanSuperCupRound(boolean showScores) {
        this.headerTable.padTop(17.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("noSelect")));
        this.contentTable.padBottom(100.0F);
        this.contentTable.padTop(43.0F);
        this.roundTable.reset();
        this.roundTable.add(new Image(this.game.atlas.findRegion("round5")));
        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion("AfricanSuperCupText")));
        // Fixed slots for the single match; they overwrite whatever the last view left, and
        // keepAfricanSuperCupWinner reads them afterward.
        this.homeSlots = new int[]{1};
        this.awaySlots = new int[]{2};
        this.nextStageButton.setVisible(false);
        this.prevStageButton.setVisible(false);
        Table matchTable = new Table(null);
        matchTable.align(Align.center);
        matchTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("scoreBoard")));
        Image awayText = new Image(this.game.atlas.findRegion(teamsAfricanSuperCup[this.awaySlots[0] - 1].name + "TextCup"));
        Table awayTable = new Table(null);
        awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
        awayTable.add(awayText);
        awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
        matchTable.add(awayTable);
        // Scores are printed away first, matching the order of the names: 2 - 1 means index 1
        // scored 2 and index 0 scored 1.
        String scoreText = showScores
                ? teamsAfricanSuperCup[this.awaySlots[0] - 1].score + " - " + teamsAfricanSuperCup[this.homeSlots[0] - 1].score
                : " VS ";
        Label scoreLabel = new Label(scoreText, new Label.LabelStyle(game.font, Color.WHITE));
        scoreLabel.setAlignment(Align.center);
        matchTable.add(scoreLabel).width(112.0F);
        Image homeText = new Image(this.game.atlas.findRegion(teamsAfricanSuperCup[this.homeSlots[0] - 1].name + "TextCup"));
        Table homeTable = new Table(null);
        homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
        homeTable.add(homeText);
        homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
        matchTable.add(homeTable);
        this.contentTable.add(matchTable).padBottom(20.0F);
        this.contentTable.row();
        // This replaces the 100 set at the start, leaving room for the single match.
        this.contentTable.padBottom(334.8F);
    }

    /**
     * Whatever sits at index 0 is shown as the winner; keepAfricanSuperCupWinner writes the winner
     * there.
     */
    public void showAfricanSuperCupWinner() {
        this.headerTable.padTop(0.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("noSelect")));
        this.roundTable.reset();
        this.roundTable.add(new Image(this.game.atlas.findRegion("winner")));
        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion("AfricanSuperCupText")));
        this.nextStageButton.setVisible(false);
        this.prevStageButton.setVisible(false);
        Table table = new Table(null);
        table.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("winnerTable")));
        // The logo region uses the plain team name, and the caption region the name plus TextCup.
        table.add(new Image(this.game.atlas.findRegion(teamsAfricanSuperCup[0].name)));
        table.row();
        table.add(new Image(this.game.atlas.findRegion(teamsAfricanSuperCup[0].name + "TextCup"))).padTop(5.0F);
        this.contentTable.add(table).padBottom(213.0F);
    }

    /**
     * Shows teams[0][0]. After the last round, resolveCLRound and resolveConfRound leave a
     * one-by-one grid, so that entry is the cup winner.
     */
    public void showContinentalWinner(String cupName, Team[][] teams) {
        this.headerTable.padTop(0.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("noSelect")));
        this.roundTable.reset();
        this.roundTable.add(new Image(this.game.atlas.findRegion("winner")));
        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion(cupName)));
        this.nextStageButton.setVisible(false);
        this.prevStageButton.setVisible(false);
        Table table = new Table(null);
        table.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("winnerTable")));
        table.add(new Image(this.game.atlas.findRegion(teams[0][0].name)));
        table.row();
        table.add(new Image(this.game.atlas.findRegion(teams[0][0].name + "TextCup"))).padTop(5.0F);
        this.contentTable.add(table).padBottom(213.0F);
    }

    /**
     * Same layout as the other winner views, with 212.5 bottom padding, reading
     * teamsArabCup[0][0], which resolveArabCupRound fills in round 12.
     */
    public void showArabCupWinner() {
        this.headerTable.padTop(0.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("noSelect")));
        this.roundTable.reset();
        this.roundTable.add(new Image(this.game.atlas.findRegion("winner")));
        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion("ArabCupText")));
        this.nextStageButton.setVisible(false);
        this.prevStageButton.setVisible(false);
        Table table = new Table(null);
        table.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("winnerTable")));
        table.add(new Image(this.game.atlas.findRegion(this.teamsArabCup[0][0].name)));
        table.row();
        table.add(new Image(this.game.atlas.findRegion(this.teamsArabCup[0][0].name + "TextCup"))).padTop(5.0F);
        this.contentTable.add(table).padBottom(212.5F);
    }

    public void showArabCupRound(boolean showScores) {
        // Clears the flag that the Arab group table in refreshTable sets, and stores stage 170 so
        // refreshTable keeps routing to the Arab Cup.
        this.isArabGroupStage = false;
        this.stage = 170;
        this.headerTable.padTop(2.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("noSelect")));
        this.contentTable.padBottom(100.0F);
        this.contentTable.padTop(43.0F);
        // Indexed by roundArabCup - 4: rounds 4 and 5 give round1, 6 and 7 round2, 8 and 9 round3,
        // 10 and 11 round4; round 12 uses round5.
        String[] roundNames = new String[]{"1", "1", "2", "2", "3", "3", "4", "4"};
        int groupCount = 4;
        this.roundTable.reset();

        switch (this.roundArabCup) {
            case 4:
            case 6:
            case 8:
            case 10:
                this.roundTable.add(new Image(this.game.atlas.findRegion("homeText")));
                this.roundTable.add(new Image(this.game.atlas.findRegion("round" + roundNames[this.roundArabCup - 4])));
                break;
            case 5:
            case 7:
            case 9:
            case 11:
                this.roundTable.add(new Image(this.game.atlas.findRegion("awayText")));
                this.roundTable.add(new Image(this.game.atlas.findRegion("round" + roundNames[this.roundArabCup - 4])));
                break;
            case 12:
                this.roundTable.add(new Image(this.game.atlas.findRegion("round5")));
                break;
            default:
                // Rounds 1 to 3, the group matchdays, fall here and show their number with the
                // roundCL caption.
                Label labelRound = new Label(this.roundArabCup + " ", new Label.LabelStyle(game.font, Color.WHITE));
                this.roundTable.add(labelRound);
                this.roundTable.add(new Image(this.game.atlas.findRegion("roundCL")));
                break;
        }

        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion("ArabCupText")));
        // Group rows are put back in their order value before slots are read, as in the
        // continental view.
        if (this.roundArabCup <= 3) {
            for (int row = 0; row < this.teamsArabCup.length; ++row) {
                this.sortByOrder(this.teamsArabCup[row]);
            }
        }

        // Rounds 1 to 3 give each row a single round robin: 1 v 2 and 3 v 4, then 1 v 3 and 2 v 4,
        // then 1 v 4 and 2 v 3.
        switch (this.roundArabCup) {
            case 1:
                this.homeSlots = new int[]{1, 3};
                this.awaySlots = new int[]{2, 4};
                this.matchesPerRound = 1;
                this.isAwayArab = false;
                break;
            case 2:
                this.homeSlots = new int[]{1, 2};
                this.awaySlots = new int[]{3, 4};
                this.matchesPerRound = 1;
                this.isAwayArab = false;
                break;
            case 3:
                this.homeSlots = new int[]{1, 2};
                this.awaySlots = new int[]{4, 3};
                this.matchesPerRound = 1;
                this.isAwayArab = false;
                break;
            // Rounds 4 to 11 are two-legged ties between slots 1 and 2 and between slots 3 and 4;
            // each odd round swaps the arrays of the even round before it.
            case 4:
                this.homeSlots = new int[]{1, 3};
                this.awaySlots = new int[]{2, 4};
                this.matchesPerRound = 4;
                this.isAwayArab = false;
                break;
            case 5:
                this.awaySlots = new int[]{1, 3};
                this.homeSlots = new int[]{2, 4};
                this.matchesPerRound = 4;
                this.isAwayArab = true;
                break;
            case 6:
                this.homeSlots = new int[]{1, 3};
                this.awaySlots = new int[]{2, 4};
                this.matchesPerRound = 2;
                this.isAwayArab = false;
                break;
            case 7:
                this.awaySlots = new int[]{1, 3};
                this.homeSlots = new int[]{2, 4};
                this.matchesPerRound = 2;
                this.isAwayArab = true;
                break;
            case 8:
            case 10:
                this.homeSlots = new int[]{1, 3};
                this.awaySlots = new int[]{2, 4};
                this.matchesPerRound = 1;
                this.isAwayArab = false;
                break;
            case 9:
            case 11:
                this.awaySlots = new int[]{1, 3};
                this.homeSlots = new int[]{2, 4};
                this.matchesPerRound = 1;
                this.isAwayArab = true;
                break;
            // Round 12 is a single final between slots 1 and 2 of the only row.
            case 12:
                this.homeSlots = new int[]{1};
                this.awaySlots = new int[]{2};
                this.matchesPerRound = 1;
                this.isAwayArab = false;
                break;
            default:
                break;
        }

        // Rounds 10 to 12 draw one row per page and earlier rounds two. Trace: round 8 with
        // groupIndex 2 draws rows 2 and 3 with two ties each; round 12 draws one tie.
        if (this.roundArabCup > 9) {
            groupCount = 2;
        }
        int tiesPerRow = this.roundArabCup > 11 ? 1 : 2;

        for (int i = this.groupIndex; i < groupCount / 2 + this.groupIndex; ++i) {
            for (int j = 0; j < tiesPerRow; ++j) {
                Table matchTable = new Table(null);
                matchTable.align(Align.center);
                matchTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("scoreBoard")));
                Image homeText = new Image(this.game.atlas.findRegion(this.teamsArabCup[i][this.homeSlots[j] - 1].name + "TextCup"));
                Table homeTable = new Table(null);
                homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
                homeTable.add(homeText);
                homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
                matchTable.add(homeTable).width(164.0F);
                String scoreText = showScores
                        ? this.teamsArabCup[i][this.homeSlots[j] - 1].score + " - " + this.teamsArabCup[i][this.awaySlots[j] - 1].score
                        : " VS ";
                Label scoreLabel = new Label(scoreText, new Label.LabelStyle(game.font, Color.WHITE));
                scoreLabel.setAlignment(Align.center);
                matchTable.add(scoreLabel).width(112.0F);
                Image awayText = new Image(this.game.atlas.findRegion(this.teamsArabCup[i][this.awaySlots[j] - 1].name + "TextCup"));
                Table awayTable = new Table(null);
                awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
                awayTable.add(awayText);
                awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
                matchTable.add(awayTable).width(164.0F);
                this.contentTable.add(matchTable).padBottom(20.0F);
                this.contentTable.row();
            }
        }

        int arabRound = this.roundArabCup;
        if (arabRound > 3 && arabRound < 8) {
            this.nextStageButton.setVisible(true);
            this.prevStageButton.setVisible(true);
        } else {
            this.nextStageButton.setVisible(false);
            this.prevStageButton.setVisible(false);
        }

        // Bottom padding by tie count: rounds 10 and 11 show two ties and get 268.31998, round 12
        // shows one and gets 350.424, and the rest get 104.
        if (arabRound != 10 && arabRound != 11) {
            if (arabRound == 12) {
                this.contentTable.padBottom(350.424F);
            } else {
                this.contentTable.padBottom(104.0F);
            }
        } else {
            this.contentTable.padBottom(268.31998F);
        }
    }

    /**
     * Displays the league table of the current division, eight rows per page.
     */
    public void showLeagueTable() {
        // Draws page groupIndex of the division that starts at index stage in teamsLeague.
        this.headerTable.padTop(0.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("groupe")));
        this.roundTable.reset();
        this.roundTable.add(new Image(this.game.atlas.findRegion("table")));
        this.titleTable.reset();
        this.matchesPerRound = 2;
        // Only stages 0 and 14 get a title image; any other stage leaves titleTable empty.
        if (this.stage == 0) {
            this.titleTable.add(new Image(this.game.atlas.findRegion("division1")));
        } else if (this.stage == 14) {
            this.titleTable.add(new Image(this.game.atlas.findRegion("division2")));
        }

        this.contentTable.align(Align.center);
        this.contentTable.add(new Image(this.game.atlas.findRegion("ownGoals")));
        this.contentTable.add(new Image(this.game.atlas.findRegion("goals")));
        this.contentTable.add(new Image(this.game.atlas.findRegion("points")));
        this.contentTable.add(new Image(this.game.atlas.findRegion("teamsText"))).height(53.0F);
        this.contentTable.add(new Image(this.game.atlas.findRegion("diese")));
        this.contentTable.row();

        // Eight rows per page: page 0 shows places 1 to 8, and page 1 shows places 9 to 14 and
        // then two blank rows, because i reaches 15.
        for (int i = this.groupIndex * 8; i < this.groupIndex * 8 + 8; ++i) {
            Cell rowEnd;
            if (i >= 14) {
                // a division has 14 teams; the rest of the page is filled with empty cells
                Cell dieseCell = this.contentTable.add();
                dieseCell.height(53.0F);
                dieseCell.width(53.0F);
                this.contentTable.add().width(53.0F);
                this.contentTable.add().width(53.0F);
                this.contentTable.add().width(170.0F);
                rowEnd = this.contentTable.add();
            } else {
                // The rank is position i + 1 in the array as it stands, so the division must
                // already be in standings order for the numbers to mean places.
                Label rank = new Label(String.valueOf(i + 1), new Label.LabelStyle(game.font, Color.WHITE));
                rank.setAlignment(Align.center);
                // stage is added to i: with stage 14, place 1 reads teamsLeague[14], so the first
                // division sits at indices 0 to 13 and the second at 14 to 27.
                Image teamText = new Image(this.game.atlas.findRegion(this.teamsLeague[this.stage + i].name + "TextCup"));
                Label pointsLabel = new Label(String.valueOf(this.teamsLeague[this.stage + i].points), new Label.LabelStyle(game.font, Color.WHITE));
                pointsLabel.setAlignment(Align.center);
                Label goalsLabel = new Label(String.valueOf(this.teamsLeague[this.stage + i].goalsFor), new Label.LabelStyle(game.font, Color.WHITE));
                goalsLabel.setAlignment(Align.center);
                Label ownGoalsLabel = new Label(String.valueOf(this.teamsLeague[this.stage + i].goalsAgainst), new Label.LabelStyle(game.font, Color.WHITE));
                ownGoalsLabel.setAlignment(Align.center);
                this.contentTable.add(ownGoalsLabel).width(55.0F);
                this.contentTable.add(goalsLabel).width(55.0F);
                this.contentTable.add(pointsLabel).width(55.0F);
                Table teamTable = new Table(null);
                teamTable.add().width(200.0F - teamText.getWidth());
                teamTable.add(teamText);
                teamTable.add().width(12.0F);
                this.contentTable.add(teamTable).height(53.0F);
                rowEnd = this.contentTable.add(rank);
            }

            // Both branches end the row with a 53-wide cell, so blank rows and team rows line up.
            rowEnd.width(53.0F);
            this.contentTable.row();
        }

        this.nextButton.setVisible(true);
        this.nextStageButton.setVisible(true);
        this.prevStageButton.setVisible(true);
    }

    /**
     * Displays the Tunisian Cup matchups of the current round.
     *
     * @param showResults Whether to show the scores instead of "VS".
     */
    public void showTunisianCupRound(boolean showResults) {
        // Stores stage 32 so refreshTable keeps routing to the Tunisian Cup.
        this.stage = 32;
        this.headerTable.padTop(2.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("noSelect")));
        this.contentTable.padBottom(104.0F);
        this.contentTable.padTop(43.0F);
        this.roundTable.reset();
        // The caption is the region round plus the round number, round0 to round5 for rounds 0 to
        // 5.
        this.roundTable.add(new Image(this.game.atlas.findRegion("round" + this.round)));
        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion("TUNISIANCupText")));
        // Rounds 0 and 2 have eight ties, slot 1 v 9 up to 8 v 16; rounds 1 and 3 four, 1 v 5 up
        // to 4 v 8; round 4 two, 1 v 3 and 2 v 4; round 5 the final, 1 v 2. Only rounds 0 and 2
        // use more than one page, so the others reset groupIndex to 0.
        switch (this.round) {
            case 0:
            case 2:
                this.homeSlots = new int[]{9, 10, 11, 12, 13, 14, 15, 16};
                this.awaySlots = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
                this.matchesPerRound = 2;
                this.slotsPerRound = 4;
                this.nextStageButton.setVisible(true);
                this.prevStageButton.setVisible(true);
                break;
            case 1:
            case 3:
                this.homeSlots = new int[]{5, 6, 7, 8};
                this.awaySlots = new int[]{1, 2, 3, 4};
                this.groupIndex = 0;
                this.matchesPerRound = 1;
                this.slotsPerRound = 4;
                this.nextStageButton.setVisible(false);
                this.prevStageButton.setVisible(false);
                break;
            case 4:
                this.homeSlots = new int[]{3, 4};
                this.awaySlots = new int[]{1, 2};
                this.matchesPerRound = 1;
                this.groupIndex = 0;
                this.nextStageButton.setVisible(false);
                this.prevStageButton.setVisible(false);
                this.slotsPerRound = 2;
                break;
            case 5:
                this.homeSlots = new int[]{2};
                this.awaySlots = new int[]{1};
                this.matchesPerRound = 1;
                this.groupIndex = 0;
                this.nextStageButton.setVisible(false);
                this.prevStageButton.setVisible(false);
                this.slotsPerRound = 1;
                break;
            default:
                break;
        }

        // i runs over the ties of the page and indexes the slot arrays directly: round 0 on page 1
        // covers i 4 to 7, slots 5 to 8 away against 13 to 16 at home.
        for (int i = this.groupIndex * 4; i < this.groupIndex * 4 + this.slotsPerRound; ++i) {
            Table matchTable = new Table(null);
            matchTable.align(Align.center);
            matchTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("scoreBoard")));
            // The away team is drawn on the left and its score printed first.
            Image awayText = new Image(this.game.atlas.findRegion(this.teamsCup[this.awaySlots[i] - 1].name + "TextCup"));
            Table awayTable = new Table(null);
            awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
            awayTable.add(awayText);
            awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
            matchTable.add(awayTable);
            String scoreText = showResults
                    ? this.teamsCup[this.awaySlots[i] - 1].score + " - " + this.teamsCup[this.homeSlots[i] - 1].score
                    : " VS ";
            Label scoreLabel = new Label(scoreText, new Label.LabelStyle(game.font, Color.WHITE));
            scoreLabel.setAlignment(Align.center);
            matchTable.add(scoreLabel).width(112.0F);
            Image homeText = new Image(this.game.atlas.findRegion(this.teamsCup[this.homeSlots[i] - 1].name + "TextCup"));
            Table homeTable = new Table(null);
            homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
            homeTable.add(homeText);
            homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
            matchTable.add(homeTable);
            this.contentTable.add(matchTable).padBottom(20.0F);
            this.contentTable.row();
        }

        // Rounds 4 and 5 show two ties and one tie, so larger bottom padding replaces the 104 set
        // at the start.
        if (this.round == 4) {
            this.contentTable.padBottom(267.92252F);
        } else if (this.round == 5) {
            this.contentTable.padBottom(349.75198F);
        }
    }

    /**
     * Displays the Tunisian Cup winner with logo and name.
     */
    public void showTunisianCupWinner() {
        // Reads teamsCup[0]; refreshTable calls this in mode 0 once round is above 5, and in mode
        // 3 for stage 32.
        headerTable.padTop(0.0F);
        contentTable.reset();
        contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));

        roundTable.reset();
        roundTable.add(new Image(game.atlas.findRegion("winner")));

        titleTable.reset();
        titleTable.add(new Image(game.atlas.findRegion("TUNISIANCupText")));

        nextStageButton.setVisible(false);
        prevStageButton.setVisible(false);

        // Winner table with team logo and name
        Table table = new Table(null);
        table.setBackground(new TextureRegionDrawable(game.atlas.findRegion("winnerTable")));

        // Team logo
        Image logoImage = new Image(game.atlas.findRegion(teamsCup[0].name));
        table.add(logoImage);

        // Team name
        table.row();

        Image nameImage = new Image(game.atlas.findRegion(teamsCup[0].name + "TextCup"));
        table.add(nameImage).padTop(5f);

        contentTable.add(table).padBottom(213f);
    }

    /**
     * Displays the league champion and the relegated and promoted teams.
     */
    public void showTournamentOverview() {
        // The champion is teamsLeague[0] and both columns below read fixed indices, so the array
        // must be in standings order for this view to match the table.
        contentTable.reset();
        contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));

        roundTable.reset();
        roundTable.add(new Image(game.atlas.findRegion("winner")));

        titleTable.reset();
        titleTable.add(new Image(game.atlas.findRegion("division1")));

        nextStageButton.setVisible(false);
        prevStageButton.setVisible(false);

        // Winner table with team logo and name
        Table table = new Table(null);
        table.setBackground(new TextureRegionDrawable(game.atlas.findRegion("winnerTable")));

        // The champion spans both columns of the two-column grid below; the negative top pad pulls
        // it up 15 units.
        Cell winnerCell = contentTable.add(table);
        winnerCell.padTop(-15f);
        winnerCell.colspan(2);

        // Team logo
        Image logoImage = new Image(game.atlas.findRegion(teamsLeague[0].name));
        table.add(logoImage);

        // Team name
        table.row();

        Image nameImage = new Image(game.atlas.findRegion(teamsLeague[0].name + "TextCup"));
        table.add(nameImage).padTop(5f);

        // Departures and arrivals
        contentTable.row().padTop(10);

        // Departures head the left column and arrivals the right one; the team rows below fill
        // those same two columns.
        Table departuresTable = new Table(null);
        departuresTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("round")));
        departuresTable.add(new Image(game.atlas.findRegion("departures")));
        contentTable.add(departuresTable);

        Table arrivalsTable = new Table(null);
        arrivalsTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("round")));
        arrivalsTable.add(new Image(game.atlas.findRegion("arrivals")));
        contentTable.add(arrivalsTable);

        contentTable.row();

        // Teams 13 and 15 of the league array
        Image flag12 = new Image(game.atlas.findRegion(teamsLeague[12].name + "Flag"));
        Image name12 = new Image(game.atlas.findRegion(teamsLeague[12].name + "TextCup"));
        Table tab12 = new Table(null);
        tab12.setBackground(new TextureRegionDrawable(game.atlas.findRegion("teamTable")));
        tab12.add(flag12);
        // The gap fills a 205-wide row after the flag and the name: a 40-wide flag and a 120-wide
        // name leave 45.
        tab12.add().width(205f - flag12.getWidth() - name12.getWidth());
        tab12.add(name12);
        contentTable.add(tab12);

        Image flag14 = new Image(game.atlas.findRegion(teamsLeague[14].name + "Flag"));
        Image name14 = new Image(game.atlas.findRegion(teamsLeague[14].name + "TextCup"));
        Table tab14 = new Table(null);
        tab14.setBackground(new TextureRegionDrawable(game.atlas.findRegion("teamTable")));
        tab14.add(flag14);
        tab14.add().width(205f - flag14.getWidth() - name14.getWidth());
        tab14.add(name14);
        contentTable.add(tab14);

        contentTable.row();

        // Teams 14 and 16 of the league array
        Image flag13 = new Image(game.atlas.findRegion(teamsLeague[13].name + "Flag"));
        Image name13 = new Image(game.atlas.findRegion(teamsLeague[13].name + "TextCup"));
        Table tab13 = new Table(null);
        tab13.setBackground(new TextureRegionDrawable(game.atlas.findRegion("teamTable")));
        tab13.add(flag13);
        tab13.add().width(205f - flag13.getWidth() - name13.getWidth());
        tab13.add(name13);
        contentTable.add(tab13);

        Image flag15 = new Image(game.atlas.findRegion(teamsLeague[15].name + "Flag"));
        Image name15 = new Image(game.atlas.findRegion(teamsLeague[15].name + "TextCup"));
        Table tab15 = new Table(null);
        tab15.setBackground(new TextureRegionDrawable(game.atlas.findRegion("teamTable")));
        tab15.add(flag15);
        tab15.add().width(205f - flag15.getWidth() - name15.getWidth());
        tab15.add(name15);
        contentTable.add(tab15);
        contentTable.padBottom(27.0F);
    }

    /**
     * Same single-match layout as the African Super Cup: index 1 on the left and index 0 on the
     * right. keepTunisianSuperCupWinner reads these slot arrays afterwards.
     */
    public void showSuperCupRound(boolean showScores) {
        headerTable.padTop(17.0F);
        contentTable.reset();
        contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));
        contentTable.padBottom(100.0F);
        contentTable.padTop(43.0F);

        roundTable.reset();
        roundTable.add(new Image(game.atlas.findRegion("round5")));

        titleTable.reset();
        titleTable.add(new Image(game.atlas.findRegion("TUNISIANSuperCupText")));

        // keepTunisianSuperCupWinner reads these slots, so any other view run between this one and
        // that call would replace them.
        homeSlots = new int[]{1};
        awaySlots = new int[]{2};
        nextStageButton.setVisible(false);
        prevStageButton.setVisible(false);

        // Match table with team names and result
        Table matchTable = new Table(null);
        matchTable.align(Align.center);
        matchTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("scoreBoard")));

        Image awayText = new Image(game.atlas.findRegion(teamsTunisianSuperCup[awaySlots[0] - 1].name + "TextCup"));
        Table awayTable = new Table(null);
        awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
        awayTable.add(awayText);
        awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
        matchTable.add(awayTable);

        // Match result or VS
        String matchText = showScores
                ? teamsTunisianSuperCup[awaySlots[0] - 1].score + " - " + teamsTunisianSuperCup[homeSlots[0] - 1].score
                : " VS ";
        // Away score first, as in the African Super Cup view, matching the left-to-right order of
        // the names.
        Label matchLabel = new Label(matchText, new Label.LabelStyle(game.font, Color.WHITE));

        matchLabel.setAlignment(Align.center);
        matchTable.add(matchLabel).width(112f);

        Image homeText = new Image(game.atlas.findRegion(teamsTunisianSuperCup[homeSlots[0] - 1].name + "TextCup"));
        Table homeTable = new Table(null);
        homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
        homeTable.add(homeText);
        homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
        matchTable.add(homeTable);

        contentTable.add(matchTable).padBottom(20f);
        contentTable.row();
        // This replaces the 100 set at the start, leaving room for the single match.
        contentTable.padBottom(334.8F);
    }

    /**
     * Index 0 is shown as the winner; keepTunisianSuperCupWinner writes it there.
     */
    public void showSuperCupWinner() {
        // Shows teamsTunisianSuperCup[0]; refreshTable calls this in mode 0 once
        // roundTunisianSuperCup is above 1, and in mode 3 for stage 70.
        headerTable.padTop(0.0F);
        contentTable.reset();
        contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));

        roundTable.reset();
        roundTable.add(new Image(game.atlas.findRegion("winner")));

        titleTable.reset();
        titleTable.add(new Image(game.atlas.findRegion("TUNISIANSuperCupText")));

        nextStageButton.setVisible(false);
        prevStageButton.setVisible(false);

        Table table = new Table(null);
        table.setBackground(new TextureRegionDrawable(game.atlas.findRegion("winnerTable")));
        table.add(new Image(game.atlas.findRegion(teamsTunisianSuperCup[0].name)));
        table.row();
        table.add(new Image(game.atlas.findRegion(teamsTunisianSuperCup[0].name + "TextCup"))).padTop(5f);
        contentTable.add(table).padBottom(213f);
    }

    /**
     * Stores stage 130, then sets each round's slots and ties per page before drawing the caption
     * and the ties from teamsWorldCup.
     */
    public void showWorldCupRound(boolean showScores) {
        this.stage = 130;
        this.headerTable.padTop(12.0F);
        this.contentTable.reset();
        this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("noSelect")));
        this.contentTable.padBottom(105.0F);
        this.contentTable.padTop(43.0F);
        this.roundTable.reset();
        int worldRound = this.roundWorldCup;
        // Round 1 is a single match, slot 2 against slot 1; round 2 has two ties, 2 v 1 and 4 v 3,
        // on one page.
        if (worldRound == 1) {
            this.matchesPerRound = 1;
            this.slotsPerRound = 1;
            this.homeSlots = new int[]{2};
            this.awaySlots = new int[]{1};
            this.nextStageButton.setVisible(false);
            this.prevStageButton.setVisible(false);
        } else if (worldRound == 2) {
            this.matchesPerRound = 1;
            this.slotsPerRound = 2;
            this.homeSlots = new int[]{2, 4};
            this.awaySlots = new int[]{1, 3};
            this.nextStageButton.setVisible(false);
            this.prevStageButton.setVisible(false);
        } else if (worldRound == 3) {
            // Round 3 has three ties over two pages: groupIndex 0 shows ties 0 and 1, and
            // groupIndex 2 shows tie 2, slot 6 against 5, because slotsPerRound drops to 1.
            this.matchesPerRound = 2;
            if (this.groupIndex == 0) {
                this.slotsPerRound = 2;
            } else {
                this.slotsPerRound = 1;
            }
            this.homeSlots = new int[]{2, 4, 6};
            this.awaySlots = new int[]{1, 3, 5};
            this.nextStageButton.setVisible(true);
            this.prevStageButton.setVisible(true);
        } else if (worldRound == 4) {
            this.matchesPerRound = 2;
            this.slotsPerRound = 1;
            this.homeSlots = new int[]{2, 4};
            this.awaySlots = new int[]{1, 3};
            this.nextStageButton.setVisible(true);
            this.prevStageButton.setVisible(true);
        }

        Image roundImage;
        // Last pages get their own captions: round 3 at groupIndex 2, since 2 * 2 - 2 = 2, and
        // round 4 at groupIndex 1. Any other page uses round, the round number and 1World, such as
        // round31World.
        if (this.roundWorldCup == 3 && this.groupIndex == this.matchesPerRound * 2 - 2) {
            roundImage = new Image(this.game.atlas.findRegion("round32World"));
        } else if (this.roundWorldCup == 4 && this.groupIndex == this.matchesPerRound - 1) {
            roundImage = new Image(this.game.atlas.findRegion("round42World"));
        } else {
            roundImage = new Image(this.game.atlas.findRegion("round" + this.roundWorldCup + "1World"));
        }
        this.roundTable.add(roundImage);
        this.titleTable.reset();
        this.titleTable.add(new Image(this.game.atlas.findRegion("WorldCupText")));

        // groupIndex is a slot index here, not a page number, and i indexes homeSlots and
        // awaySlots directly.
        for (int i = this.groupIndex; i < this.groupIndex + this.slotsPerRound; ++i) {
            Table matchTable = new Table(null);
            matchTable.align(Align.center);
            matchTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("scoreBoard")));
            // Unlike the cup and league fixtures, this view draws the home team on the left and
            // prints its score first.
            Image homeText = new Image(this.game.atlas.findRegion(this.teamsWorldCup[this.homeSlots[i] - 1].name + "TextCup"));
            Table homeTable = new Table(null);
            homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
            homeTable.add(homeText);
            homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
            matchTable.add(homeTable);
            String scoreText = showScores
                    ? this.teamsWorldCup[this.homeSlots[i] - 1].score + " - " + this.teamsWorldCup[this.awaySlots[i] - 1].score
                    : " VS ";
            Label scoreLabel = new Label(scoreText, new Label.LabelStyle(game.font, Color.WHITE));
            scoreLabel.setAlignment(Align.center);
            matchTable.add(scoreLabel).width(112.0F);
            Image awayText = new Image(this.game.atlas.findRegion(this.teamsWorldCup[this.awaySlots[i] - 1].name + "TextCup"));
            Table awayTable = new Table(null);
            awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
            awayTable.add(awayText);
            awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
            matchTable.add(awayTable);
            this.contentTable.add(matchTable).padBottom(20.0F);
            this.contentTable.row();
        }

        // In modes 1 and 2 the page arrows are hidden; in other modes they keep their visibility,
        // while the four controls below are shown in every mode.
        if (this.mode == 1 || this.mode == 2) {
            this.prevPageButton.setVisible(false);
            this.nextPageButton.setVisible(false);
        }
        this.nextButton.setVisible(true);
        this.roundTable.setVisible(true);
        this.titleTable.setVisible(true);
        this.previousButton.setVisible(true);
        // Bottom padding by tie count: round 1, round 4 and the last page of round 3 show one tie
        // and get 340.176; round 2 and page 0 of round 3 show two and get 259.
        if (worldRound != 1 && worldRound != 4 && (worldRound != 3 || this.groupIndex != this.matchesPerRound * 2 - 2)) {
            this.contentTable.padBottom(259.0F);
        } else {
            this.contentTable.padBottom(340.176F);
        }
    }

    /**
     * Shows teamsWorldCup[0], which advanceWorldCup leaves as the only entry after round 5.
     */
    public void showWorldCupWinner() {
        headerTable.padTop(0.0F);
        contentTable.reset();
        contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));

        roundTable.reset();
        roundTable.add(new Image(game.atlas.findRegion("winner")));

        titleTable.reset();
        titleTable.add(new Image(game.atlas.findRegion("WorldCupText")));

        nextStageButton.setVisible(false);
        prevStageButton.setVisible(false);

        Table table = new Table(null);
        table.setBackground(new TextureRegionDrawable(game.atlas.findRegion("winnerTable")));
        table.add(new Image(game.atlas.findRegion(teamsWorldCup[0].name)));
        table.row();
        table.add(new Image(game.atlas.findRegion(teamsWorldCup[0].name + "TextCup"))).padTop(5f);
        contentTable.add(table).padBottom(212.5F);
    }

    /**
     * Displays the league fixtures of the current week.
     */
    public void showLeagueWeek(boolean showScores) {
        // Draws page groupIndex of the current week's fixtures for the division that starts at
        // stage.
        headerTable.padTop(0.0F);
        contentTable.reset();
        contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));
        contentTable.padBottom(106.0F);
        contentTable.padTop(43.0F);
        roundTable.reset();

        // The caption is the week number followed by the week image.
        Label weekLabel = new Label(this.week + " ", new Label.LabelStyle(game.font, Color.WHITE));
        roundTable.add(weekLabel);
        roundTable.add(new Image(game.atlas.findRegion("week")));
        titleTable.reset();
        if (stage == 0) {
            titleTable.add(new Image(game.atlas.findRegion("division1")));
        } else if (stage == 14) {
            titleTable.add(new Image(game.atlas.findRegion("division2")));
        }

        // Sorting by order comes first: swapTeams moves each team's order value with its name, so
        // this puts every team back at its fixed position before fixture slots are read.
        sortByOrder(this.teamsLeague);
        // setLeagueFixtures sets the slots for week and sets slotsPerRound to 4, which the loop
        // below depends on.
        setLeagueFixtures();

        // slot counts positions on the page and j counts fixtures. Trace: page 0 draws fixtures 0
        // to 3; page 1 covers slots 4 to 7, draws fixtures 4 to 6 and leaves slot 7 blank, seven
        // fixtures in all.
        int slot = this.groupIndex * this.slotsPerRound;
        int j = this.groupIndex * this.slotsPerRound;
        while (slot < (this.groupIndex + 1) * this.slotsPerRound) {
            if (slot >= (this.groupIndex + 1) * this.slotsPerRound - 1 && this.groupIndex != 0) {
                // the last slot of a later page has no fixture; an empty cell keeps the layout
                Cell emptyCell = this.contentTable.add();
                emptyCell.width(422.0F);
                emptyCell.height(57.0F);
                emptyCell.padBottom(25.0F);
            } else {
                Table matchTable = new Table(null);
                matchTable.align(Align.center);
                matchTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("scoreBoard")));
                // Slot numbers are within the division, so stage is added: away slot 3 with stage
                // 14 reads teamsLeague[16].
                Image awayText = new Image(game.atlas.findRegion(this.teamsLeague[this.awaySlots[j] - 1 + this.stage].name + "TextCup"));
                Table awayTable = new Table(null);
                awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
                awayTable.add(awayText);
                awayTable.add().width((164.0F - awayText.getWidth()) / 2.0F);
                matchTable.add(awayTable);
                String scoreText = showScores
                        ? this.teamsLeague[this.awaySlots[j] - 1 + this.stage].score + " - " + this.teamsLeague[this.homeSlots[j] - 1 + this.stage].score
                        : " VS ";
                Label scoreLabel = new Label(scoreText, new Label.LabelStyle(game.font, Color.WHITE));
                scoreLabel.setAlignment(Align.center);
                matchTable.add(scoreLabel).width(112.0F);
                Image homeText = new Image(this.game.atlas.findRegion(this.teamsLeague[this.homeSlots[j] - 1 + this.stage].name + "TextCup"));
                Table homeTable = new Table(null);
                homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
                homeTable.add(homeText);
                homeTable.add().width((164.0F - homeText.getWidth()) / 2.0F);
                matchTable.add(homeTable);
                this.contentTable.add(matchTable).padBottom(20.0F);
                this.contentTable.row();
                // j moves only when a fixture is drawn, so a blank slot never skips a fixture.
                ++j;
            }
            ++slot;
        }

        nextStageButton.setVisible(true);
        prevStageButton.setVisible(true);
    }

    /**
     * Sets the league fixtures of the current week.
     */
    public void setLeagueFixtures() {
        // Weeks 1 to 13 are a round robin of 14 teams, seven ties a week with each slot once: week
        // 1 pairs 1 v 14, 2 v 13 down to 7 v 8, and slot 1 alternates between home and away from
        // week to week.
        switch (this.week) {
            case 1:
                this.homeSlots = new int[]{1, 2, 3, 4, 5, 6, 7};
                this.awaySlots = new int[]{14, 13, 12, 11, 10, 9, 8};
                break;
            case 2:
                this.homeSlots = new int[]{13, 14, 2, 3, 4, 5, 6};
                this.awaySlots = new int[]{1, 12, 11, 10, 9, 8, 7};
                break;
            case 3:
                this.homeSlots = new int[]{1, 13, 14, 2, 3, 4, 5};
                this.awaySlots = new int[]{12, 11, 10, 9, 8, 7, 6};
                break;
            case 4:
                this.homeSlots = new int[]{11, 12, 13, 14, 2, 3, 4};
                this.awaySlots = new int[]{1, 10, 9, 8, 7, 6, 5};
                break;
            case 5:
                this.homeSlots = new int[]{1, 11, 12, 13, 14, 2, 3};
                this.awaySlots = new int[]{10, 9, 8, 7, 6, 5, 4};
                break;
            case 6:
                this.homeSlots = new int[]{9, 10, 11, 12, 13, 14, 2};
                this.awaySlots = new int[]{1, 8, 7, 6, 5, 4, 3};
                break;
            case 7:
                this.homeSlots = new int[]{1, 9, 10, 11, 12, 13, 14};
                this.awaySlots = new int[]{8, 7, 6, 5, 4, 3, 2};
                break;
            case 8:
                this.homeSlots = new int[]{7, 8, 9, 10, 11, 12, 13};
                this.awaySlots = new int[]{1, 6, 5, 4, 3, 2, 14};
                break;
            case 9:
                this.homeSlots = new int[]{1, 7, 8, 9, 10, 11, 12};
                this.awaySlots = new int[]{6, 5, 4, 3, 2, 14, 13};
                break;
            case 10:
                this.homeSlots = new int[]{5, 6, 7, 8, 9, 10, 11};
                this.awaySlots = new int[]{1, 4, 3, 2, 14, 13, 12};
                break;
            case 11:
                this.homeSlots = new int[]{1, 5, 6, 7, 8, 9, 10};
                this.awaySlots = new int[]{4, 3, 2, 14, 13, 12, 11};
                break;
            case 12:
                this.homeSlots = new int[]{3, 4, 5, 6, 7, 8, 9};
                this.awaySlots = new int[]{1, 2, 14, 13, 12, 11, 10};
                break;
            case 13:
                this.homeSlots = new int[]{1, 3, 4, 5, 6, 7, 8};
                this.awaySlots = new int[]{2, 14, 13, 12, 11, 10, 9};
                break;
            case 14:
                // Weeks 14 to 26 repeat weeks 1 to 13 with the two arrays swapped, so every pair
                // meets once more with the other side at home: week 15 is week 2 reversed.
                this.awaySlots = new int[]{1, 2, 3, 4, 5, 6, 7};
                this.homeSlots = new int[]{14, 13, 12, 11, 10, 9, 8};
                break;
            case 15:
                this.awaySlots = new int[]{13, 14, 2, 3, 4, 5, 6};
                this.homeSlots = new int[]{1, 12, 11, 10, 9, 8, 7};
                break;
            case 16:
                this.awaySlots = new int[]{1, 13, 14, 2, 3, 4, 5};
                this.homeSlots = new int[]{12, 11, 10, 9, 8, 7, 6};
                break;
            case 17:
                this.awaySlots = new int[]{11, 12, 13, 14, 2, 3, 4};
                this.homeSlots = new int[]{1, 10, 9, 8, 7, 6, 5};
                break;
            case 18:
                this.awaySlots = new int[]{1, 11, 12, 13, 14, 2, 3};
                this.homeSlots = new int[]{10, 9, 8, 7, 6, 5, 4};
                break;
            case 19:
                this.awaySlots = new int[]{9, 10, 11, 12, 13, 14, 2};
                this.homeSlots = new int[]{1, 8, 7, 6, 5, 4, 3};
                break;
            case 20:
                this.awaySlots = new int[]{1, 9, 10, 11, 12, 13, 14};
                this.homeSlots = new int[]{8, 7, 6, 5, 4, 3, 2};
                break;
            case 21:
                this.awaySlots = new int[]{7, 8, 9, 10, 11, 12, 13};
                this.homeSlots = new int[]{1, 6, 5, 4, 3, 2, 14};
                break;
            case 22:
                this.awaySlots = new int[]{1, 7, 8, 9, 10, 11, 12};
                this.homeSlots = new int[]{6, 5, 4, 3, 2, 14, 13};
                break;
            case 23:
                this.awaySlots = new int[]{5, 6, 7, 8, 9, 10, 11};
                this.homeSlots = new int[]{1, 4, 3, 2, 14, 13, 12};
                break;
            case 24:
                this.awaySlots = new int[]{1, 5, 6, 7, 8, 9, 10};
                this.homeSlots = new int[]{4, 3, 2, 14, 13, 12, 11};
                break;
            case 25:
                this.awaySlots = new int[]{3, 4, 5, 6, 7, 8, 9};
                this.homeSlots = new int[]{1, 2, 14, 13, 12, 11, 10};
                break;
            case 26:
                this.awaySlots = new int[]{1, 3, 4, 5, 6, 7, 8};
                this.homeSlots = new int[]{2, 14, 13, 12, 11, 10, 9};
                break;
            // Any other week, such as 0 or 27, leaves the previous slot arrays in place.
            default:
                break;
        }

        // Set in every case, default included: two pages of four slots hold the seven fixtures and
        // one blank.
        this.matchesPerRound = 2;
        this.slotsPerRound = 4;
    }

    /**
     * Shows the table or matchups that fit the current mode and competition.
     */
    public void refreshTable() {
        // mode selects the kind of view: 0 shows standings or the current round, 1 fixtures with
        // VS, 2 fixtures with scores, 3 winners. Any other value, such as the initial 10, returns
        // without drawing anything.
        int currentMode = this.mode;
        if (currentMode != 0) {
            if (currentMode == 1) {
                // With none of the flags set, stage 170 shows the Arab Cup round and every other
                // stage the league week.
                if (this.playTunisianCup) {
                    this.showTunisianCupRound(false);
                } else if (this.playAfricanCL) {
                    // Under playAfricanCL, stage 64 shows the Champions League and any other stage
                    // the Confederation Cup, so this one flag can lead to either cup.
                    if (this.stage == 64) {
                        this.showContinentalRound("AfricanCLText", this.teamsCL, false);
                    } else {
                        this.showContinentalRound("ConfederationCupText", this.teamsConf, false);
                    }
                } else if (this.playConfCup) {
                    this.showContinentalRound("ConfederationCupText", this.teamsConf, false);
                } else if (this.playWorldCup) {
                    this.showWorldCupRound(false);
                } else if (this.playTunisianSuperCup) {
                    this.showSuperCupRound(false);
                } else if (this.playAfricanSuperCup) {
                    this.showAfricanSuperCupRound(false);
                } else if (this.stage != 170) {
                    this.showLeagueWeek(false);
                } else {
                    this.showArabCupRound(false);
                }
                return;
            }
            if (currentMode == 2) {
                // Same chain as mode 1 but with scores; only the final stage test is written the
                // other way round.
                if (this.playTunisianCup) {
                    this.showTunisianCupRound(true);
                } else if (this.playAfricanCL) {
                    if (this.stage == 64) {
                        this.showContinentalRound("AfricanCLText", this.teamsCL, true);
                    } else {
                        this.showContinentalRound("ConfederationCupText", this.teamsConf, true);
                    }
                } else if (this.playConfCup) {
                    this.showContinentalRound("ConfederationCupText", this.teamsConf, true);
                } else if (this.playWorldCup) {
                    this.showWorldCupRound(true);
                } else if (this.playTunisianSuperCup) {
                    this.showSuperCupRound(true);
                } else if (this.playAfricanSuperCup) {
                    this.showAfricanSuperCupRound(true);
                } else if (this.stage == 170) {
                    this.showArabCupRound(true);
                } else {
                    this.showLeagueWeek(true);
                }
                return;
            }
            if (currentMode != 3) {
                return;
            }
            // Winners by stage. Stages 0 and 14, and any other code not listed except 170, show
            // the league overview; 170 falls through to showArabCupWinner after the outer if.
            if (this.stage == 32) {
                this.showTunisianCupWinner();
                return;
            }
            if (this.stage == 64) {
                this.showContinentalWinner("AfricanCLText", this.teamsCL);
                return;
            }
            if (this.stage == 50) {
                this.showContinentalWinner("ConfederationCupText", this.teamsConf);
                return;
            }
            if (this.stage == 130) {
                this.showWorldCupWinner();
                return;
            }
            if (this.stage == 70) {
                this.showSuperCupWinner();
                return;
            }
            if (this.stage == 120) {
                this.showAfricanSuperCupWinner();
                return;
            }
            if (this.stage != 170) {
                this.showTournamentOverview();
                return;
            }
        } else {
            // Mode 0 shows where each competition stands: the current round, a group table, or the
            // winner once the round counter passes the last round.
            if (this.stage == 32) {
                if (this.round <= 5) {
                    this.showTunisianCupRound(false);
                } else {
                    this.showTunisianCupWinner();
                }
                return;
            }
            if (this.stage == 64) {
                // Trace: roundCL 3 gives a group table for stage 64 but a knockout round for stage
                // 50, since the Confederation Cup groups start at 4.
                if (this.roundCL >= 2 && this.roundCL <= 9) {
                    this.showContinentalGroup("AfricanCLText", this.teamsCL);
                } else if (this.roundCL > 15) {
                    this.showContinentalWinner("AfricanCLText", this.teamsCL);
                } else {
                    this.showContinentalRound("AfricanCLText", this.teamsCL, false);
                }
                return;
            }
            if (this.stage == 50) {
                if (this.roundCL >= 4 && this.roundCL <= 9) {
                    this.showContinentalGroup("ConfederationCupText", this.teamsConf);
                } else if (this.roundCL > 15) {
                    this.showContinentalWinner("ConfederationCupText", this.teamsConf);
                } else {
                    this.showContinentalRound("ConfederationCupText", this.teamsConf, false);
                }
                return;
            }
            if (this.stage == 130) {
                // World Cup rounds 1 to 4 have views; 5 and above show the winner.
                if (this.roundWorldCup <= 4) {
                    this.showWorldCupRound(false);
                } else {
                    this.showWorldCupWinner();
                }
                return;
            }
            if (this.stage == 70) {
                // Each super cup has one match: round 1 shows it and any later round the winner.
                if (this.roundTunisianSuperCup > 1) {
                    this.showSuperCupWinner();
                } else {
                    this.showSuperCupRound(false);
                }
                return;
            }
            if (this.stage == 120) {
                if (this.roundAfricanSuperCup > 1) {
                    this.showAfricanSuperCupWinner();
                } else {
                    this.showAfricanSuperCupRound(false);
                }
                return;
            }
            // Stages 0 and 14 reach this point and show the league standings.
            if (this.stage != 170) {
                this.showLeagueTable();
                return;
            }
            // Both conditions are needed: with week 10 and totalWeeks 9, even round 4 goes to
            // showArabCupRound.
            if (this.roundArabCup <= 4 && this.week <= this.totalWeeks) {
                // Arab Cup group standings
                this.isArabGroupStage = true;
                // Mirrors showContinentalGroup but reads teamsArabCup, sets isArabGroupStage, uses
                // the ArabCupText title, and stores 2 rather than 4 in matchesPerRound.
                this.contentTable.reset();
                this.contentTable.setBackground(new TextureRegionDrawable(this.game.atlas.findRegion("GroupCL")));
                this.roundTable.reset();
                this.roundTable.add(new Label(this.groupIndex + 1 + " ", new Label.LabelStyle(game.font, Color.WHITE))).padTop(-2.0F);
                this.roundTable.add(new Image(this.game.atlas.findRegion("GroupCLText")));
                this.titleTable.reset();
                this.titleTable.add(new Image(this.game.atlas.findRegion("ArabCupText")));
                this.contentTable.align(Align.center);
                this.contentTable.add(new Image(this.game.atlas.findRegion("ownGoals")));
                this.contentTable.add(new Image(this.game.atlas.findRegion("goals")));
                this.contentTable.add(new Image(this.game.atlas.findRegion("points")));
                this.contentTable.add(new Image(this.game.atlas.findRegion("teamsText"))).height(53.0F);
                this.contentTable.add(new Image(this.game.atlas.findRegion("diese")));
                this.contentTable.row();
                this.matchesPerRound = 2;

                for (int position = 0; position < 4; ++position) {
                    Label rank = new Label(String.valueOf(position + 1), new Label.LabelStyle(game.font, Color.WHITE));
                    rank.setAlignment(Align.center);
                    Image teamText = new Image(this.game.atlas.findRegion(this.teamsArabCup[this.groupIndex][position].name + "TextCup"));
                    Label pointsLabel = new Label(String.valueOf(this.teamsArabCup[this.groupIndex][position].points), new Label.LabelStyle(game.font, Color.WHITE));
                    pointsLabel.setAlignment(Align.center);
                    Label goalsLabel = new Label(String.valueOf(this.teamsArabCup[this.groupIndex][position].goalsFor), new Label.LabelStyle(game.font, Color.WHITE));
                    goalsLabel.setAlignment(Align.center);
                    Label ownGoalsLabel = new Label(String.valueOf(this.teamsArabCup[this.groupIndex][position].goalsAgainst), new Label.LabelStyle(game.font, Color.WHITE));
                    ownGoalsLabel.setAlignment(Align.center);
                    this.contentTable.add(ownGoalsLabel).width(55.0F);
                    this.contentTable.add(goalsLabel).width(55.0F);
                    this.contentTable.add(pointsLabel).width(55.0F);
                    Table teamTable = new Table(null);
                    teamTable.add().width(200.0F - teamText.getWidth());
                    teamTable.add(teamText);
                    teamTable.add().width(12.0F);
                    this.contentTable.add(teamTable).height(53.0F);
                    this.contentTable.add(rank).width(53.0F);
                    this.contentTable.row();
                }

                this.headerTable.padTop(208.0F);
                this.nextButton.setVisible(true);
                this.nextStageButton.setVisible(true);
                this.prevStageButton.setVisible(true);
                return;
            }
            // Rounds up to 12 show their ties; any later round reaches showArabCupWinner below.
            if (this.roundArabCup <= 12) {
                this.showArabCupRound(false);
                return;
            }
        }

        this.showArabCupWinner();
    }

    /**
     * Takes entries 0 and 1 of rows 0 to 3 of teamsCL and builds two rows of four for the next
     * knockout round; all other entries of the old grid are dropped.
     */
    public static void rotateCLGroups(TournamentScreen screen) {
        Team[][] knockoutRows = new Team[2][4];
        // With slots 2 v 1 and 4 v 3 in roundCL 10, row 0 pits teamsCL[0][0] against teamsCL[3][1]
        // and teamsCL[3][0] against teamsCL[0][1], so entry 0 of one row always meets entry 1 of
        // another.
        knockoutRows[0][0] = screen.teamsCL[3][1];
        knockoutRows[0][1] = screen.teamsCL[0][0];
        knockoutRows[0][2] = screen.teamsCL[0][1];
        knockoutRows[0][3] = screen.teamsCL[3][0];
        knockoutRows[1][0] = screen.teamsCL[2][1];
        knockoutRows[1][1] = screen.teamsCL[1][0];
        knockoutRows[1][2] = screen.teamsCL[1][1];
        knockoutRows[1][3] = screen.teamsCL[2][0];
        screen.teamsCL = knockoutRows;
    }

    /**
     * Same draw on teamsConf: entries 0 and 1 of four rows, crossed between rows 0 and 3 and
     * between rows 1 and 2.
     */
    public static void rotateConfGroups(TournamentScreen screen) {
        Team[][] knockoutRows = new Team[2][4];
        knockoutRows[0][0] = screen.teamsConf[3][1];
        knockoutRows[0][1] = screen.teamsConf[0][0];
        knockoutRows[0][2] = screen.teamsConf[0][1];
        knockoutRows[0][3] = screen.teamsConf[3][0];
        knockoutRows[1][0] = screen.teamsConf[2][1];
        knockoutRows[1][1] = screen.teamsConf[1][0];
        knockoutRows[1][2] = screen.teamsConf[1][1];
        knockoutRows[1][3] = screen.teamsConf[2][0];
        screen.teamsConf = knockoutRows;
    }

    /**
     * Must follow showSuperCupRound, whose slots 1 and 2 it reads.
     */
    public static void keepTunisianSuperCupWinner(TournamentScreen screen) {
        Team team;
        // Index 1, the away slot, wins only with a strictly higher score; a draw keeps index 0,
        // the home slot.
        if (screen.teamsTunisianSuperCup[screen.awaySlots[0] - 1].score > screen.teamsTunisianSuperCup[screen.homeSlots[0] - 1].score) {
            team = screen.teamsTunisianSuperCup[screen.awaySlots[0] - 1];
        } else {
            team = screen.teamsTunisianSuperCup[screen.homeSlots[0] - 1];
        }

        // Index 0 already holds the home team, so it changes only when the away team won; then
        // indices 0 and 1 refer to the same Team object.
        screen.teamsTunisianSuperCup[0] = team;
    }

    /**
     * Same rule as keepTunisianSuperCupWinner on teamsAfricanSuperCup, using the slots set by
     * showAfricanSuperCupRound. The winner goes to index 0 for showAfricanSuperCupWinner.
     */
    public static void keepAfricanSuperCupWinner(TournamentScreen screen) {
        Team team;
        // Trace: scores 1 at index 1 and 1 at index 0 are a draw, so index 0 keeps its team; 2
        // against 1 would copy index 1 into index 0.
        if (screen.teamsAfricanSuperCup[screen.awaySlots[0] - 1].score > screen.teamsAfricanSuperCup[screen.homeSlots[0] - 1].score) {
            team = screen.teamsAfricanSuperCup[screen.awaySlots[0] - 1];
        } else {
            team = screen.teamsAfricanSuperCup[screen.homeSlots[0] - 1];
        }

        screen.teamsAfricanSuperCup[0] = team;
    }

    /**
     * Bubble sort by points, then goal difference, then match score, highest first.
     */
    public static void sortTeamsByPoints(TournamentScreen screen, Team[] teams) {
        boolean swapped;
        // Repeats passes until one makes no swap; an array of length 0 or 1 runs a single empty
        // pass.
        do {
            swapped = false;
            for (int i = 0; i < teams.length - 1; ++i) {
                Team team1 = null;
                Team team2 = null;
                // Only a pair out of order is swapped, never an equal pair, so the loop always
                // ends. Trace: points 3, 6, 6 become 6, 3, 6 and then 6, 6, 3 in the first pass,
                // and the second pass changes nothing.
                if (teams[i].points == teams[i + 1].points) {
                    if (teams[i].goalDifference == teams[i + 1].goalDifference) {
                        if (teams[i].score < teams[i + 1].score) {
                            team1 = teams[i];
                            team2 = teams[i + 1];
                        }
                    } else if (teams[i].goalDifference < teams[i + 1].goalDifference) {
                        team1 = teams[i];
                        team2 = teams[i + 1];
                    }
                } else if (teams[i].points < teams[i + 1].points) {
                    team1 = teams[i];
                    team2 = teams[i + 1];
                }

                if (team1 != null) {
                    // swapTeams exchanges field values, not array entries: each position keeps its
                    // object, and any other array holding that object sees the new name.
                    screen.swapTeams(team1, team2);
                    swapped = true;
                }
            }
        } while (swapped);
    }

    /**
     * Only name and strength move; points, goals and order stay with each object. screen is not used.
     */
    public static void swapTeamNames(TournamentScreen screen, Team team1, Team team2) {
        // Trace: team1 named A with strength 70 and team2 named B with 60 become B with 60 and A
        // with 70, while points and goals stay where they were.
        String tempName = team1.name;
        team1.name = team2.name;
        team2.name = tempName;
        float tempStrength = team1.strength;
        team1.strength = team2.strength;
        team2.strength = tempStrength;
    }

    /**
     * Loads all Arab Cup teams and puts the two placeholder entries back to the current teams.
     */
    public static void restoreArabPlaceholders(TournamentScreen screen) {
        // game.launcher must be an AndroidLauncher for the cast. This must run while
        // teamsArabCup still has rows 0 and 1, because their first entries replace the
        // placeholders.
        Team[][] allTeams = ((AndroidLauncher) screen.game.launcher).getGrid("allTeamsArabCup");

        // Every entry of the loaded grid is checked against both marker names, so a marker may sit
        // anywhere in any row.
        for (int i = 0; i < allTeams.length; ++i) {
            for (int j = 0; j < allTeams[i].length; ++j) {
                if (allTeams[i][j].name.equals("xxxxxx")) {
                    allTeams[i][j] = screen.teamsArabCup[0][0];
                }

                // This test reads the entry after the first test, so an entry just replaced by
                // teamsArabCup[0][0] is checked under that team's name.
                if (allTeams[i][j].name.equals("yyyyyy")) {
                    allTeams[i][j] = screen.teamsArabCup[1][0];
                }
            }
        }

        // The whole grid is replaced; only the two teams placed above are carried over from the
        // old one.
        screen.teamsArabCup = allTeams;
    }

    /**
     * Casts the host to AndroidLauncher; prefsEditor, putArray and putGrid are all reached through
     * that type.
     */
    public void saveState(LauncherHost parentActivity) {
        AndroidLauncher launcher = (AndroidLauncher) parentActivity;
        // Each value is committed right after it is put, so values already written stay written if
        // a later step fails.
        launcher.prefsEditor.putBoolean("isStartSeason", false);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("isPlayerFirstAtHome", this.isPlayerFirstAtHome);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("modeTable", this.mode);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putString("team1NameTour", this.team1Name);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putFloat("team1StrengthTour", this.team1Strength);
        launcher.prefsEditor.commit();
        // With team2Name null, neither key is written, so whatever was stored under those keys
        // before remains.
        if (this.team2Name != null) {
            launcher.prefsEditor.putString("team2NameTour", this.team2Name);
            launcher.prefsEditor.commit();
            launcher.prefsEditor.putFloat("team2StrengthTour", this.team2Strength);
            launcher.prefsEditor.commit();
        }

        // Some keys differ from the field names, such as playTUNISIANCup, roundTUNISIANSuperCup,
        // modeTable and numMatchIn1Week; whatever reads the save must use these exact strings.
        launcher.prefsEditor.putBoolean("playAfricanSuperCup", this.playAfricanSuperCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("roundAfricanSuperCup", this.roundAfricanSuperCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("playLeague", this.playLeague);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("week", this.week);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("playAfricanCL", this.playAfricanCL);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("roundCL", this.roundCL);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("playConfCup", this.playConfCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("playTUNISIANCup", this.playTunisianCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("round", this.round);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("playTUNISIANSuperCup", this.playTunisianSuperCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("roundTUNISIANSuperCup", this.roundTunisianSuperCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("playWorldCup", this.playWorldCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("roundWorldCup", this.roundWorldCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("playArabCup", this.playArabCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("roundArabCup", this.roundArabCup);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("isAway", this.isAway);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putBoolean("isAwayArab", this.isAwayArab);
        launcher.prefsEditor.commit();
        launcher.prefsEditor.putInt("numMatchIn1Week", this.matchesPerWeek);
        launcher.prefsEditor.commit();

        // Team arrays go through putArray and putGrid with no commit call here; the grids are
        // stored in their current shapes, which change from round to round.
        launcher.putArray("teamsLeague", this.teamsLeague);
        launcher.putArray("teamsCup", this.teamsCup);
        launcher.putArray("teamsTUNISIANSuperCup", this.teamsTunisianSuperCup);
        launcher.putArray("teamsAfricanSuperCup", this.teamsAfricanSuperCup);
        launcher.putGrid("teamsCL", this.teamsCL);
        launcher.putGrid("teamsConf", this.teamsConf);
        launcher.putArray("teamsWorldCup", this.teamsWorldCup);
        launcher.putGrid("teamsArabCup", this.teamsArabCup);
    }

    /**
     * Bubble sort by the teams' order value, lowest first.
     */
    public void sortByOrder(Team[] teams) {
        boolean swapped;
        do {
            swapped = false;
            for (int i = 0; i < teams.length - 1; ++i) {
                // Moves references, unlike the standings sorts, lowest order first; equal values
                // never swap, so they keep their relative order. Trace: 3, 1, 2 become 1, 3, 2 and
                // then 1, 2, 3.
                if (teams[i].order > teams[i + 1].order) {
                    Team temp = teams[i + 1];
                    teams[i + 1] = teams[i];
                    teams[i] = temp;
                    swapped = true;
                }
            }
        } while (swapped);
    }

    /**
     * Sorts the 14 teams of a division starting at divisionStart by points, goal difference and goals scored.
     */
    public void sortDivision(Team[] teams, int divisionStart) {
        boolean swapped;
        do {
            swapped = false;
            // Compares positions divisionStart to divisionStart + 13, exactly 14 teams. For example,
            // divisionStart 14 sorts teamsLeague[14..27], so the array must reach divisionStart + 13.
            for (int i = divisionStart; i < 13 + divisionStart; ++i) {
                Team team1 = null;
                Team team2 = null;
                // Points first, then goal difference, then total goals scored; sortTeamsByPoints
                // uses the latest match score as its third key instead.
                if (teams[i].points == teams[i + 1].points) {
                    if (teams[i].goalDifference == teams[i + 1].goalDifference) {
                        if (teams[i].goalsFor < teams[i + 1].goalsFor) {
                            team1 = teams[i];
                            team2 = teams[i + 1];
                        }
                    } else if (teams[i].goalDifference < teams[i + 1].goalDifference) {
                        team1 = teams[i];
                        team2 = teams[i + 1];
                    }
                } else if (teams[i].points < teams[i + 1].points) {
                    team1 = teams[i];
                    team2 = teams[i + 1];
                }

                if (team1 != null) {
                    // Trace: two teams on 30 points with differences of +4 each and 20 and 25
                    // goals are swapped, putting the 25-goal team first.
                    swapTeams(team1, team2);
                    swapped = true;
                }
            }
        } while (swapped);
    }

    /**
     * Stores the leg results of the Arab Cup knockout round and keeps the winners after the second leg.
     */
    public void resolveArabCupRound() {
        // Winner grid size by round: round 5 gives 4 by 4, round 7 2 by 4, round 9 1 by 4, round
        // 11 1 by 2 and round 12 1 by 1; first-leg rounds build a grid that is never stored.
        int rowCount = this.roundArabCup == 5 ? 4 : 8;
        if (this.roundArabCup == 7) {
            rowCount = 2;
        }

        if (this.roundArabCup == 9 || this.roundArabCup == 11 || this.roundArabCup == 12) {
            rowCount = 1;
        }

        int rowSize = this.roundArabCup == 11 ? 2 : 4;
        if (this.roundArabCup == 12) {
            rowSize = 1;
        }

        // Ties per row: rowSize / 2 gives 2 in rounds 5, 7 and 9. Round 11 is set to 2 and round 12
        // to 1 below. Round 12 is in neither branch of the loop and is decided by getWinner
        // instead.
        int tiesPerRow = this.roundArabCup != 5 && this.roundArabCup != 7 && this.roundArabCup != 9 ? 2 : rowSize / 2;
        if (this.roundArabCup == 11) {
            tiesPerRow = 2;
        }

        if (this.roundArabCup == 12) {
            tiesPerRow = 1;
        }

        // Trace: in round 5, eight rows with two ties each give 16 winners, packed into four rows
        // of four.
        Team[][] winners = new Team[rowCount][rowSize];
        int winnerRow = 0;
        int winnerColumn = 0;

        for (int i = 0; i < this.teamsArabCup.length; ++i) {
            for (int j = 0; j < tiesPerRow; ++j) {
                // First legs only record goals: the team in awaySlots gets the leg as home goals
                // and the team in homeSlots as away goals. The next round swaps the slot arrays,
                // so each side ends up with one leg in each pair of fields.
                if (this.roundArabCup == 4 || this.roundArabCup == 6 || this.roundArabCup == 8 || this.roundArabCup == 10) {
                    this.teamsArabCup[i][this.awaySlots[j] - 1].homeGoals = this.teamsArabCup[i][this.awaySlots[j] - 1].score;
                    this.teamsArabCup[i][this.awaySlots[j] - 1].homeConceded = this.teamsArabCup[i][this.awaySlots[j] - 1].conceded;
                    this.teamsArabCup[i][this.homeSlots[j] - 1].awayGoals = this.teamsArabCup[i][this.homeSlots[j] - 1].score;
                    this.teamsArabCup[i][this.homeSlots[j] - 1].awayConceded = this.teamsArabCup[i][this.homeSlots[j] - 1].conceded;
                }

                // Second legs record the other half before deciding, so decideTwoLegTie sees both
                // legs for both teams.
                if (this.roundArabCup == 5 || this.roundArabCup == 7 || this.roundArabCup == 9 || this.roundArabCup == 11) {
                    this.teamsArabCup[i][this.homeSlots[j] - 1].awayGoals = this.teamsArabCup[i][this.homeSlots[j] - 1].score;
                    this.teamsArabCup[i][this.homeSlots[j] - 1].awayConceded = this.teamsArabCup[i][this.homeSlots[j] - 1].conceded;
                    this.teamsArabCup[i][this.awaySlots[j] - 1].homeGoals = this.teamsArabCup[i][this.awaySlots[j] - 1].score;
                    this.teamsArabCup[i][this.awaySlots[j] - 1].homeConceded = this.teamsArabCup[i][this.awaySlots[j] - 1].conceded;
                    winners[winnerRow][winnerColumn] = this.decideTwoLegTie(this.teamsArabCup[i][this.homeSlots[j] - 1], this.teamsArabCup[i][this.awaySlots[j] - 1]);
                    // Both sides are cleared after the decision, so the winner starts the next
                    // round with zero points and goals.
                    this.resetTeam(this.teamsArabCup[i][this.homeSlots[j] - 1]);
                    this.resetTeam(this.teamsArabCup[i][this.awaySlots[j] - 1]);
                    // Winners are packed four per row: after four, winnerColumn goes back to 0 and
                    // winnerRow moves to the next row.
                    ++winnerColumn;
                    if (winnerColumn == 4) {
                        ++winnerRow;
                        winnerColumn = 0;
                    }
                }
            }
        }

        if (this.roundArabCup == 12) {
            winners[0][0] = this.getWinner(this.teamsArabCup[0][this.homeSlots[0] - 1], this.teamsArabCup[0][this.awaySlots[0] - 1]);
        }

        // Only second legs and the final replace teamsArabCup; after a first leg the grid stays as
        // it was.
        if (this.roundArabCup == 5 || this.roundArabCup == 7 || this.roundArabCup == 9 || this.roundArabCup == 11 || this.roundArabCup == 12) {
            this.teamsArabCup = winners;
        }
    }

    /**
     * Stores the leg results of the Champions League knockout round and keeps the winners after the second leg.
     * After round 1 the losers are kept for the Confederation Cup.
     */
    public void resolveCLRound() {
        // clLosers is started fresh at roundCL 1 and collects the losing side of each tie for
        // resolveConfRound. In that round resolveCLRound must therefore run before
        // resolveConfRound.
        if (this.roundCL == 1) {
            this.clLosers = new Team[4][4];
        }

        // Winner grid size by round: 4 by 4 in round 1 from eight rows of two ties, 1 by 4 in
        // round 11, 1 by 2 in round 13 and 1 by 1 in round 15; from round 14 each row holds a
        // single tie.
        int rowCount = this.roundCL != 11 && this.roundCL != 13 && this.roundCL != 15 ? 4 : 1;
        int rowSize;
        if (this.roundCL == 13) {
            rowSize = 2;
        } else if (this.roundCL == 15) {
            rowSize = 1;
        } else {
            rowSize = 4;
        }

        int tiesPerRow = this.roundCL > 13 ? 1 : 2;
        Team[][] winners = new Team[rowCount][rowSize];
        int winnerRow = 0;
        int winnerColumn = 0;

        for (int i = 0; i < this.teamsCL.length; ++i) {
            for (int j = 0; j < tiesPerRow; ++j) {
                // First legs store goals as in resolveArabCupRound: the away-slot team gets home
                // goals and the home-slot team away goals.
                if (this.roundCL == 0 || this.roundCL == 10 || this.roundCL == 12 || this.roundCL == 14) {
                    this.teamsCL[i][this.awaySlots[j] - 1].homeGoals = this.teamsCL[i][this.awaySlots[j] - 1].score;
                    this.teamsCL[i][this.awaySlots[j] - 1].homeConceded = this.teamsCL[i][this.awaySlots[j] - 1].conceded;
                    this.teamsCL[i][this.homeSlots[j] - 1].awayGoals = this.teamsCL[i][this.homeSlots[j] - 1].score;
                    this.teamsCL[i][this.homeSlots[j] - 1].awayConceded = this.teamsCL[i][this.homeSlots[j] - 1].conceded;
                }

                if (this.roundCL == 1 || this.roundCL == 11 || this.roundCL == 13 || this.roundCL == 15) {
                    this.teamsCL[i][this.homeSlots[j] - 1].awayGoals = this.teamsCL[i][this.homeSlots[j] - 1].score;
                    this.teamsCL[i][this.homeSlots[j] - 1].awayConceded = this.teamsCL[i][this.homeSlots[j] - 1].conceded;
                    this.teamsCL[i][this.awaySlots[j] - 1].homeGoals = this.teamsCL[i][this.awaySlots[j] - 1].score;
                    this.teamsCL[i][this.awaySlots[j] - 1].homeConceded = this.teamsCL[i][this.awaySlots[j] - 1].conceded;
                    winners[winnerRow][winnerColumn] = this.decideTwoLegTie(this.teamsCL[i][this.homeSlots[j] - 1], this.teamsCL[i][this.awaySlots[j] - 1]);
                    this.resetTeam(this.teamsCL[i][this.homeSlots[j] - 1]);
                    this.resetTeam(this.teamsCL[i][this.awaySlots[j] - 1]);
                    // The loser goes into clLosers at the same row and column as the winner, so
                    // the two grids line up; the winner is matched to the home team by name.
                    if (this.roundCL == 1) {
                        if (winners[winnerRow][winnerColumn].name.equals(this.teamsCL[i][this.homeSlots[j] - 1].name)) {
                            this.clLosers[winnerRow][winnerColumn] = this.teamsCL[i][this.awaySlots[j] - 1];
                        } else {
                            this.clLosers[winnerRow][winnerColumn] = this.teamsCL[i][this.homeSlots[j] - 1];
                        }
                    }

                    ++winnerColumn;
                    if (winnerColumn == 4) {
                        ++winnerRow;
                        winnerColumn = 0;
                    }
                }
            }
        }

        // The grid is replaced only in the listed rounds; in any other round teamsCL keeps its
        // rows.
        if (this.roundCL == 1 || this.roundCL == 3 || this.roundCL == 11 || this.roundCL == 13 || this.roundCL == 15) {
            this.teamsCL = winners;
        }
    }

    /**
     * Stores the leg results of the Confederation Cup knockout round and keeps the winners after the second leg.
     * After round 1 the winners are drawn together with the teams kept from the Champions League.
     */
    public void resolveConfRound() {
        // Same grid sizes as resolveCLRound, but rounds 2 and 3 also count as a first and a second
        // leg here.
        int rowCount = this.roundCL != 11 && this.roundCL != 13 && this.roundCL != 15 ? 4 : 1;
        int rowSize;
        if (this.roundCL == 13) {
            rowSize = 2;
        } else if (this.roundCL == 15) {
            rowSize = 1;
        } else {
            rowSize = 4;
        }

        int tiesPerRow = this.roundCL > 13 ? 1 : 2;
        Team[][] winners = new Team[rowCount][rowSize];
        int winnerRow = 0;
        int winnerColumn = 0;

        for (int i = 0; i < this.teamsConf.length; ++i) {
            for (int j = 0; j < tiesPerRow; ++j) {
                if (this.roundCL == 0 || this.roundCL == 2 || this.roundCL == 10 || this.roundCL == 12 || this.roundCL == 14) {
                    this.teamsConf[i][this.awaySlots[j] - 1].homeGoals = this.teamsConf[i][this.awaySlots[j] - 1].score;
                    this.teamsConf[i][this.awaySlots[j] - 1].homeConceded = this.teamsConf[i][this.awaySlots[j] - 1].conceded;
                    this.teamsConf[i][this.homeSlots[j] - 1].awayGoals = this.teamsConf[i][this.homeSlots[j] - 1].score;
                    this.teamsConf[i][this.homeSlots[j] - 1].awayConceded = this.teamsConf[i][this.homeSlots[j] - 1].conceded;
                }

                if (this.roundCL == 1 || this.roundCL == 3 || this.roundCL == 11 || this.roundCL == 13 || this.roundCL == 15) {
                    this.teamsConf[i][this.homeSlots[j] - 1].awayGoals = this.teamsConf[i][this.homeSlots[j] - 1].score;
                    this.teamsConf[i][this.homeSlots[j] - 1].awayConceded = this.teamsConf[i][this.homeSlots[j] - 1].conceded;
                    this.teamsConf[i][this.awaySlots[j] - 1].homeGoals = this.teamsConf[i][this.awaySlots[j] - 1].score;
                    this.teamsConf[i][this.awaySlots[j] - 1].homeConceded = this.teamsConf[i][this.awaySlots[j] - 1].conceded;
                    winners[winnerRow][winnerColumn] = this.decideTwoLegTie(this.teamsConf[i][this.homeSlots[j] - 1], this.teamsConf[i][this.awaySlots[j] - 1]);
                    this.resetTeam(this.teamsConf[i][this.homeSlots[j] - 1]);
                    this.resetTeam(this.teamsConf[i][this.awaySlots[j] - 1]);
                    ++winnerColumn;
                    if (winnerColumn == 4) {
                        ++winnerRow;
                        winnerColumn = 0;
                    }
                }
            }
        }

        if (this.roundCL == 1 || this.roundCL == 3 || this.roundCL == 11 || this.roundCL == 13 || this.roundCL == 15) {
            if (this.roundCL == 1) {
                // At roundCL 1, the 16 Confederation Cup winners and the 16 teams in clLosers
                // form 8 rows. Rows 0–3 take clLosers in columns 0 and 2 and Confederation Cup
                // winners in columns 1 and 3; rows 4–7 take them the other way round. With slots
                // {1, 3} against {2, 4} in the next round, every tie pairs one team from each
                // source.
                this.teamsConf = new Team[8][rowSize];

                for (int i = 0; i < this.clLosers.length; ++i) {
                    for (int j = 0; j < this.clLosers[i].length; ++j) {
                        if (j != 0 && j != 2) {
                            if (j == 1 || j == 3) {
                                this.teamsConf[i][j] = winners[i][j];
                                this.teamsConf[i + 4][j] = this.clLosers[i][j];
                            }
                        } else {
                            this.teamsConf[i][j] = this.clLosers[i][j];
                            this.teamsConf[i + 4][j] = winners[i][j];
                        }
                    }
                }
            } else {
                // In round 3, eight rows of two ties give 16 winners, stored as four rows of four;
                // later rounds shrink as in resolveCLRound.
                this.teamsConf = winners;
            }
        }
    }

    /**
     * Adds the result of the current match to both teams.
     */
    public void applyMatchResult(Team[] teams) {
        // Finds both teams by name in one pass; an array without either name is left unchanged,
        // and team2Name must not be null because equals is called on it.
        for (int i = 0; i < teams.length; ++i) {
            if (this.team1Name.equals(teams[i].name)) {
                if (this.team1Score > this.team2Score) {
                    teams[i].points += 3;
                } else if (this.team1Score == this.team2Score) {
                    teams[i].points += 1;
                }

                // Trace: 2–1 for team1 gives it 3 points, score 2 and conceded 1, and adds 2 and 1
                // to its totals; team2 gets no points, score 1 and conceded 2.
                teams[i].score = this.team1Score;
                teams[i].goalsFor += teams[i].score;
                teams[i].conceded = this.team2Score;
                teams[i].goalsAgainst += teams[i].conceded;
                // Goal difference is recomputed from the running totals, so it always equals
                // goalsFor minus goalsAgainst.
                teams[i].goalDifference = teams[i].goalsFor - teams[i].goalsAgainst;
            }

            if (this.team2Name.equals(teams[i].name)) {
                if (this.team2Score > this.team1Score) {
                    teams[i].points += 3;
                } else if (this.team2Score == this.team1Score) {
                    teams[i].points += 1;
                }

                teams[i].score = this.team2Score;
                teams[i].goalsFor += teams[i].score;
                teams[i].conceded = this.team1Score;
                teams[i].goalsAgainst += teams[i].conceded;
                teams[i].goalDifference = teams[i].goalsFor - teams[i].goalsAgainst;
            }
        }
    }

    /**
     * Clears results and both legs; name, strength and order stay, so the team keeps its identity
     * and its position for sortByOrder.
     */
    public void resetTeam(Team team) {
        team.score = 0;
        team.conceded = 0;
        team.goalDifference = 0;
        team.points = 0;
        team.goalsFor = 0;
        team.goalsAgainst = 0;
        team.homeGoals = 0;
        team.homeConceded = 0;
        team.awayGoals = 0;
        team.awayConceded = 0;
    }

    /**
     * Clears the same ten fields as resetTeam for every entry of the array.
     */
    public void resetTeams(Team[] teams) {
        for (int i = 0; i < teams.length; ++i) {
            teams[i].score = 0;
            teams[i].conceded = 0;
            teams[i].goalDifference = 0;
            teams[i].points = 0;
            teams[i].goalsFor = 0;
            teams[i].goalsAgainst = 0;
            teams[i].homeGoals = 0;
            teams[i].homeConceded = 0;
            teams[i].awayGoals = 0;
            teams[i].awayConceded = 0;
        }
    }

    /**
     * Swaps all standings values, name and strength of two teams.
     */
    public void swapTeams(Team team1, Team team2) {
        // Nine values change sides: goalDifference, points, score, conceded, goalsFor,
        // goalsAgainst, order, name and strength. homeGoals, homeConceded, awayGoals and
        // awayConceded stay with the object.
        int temp = team1.goalDifference;
        team1.goalDifference = team2.goalDifference;
        team2.goalDifference = temp;
        temp = team1.points;
        team1.points = team2.points;
        team2.points = temp;
        temp = team1.score;
        team1.score = team2.score;
        team2.score = temp;
        temp = team1.conceded;
        team1.conceded = team2.conceded;
        team2.conceded = temp;
        temp = team1.goalsFor;
        team1.goalsFor = team2.goalsFor;
        team2.goalsFor = temp;
        temp = team1.goalsAgainst;
        team1.goalsAgainst = team2.goalsAgainst;
        team2.goalsAgainst = temp;
        temp = team1.order;
        team1.order = team2.order;
        team2.order = temp;
        String tempName = team1.name;
        team1.name = team2.name;
        team2.name = tempName;
        float tempStrength = team1.strength;
        team1.strength = team2.strength;
        team2.strength = tempStrength;
    }

    /**
     * Returns the team with the lower score, or null on a draw.
     */
    public Team getLoser(Team team1, Team team2) {
        Team team;
        // Trace: scores 1 and 1 reach the inner test and give null; 0 and 2 give team1.
        if (team1.score >= team2.score) {
            if (team1.score <= team2.score) {
                team = null;
            } else {
                team = team2;
            }
        } else {
            team = team1;
        }

        return team;
    }

    /**
     * Returns the team with the higher score, or null on a draw.
     */
    public Team getWinner(Team team1, Team team2) {
        Team team;
        // Trace: 3 and 1 give team1 from the outer else; 1 and 1 give null.
        if (team1.score <= team2.score) {
            if (team1.score >= team2.score) {
                team = null;
            } else {
                team = team2;
            }
        } else {
            team = team1;
        }

        return team;
    }

    /**
     * Decides a two-legged tie by aggregate goals, then by doubled away goals; when still undecided
     * the side with more points (the tie-break point of a drawn return leg) goes through.
     */
    public Team decideTwoLegTie(Team team1, Team team2) {
        // The first branch is the case where both legs were draws. There the side whose own home
        // draw had fewer goals goes through. For example, team1 with homeGoals 2 and awayGoals 1
        // against team2 with homeGoals 1 and awayGoals 2 returns team2. Two identical draws, such
        // as 1–1 twice, go to the side with more points, team2 when equal.
        Team winner;
        if (team1.homeGoals == team2.awayGoals && team1.awayGoals == team2.homeGoals) {
            if (team1.homeGoals > team2.homeGoals) {
                winner = team2;
            } else if (team1.homeGoals < team2.homeGoals) {
                winner = team1;
            } else {
                winner = team1.points > team2.points ? team1 : team2;
            }
        } else {
            // Otherwise the aggregate decides first, as each side's goals minus goals conceded
            // over both legs: +2 against -2 sends team1 through.
            if (team1.homeGoals + team1.awayGoals - team1.homeConceded - team1.awayConceded
                    > team2.homeGoals + team2.awayGoals - team2.homeConceded - team2.awayConceded) {
                winner = team1;
            } else if (team1.homeGoals + team1.awayGoals - team1.homeConceded - team1.awayConceded
                    < team2.homeGoals + team2.awayGoals - team2.homeConceded - team2.awayConceded) {
                winner = team2;
            } else if (team1.homeGoals == team2.homeGoals && team1.awayGoals == team2.awayGoals) {
                winner = team1.points > team2.points ? team1 : team2;
            } else {
                // Away goals count double and the doubled values are written back into both teams;
                // the resolve methods reset both right after. Trace: team1 won 2–1 at home and
                // lost 0–1 away, team2 won 1–0 at home and lost 1–2 away, so 2 + 0 against 1 + 2
                // sends team2 through.
                team1.awayGoals *= 2;
                team2.awayGoals *= 2;
                if (team1.homeGoals + team1.awayGoals > team2.homeGoals + team2.awayGoals) {
                    winner = team1;
                } else {
                    winner = team2;
                }
            }
        }

        return winner;
    }

    /**
     * Builds the team list of the next World Cup round.
     */
    public void advanceWorldCup() {
        // Builds the next round from the current one. getWinner and getLoser give null on a draw;
        // NextButtonListener3 breaks a drawn simulated match by one goal, so none is carried.
        Team[] nextRound = new Team[7];
        // nextRound starts as seven empty entries; each round's branch below replaces it with an
        // array of that round's size.
        if (this.roundWorldCup == 1) {
            nextRound = new Team[7];
            int slot = 0;
            int groupStart = 0;
            while (slot < 7) {
                // Entry 16 is taken directly, then groupStart drops to 13 and the step makes it
                // 17, so the seven picks come from 0–3, 4–7, 8–11, 12–15, 16, 17–20 and 21–24,
                // needing at least 25 entries. MathUtils.random includes both bounds.
                if (groupStart == 16) {
                    nextRound[slot] = this.teamsWorldCup[groupStart];
                    groupStart -= 3;
                } else {
                    // one random team out of each block of four
                    nextRound[slot] = this.teamsWorldCup[MathUtils.random(groupStart, groupStart + 3)];
                }
                slot++;
                groupStart += 4;
            }
        }

        // Round 2 keeps the winner of entries 0 and 1 and carries entries 2 to 6 unchanged, six
        // teams in all.
        if (this.roundWorldCup == 2) {
            nextRound = new Team[6];
            nextRound[0] = getWinner(this.teamsWorldCup[0], this.teamsWorldCup[1]);
            for (int i = 1; i < 6; i++) {
                nextRound[i] = this.teamsWorldCup[i + 1];
            }
        }

        // Round 3 orders the six as the winner of 0 and 1, entry 4, the winner of 2 and 3, entry
        // 5, and then both losers, so entries 4 and 5 move up between the winners.
        if (this.roundWorldCup == 3) {
            nextRound = new Team[6];
            nextRound[0] = getWinner(this.teamsWorldCup[0], this.teamsWorldCup[1]);
            nextRound[1] = this.teamsWorldCup[4];
            nextRound[2] = getWinner(this.teamsWorldCup[2], this.teamsWorldCup[3]);
            nextRound[3] = this.teamsWorldCup[5];
            nextRound[4] = getLoser(this.teamsWorldCup[0], this.teamsWorldCup[1]);
            nextRound[5] = getLoser(this.teamsWorldCup[2], this.teamsWorldCup[3]);
        }

        // Round 4 puts the two winners first and the two losers after them.
        if (this.roundWorldCup == 4) {
            nextRound = new Team[4];
            nextRound[0] = getWinner(this.teamsWorldCup[0], this.teamsWorldCup[1]);
            nextRound[1] = getWinner(this.teamsWorldCup[2], this.teamsWorldCup[3]);
            nextRound[2] = getLoser(this.teamsWorldCup[0], this.teamsWorldCup[1]);
            nextRound[3] = getLoser(this.teamsWorldCup[2], this.teamsWorldCup[3]);
        }

        // Round 5 leaves one team, the winner of entries 0 and 1, which showWorldCupWinner reads
        // at index 0.
        if (this.roundWorldCup == 5) {
            nextRound = new Team[1];
            nextRound[0] = getWinner(this.teamsWorldCup[0], this.teamsWorldCup[1]);
        }

        // teamsWorldCup is replaced by the new array, so the next call reads the order built here.
        this.teamsWorldCup = nextRound;
    }
}
