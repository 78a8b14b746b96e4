/*
 * Builds a libGDX menu stage where the player picks the stadium, ball, net, time of day, match
 * length and level before leaving for another screen. The constructor reads unlock flags and saved
 * choices from the launcher's preferences and fills the stadium, ball and net lists. It then lays
 * out one panel per choice, each with previous and next arrows whose listeners step an index with
 * wrap-around and swap the pictures shown. Each arrow listener checks the "sound.enabled"
 * preference on every press. The bottom buttons call saveSettings before switching screens through
 * FadeScreen, so the chosen values are written out before the screen changes. Apart from render,
 * which draws the stage, and resize, which updates the viewport, the lifecycle methods are empty.
 */
package app.menu;

import android.opengl.GLES20;

import app.LauncherHost;
import app.MainGame;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import common.util.text.build.StringConcat;

import java.util.ArrayList;

/**
 * Holds both the selection state and the widgets. The anonymous listeners capture the final Image
 * locals and change the public index fields directly, so each press leaves an index field and its
 * pictures in step.
 */
public class MatchSetupScreen implements Screen
{

    /**
     * Supplies the launcher preferences, the texture atlas, the asset manager and the viewport.
     * The atlas is read throughout the constructor, so it must be loaded before this screen is
     * built.
     */
    public MainGame game;
    /**
     * Created in the constructor. The actors added to it make up the whole screen.
     */
    public Stage stage;

    /**
     * Entry names in display order, each also used as the key for its atlas regions. Only unlocked
     * entries are added, so the sizes vary: stadiums hold 3 to 8 names, balls and nets 1 to 5.
     */
    public ArrayList<String> stadiums=new ArrayList<String>();
    public ArrayList<String> balls=new ArrayList<String>();
    public ArrayList<String> nets=new ArrayList<String>();

    /**
     * Current position in the matching list or array. The arrow listeners keep each one inside its
     * list or array by wrapping from one end to the other.
     */
    public int stadiumIndex;
    public int ballIndex;
    public int netIndex;
    public int levelIndex;
    public int matchTimeIndex;
    public int timeIndex;

    /**
     * Fixed three-entry arrays. Their strings are passed straight to game.atlas.findRegion for the value
     * images, and saveSettings stores them as the "name..." values.
     */
    public String[] timeOptions = {"lail","ba3dazawal","nahar"};
    /**
     * matchTimeOptions supplies the match length picture, which appears only outside penalty mode.
     * levelOptions feeds the level panel, which is added to the layout only outside penalty mode.
     */
    public String[] matchTimeOptions = {"s90","s120","s150"};
    public String[] levelOptions = {"sahel","motawassit","sa3b"};

    /**
     * All setup happens here rather than in show, so the lists, indices and layout reflect the
     * preferences as they stood when this object was made. A new instance is needed to pick up
     * later unlocks.
     */
    public MatchSetupScreen(final MainGame incomingGame)
    {

        game = incomingGame;
        stage = new Stage();
        // The stage shares the game's viewport instead of holding its own, so resizing it in resize
        // affects every other user of game.viewport.
        stage.setViewport(game.viewport);
        // Gdx.input holds a single processor, so from this point the stage takes all input and any
        // screen built earlier loses it, even before this screen is shown.
        Gdx.input.setInputProcessor(stage);

        // The first ball is always available; each further ball is added only when its unlock flag
        // is true, and the flag defaults to false. With only ball3 unlocked, the list is [ball1,
        // ball3], so ball3 sits at index 1.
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

        // Same pattern as the balls: net1 is added unconditionally, and each later net only when
        // its flag is set.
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

        // Three stadiums are always present, so this list never holds fewer than three entries.
        // This is why the stadium wrap-around always moves between real entries.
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

        // Every stored index defaults to 0 when the key has never been written. The stadium, ball
        // and net are found by their stored names, as an unlock shifts the later places of their
        // lists. The pictures below are built from these values before any arrow is pressed.
        stadiumIndex = Math.max(0, stadiums.indexOf(((AndroidLauncher)(game.launcher)).prefs.getString("nameStadium", "")));
        ballIndex = Math.max(0, balls.indexOf(((AndroidLauncher)(game.launcher)).prefs.getString("nameBall", "")));
        // These three are restored by position rather than by name, because their arrays are
        // fixed. They index matchTimeOptions, timeOptions and levelOptions, which have three
        // entries each.
        matchTimeIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexMatchTime", 0);
        timeIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexTime", 0);
        levelIndex = ((AndroidLauncher)(game.launcher)).prefs.getInt("indexLevel", 0);
        netIndex = Math.max(0, nets.indexOf(((AndroidLauncher)(game.launcher)).prefs.getString("nameNet", "")));

        // Added before mainTable so it is drawn beneath it, since stage actors are drawn in the
        // order they are added.
        stage.addActor(new Image(game.atlas.findRegion("background-menu")));

        // Fills the stage and aligns its content to the top. It forms a two-column grid: stadium
        // and ball on the first row, net and time on the second, then the level panel and the
        // buttons each spanning both columns.
        Table mainTable = new Table();
        mainTable.setFillParent(true);
        mainTable.top();

        stage.addActor(mainTable);

        //stadium selection

        Table stadiumTable = new Table();
        stadiumTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("fieldTable")));

        mainTable.add(stadiumTable);

        // Each selection panel is three columns wide. The header and the large picture span all
        // three, and the row beneath holds the previous arrow, the name picture and the next
        // arrow.
        stadiumTable.add(new Image(game.atlas.findRegion("mal3ab"))).colspan(3);
        // Table.row returns a cell of defaults for the new row, so this padding applies to the
        // picture row that follows, not to the header.
        Cell stadiumHeaderCell = stadiumTable.row();
        stadiumHeaderCell.padTop(5.0F);
        stadiumHeaderCell.padBottom(5.0F);

        // The picture region is looked up from the stadium name and the "_Menu" suffix, and the
        // label from the name and "Text". The listeners repeat the same two lookups after each
        // step.
        final Image stadiumImage = new Image(StringConcat.findRegion(new StringBuilder(), stadiums.get(stadiumIndex), "_Menu", game.atlas));
        stadiumTable.add(stadiumImage).colspan(3);
        stadiumTable.row();

        // The first drawable is the up state and the second the pressed state. Every previous
        // arrow uses back/back2 and every next arrow uses arrow/arrow2.
        ImageButton stadiumPrevButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("back")),
                        new TextureRegionDrawable(game.atlas.findRegion("back2")));
        stadiumTable.add(stadiumPrevButton);

        final Image stadiumTextImage = new Image(StringConcat.findRegion(new StringBuilder(), stadiums.get(stadiumIndex), "Text", game.atlas));
        Cell stadiumTextCell = stadiumTable.add(stadiumTextImage);
        stadiumTextCell.padTop(6.0F);
        stadiumTextCell.padLeft(8.0F);
        stadiumTextCell.padRight(8.0F);

        ImageButton stadiumNextButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("arrow")),
                        new TextureRegionDrawable(game.atlas.findRegion("arrow2")));
        stadiumTable.add(stadiumNextButton);

        stadiumPrevButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Steps back one stadium, wrapping from the first to the last; with three
                // stadiums, index 0 becomes 2. The sound plays only when sound.enabled is true,
                // which is also its default.
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                if(stadiumIndex > 0) stadiumIndex--;
                else stadiumIndex = stadiums.size()-1;
                stadiumImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), stadiums.get(stadiumIndex), "_Menu", game.atlas)));
                stadiumTextImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), stadiums.get(stadiumIndex), "Text", game.atlas)));
                // Returning false means this listener does not keep the rest of the touch, so it
                // acts once on touch down rather than on release.
                return false;
            }
        });

        stadiumNextButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                // Wraps the other way; with three stadiums, index 2 becomes 0.
                if(stadiumIndex < stadiums.size()-1) stadiumIndex++;
                else stadiumIndex = 0;
                stadiumImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), stadiums.get(stadiumIndex), "_Menu", game.atlas)));
                stadiumTextImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), stadiums.get(stadiumIndex), "Text", game.atlas)));
                return false;
            }
        });

        // ball selection

        Table ballTable = new Table();
        ballTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("fieldTable")));

        mainTable.add(ballTable);

        ballTable.add(new Image(game.atlas.findRegion("kora"))).colspan(3);
        Cell ballHeaderCell = ballTable.row();
        ballHeaderCell.padTop(16.0F);
        ballHeaderCell.padBottom(16.0F);

        // Unlike stadiums and nets, the large ball picture uses the ball name itself as the region
        // name, with no suffix. Only the label adds "Text".
        final Image ballImage = new Image(game.atlas.findRegion(balls.get(ballIndex)));
        ballTable.add(ballImage).colspan(3);
        ballTable.row();

        ImageButton ballPrevButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("back")),
                        new TextureRegionDrawable(game.atlas.findRegion("back2")));
        ballTable.add(ballPrevButton);

        final Image ballTextImage = new Image(StringConcat.findRegion(new StringBuilder(), balls.get(ballIndex), "Text", game.atlas));
        Cell ballTextCell = ballTable.add(ballTextImage);
        ballTextCell.padTop(6.0F);
        ballTextCell.padLeft(38.0F);
        ballTextCell.padRight(38.0F);

        ImageButton ballNextButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("arrow")),
                        new TextureRegionDrawable(game.atlas.findRegion("arrow2")));
        ballTable.add(ballNextButton);

        ballPrevButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                // Same wrap rule over the balls. With only ball1 available, both arrows leave the
                // index at 0 and simply redraw the same pictures.
                if(ballIndex > 0) ballIndex--;
                else ballIndex = balls.size()-1;
                ballImage.setDrawable(new TextureRegionDrawable(game.atlas.findRegion(balls.get(ballIndex))));
                ballTextImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), balls.get(ballIndex), "Text", game.atlas)));
                return false;
            }
        });

        ballNextButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                if(ballIndex < balls.size()-1) ballIndex++;
                else ballIndex = 0;
                ballImage.setDrawable(new TextureRegionDrawable(game.atlas.findRegion(balls.get(ballIndex))));
                ballTextImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), balls.get(ballIndex), "Text", game.atlas)));
                return false;
            }
        });

        //net selection

        Cell mainRowCell = mainTable.row();
        mainRowCell.padTop(18.0F);
        mainRowCell.padBottom(18.0F);

        Table netTable = new Table();
        netTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("fieldTable")));

        mainTable.add(netTable);

        netTable.add(new Image(game.atlas.findRegion("chabaka"))).colspan(3);
        Cell netHeaderCell = netTable.row();
        netHeaderCell.padTop(13.0F);
        netHeaderCell.padBottom(13.0F);

        // Nets use the "Icon" suffix for the large picture and "Text" for the label.
        final Image netIconImage = new Image(StringConcat.findRegion(new StringBuilder(), nets.get(netIndex), "Icon", game.atlas));
        netTable.add(netIconImage).colspan(3);
        netTable.row();

        ImageButton netPrevButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("back")),
                        new TextureRegionDrawable(game.atlas.findRegion("back2")));
        netTable.add(netPrevButton);

        final Image netTextImage = new Image(StringConcat.findRegion(new StringBuilder(), nets.get(netIndex), "Text", game.atlas));
        Cell netTextCell = netTable.add(netTextImage);
        netTextCell.padLeft(23.0F);
        netTextCell.padRight(23.0F);
        netTextCell.padTop(6.0F);

        ImageButton netNextButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("arrow")),
                        new TextureRegionDrawable(game.atlas.findRegion("arrow2")));
        netTable.add(netNextButton);

        netPrevButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                // Same wrap rule; with all five nets unlocked, index 0 steps back to 4.
                if(netIndex > 0) netIndex--;
                else netIndex = nets.size()-1;
                netIconImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), nets.get(netIndex), "Icon", game.atlas)));
                netTextImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), nets.get(netIndex), "Text", game.atlas)));
                return false;
            }
        });
        netNextButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                if(netIndex < nets.size()-1) netIndex++;
                else netIndex = 0;
                netIconImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), nets.get(netIndex), "Icon", game.atlas)));
                netTextImage.setDrawable(new TextureRegionDrawable(StringConcat.findRegion(new StringBuilder(), nets.get(netIndex), "Text", game.atlas)));
                return false;
            }
        });

        // time selection

        Table timeTable = new Table();
        // This panel has no large picture. Under its header it holds two arrow rows, the time of
        // day first and the match length second, each showing one image from the fixed arrays.
        timeTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("timeTable")));

        mainTable.add(timeTable);

        timeTable.add(new Image(game.atlas.findRegion("wa9t"))).colspan(3);
        Cell timeHeaderCell = timeTable.row();
        timeHeaderCell.padTop(13.0F);
        timeHeaderCell.padBottom(15.0F);

        ImageButton timePrevButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("back")),
                        new TextureRegionDrawable(game.atlas.findRegion("back2")));
        timeTable.add(timePrevButton);

        // timeIndex comes straight from the preferences, so the first picture shown is the region
        // at the saved position in timeOptions.
        final Image timeValueImage = new Image(game.atlas.findRegion(timeOptions[timeIndex]));
        Cell timeValueCell = timeTable.add(timeValueImage);
        timeValueCell.padLeft(10.0F);
        timeValueCell.padRight(10.0F);
        timeValueCell.padBottom(3.0F);

        ImageButton timeNextButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("arrow")),
                        new TextureRegionDrawable(game.atlas.findRegion("arrow2")));
        timeTable.add(timeNextButton);

        timePrevButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                // Fixed arrays of three entries: index 0 steps back to 2, and index 2 steps
                // forward to 0.
                if(timeIndex > 0) timeIndex--;
                else timeIndex = timeOptions.length - 1;
                timeValueImage.setDrawable(new TextureRegionDrawable(game.atlas.findRegion(timeOptions[timeIndex])));
                return false;
            }
        });
        timeNextButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                if(timeIndex < timeOptions.length - 1) timeIndex++;
                else timeIndex = 0;
                timeValueImage.setDrawable(new TextureRegionDrawable(game.atlas.findRegion(timeOptions[timeIndex])));
                return false;
            }
        });

        // match time selection

        timeTable.row().padTop(3.0F);

        ImageButton matchTimePrevButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("back")),
                        new TextureRegionDrawable(game.atlas.findRegion("back2")));
        timeTable.add(matchTimePrevButton);

        // The image is created even in penalty mode, so that the empty cell can copy its size and
        // the arrow listeners below still have an image to update.
        final Image matchTimeValueImage = new Image(game.atlas.findRegion(matchTimeOptions[matchTimeIndex]));

        // in penalty mode the match length is not shown; an empty cell of the same size keeps the layout
        Cell matchTimeCell;
        // In penalty mode the arrows stay in place and still change matchTimeIndex, which
        // saveSettings stores. However, the updated image is not in the table, so nothing on
        // screen changes.
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("playPenalties", false)) {
            matchTimeCell = timeTable.add();
            // Image sets its own size from its region when it is constructed, so these are the
            // dimensions of the saved match length picture.
            matchTimeCell.width(matchTimeValueImage.getWidth());
            matchTimeCell.height(matchTimeValueImage.getHeight());
        }else {
            matchTimeCell = timeTable.add(matchTimeValueImage);
        }
        // Applies to whichever cell was chosen above, either the image or the empty spacer.
        matchTimeCell.padBottom(-4.0F);
        matchTimeCell.padLeft(0.0F);
        matchTimeCell.padRight(0.0F);

        ImageButton matchTimeNextButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("arrow")),
                        new TextureRegionDrawable(game.atlas.findRegion("arrow2")));
        timeTable.add(matchTimeNextButton);

        matchTimePrevButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                // Wraps over the three match lengths in the same way as the time of day.
                if(matchTimeIndex > 0) matchTimeIndex--;
                else matchTimeIndex = matchTimeOptions.length - 1;
                matchTimeValueImage.setDrawable(new TextureRegionDrawable(game.atlas.findRegion(matchTimeOptions[matchTimeIndex])));
                return false;
            }
        });
        matchTimeNextButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                if(matchTimeIndex < matchTimeOptions.length - 1) matchTimeIndex++;
                else matchTimeIndex = 0;
                matchTimeValueImage.setDrawable(new TextureRegionDrawable(game.atlas.findRegion(matchTimeOptions[matchTimeIndex])));
                return false;
            }
        });

        // level selection

        mainTable.row();

        // The level panel is built and wired in both modes but attached to mainTable only outside
        // penalty mode. In penalty mode it never reaches the stage, so its arrows cannot be
        // pressed and levelIndex keeps its loaded value.
        Table levelTable = new Table();
        levelTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("levelTable")));

        if (!((AndroidLauncher)(game.launcher)).prefs.getBoolean("playPenalties", false)) {
            mainTable.add(levelTable).colspan(2);
        }

        levelTable.add(new Image(game.atlas.findRegion("mostawa"))).colspan(3);
        // Padding on the new row pushes the arrow row down from the header.
        levelTable.row().padTop(13.0F);

        ImageButton levelPrevButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("back")),
                        new TextureRegionDrawable(game.atlas.findRegion("back2")));
        levelTable.add(levelPrevButton);

        final Image levelValueImage = new Image(game.atlas.findRegion(levelOptions[levelIndex]));
        Cell levelValueCell = levelTable.add(levelValueImage);
        levelValueCell.padLeft(25.0F);
        levelValueCell.padRight(25.0F);
        levelValueCell.padTop(15.0F);

        ImageButton levelNextButton = new ImageButton(
                        new TextureRegionDrawable(game.atlas.findRegion("arrow")),
                        new TextureRegionDrawable(game.atlas.findRegion("arrow2")));
        levelTable.add(levelNextButton);

        levelPrevButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                // Wraps over the three levels in the same way as the other fixed arrays.
                if(levelIndex > 0) levelIndex--;
                else levelIndex = levelOptions.length - 1;
                levelValueImage.setDrawable(new TextureRegionDrawable(game.atlas.findRegion(levelOptions[levelIndex])));
                return false;
            }
        });
        levelNextButton.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                    game.assets.get("audio/nextButton.wav", Sound.class).play();
                }
                if(levelIndex < levelOptions.length - 1) levelIndex++;
                else levelIndex = 0;
                levelValueImage.setDrawable(new TextureRegionDrawable(game.atlas.findRegion(levelOptions[levelIndex])));
                return false;
            }
        });

        // back and La3ib

        mainTable.row();

        Table buttonTable = new Table();

        // The two branches differ only in the value passed to padTop: 120 in penalty mode, where the
        // level row is left out, and 13 otherwise.
        if (((AndroidLauncher)(game.launcher)).prefs.getBoolean("playPenalties", false)) {
            Cell buttonTableCell = mainTable.add(buttonTable);
            buttonTableCell.colspan(2);
            buttonTableCell.padTop(120.0F);
        }else {
            Cell buttonTableCell = mainTable.add(buttonTable);
            buttonTableCell.colspan(2);
            buttonTableCell.padTop(13.0F);
        }

        // The style draws the medium button frame, switching to mediumButton2 while pressed. The
        // rojo3Text image is shown in both states because no pressed image is set.
        ImageButton.ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
        backButtonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
        backButtonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("rojo3Text"));

        ImageButton actionButton;
        InputListener actionListener;

        // When this object is a MenuScreen, only one button is added. Otherwise there are two: a
        // back button on the left and a play button on the right.
        if (this instanceof MenuScreen) {
            actionButton = new ImageButton(backButtonStyle);
            Cell actionCell = buttonTable.add(actionButton);
            actionCell.left();
            // The negative left padding shifts the single button further left than its cell would
            // place it.
            actionCell.padLeft(-220.0F);
            // Plays the back sound, writes the choices, then fades to TournamentScreen2.
            actionListener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        game.assets.get("audio/backButton.wav", Sound.class).play();
                    }
                    saveSettings(game.launcher);
                    // This fade starts from this screen itself; the other branch starts from
                    // game.getScreen().
                    game.setScreen(new FadeScreen(MatchSetupScreen.this, new TournamentScreen2(game)));
                    return false;
                }
            };
        }else {
            actionButton = new ImageButton(backButtonStyle);
            Cell backCell = buttonTable.add(actionButton);
            backCell.left();
            backCell.padRight(70.0F);
            // Saves the choices even when going back, then fades to TeamSelectScreen. The fade is
            // given game.getScreen(), which is the screen current at the moment of the press.
            actionButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        game.assets.get("audio/backButton.wav", Sound.class).play();
                    }
                    saveSettings(game.launcher);
                    game.setScreen(new FadeScreen(game.getScreen(), new TeamSelectScreen(game)));
                    return false;
                }
            });

            ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
            playButtonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
            playButtonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
            playButtonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("la3ibText"));
            // From here on actionButton is the play button, so the shared addListener(actionListener) call
            // at the end attaches only to it.
            actionButton = new ImageButton(playButtonStyle);
            Cell playCell = buttonTable.add(actionButton);
            playCell.right();
            playCell.padLeft(70.0F);
            // Uses the next-button sound rather than the back sound. The new MatchScreen is
            // constructed only after saveSettings has run, so any preference it reads when built
            // already holds these choices.
            actionListener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true)) {
                        game.assets.get("audio/nextButton.wav", Sound.class).play();
                    }
                    saveSettings(game.launcher);
                    game.setScreen(new FadeScreen(game.getScreen(), new MatchScreen(game)));
                    return false;
                }
            };
        }
        // actionListener is assigned in both branches above, so it is always set when this line is
        // reached.
        actionButton.addListener(actionListener);
    }

    /**
     * Writes each of the six choices twice, as its index under an "index..." key and as its name
     * under a "name..." key, committing after every single put. The names are read from the
     * current lists and arrays, so every index must be in range, or the list get or array read
     * throws. The constructor reads back the stadium, ball and net by name, and the level, match
     * length and time of day by index.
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
    public void hide()
    {
    }

    /**
     * Each frame clears to opaque black, advances actor actions and draws. act() takes its own
     * delta from Gdx.graphics, capped at 1/30 of a second, and does not use this method's
     * argument.
     */
    @Override
    public void render(float delta)
    {
        // The Android GLES20 class is called directly, which ties this method to the Android
        // backend.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();
    }

    /**
     * update is passed false for centerCamera, so the camera keeps its position when the size
     * changes.
     */
    @Override
    public void resize(int width, int height)
    {
        // Resizes the shared game viewport assigned to the stage in the constructor.
        stage.getViewport().update(width, height, false);
    }

    /**
     * Nothing happens on show, because input and layout were both set up in the constructor.
     */
    @Override
    public void show()
    {
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void dispose()
    {
    }
}
