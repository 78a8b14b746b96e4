/*
 * Builds a screen where two teams are picked from lists read out of teams.csv, each list being one
 * scrolling row of logo slots with the chosen team's name image below it. Both picks start at the
 * first team. Slot listeners receive this screen, their index and their whole slot array. The back
 * and next buttons store both picks in the launcher preferences through saveTeams, then fade to
 * the main menu or the match setup screen.
 */
package app.menu;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.LauncherHost;
import app.MainGame;
import app.game.Team;

public class TeamSelectScreen implements Screen {

	public MainGame game;

	public Stage stage;

	public Table rootTable;

	public Table team1Table;

	public Image team1Label;

	public Table team1List;
	
	public ScrollPane team1Scroll;

	public Table team2Table;

	public Image team2Label;

	public Table team2List;

	public ScrollPane team2Scroll;

	/**
	 * Filled from teams.csv in file order, without the header line.
	 */
	public Team[] teams;

	/**
	 * Starts as teams[0]; saveTeams stores its name and strength as the first team.
	 */
	public Team team1;

	public Team team2;

	public TeamSelectScreen(MainGame game) {

		super();

		//ini 
		this.game = game;
		this.stage = new Stage();
		stage.setViewport(game.viewport);
		// Input goes to this stage as soon as the screen is constructed, not in show().
		Gdx.input.setInputProcessor(stage);


		//background
		stage.addActor(new Image(game.atlas.findRegion("background-menu")));

		//root table
		rootTable = new Table();
		// Fills the whole stage and stacks its rows from the top down.
		rootTable.setFillParent(true);
		rootTable.top();
		stage.addActor(rootTable);

		//team csv
		try{
			String csv = Gdx.files.internal("teams.csv").readString();
			// String.split drops trailing empty strings, so a final newline adds no empty team.
			String[] lines = csv.split("\\n");
			teams = new Team[lines.length - 1];
			for(int i=0; i<lines.length ; i++){
				String[] data = lines[i].split(";");
				if(i>0){
					teams[i-1] = new Team(data[0], i, Float.valueOf(data[1]));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		//team1
		team1Table = new Table();
		team1Table.setBackground(new TextureRegionDrawable(game.atlas.findRegion("selectTeamTable")));
		rootTable.add(team1Table);

		//team1-header
		team1Table.add(new Image(game.atlas.findRegion("fari9ok"))).padTop(-3f);

		//team1-body
		team1Table.row();
		team1List = new Table();
		team1Scroll = new ScrollPane(team1List);
		team1List.reset();

		team1 = teams[0];

		// One slot per team in the same order as teams, so a slot index is also a team index.
		Table[] team1Slots = new Table[teams.length];
		for(int i=0; i<teams.length; i++){
			team1Slots[i] = new Table();
			team1Slots[i].setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));
			// Each logo is looked up in the atlas under the team's name, so every CSV name needs a
			// region of that name.
			ImageButton teamButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion(teams[i].name)));
			team1Slots[i].add(teamButton);
			// The listener gets the slot index and the whole array, so it can reach every slot of
			// this list.
			team1Slots[i].addListener(new TeamSlotOneListener(this, i, team1Slots));

			team1List.add(team1Slots[i]);
		}
		// Marks slot 0 as selected to match the initial team1.
		team1Slots[0].setBackground(new TextureRegionDrawable(game.atlas.findRegion("select")));

		team1Table.add(team1Scroll);
		
		//team1-footer
		team1Table.row();
		// The name image region is the team name followed by Text; team A uses region AText.
		team1Label = new Image(game.atlas.findRegion(team1.name + "Text"));
		team1Table.add(team1Label).padTop(2);

		//team2
		rootTable.row().padTop(13);
		team2Table = new Table();
		team2Table.setBackground(new TextureRegionDrawable(game.atlas.findRegion("selectTeamTable")));
		rootTable.add(team2Table);

		//team2-header
		team2Table.add(new Image(game.atlas.findRegion("khassmok"))).padBottom(9);

		//team2-body
		team2Table.row();
		team2List = new Table();
		team2Scroll = new ScrollPane(team2List);
		team2List.reset();

		// Same default as team1, so until a slot is chosen both picks are the same team.
		team2 = teams[0];

		Table[] team2Slots = new Table[teams.length];
		for(int i=0; i<teams.length; i++){
			team2Slots[i] = new Table();
			team2Slots[i].setBackground(new TextureRegionDrawable(game.atlas.findRegion("noSelect")));
			ImageButton teamButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion(teams[i].name)));
			team2Slots[i].add(teamButton);
			team2Slots[i].addListener(new TeamSlotTwoListener(this, i, team2Slots));

			team2List.add(team2Slots[i]);
		}
		team2Slots[0].setBackground(new TextureRegionDrawable(game.atlas.findRegion("select")));

		team2Table.add(team2Scroll);

		//team2-footer
		team2Table.row();
		team2Label = new Image(game.atlas.findRegion(team2.name + "Text"));
		team2Table.add(team2Label).padTop(4);

		//launch time
		rootTable.row().padTop(5);
		// Holds the back and next buttons side by side, kept apart by their 70-unit paddings.
		Table buttonTable = new Table();

		rootTable.add(buttonTable);

		ImageButton.ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
		backButtonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
		backButtonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
		backButtonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("rojo3Text"));
		Actor backButton = new ImageButton(backButtonStyle);
		buttonTable.add(backButton).padRight(70);

		backButton.addListener(
			new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					if(((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
						game.assets.get("audio/backButton.wav", Sound.class).play();

					// Both picks are saved on back as well as on next, so leaving for the menu
					// also keeps them.
					saveTeams(TeamSelectScreen.this, game.launcher);
					game.setScreen(new FadeScreen(game.getScreen(), new MainMenuScreen2(game)));
					// Returning false means this listener gets no touchUp or drag events for this
					// touch.
					return false;
				}
			}
		);

		ImageButton.ImageButtonStyle nextButtonStyle = new ImageButton.ImageButtonStyle();
		nextButtonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
		nextButtonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
		nextButtonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("taliText"));
		Actor nextButton = new ImageButton(nextButtonStyle);
		buttonTable.add(nextButton).right()
		.padLeft(70);
		nextButton.addListener(
			new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					if(((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))
						game.assets.get("audio/nextButton.wav", Sound.class).play();

					saveTeams(TeamSelectScreen.this, game.launcher);
					// The picks are committed before MatchSetupScreen is constructed.
					game.setScreen(new FadeScreen(game.getScreen(), new MatchSetupScreen(game)));
					return false;
				}
			}
		);

	}

	/**
	 * Needs team1 and team2 set and launcher to be an AndroidLauncher; each of the four values is
	 * committed separately.
	 */
	public static void saveTeams(TeamSelectScreen screen, LauncherHost launcher) {
		((AndroidLauncher)launcher).prefsEditor.putString("nameTeam1", screen.team1.name);
		((AndroidLauncher)launcher).prefsEditor.commit();
		((AndroidLauncher)launcher).prefsEditor.putString("nameTeam2", screen.team2.name);
		((AndroidLauncher)launcher).prefsEditor.commit();
		((AndroidLauncher)launcher).prefsEditor.putFloat("strengthTeam1", screen.team1.strength);
		((AndroidLauncher)launcher).prefsEditor.commit();
		((AndroidLauncher)launcher).prefsEditor.putFloat("strengthTeam2", screen.team2.strength);
		((AndroidLauncher)launcher).prefsEditor.commit();
	}

	@Override
	public void render(float delta) {

		//on efface l'écran
		GLES20.glClearColor(0, 0, 0, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// act() without an argument takes the delta from Gdx.graphics rather than the delta passed
		// to render.
		stage.act();

		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// This is the shared game viewport the stage was given, so its update also affects other
		// users of game.viewport; the camera is not recentred.
		this.stage.getViewport().update(width, height, false);
	}

	@Override
	public void hide() {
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
}
