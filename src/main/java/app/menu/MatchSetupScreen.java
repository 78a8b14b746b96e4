package app.menu;

import android.opengl.GLES20;

import app.LauncherHost;
import app.MainGame;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import java.util.ArrayList;

/**
 * Screen for picking stadium, ball, net, time of day, match length and level before a match. Each
 * choice is an index into a list or array. It is read from the launcher's preferences and written
 * back by saveSettings.
 */
public class MatchSetupScreen implements c.c.a.l
{

    public MainGame game;
    public c.c.a.v.a.h stage;

    /**
     * These lists are positional. A saved index means the entry at that position in the list the
     * constructor builds, so the order of the add calls must stay the same from run to run.
     */
    public ArrayList<String> stadiums=new ArrayList<String>();
    public ArrayList<String> balls=new ArrayList<String>();
    public ArrayList<String> nets=new ArrayList<String>();

    public int stadiumIndex;
    public int ballIndex;
    public int netIndex;
    public int levelIndex;
    public int matchTimeIndex;
    public int timeIndex;

    /**
     * Fixed three-entry arrays. Their strings are passed straight to game.atlas.d for the value
     * images, and saveSettings stores them as the "name..." values.
     */
    public String[] timeOptions = {"lail","ba3dazawal","nahar"};
    public String[] matchTimeOptions = {"s90","s120","s150"};
    public String[] levelOptions = {"sahel","motawassit","sa3b"};

    public MatchSetupScreen(final MainGame incomingGame)
    {

        game = incomingGame;
        stage = new c.c.a.v.a.h();
        // The stage shares the game's viewport instead of holding its own, so resizing it in X
        // affects every other user of game.viewport.
        stage.a_5 = game.viewport;
        ((c.c.a.o.a.m) a.a.a.a.a_2.f_3).e(stage);

        // ball1 is added unconditionally, so the list is never empty. Later balls join only when
        // their unlock flag is set, in numeric order. With ball2 locked and ball3 unlocked the
        // list is [ball1, ball3], so index 1 means ball3.
        balls.add("ball1");
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isBall2Unlocked", false)) {
            balls.add("ball2");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isBall3Unlocked", false)) {
            balls.add("ball3");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isBall4Unlocked", false)) {
            balls.add("ball4");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isBall5Unlocked", false)) {
            balls.add("ball5");
        }

        // Same rule as the balls: net1 is always present and each unlock flag appends one more.
        nets.add("net1");
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isNet2Unlocked", false)) {
            nets.add("net2");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isNet3Unlocked", false)) {
            nets.add("net3");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isNet4Unlocked", false)) {
            nets.add("net4");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isNet5Unlocked", false)) {
            nets.add("net5");
        }

        // The first three stadiums are always available and 4 to 8 depend on their flags, so the
        // list holds 3 to 8 entries.
        stadiums.add("mal3ab1");
        stadiums.add("mal3ab2");
        stadiums.add("mal3ab3");
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isStadium4Unlocked", false)) {
            stadiums.add("mal3ab4");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isStadium5Unlocked", false)) {
            stadiums.add("mal3ab5");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isStadium6Unlocked", false)) {
            stadiums.add("mal3ab6");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isStadium7Unlocked", false)) {
            stadiums.add("mal3ab7");
        }
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("isStadium8Unlocked", false)) {
            stadiums.add("mal3ab8");
        }

        // Every stored index defaults to 0 when the key has never been written. The pictures below
        // are built from these values before any arrow is pressed.
        stadiumIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexStadium", 0);
        ballIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexBall", 0);
        matchTimeIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexMatchTime", 0);
        timeIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexTime", 0);
        levelIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexLevel", 0);
        netIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexNet", 0);

        stage.d.M(new c.c.a.v.a.k.g(game.atlas.d("background-menu")));

        c.c.a.v.a.k.k mainTable = new c.c.a.v.a.k.k(null);
        mainTable.x = true;
        mainTable.v0();

        stage.d.M(mainTable);

        //stadium selection

        c.c.a.v.a.k.k stadiumTable = new c.c.a.v.a.k.k(null);
        stadiumTable.u0(new c.c.a.v.a.l.m(game.atlas.d("fieldTable")));

        mainTable.a0(stadiumTable);

        stadiumTable.a0(new c.c.a.v.a.k.g(game.atlas.d("mal3ab"))).b(3);
        c.c.a.v.a.k.c_2 stadiumHeaderCell = stadiumTable.t0();
        stadiumHeaderCell.j(5.0F);
        stadiumHeaderCell.g(5.0F);

        final c.c.a.v.a.k.g stadiumImage = new c.c.a.v.a.k.g(((c.a.a.a.a_2) null).q(new StringBuilder(), stadiums.get(stadiumIndex), "_Menu", game.atlas));
        stadiumTable.a0(stadiumImage).b(3);
        stadiumTable.t0();

        ImageButton stadiumPrevButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("back")),
                        new c.c.a.v.a.l.m(game.atlas.d("back2")));
        stadiumTable.a0(stadiumPrevButton);

        final c.c.a.v.a.k.g stadiumTextImage = new c.c.a.v.a.k.g(((c.a.a.a.a_2) null).q(new StringBuilder(), stadiums.get(stadiumIndex), "Text", game.atlas));
        c.c.a.v.a.k.c_2 stadiumTextCell = stadiumTable.a0(stadiumTextImage);
        stadiumTextCell.j(6.0F);
        stadiumTextCell.h(8.0F);
        stadiumTextCell.i(8.0F);

        ImageButton stadiumNextButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("arrow")),
                        new c.c.a.v.a.l.m(game.atlas.d("arrow2")));
        stadiumTable.a0(stadiumNextButton);

        stadiumPrevButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                // Sound defaults to on when "sound.enabled" has never been stored.
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                // Stepping back from index 0 wraps to the last entry. With three stadiums the
                // result is index 2.
                if(stadiumIndex > 0) stadiumIndex--;
                else stadiumIndex = stadiums.size()-1;
                // Picture and caption are both rebuilt from the new name, so they always show the
                // entry at stadiumIndex.
                stadiumImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), stadiums.get(stadiumIndex), "_Menu", game.atlas)));
                stadiumTextImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), stadiums.get(stadiumIndex), "Text", game.atlas)));
                return false;
            }
        });

        stadiumNextButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                // Stepping forward from the last entry wraps to 0. With three stadiums, index 2
                // becomes 0.
                if(stadiumIndex < stadiums.size()-1) stadiumIndex++;
                else stadiumIndex = 0;
                stadiumImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), stadiums.get(stadiumIndex), "_Menu", game.atlas)));
                stadiumTextImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), stadiums.get(stadiumIndex), "Text", game.atlas)));
                return false;
            }
        });

        // ball selection

        c.c.a.v.a.k.k ballTable = new c.c.a.v.a.k.k(null);
        ballTable.u0(new c.c.a.v.a.l.m(game.atlas.d("fieldTable")));

        mainTable.a0(ballTable);

        ballTable.a0(new c.c.a.v.a.k.g(game.atlas.d("kora"))).b(3);
        c.c.a.v.a.k.c_2 ballHeaderCell = ballTable.t0();
        ballHeaderCell.j(16.0F);
        ballHeaderCell.g(16.0F);

        // The ball picture looks up the ball name itself in game.atlas.
        final c.c.a.v.a.k.g ballImage = new c.c.a.v.a.k.g(game.atlas.d(balls.get(ballIndex)));
        ballTable.a0(ballImage).b(3);
        ballTable.t0();

        ImageButton ballPrevButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("back")),
                        new c.c.a.v.a.l.m(game.atlas.d("back2")));
        ballTable.a0(ballPrevButton);

        final c.c.a.v.a.k.g ballTextImage = new c.c.a.v.a.k.g(((c.a.a.a.a_2) null).q(new StringBuilder(), balls.get(ballIndex), "Text", game.atlas));
        c.c.a.v.a.k.c_2 ballTextCell = ballTable.a0(ballTextImage);
        ballTextCell.j(6.0F);
        ballTextCell.h(38.0F);
        ballTextCell.i(38.0F);

        ImageButton ballNextButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("arrow")),
                        new c.c.a.v.a.l.m(game.atlas.d("arrow2")));
        ballTable.a0(ballNextButton);

        ballPrevButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                // Same wrap-around as the stadium arrows, bounded by balls.size().
                if(ballIndex > 0) ballIndex--;
                else ballIndex = balls.size()-1;
                ballImage.O(new c.c.a.v.a.l.m(game.atlas.d(balls.get(ballIndex))));
                ballTextImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), balls.get(ballIndex), "Text", game.atlas)));
                return false;
            }
        });

        ballNextButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                if(ballIndex < balls.size()-1) ballIndex++;
                else ballIndex = 0;
                ballImage.O(new c.c.a.v.a.l.m(game.atlas.d(balls.get(ballIndex))));
                ballTextImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), balls.get(ballIndex), "Text", game.atlas)));
                return false;
            }
        });

        //net selection

        c.c.a.v.a.k.c_2 mainRowCell = mainTable.t0();
        mainRowCell.j(18.0F);
        mainRowCell.g(18.0F);

        c.c.a.v.a.k.k netTable = new c.c.a.v.a.k.k(null);
        netTable.u0(new c.c.a.v.a.l.m(game.atlas.d("fieldTable")));

        mainTable.a0(netTable);

        netTable.a0(new c.c.a.v.a.k.g(game.atlas.d("chabaka"))).b(3);
        c.c.a.v.a.k.c_2 netHeaderCell = netTable.t0();
        netHeaderCell.j(13.0F);
        netHeaderCell.g(13.0F);

        final c.c.a.v.a.k.g netIconImage = new c.c.a.v.a.k.g(((c.a.a.a.a_2) null).q(new StringBuilder(), nets.get(netIndex), "Icon", game.atlas));
        netTable.a0(netIconImage).b(3);
        netTable.t0();

        ImageButton netPrevButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("back")),
                        new c.c.a.v.a.l.m(game.atlas.d("back2")));
        netTable.a0(netPrevButton);

        final c.c.a.v.a.k.g netTextImage = new c.c.a.v.a.k.g(((c.a.a.a.a_2) null).q(new StringBuilder(), nets.get(netIndex), "Text", game.atlas));
        c.c.a.v.a.k.c_2 netTextCell = netTable.a0(netTextImage);
        netTextCell.h(23.0F);
        netTextCell.i(23.0F);
        netTextCell.j(6.0F);

        ImageButton netNextButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("arrow")),
                        new c.c.a.v.a.l.m(game.atlas.d("arrow2")));
        netTable.a0(netNextButton);

        netPrevButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                // Same wrap-around, bounded by nets.size().
                if(netIndex > 0) netIndex--;
                else netIndex = nets.size()-1;
                netIconImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), nets.get(netIndex), "Icon", game.atlas)));
                netTextImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), nets.get(netIndex), "Text", game.atlas)));
                return false;
            }
        });
        netNextButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                if(netIndex < nets.size()-1) netIndex++;
                else netIndex = 0;
                netIconImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), nets.get(netIndex), "Icon", game.atlas)));
                netTextImage.O(new c.c.a.v.a.l.m(((c.a.a.a.a_2) null).q(new StringBuilder(), nets.get(netIndex), "Text", game.atlas)));
                return false;
            }
        });

        // time selection

        c.c.a.v.a.k.k timeTable = new c.c.a.v.a.k.k(null);
        timeTable.u0(new c.c.a.v.a.l.m(game.atlas.d("timeTable")));

        mainTable.a0(timeTable);

        timeTable.a0(new c.c.a.v.a.k.g(game.atlas.d("wa9t"))).b(3);
        c.c.a.v.a.k.c_2 timeHeaderCell = timeTable.t0();
        timeHeaderCell.j(13.0F);
        timeHeaderCell.g(15.0F);

        ImageButton timePrevButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("back")),
                        new c.c.a.v.a.l.m(game.atlas.d("back2")));
        timeTable.a0(timePrevButton);

        final c.c.a.v.a.k.g timeValueImage = new c.c.a.v.a.k.g(game.atlas.d(timeOptions[timeIndex]));
        c.c.a.v.a.k.c_2 timeValueCell = timeTable.a0(timeValueImage);
        timeValueCell.h(10.0F);
        timeValueCell.i(10.0F);
        timeValueCell.g(3.0F);

        ImageButton timeNextButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("arrow")),
                        new c.c.a.v.a.l.m(game.atlas.d("arrow2")));
        timeTable.a0(timeNextButton);

        timePrevButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                // Bounded by timeOptions.length, so adding an option to the array needs no change
                // here.
                if(timeIndex > 0) timeIndex--;
                else timeIndex = timeOptions.length - 1;
                timeValueImage.O(new c.c.a.v.a.l.m(game.atlas.d(timeOptions[timeIndex])));
                return false;
            }
        });
        timeNextButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                if(timeIndex < timeOptions.length - 1) timeIndex++;
                else timeIndex = 0;
                timeValueImage.O(new c.c.a.v.a.l.m(game.atlas.d(timeOptions[timeIndex])));
                return false;
            }
        });

        // match time selection

        timeTable.t0().j(3.0F);

        ImageButton matchTimePrevButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("back")),
                        new c.c.a.v.a.l.m(game.atlas.d("back2")));
        timeTable.a0(matchTimePrevButton);

        final c.c.a.v.a.k.g matchTimeValueImage = new c.c.a.v.a.k.g(game.atlas.d(matchTimeOptions[matchTimeIndex]));

        // in penalty mode the match length is not shown; an empty cell of the same size keeps the layout
        c.c.a.v.a.k.c_2 matchTimeCell;
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("playPenalties", false)) {
            matchTimeCell = timeTable.Z();
            matchTimeCell.o(matchTimeValueImage.k_3);
            matchTimeCell.d(matchTimeValueImage.l_2);
        }else {
            matchTimeCell = timeTable.a0(matchTimeValueImage);
        }
        // These settings apply to whichever cell the branch above created, so the spacing is the
        // same in both modes.
        matchTimeCell.g(-4.0F);
        matchTimeCell.h(0.0F);
        matchTimeCell.i(0.0F);

        ImageButton matchTimeNextButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("arrow")),
                        new c.c.a.v.a.l.m(game.atlas.d("arrow2")));
        timeTable.a0(matchTimeNextButton);

        matchTimePrevButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                // In penalty mode the arrows still change matchTimeIndex and its image, even
                // though the image is not on screen. The value is still saved.
                if(matchTimeIndex > 0) matchTimeIndex--;
                else matchTimeIndex = matchTimeOptions.length - 1;
                matchTimeValueImage.O(new c.c.a.v.a.l.m(game.atlas.d(matchTimeOptions[matchTimeIndex])));
                return false;
            }
        });
        matchTimeNextButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                if(matchTimeIndex < matchTimeOptions.length - 1) matchTimeIndex++;
                else matchTimeIndex = 0;
                matchTimeValueImage.O(new c.c.a.v.a.l.m(game.atlas.d(matchTimeOptions[matchTimeIndex])));
                return false;
            }
        });

        // level selection

        mainTable.t0();

        c.c.a.v.a.k.k levelTable = new c.c.a.v.a.k.k(null);
        levelTable.u0(new c.c.a.v.a.l.m(game.atlas.d("levelTable")));

        // In penalty mode the level table is built and wired but never added to mainTable. The
        // level then keeps its stored value and is still saved.
        if (!((AndroidLauncher)(game.launcher)).prefs.getBoolean("playPenalties", false)) {
            mainTable.a0(levelTable).b(2);
        }

        levelTable.a0(new c.c.a.v.a.k.g(game.atlas.d("mostawa"))).b(3);
        levelTable.t0().j(13.0F);

        ImageButton levelPrevButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("back")),
                        new c.c.a.v.a.l.m(game.atlas.d("back2")));
        levelTable.a0(levelPrevButton);

        final c.c.a.v.a.k.g levelValueImage = new c.c.a.v.a.k.g(game.atlas.d(levelOptions[levelIndex]));
        c.c.a.v.a.k.c_2 levelValueCell = levelTable.a0(levelValueImage);
        levelValueCell.h(25.0F);
        levelValueCell.i(25.0F);
        levelValueCell.j(15.0F);

        ImageButton levelNextButton = new ImageButton(
                        new c.c.a.v.a.l.m(game.atlas.d("arrow")),
                        new c.c.a.v.a.l.m(game.atlas.d("arrow2")));
        levelTable.a0(levelNextButton);

        levelPrevButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                if(levelIndex > 0) levelIndex--;
                else levelIndex = levelOptions.length - 1;
                levelValueImage.O(new c.c.a.v.a.l.m(game.atlas.d(levelOptions[levelIndex])));
                return false;
            }
        });
        levelNextButton.m(new c.c.a.v.a.g()
        {
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                }
                if(levelIndex < levelOptions.length - 1) levelIndex++;
                else levelIndex = 0;
                levelValueImage.O(new c.c.a.v.a.l.m(game.atlas.d(levelOptions[levelIndex])));
                return false;
            }
        });

        // back and La3ib

        mainTable.t0();

        c.c.a.v.a.k.k buttonTable = new c.c.a.v.a.k.k(null);

        // The two branches differ only in the value passed to j: 120 in penalty mode, where the
        // level row is left out, and 13 otherwise.
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("playPenalties", false)) {
            c.c.a.v.a.k.c_2 buttonTableCell = mainTable.a0(buttonTable);
            buttonTableCell.b(2);
            buttonTableCell.j(120.0F);
        }else {
            c.c.a.v.a.k.c_2 buttonTableCell = mainTable.a0(buttonTable);
            buttonTableCell.b(2);
            buttonTableCell.j(13.0F);
        }

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new c.c.a.v.a.l.m(game.atlas.d("mediumButton1"));
        style.down = new c.c.a.v.a.l.m(game.atlas.d("mediumButton2"));
        style.imageUp = new c.c.a.v.a.l.m(game.atlas.d("rojo3Text"));

        ImageButton actionButton;
        c.c.a.v.a.g actionListener;

        // Only a MenuScreen instance gets a single button, leading to TournamentScreen2. Any other
        // instance gets a back button to TeamSelectScreen and a play button to MatchScreen.
        if (this instanceof MenuScreen) {
            actionButton = new ImageButton(style);
            c.c.a.v.a.k.c_2 actionCell = buttonTable.a0(actionButton);
            actionCell.e();
            actionCell.h(-220.0F);
            actionListener = new c.c.a.v.a.g() {
                @Override
                public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        game.assets.n("audio/backButton.wav", c.c.a.n.b_2.class).K();
                    }
                    // Settings are written before the screen changes, so the stored values match
                    // what was on screen when the button was pressed.
                    saveSettings(game.launcher);
                    // This fade starts from this screen itself; the other branch starts from
                    // game.currentScreen.
                    game.setScreen(new FadeScreen(MatchSetupScreen.this, new TournamentScreen2(game)));
                    return false;
                }
            };
        }else {
            actionButton = new ImageButton(style);
            c.c.a.v.a.k.c_2 backCell = buttonTable.a0(actionButton);
            backCell.e();
            backCell.i(70.0F);
            // The back button gets its listener here directly, because actionButton is reassigned
            // to the play button below.
            actionButton.m(new c.c.a.v.a.g() {
                @Override
                public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        game.assets.n("audio/backButton.wav", c.c.a.n.b_2.class).K();
                    }
                    saveSettings(game.launcher);
                    game.setScreen(new FadeScreen(game.currentScreen, new TeamSelectScreen(game)));
                    return false;
                }
            });

            ImageButton.ImageButtonStyle style1 = new ImageButton.ImageButtonStyle();
            style1.up = new c.c.a.v.a.l.m(game.atlas.d("mediumButton1"));
            style1.down = new c.c.a.v.a.l.m(game.atlas.d("mediumButton2"));
            style1.imageUp = new c.c.a.v.a.l.m(game.atlas.d("la3ibText"));
            // From here on actionButton is the play button, so the shared m(actionListener) call
            // at the end attaches only to it.
            actionButton = new ImageButton(style1);
            c.c.a.v.a.k.c_2 playCell = buttonTable.a0(actionButton);
            playCell.k();
            playCell.h(70.0F);
            actionListener = new c.c.a.v.a.g() {
                @Override
                public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                    }
                    saveSettings(game.launcher);
                    game.setScreen(new FadeScreen(game.currentScreen, new MatchScreen(game)));
                    return false;
                }
            };
        }
        // In both branches this attaches actionListener to whichever button was last assigned to
        // actionButton.
        actionButton.m(actionListener);
    }

    /**
     * Writes six settings, each as its index and as the name found at that index. Example: with
     * stadiums [mal3ab1, mal3ab2, mal3ab3] and stadiumIndex 1, "indexStadium" becomes 1 and
     * "nameStadium" becomes "mal3ab2". Each put is followed by its own commit. Every index must
     * lie within its list or array, or get or the array access throws.
     */
    public void saveSettings(LauncherHost launcher){
        ((AndroidLauncher)launcher).prefsEditor.putInt("indexStadium", stadiumIndex);
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putString("nameStadium", stadiums.get(stadiumIndex));
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putInt("indexBall", ballIndex);
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putString("nameBall", balls.get(ballIndex));
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putInt("indexNet", netIndex);
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putString("nameNet", nets.get(netIndex));
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putInt("indexLevel", levelIndex);
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putString("nameLevel", levelOptions[levelIndex]);
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putInt("indexMatchTime", matchTimeIndex);
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putString("nameMatchTime", matchTimeOptions[matchTimeIndex]);
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putInt("indexTime", timeIndex);
        ((AndroidLauncher)launcher).prefsEditor.commit();

        ((AndroidLauncher)launcher).prefsEditor.putString("nameTime", timeOptions[timeIndex]);
        ((AndroidLauncher)launcher).prefsEditor.commit();

    }

    @Override
    public void V()
    {
    }

    @Override
    public void W(float delta)
    {
        // Clears to opaque black every frame before the stage calls, so nothing from the previous
        // frame shows behind the stage.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        stage.v();
        stage.y();
    }

    @Override
    public void X(int width, int height)
    {
        // Resizes the shared game viewport assigned to stage.a_5 in the constructor.
        stage.a_5.d(width, height, false);
    }

    @Override
    public void Y()
    {
    }

    @Override
    public void e()
    {
    }

    @Override
    public void l()
    {
    }
}
