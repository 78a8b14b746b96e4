package app.menu;

import android.opengl.GLES20;

import app.MainGame;
import app.game.Team;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Écran de sélection de l'équipe.
 */
public class TeamSelectScreen2 implements c.c.a.l {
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
    public c.c.a.v.a.k.g selectedTeamLabel;
    public MainGame game;
    public c.c.a.v.a.k.k teamsTable;
    public final c.c.a.v.a.k.k mainTable;
    public final c.c.a.v.a.k.k selectTable;
    public c.c.a.v.a.h stage;
    public ScrollPane teamsScrollPane;

    /**
     * Loads every competition list from CSV files, then builds the selection UI. In each file the
     * first line is a header and is skipped. Every other line is "name;strength" and becomes a
     * Team numbered by its line position, so the first data line is team 1.
     */
    public TeamSelectScreen2(final MainGame game) {
        c.c.a.q.p.m atlas = game.assets.n("images/ressources.pack", c.c.a.q.p.m.class);
        String teams = null;
        try {
            int i = 0;
            teams = new c.c.a.o.a.h(((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4, "teams.csv", c.c.a.c_2.a_2.Internal).m();
            String[] splited = teams.split("\\n");
             // String.split drops trailing empty strings, so a final newline adds no slot. The
             // size is the line count minus the header: a header plus 28 teams gives 29 lines and
             // 28 slots.
             leagueTeams = new Team[splited.length-1];
             cupTeams = new Team[16];
            int i_cup=0;
            for(String t : splited){
                String[] team = t.split(";");
                if(i>0) {
                    leagueTeams[i - 1] = new Team(team[0],i,Float.valueOf(team[1]));
                    // Data rows 13 onward also go into cupTeams, which has 16 fixed slots. With 28
                    // data rows, rows 13 to 28 fill cupTeams[0] to [15]. More rows overflow it,
                    // and fewer leave the last slots null.
                    if(i>12){
                        cupTeams[i_cup] = new Team(team[0],i,Float.valueOf(team[1]));
                        i_cup++;
                    }
                }
                i++;
            }
            i=0;
            teams = new c.c.a.o.a.h(((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4, "teamsCL.csv", c.c.a.c_2.a_2.Internal).m();
            splited = teams.split("\\n");
            // Fills an 8 by 4 grid row by row, so the file may hold at most 32 data rows. For
            // example, data row 5 lands in clTeams[1][0].
            clTeams = new Team[8][4];
            int i_cl_row=0;
            int i_cl_col=0;
            for(String t : splited){
                String[] team = t.split(";");
                if(i>0) {
                    clTeams[i_cl_row][i_cl_col] = new Team(team[0],i,Float.valueOf(team[1]));
                    i_cl_col++;
                    if(i_cl_col==clTeams[0].length){
                        i_cl_row++;
                        i_cl_col=0;
                    }
                }
                i++;
            }

            i=0;
            teams = new c.c.a.o.a.h(((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4, "teamsTunisianSuperCup.csv", c.c.a.c_2.a_2.Internal).m();
            splited = teams.split("\\n");
            tunisianSuperCupTeams = new Team[splited.length-1];
            for(String t : splited){
                String[] team = t.split(";");
                if(i>0) {
                    tunisianSuperCupTeams[i - 1] = new Team(team[0],i,Float.valueOf(team[1]));
                }
                i++;
            }

            i=0;
            teams = new c.c.a.o.a.h(((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4, "teamsConfederation.csv", c.c.a.c_2.a_2.Internal).m();
            splited = teams.split("\\n");
            // Same row-by-row layout as the champions league grid, with at most 32 data rows.
            confederationTeams = new Team[8][4];
            int i_conf_r=0;
            int i_conf_c=0;
            for(String t : splited){
                String[] team = t.split(";");
                if(i>0) {
                    confederationTeams[i_conf_r][i_conf_c] = new Team(team[0],i,Float.valueOf(team[1]));
                    i_conf_c++;
                    if(i_conf_c==confederationTeams[0].length){
                        i_conf_r++;
                        i_conf_c=0;
                    }
                }
                i++;
            }

            i=0;
            teams = new c.c.a.o.a.h(((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4, "ArabCup.csv", c.c.a.c_2.a_2.Internal).m();
            splited = teams.split("\\n");
            arabCupTeams = new Team[2][4];
            allArabCupTeams = new Team[8][4];
            int i_arabCup_r=0;
            int i_arabCup_c=0;
            // les 8 premières équipes remplissent arabCupTeams, les suivantes allArabCupTeams (groupes de 4)
            for(String t : splited){
                String[] team = t.split(";");
                if(i>0) {
                    // Team numbers restart at 1 in allArabCupTeams because of i-8, so data row 9
                    // becomes team 1 at allArabCupTeams[0][0].
                    if(i>8) {
                        allArabCupTeams[i_arabCup_r][i_arabCup_c] = new Team(team[0], i-8, Float.valueOf(team[1]));
                    }else{
                        arabCupTeams[i_arabCup_r][i_arabCup_c] = new Team(team[0], i, Float.valueOf(team[1]));
                    }
                    i_arabCup_c++;
                    // The row advances every fourth data row. This matches the column wrap only
                    // because both grids are 4 wide and data rows start at i equal to 1.
                    if(i%4==0){
                        i_arabCup_r++;
                        i_arabCup_c=0;
                    }
                    // Resets the row after the eighth team so allArabCupTeams starts at row 0. Up
                    // to 40 data rows fit in total.
                    if(i==8) i_arabCup_r=0;
                }
                i++;
            }

            i=0;
            teams = new c.c.a.o.a.h(((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4, "teamsAfricanSuperCup.csv", c.c.a.c_2.a_2.Internal).m();
            splited = teams.split("\\n");
            africanSuperCupTeams = new Team[splited.length-1];
            for(String t : splited){
                String[] team = t.split(";");
                if(i>0) {
                    africanSuperCupTeams[i - 1] = new Team(team[0],i,Float.valueOf(team[1]));
                }
                i++;
            }

            i=0;
            teams = new c.c.a.o.a.h(((c.c.a.o.a.i) a.a.a.a.a_2.g).c_4, "WorldCup.csv", c.c.a.c_2.a_2.Internal).m();
            splited = teams.split("\\n");
            worldCupTeams = new Team[splited.length-1];
            for(String t : splited){
                String[] team = t.split(";");
                if(i>0) {
                    worldCupTeams[i - 1] = new Team(team[0],i,Float.valueOf(team[1]));
                }
                i++;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        this.game = game;
        stage = new c.c.a.v.a.h();
        stage.a_5 = game.viewport;
        ((c.c.a.o.a.m) a.a.a.a.a_2.f_3).e(stage);
        stage.d.M(new c.c.a.v.a.k.g(atlas.d("background-menu")));
        mainTable = new c.c.a.v.a.k.k(null);
        mainTable.x = true;
        mainTable.J(440f);
        mainTable.v0();
        stage.d.M(mainTable);
        mainTable.a0(new c.c.a.v.a.k.g(atlas.d("LeagueLogo")));
        mainTable.t0();
        selectTable = new c.c.a.v.a.k.k(null);
        c.c.a.v.a.l.m rect = new c.c.a.v.a.l.m(game.atlas.d("selectTeamTable"));
        selectTable.u0(rect);
        mainTable.a0(selectTable);
        selectTable.a0(new c.c.a.v.a.k.g(game.atlas.d("fari9ok"))).j(-3f);
        selectTable.t0();
        teamsTable = new c.c.a.v.a.k.k(null);
        teamsScrollPane = new ScrollPane(teamsTable);
        teamsTable.s0();
        // The first league team starts selected, so teams.csv must load with at least one data row
        // or this line fails.
        selectedTeam = leagueTeams[0];
        // One array is shared by every listener, so a click on one entry can reset the backgrounds
        // of all the others.
        c.c.a.v.a.k.k[] tables = new c.c.a.v.a.k.k[leagueTeams.length];

        for(int i=0; i<leagueTeams.length; i++){
            tables[i] = new c.c.a.v.a.k.k(null);
            tables[i].u0(new c.c.a.v.a.l.m(game.atlas.d("noSelect")));
            // Each team's atlas region is looked up by its exact name from teams.csv.
            ImageButton button = new ImageButton(new c.c.a.v.a.l.m(game.atlas.d(leagueTeams[i].name)));
            tables[i].a0(button);
            tables[i].m(new TeamClickListener(this, i, tables));
            teamsTable.a0(tables[i]);
        }
        // Marks the first entry to match the initial selectedTeam.
        tables[0].u0(new c.c.a.v.a.l.m(game.atlas.d("select")));

        selectTable.a0(teamsScrollPane);
        selectTable.t0();
        // The label region is the team name plus "Text". TeamClickListener swaps it using the same
        // rule, so every team needs both regions.
        selectTable.a0(selectedTeamLabel = new c.c.a.v.a.k.g(game.atlas.d(selectedTeam.name+"Text"))).j(3f);

        // button play
        mainTable.t0().j(13f);
        mainTable.t0();

        c.c.a.v.a.k.k buttonTable = new c.c.a.v.a.k.k(null);
        mainTable.a0(buttonTable);

        ImageButton.ImageButtonStyle imageButtonRetourStyle = new ImageButton.ImageButtonStyle();
        imageButtonRetourStyle.up = new c.c.a.v.a.l.m(game.atlas.d("mediumButton1"));
        imageButtonRetourStyle.down = new c.c.a.v.a.l.m(game.atlas.d("mediumButton2"));
        imageButtonRetourStyle.imageUp = new c.c.a.v.a.l.m(game.atlas.d("rojo3Text"));
        ImageButton imageButton = new ImageButton(imageButtonRetourStyle);
        c.c.a.v.a.k.c_2 cell = buttonTable.a0(imageButton);
        cell.e();
        cell.i(70f);
        // Back button: plays its sound only when sound.enabled is true or was never stored, then
        // fades to the main menu. It writes no preferences.
        imageButton.m(new c.c.a.v.a.g(){
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if(((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.n("audio/backButton.wav", c.c.a.n.b_2.class).K();
                game.setScreen(new FadeScreen(game.currentScreen, new MainMenuScreen(game)));
                return false;
            }
        });

        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.up = new c.c.a.v.a.l.m(game.atlas.d("mediumButton1"));
        imageButtonStyle.down = new c.c.a.v.a.l.m(game.atlas.d("mediumButton2"));
        imageButtonStyle.imageUp = new c.c.a.v.a.l.m(game.atlas.d("badaText"));
        ImageButton imageButton1 = new ImageButton(imageButtonStyle);
        c.c.a.v.a.k.c_2 cell1 = buttonTable.a0(imageButton1);
        cell1.k();
        cell1.h(70f);
        // Play button: saves the season flag and all team lists, then starts the tournament.
        // "allTeamsCup" holds the full league list, while "teamsCup" holds only the 16 cup
        // entries.
        imageButton1.m(new c.c.a.v.a.g(){
            @Override
            public boolean i(c.c.a.v.a.f event, float x, float y, int pointer, int button) {
                if(((AndroidLauncher) game.launcher).prefs.getBoolean("sound.enabled", true))
                    game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();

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
                // Every value is committed before TournamentScreen2 is built, including the chosen
                // team and the options reset to index 0 with their default names. Any prefs read
                // in its constructor therefore already sees them.
                game.setScreen(new FadeScreen(game.currentScreen, new TournamentScreen2(game)));
                return false;
            }
        });

    }

    @Override
    public void V() {

    }

    @Override
    public void W(float delta) {
        // Clears to opaque black each frame so nothing from the previous frame shows behind the
        // stage.
        GLES20.glClearColor(0,0,0,1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        stage.v();
        stage.y();
    }

    @Override
    public void X(int width, int height) {
        game.viewport.d(width, height, false);
    }

    @Override
    public void Y() {

    }

    @Override
    public void e() {

    }

    @Override
    public void l() {

    }

}
