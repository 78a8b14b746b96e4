/*
 * Builds the team selection menu and the rosters for every competition. The constructor reads each
 * competition's semicolon-separated CSV from internal files, skipping a header row, into flat
 * arrays or groups of four. It then lays out a scrollable row of team slots, each wired to a
 * TeamClickListener that updates selectedTeam and selectedTeamLabel, plus back and play buttons.
 * Play writes every roster, the chosen team and default match settings to the launcher's
 * preferences and fades to the tournament screen; back fades to the main menu.
 */
package app.menu;

import android.opengl.GLES20;

import app.MainGame;
import app.game.Team;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Écran de sélection de l'équipe.
 */
public class TeamSelectScreen2 implements Screen {
    /**
     = Touts les équipes du championnat.
     */
    public Team[] leagueTeams;
    /**
     = L'équipe de joueur sélectionner.
      */
    public Team selectedTeam;
    /**
     = Touts les équipes de la coupe.
     */
    public Team[] cupTeams;
    /**
     = Touts les équipes admise à la ligue des champions.
     */
    public Team[][] clTeams;
    /**
     = Touts les équipes de la Super coupe de Tunisie.
     */
    public Team[] tunisianSuperCupTeams;
    /**
     = Touts les équipes qualifiée à la ligue confédarale.
     */
    public Team[][] confederationTeams;
    /**
     = Touts les équipes qualifiée à la coupe d'arab.
     */
    public Team[][] arabCupTeams;
    /**
     = Touts les autres équipes de la coupe d'arab.
     */
    public Team[][] allArabCupTeams;
    /**
     = Touts les équipes qualifiée à la Super coupe d'Afrique.
     */
    public Team[] africanSuperCupTeams;
    /**
     = Touts les équipes de la coupe du monde.
     */
    public Team[] worldCupTeams;
    /**
     * Image under the team list showing the chosen team's name image; TeamClickListener replaces
     * its drawable on each pick.
     */
    public Image selectedTeamLabel;
    public MainGame game;
    public Table teamsTable;
    public final Table mainTable;
    public final Table selectTable;
    public Stage stage;
    /**
     * Wraps teamsTable so the single row of slots can scroll inside selectTable.
     */
    public ScrollPane teamsScrollPane;

    public TeamSelectScreen2(final MainGame game) {
        // This atlas comes from the asset manager and draws only the background and league logo;
        // every other region comes from game.atlas.
        TextureAtlas atlas = game.assets.get("images/ressources.pack", TextureAtlas.class);
        String csv = null;
        // One try block covers all seven files, so an exception in any of them prints its trace
        // and leaves that roster and every later one null or partly filled, while construction
        // goes on.
        try {
            int i = 0;
            csv = Gdx.files.internal("teams.csv").readString();
            String[] lines = csv.split("\\n");
             leagueTeams = new Team[lines.length-1];
             // The cup is fixed at 16 entries and filled from league rows after the twelfth.
             cupTeams = new Team[16];
            int cupIndex=0;
            for(String line : lines){
                String[] fields = line.split(";");
                if(i>0) {
                    // Column 0 is the name and column 1 the strength; the second argument is the
                    // row's 1-based data position i.
                    leagueTeams[i - 1] = new Team(fields[0],i,Float.valueOf(fields[1]));
                    // These are separate Team objects from the league ones. With 28 data rows,
                    // rows 13 to 28 fill cupTeams[0] to [15]; a 29th row would throw
                    // ArrayIndexOutOfBoundsException, which is caught below.
                    if(i>12){
                        cupTeams[cupIndex] = new Team(fields[0],i,Float.valueOf(fields[1]));
                        cupIndex++;
                    }
                }
                i++;
            }
            i=0;
            csv = Gdx.files.internal("teamsCL.csv").readString();
            lines = csv.split("\\n");
            // Eight groups of four, filled row by row: data rows 1 to 4 go to group 0, and data
            // row 6 lands at clTeams[1][1].
            clTeams = new Team[8][4];
            int clRow=0;
            int clCol=0;
            for(String line : lines){
                String[] fields = line.split(";");
                if(i>0) {
                    // i keeps counting across groups, so the team number is the overall row
                    // position, not the position within its group.
                    clTeams[clRow][clCol] = new Team(fields[0],i,Float.valueOf(fields[1]));
                    clCol++;
                    if(clCol==clTeams[0].length){
                        clRow++;
                        clCol=0;
                    }
                }
                i++;
            }

            i=0;
            csv = Gdx.files.internal("teamsTunisianSuperCup.csv").readString();
            lines = csv.split("\\n");
            tunisianSuperCupTeams = new Team[lines.length-1];
            for(String line : lines){
                String[] fields = line.split(";");
                if(i>0) {
                    tunisianSuperCupTeams[i - 1] = new Team(fields[0],i,Float.valueOf(fields[1]));
                }
                i++;
            }

            i=0;
            csv = Gdx.files.internal("teamsConfederation.csv").readString();
            lines = csv.split("\\n");
            // Filled exactly like clTeams: four consecutive data rows per group, eight groups.
            confederationTeams = new Team[8][4];
            int confRow=0;
            int confCol=0;
            for(String line : lines){
                String[] fields = line.split(";");
                if(i>0) {
                    confederationTeams[confRow][confCol] = new Team(fields[0],i,Float.valueOf(fields[1]));
                    confCol++;
                    if(confCol==confederationTeams[0].length){
                        confRow++;
                        confCol=0;
                    }
                }
                i++;
            }

            i=0;
            csv = Gdx.files.internal("ArabCup.csv").readString();
            lines = csv.split("\\n");
            arabCupTeams = new Team[2][4];
            allArabCupTeams = new Team[8][4];
            int arabCupRow=0;
            int arabCupCol=0;
            // les 8 premières équipes remplissent arabCupTeams, les suivantes allArabCupTeams (groupes de 4)
            for(String line : lines){
                String[] fields = line.split(";");
                if(i>0) {
                    if(i>8) {
                        // Numbers restart at 1 for this second grid, so data row 9 becomes team 1.
                        allArabCupTeams[arabCupRow][arabCupCol] = new Team(fields[0], i-8, Float.valueOf(fields[1]));
                    }else{
                        arabCupTeams[arabCupRow][arabCupCol] = new Team(fields[0], i, Float.valueOf(fields[1]));
                    }
                    arabCupCol++;
                    // The row advances on multiples of the 1-based i, not on the column count: i=4
                    // moves to row 1 and i=8 to row 2 before the reset below.
                    if(i%4==0){
                        arabCupRow++;
                        arabCupCol=0;
                    }
                    // Sends row 9 to allArabCupTeams[0][0]; the column was already reset by the
                    // i%4 test, so both indexes start fresh and rows 9 to 40 fill its eight
                    // groups.
                    if(i==8) arabCupRow=0;
                }
                i++;
            }

            i=0;
            csv = Gdx.files.internal("teamsAfricanSuperCup.csv").readString();
            lines = csv.split("\\n");
            africanSuperCupTeams = new Team[lines.length-1];
            for(String line : lines){
                String[] fields = line.split(";");
                if(i>0) {
                    africanSuperCupTeams[i - 1] = new Team(fields[0],i,Float.valueOf(fields[1]));
                }
                i++;
            }

            i=0;
            csv = Gdx.files.internal("WorldCup.csv").readString();
            lines = csv.split("\\n");
            worldCupTeams = new Team[lines.length-1];
            for(String line : lines){
                String[] fields = line.split(";");
                if(i>0) {
                    worldCupTeams[i - 1] = new Team(fields[0],i,Float.valueOf(fields[1]));
                }
                i++;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        this.game = game;
        stage = new Stage();
        stage.setViewport(game.viewport);
        // Routes all input to this stage, replacing whatever processor was installed before.
        Gdx.input.setInputProcessor(stage);
        // Added before the tables so it is drawn behind them.
        stage.addActor(new Image(atlas.findRegion("background-menu")));
        mainTable = new Table();
        mainTable.setFillParent(true);
        mainTable.setWidth(440f);
        // Aligns the table's content to the top of the area it fills.
        mainTable.top();
        stage.addActor(mainTable);
        mainTable.add(new Image(atlas.findRegion("LeagueLogo")));
        mainTable.row();
        selectTable = new Table();
        selectTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("selectTeamTable")));
        mainTable.add(selectTable);
        selectTable.add(new Image(game.atlas.findRegion("fari9ok"))).padTop(-3f);
        selectTable.row();
        teamsTable = new Table();
        teamsScrollPane = new ScrollPane(teamsTable);
        teamsTable.reset();
        // The first league team is the default pick, matching the select background given to slot
        // 0 below; if teams.csv failed, leagueTeams is null and this throws.
        selectedTeam = leagueTeams[0];
        Table[] teamSlots = new Table[leagueTeams.length];

        for(int i=0; i<leagueTeams.length; i++){
            teamSlots[i] = new Table();
            teamSlots[i].setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));
            // Each slot's button shows the atlas region named exactly as the team.
            ImageButton button = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion(leagueTeams[i].name)));
            teamSlots[i].add(button);
            // The listener sits on the slot table, not the button, and its index addresses both
            // leagueTeams and teamSlots.
            teamSlots[i].addListener(new TeamClickListener(this, i, teamSlots));
            // No row() between adds, so all slots form one horizontal line that the scroll pane
            // scrolls.
            teamsTable.add(teamSlots[i]);
        }
        teamSlots[0].setBackground(new TextureRegionDrawable(game.atlas.findRegion("select")));

        selectTable.add(teamsScrollPane);
        selectTable.row();
        // Assigns the field inline so TeamClickListener can later swap this image's drawable.
        selectTable.add(selectedTeamLabel = new Image(game.atlas.findRegion(selectedTeam.name+"Text"))).padTop(3f);

        // button play
        mainTable.row().padTop(13f);
        mainTable.row();

        Table buttonTable = new Table();
        mainTable.add(buttonTable);

        ImageButton.ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
        backButtonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
        backButtonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("rojo3Text"));
        ImageButton backButton = new ImageButton(backButtonStyle);
        // Left-aligned with 70 units of right padding, mirrored by the play cell's left padding,
        // which keeps the two buttons apart.
        Cell backCell = buttonTable.add(backButton);
        backCell.left();
        backCell.padRight(70f);
        backButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.get("audio/backButton.wav", Sound.class).play();
                // FadeScreen receives the current screen and a freshly built main menu.
                game.setScreen(new FadeScreen(game.getScreen(), new MainMenuScreen(game)));
                // Returning false means no touchUp reaches this listener, so the action runs on
                // press rather than on release.
                return false;
            }
        });

        ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
        playButtonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
        playButtonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("badaText"));
        ImageButton playButton = new ImageButton(playButtonStyle);
        Cell playCell = buttonTable.add(playButton);
        playCell.right();
        playCell.padLeft(70f);
        // On press, through the launcher, this sets the season-start flag and stores every roster;
        // allTeamsCup receives the full league list. It then saves the chosen team's name and
        // strength, and index 0 with a default name for stadium, level, match time, time, ball and
        // net, committing after each put.
        playButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.get("audio/nextButton.wav", Sound.class).play();

                ((AndroidLauncher) game.launcher).prefsEditor.putBoolean("isStartSeason",true);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();

                ((AndroidLauncher) game.launcher).putArray("teamsLeague", leagueTeams);
                ((AndroidLauncher) game.launcher).putArray("teamsCup",cupTeams);
                ((AndroidLauncher) game.launcher).putArray("allTeamsCup",leagueTeams);
                ((AndroidLauncher) game.launcher).putArray("teamsTUNISIANSuperCup",tunisianSuperCupTeams);
                ((AndroidLauncher) game.launcher).putArray("teamsAfricanSuperCup",africanSuperCupTeams);
                ((AndroidLauncher) game.launcher).putGrid("teamsCL",clTeams);
                ((AndroidLauncher) game.launcher).putGrid("teamsConf",confederationTeams);
                ((AndroidLauncher) game.launcher).putArray("teamsWorldCup",worldCupTeams);
                ((AndroidLauncher) game.launcher).putGrid("teamsArabCup",arabCupTeams);
                ((AndroidLauncher) game.launcher).putGrid("allTeamsArabCup",allArabCupTeams);

                ((AndroidLauncher) game.launcher).prefsEditor.putString("team1NameTour",selectedTeam.name);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putFloat("team1StrengthTour",selectedTeam.strength);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();

                ((AndroidLauncher) game.launcher).prefsEditor.putInt("indexStadium",0);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putString("nameStadium","mal3ab1");
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putInt("indexLevel",0);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putString("nameLevel","sahel");
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putInt("indexMatchTime",0);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putString("nameMatchTime","s90");
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putInt("indexTime",0);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putString("nameTime","lail");
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putInt("indexBall",0);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putString("nameBall","ball1");
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putInt("indexNet",0);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putString("nameNet","net1");
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                ((AndroidLauncher) game.launcher).prefsEditor.putBoolean("isTourPlayedsss",true);
                ((AndroidLauncher) game.launcher).prefsEditor.commit();
                // The tournament screen is constructed only after every commit above, so anything
                // it reads from the preferences at that point reflects this selection.
                game.setScreen(new FadeScreen(game.getScreen(), new TournamentScreen2(game)));
                return false;
            }
        });

    }

    @Override
    public void hide() {

    }

    @Override
    public void render(float delta) {
        // Clears to opaque black through Android's GLES20 directly before the stage draws.
        GLES20.glClearColor(0,0,0,1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Stage.act without an argument takes its delta from Gdx.graphics, capped by the stage,
        // rather than using the delta parameter.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing false leaves the camera where it is instead of centring it on the new size.
        game.viewport.update(width, height, false);
    }

    /**
     * Input was already routed to the stage in the constructor, so showing the screen needs no
     * extra setup.
     */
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

}
