package app.menu;

import android.opengl.GLES20;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import a.a.a.a.a_2;
import app.LauncherHost;
import app.MainGame;
import app.game.Team;
import c.c.a.l;
import c.c.a.v.a.f;
import c.c.a.v.a.h;
import c.c.a.v.a.k.g;
import c.c.a.v.a.k.k;
import c.c.a.v.a.l.m;

public class TeamSelectScreen implements l {

	public MainGame game;

	public h stage;

	public k rootTable;

	public k team1Table;

	public g team1Label;

	public k team1List;
	
	public ScrollPane team1Scroll;

	public k team2Table;

	public g team2Label;

	public k team2List;

	public ScrollPane team2Scroll;

	public Team[] teams;

	public Team team1;

	public Team team2;

	public TeamSelectScreen(MainGame game) {

		super();

		//ini 
		this.game = game;
		this.stage = new h();
		stage.a_5 = game.viewport;
		a_2.f_3.e(stage);


		//background
		c.c.a.q.p.m.b_2 bg = game.atlas.d("background-menu");
		g bgi = new g(bg);
		stage.d.M(bgi);

		//root table
		rootTable = new k(null);
		rootTable.x = true;
		rootTable.v0();
		stage.d.M(rootTable);

		//team csv
		try{
			// Any exception here is only printed, so the code after this block assumes teams was
			// built and is non-empty.
			String files = new c.c.a.o.a.h(((c.c.a.o.a.i) a_2.g).c_4, "teams.csv", c.c.a.c_2.a_2.Internal).m();
			String[] line = files.split("\\n");
			// There is one slot per data line, so a 21-line file with a header gives 20 teams.
			teams = new Team[line.length - 1];
			for(int i=0; i<line.length ; i++){
				String[] data = line[i].split(";");
				if(i>0){
					// The id is the file line index, so the first team gets 1, not 0.
					teams[i-1] = new Team(data[0], i, Float.valueOf(data[1]));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		//team1
		team1Table = new k(null);
		c.c.a.q.p.m.b_2 selectTeamTableBg = game.atlas.d("selectTeamTable");
		team1Table.u0(new m(selectTeamTableBg));
		rootTable.a0(team1Table);

		//team1-header
		c.c.a.q.p.m.b_2 fari9ok = game.atlas.d("fari9ok");
		g fari9okImg = new g(fari9ok);
		team1Table.a0(fari9okImg).j(-3f);

		//team1-body
		team1Table.t0();
		team1List = new k(null);
		team1Scroll = new ScrollPane(team1List);
		team1List.s0();

		// Defaults to the first team; the slot highlighted after the loop must stay index 0 to
		// match.
		team1 = teams[0];

		// Each list keeps its own slot array, which is handed to its listeners.
		k[] teamtable = new k[teams.length];
		for(int i=0; i<teams.length; i++){
			teamtable[i] = new k(null);
			teamtable[i].u0(new m(game.atlas.d("noSelect")));
			// Regions are looked up by team name, so every name needs a matching region, plus one
			// with "Text" appended for the footer label.
			c.c.a.q.p.m.b_2 nn = game.atlas.d(teams[i].name);
			m n = new m(nn);
			
			ImageButton ib = new ImageButton(n);
			teamtable[i].a0(ib);
			teamtable[i].m(new TeamSlotOneListener(this, i, teamtable));

			team1List.a0(teamtable[i]);
		}
		teamtable[0].u0(new m(game.atlas.d("select")));

		team1Table.a0(team1Scroll);
		
		//team1-footer
		team1Table.t0();
		team1Label = new g(game.atlas.d(team1.name + "Text"));
		team1Table.a0(team1Label).j(2);

		//team2
		rootTable.t0().j(13);
		team2Table = new k(null);
		team2Table.u0(new m(game.atlas.d("selectTeamTable")));
		rootTable.a0(team2Table);

		//team2-header
		g khassmokImg = new g(game.atlas.d("khassmok"));
		team2Table.a0(khassmokImg).g(9);

		//team2-body
		team2Table.t0();
		team2List = new k(null);
		team2Scroll = new ScrollPane(team2List);
		team2List.s0();

		// Both sides start on the same team until the user picks another.
		team2 = teams[0];

		k[] teamtable2 = new k[teams.length];
		for(int i=0; i<teams.length; i++){
			teamtable2[i] = new k(null);
			teamtable2[i].u0(new m(game.atlas.d("noSelect")));
			c.c.a.q.p.m.b_2 nn = game.atlas.d(teams[i].name);
			m n = new m(nn);
			
			ImageButton ib = new ImageButton(n);
			teamtable2[i].a0(ib);
			teamtable2[i].m(new TeamSlotTwoListener(this, i, teamtable2));

			team2List.a0(teamtable2[i]);
		}
		teamtable2[0].u0(new m(game.atlas.d("select")));

		team2Table.a0(team2Scroll);

		//team2-footer
		team2Table.t0();
		team2Label = new g(game.atlas.d(team2.name + "Text"));
		team2Table.a0(team2Label).j(4);

		//launch time
		rootTable.t0().j(5);
		k buttonTable = new k(null);

		rootTable.a0(buttonTable);

		ImageButton.ImageButtonStyle redButtonStyle = new ImageButton.ImageButtonStyle();
		redButtonStyle.up = new m(game.atlas.d("mediumButton1"));
		redButtonStyle.down = new m(game.atlas.d("mediumButton2"));
		redButtonStyle.imageUp = new m(game.atlas.d("rojo3Text"));
		c.c.a.v.a.b_2 backButton = new ImageButton(redButtonStyle);
		buttonTable.a0(backButton).i(70);

		backButton.m(
			new c.c.a.v.a.g() {
				@Override
				public boolean i(f event, float x, float y, int pointer, int button) {

					if(((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
						game.assets.n("audio/backButton.wav", c.c.a.n.b_2.class).K();

					// The choices are saved before leaving, whichever button is pressed.
					saveTeams(TeamSelectScreen.this, game.launcher);
					game.setScreen(new FadeScreen(game.screen, new MainMenuScreen2(game)));
					return false;
				}
			}
		);

		ImageButton.ImageButtonStyle greenButtonStyle = new ImageButton.ImageButtonStyle();
		greenButtonStyle.up = new m(game.atlas.d("mediumButton1"));
		greenButtonStyle.down = new m(game.atlas.d("mediumButton2"));
		greenButtonStyle.imageUp = new m(game.atlas.d("taliText"));
		c.c.a.v.a.b_2 nextButton = new ImageButton(greenButtonStyle);
		buttonTable.a0(nextButton).k()
		.h(70);
		nextButton.m(
			new c.c.a.v.a.g() {
				@Override
				public boolean i(f event, float x, float y, int pointer, int button) {

					if(((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
						game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();

					// The save completes before MatchSetupScreen is constructed.
					saveTeams(TeamSelectScreen.this, game.launcher);
					game.setScreen(new FadeScreen(game.screen, new MatchSetupScreen(game)));
					return false;
				}
			}
		);

	}

	/**
	 * Needs team1 and team2 set and callback to be an AndroidLauncher; each of the four values is
	 * committed separately.
	 */
	public static void saveTeams(TeamSelectScreen screen, LauncherHost callback) {
		((AndroidLauncher)callback).prefsEditor.putString("nameTeam1", screen.team1.name);
		((AndroidLauncher)callback).prefsEditor.commit();
		((AndroidLauncher)callback).prefsEditor.putString("nameTeam2", screen.team2.name);
		((AndroidLauncher)callback).prefsEditor.commit();
		((AndroidLauncher)callback).prefsEditor.putFloat("strengthTeam1", screen.team1.strength);
		((AndroidLauncher)callback).prefsEditor.commit();
		((AndroidLauncher)callback).prefsEditor.putFloat("strengthTeam2", screen.team2.strength);
		((AndroidLauncher)callback).prefsEditor.commit();
	}

	@Override
	public void W(float p1) {

		//on efface l'écran
		GLES20.glClearColor(0, 0, 0, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		stage.v();

		stage.y();
	}

	@Override
	public void X(int p1, int p2) {
		this.stage.a_5.d(p1, p2, false);
	}

	@Override
	public void V() {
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
