/*
 * Builds the game's main menu on a scene2d Stage: a full-screen background, a top table of small
 * icon buttons, and a centered table holding the title and four large mode buttons. The
 * constructor also starts or stops the menu music from the "music.enabled" preference and makes
 * the stage the input processor. Every button listener plays a click sound when "sound.enabled" is
 * on, then either opens an outside page or intent, or switches screens through FadeScreen. The
 * four mode buttons first commit "playMode", "component" and "playPenalties" to the launcher's
 * preferences and call the shared interstitial action before the next screen is built.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import app.MainGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * Main menu screen. The constructor builds the whole layout once. Each frame clears to black and
 * then calls stage.act() and stage.draw().
 */
public class MainMenuScreen2 implements Screen
{
    /**
     * Shared game object. This screen reads its asset manager, atlas, viewport, activity and
     * launcher from it, and calls its setScreen to leave the menu. The listeners capture the
     * constructor parameter of the same name, which is the same object.
     */
    public MainGame game;
    /**
     * Holds every actor of the menu. It is created in the constructor and given game.viewport, so
     * it is null until construction has reached that point.
     */
    public Stage stage;
        
    /**
     * One instance is built per screen and shared by the four mode buttons. Each of them calls run()
     * on it before leaving the menu. The Runnable casts game.activity to AndroidLauncher, so it
     * only works while that launcher is the activity.
     */
    public RunnableAction interstitialAction = Actions.run(new Runnable() 
	{
            @Override
            public void run() 
            {
                ((AndroidLauncher)game.activity).showInterstitialAd();
            }
        });
	
    /**
     * Order matters below: the stage must exist before any actor is added, and the background goes
     * in first because a Stage draws its actors in the order they were added, so both tables draw
     * over it.
     */
    public MainMenuScreen2(final MainGame game) 
    {
        super();
        this.game = game;
        
        //visibility message.
        ((AndroidLauncher)game.activity).visibilityHandler.sendEmptyMessage(1);

        // The background and title come from this pack in the asset manager, while every button
        // takes its regions from game.atlas. The pack must already be loaded, because
        // AssetManager.get throws for an asset that is not loaded.
        TextureAtlas atlas = game.assets.get("images/ressources.pack");
        
        
	//music
	if (((AndroidLauncher)game.launcher).prefs.getBoolean("music.enabled", true)){
            // Music follows the preference each time a menu is built, and counts as on when the
            // key was never written. The same Music instance from the asset manager is started or
            // stopped.
            game.assets.get("audio/game-music.mp3", Music.class).play();
        }
        else game.assets.get("audio/game-music.mp3", Music.class).stop();
        
        
        ImageButton.ImageButtonStyle style;
        
        stage = new Stage();
        stage.setViewport(game.viewport);
        // Input is routed here at construction, not in show(), so creating this screen already
        // takes touch input away from whatever screen is current.
        Gdx.input.setInputProcessor(stage);
        
        //background.
        stage.addActor(new Image(atlas.findRegion("background-menu")));
        
        // Fills the stage and packs its rows at the top. Its first row holds five icon buttons,
        // and its second row is laid out to line up under them.
        final Table optionsTable=new Table();
        optionsTable.setFillParent(true);
        optionsTable.top();
        stage.addActor(optionsTable);
        
        //options.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("boxButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("boxButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("settingsIcon"));
		
        // Settings button. Its listener returns false from touchDown, unlike every other listener
        // here, so it does not claim the touch and gets no matching touchUp. The screen switch and
        // sound still happen on the press itself.
        Actor menuButton = new ImageButton(style);
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
                                // Here the screen is switched before the click sound plays, the
                                // reverse of the other buttons.
                                game.setScreen(new FadeScreen(game.getScreen(), new SettingsScreen(game)));
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
				
				return false;
			}
		});
        // expandX on each of the five top cells shares the spare row width evenly among them,
        // which spreads the icons across the screen.
        Cell cell = optionsTable.add(menuButton);
	        cell.expandX();
		
        //share.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("boxButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("boxButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("promoteIcon"));
        menuButton = new ImageButton(style);
        menuButton.addListener(new InputListener() 
                {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
                        {
                                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
                                // Share button. It builds a SEND intent of type text/plain with a
                                // fixed subject. Its text is the store address for this app's
                                // package name followed by a fixed message, so any app that
                                // accepts plain-text sends can offer to handle it.
                                Activity activity = (AndroidLauncher)game.activity;
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.SEND");
                                intent.putExtra("android.intent.extra.SUBJECT",
                                        "\u0645\u0634\u0627\u0631\u0643\u0629 \u0644\u0639\u0628\u0629 \u0627\u0644\u062f\u0648\u0631\u064a \u0627\u0644\u062a\u0648\u0646\u0633\u064a");
                                intent.putExtra("android.intent.extra.TEXT",
                                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                                        + " \u0645\u0631\u062d\u0628\u0627\u060c \u0633\u0623\u0634\u0627\u0631\u0643 \u0627\u0644\u064a\u0648\u0645 \u0645\u0639\u0643\u0645 \u0644\u0639\u0628\u0629 \u0627\u0644\u062f\u0648\u0631\u064a \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u060c \u0625\u0646\u0647\u0627 \u0644\u0639\u0628\u0629 \u0645\u0645\u062a\u0639\u0629 \u0644\u0644\u063a\u0627\u064a\u0629\u060c \u064a\u0645\u0643\u0646\u0643 \u062a\u062d\u0645\u064a\u0644\u0647\u0627 \u0645\u0646 \u0647\u0646\u0627 :");
                                intent.setType("text/plain");
                                // The intent is started straight from the activity, without
                                // wrapping it in a chooser.
                                activity.startActivity(intent);
                                
                                return true;
                        }
                });
        cell = optionsTable.add(menuButton);
        cell.expandX();

        //review app.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("boxButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("boxButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("reviewIcon"));
        menuButton = new ImageButton(style);
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
				// Rating button. The store address is built at runtime from getPackageName(), so
				// it points at whatever package id the app is installed under.
				Gdx.net.openURI("https://play.google.com/store/apps/details?id="+((AndroidLauncher)game.activity).getPackageName());
                                
                                return true;
			}
		});
        cell = optionsTable.add(menuButton);
        cell.expandX();

        //more apps.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("boxButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("boxButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("moreAppsIcon"));
        menuButton = new ImageButton(style);
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
                                // Switches to LeagueMenuScreen by passing the current screen and
                                // the new one to FadeScreen, the same pattern every screen switch
                                // in this class uses.
                                game.setScreen(new FadeScreen(game.getScreen(), new LeagueMenuScreen(game)));
                                
                                return true;
			}
		});
        cell = optionsTable.add(menuButton);
        cell.expandX();

	//shop.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("boxButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("boxButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("shopIcon"));
        menuButton = new ImageButton(style);
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
                                // Shop button. It follows the same pattern and opens ShopScreen.
                                game.setScreen(new FadeScreen(game.getScreen(), new ShopScreen(game)));
                                
                                return true;
			}
		});
        cell = optionsTable.add(menuButton);
        cell.expandX();

        // Ends the first row of five cells, so the cells that follow form the second row.
        optionsTable.row();

        //like us on facebook.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("boxButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("boxButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("facebookIcon"));
        menuButton = new ImageButton(style);
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
                                // Opens a fixed web page through Gdx.net. It changes no preference
                                // and no screen.
                                Gdx.net.openURI("https://web.facebook.com/ExampleStudio/");
                                
                                return true;
			}
		});
        cell = optionsTable.add(menuButton);
        cell.expandX();
        // padTop(5) sets the second row 5 world units below the first, in the coordinates of
        // game.viewport.
        cell.padTop(5);
        // Empty spacer spanning three columns. With one button on each side, the second row also
        // totals 1 + 3 + 1 = 5 columns, so the two buttons sit under the first and last icons of
        // the top row.
        optionsTable.add().colspan(3);
        
        //privacy policy link.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("boxButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("boxButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("privacyIcon"));
        menuButton = new ImageButton(style);
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
                                // Privacy button. Like the one above, it only opens a fixed web
                                // page.
                                Gdx.net.openURI("https://sites.google.com/view/example-studio/privacy-policy");
                                
                                return true;
			}
		});
        cell = optionsTable.add(menuButton);
        cell.expandX();
        cell.padTop(5);
        
        //mode table.
        Table modeTable = new Table();
        // A second full-stage table, centered and added after optionsTable, so it draws over it
        // where they overlap. Each of its rows holds a single cell.
        modeTable.setFillParent(true);
        modeTable.align(Align.center);
        stage.addActor(modeTable);

        //title.
        Cell titleCell = modeTable.add(new Image(atlas.findRegion("title")));
        // The 113 top pad counts toward the column's height. With center alignment the whole block
        // stays centered, and the title sits 113 units below the block's top edge.
        titleCell.padTop(113);
        titleCell.padBottom(5);
        modeTable.row();

        
        //one player.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("largeButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("largeButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("onePlayerText"));
        menuButton = new ImageButton(style);
	// One-player mode. It commits "playMode"="Friendly", "component"="com" and
	// "playPenalties"=false, runs the interstitial, then opens TeamSelectScreen. Each put gets its
	// own commit, and all of them happen before TeamSelectScreen is constructed in the setScreen
	// argument.
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
				
                                //launch settings.
                                ((AndroidLauncher)game.launcher).prefsEditor.putString("playMode", "Friendly");
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                //component
                                ((AndroidLauncher)game.launcher).prefsEditor.putString("component", "com");
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                //penalties.
                                ((AndroidLauncher)game.launcher).prefsEditor.putBoolean("playPenalties", false);
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                
                                //interstitial ad.
                                interstitialAction.run();
                                
                                //go to team select.
                                game.setScreen(new FadeScreen(game.getScreen(), new TeamSelectScreen(game)));
									 
				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}
		});
        // The one-player cell has no padding. The two-player cell below carries 5 above and 5
        // below, which gives a 5-unit gap on each side of it.
        cell = modeTable.add(menuButton);
        
        modeTable.row();
        
        //two players.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("largeButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("largeButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("twoPlayerText"));
        menuButton = new ImageButton(style);
	// Two-player mode. It matches the one-player listener except that "component" is set to
	// "player2".
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
                                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
				
                                //launch settings.
                                ((AndroidLauncher)game.launcher).prefsEditor.putString("playMode", "Friendly");
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                //component
                                ((AndroidLauncher)game.launcher).prefsEditor.putString("component", "player2");
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                //penalties.
                                ((AndroidLauncher)game.launcher).prefsEditor.putBoolean("playPenalties", false);
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                
                                //interstitial ad.
                                interstitialAction.run();
                                
                                //go to team select.
                                game.setScreen(new FadeScreen(game.getScreen(), new TeamSelectScreen(game)));
									 
				return true;
			}
		});
        cell=modeTable.add(menuButton);
        cell.padTop(5);
        cell.padBottom(5);
        
        modeTable.row();
        
        //tournament.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("largeButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("largeButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("tournamentText"));
        menuButton = new ImageButton(style);
	// Tournament mode. It commits "playMode"="Tour", "component"="com" and "playPenalties"=false,
	// runs the interstitial, and then switches to MainMenuScreen, a different class from this one,
	// through FadeScreen.
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
                                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();
				
                                //launch settings.
                                ((AndroidLauncher)game.launcher).prefsEditor.putString("playMode", "Tour");
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                //component
                                ((AndroidLauncher)game.launcher).prefsEditor.putString("component", "com");
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                //penalties.
                                ((AndroidLauncher)game.launcher).prefsEditor.putBoolean("playPenalties", false);
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                
                                //interstitial ad.
                                interstitialAction.run();
                                
                                game.setScreen(new FadeScreen(game.getScreen(), new MainMenuScreen(game)));
									 
				return true;
			}
		});
        cell = modeTable.add(menuButton);
        // A bottom pad of 5 separates the tournament button from the penalties row.
        cell.padBottom(5);
        
        modeTable.row();

        //penalties.
        style= new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(game.atlas.findRegion("largeButton1"));
        style.down = new TextureRegionDrawable(game.atlas.findRegion("largeButton2"));
        style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("penaltiesText"));
        menuButton = new ImageButton(style);
	menuButton.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
			{
				// Here run() on the shared action runs before the preferences are written, the
				// reverse of the other mode buttons. All three keys are still committed before
				// setScreen, so the next screen sees "playPenalties" set to true, "playMode" set
				// to "Friendly" and "component" set to "com".
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.get("audio/nextButton.wav", Sound.class).play();

                                //interstitial ad.
                                interstitialAction.run();
				
                                //launch settings.
                                //penalties.
                                ((AndroidLauncher)game.launcher).prefsEditor.putBoolean("playPenalties", true);
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                //play mode.
                                ((AndroidLauncher)game.launcher).prefsEditor.putString("playMode", "Friendly");
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                //component
                                ((AndroidLauncher)game.launcher).prefsEditor.putString("component", "com");
                                ((AndroidLauncher)game.launcher).prefsEditor.commit();
                                
                                //go to team select.
                                game.setScreen(new FadeScreen(game.getScreen(), new TeamSelectScreen(game)));
									 
				return true;
			}
		});
        // The last row: modeTable ends with five rows in one column, namely the title and the four
        // mode buttons.
        cell = modeTable.add(menuButton);
    }
    
    /**
     * Left empty, so input stays routed to this stage until another screen installs its own
     * processor.
     */
    @Override
    public void hide() 
    {
    }
    
    @Override
    public void render(float delta) 
    {
        // Clears through GLES20 directly to opaque black, so nothing of the previous frame shows
        // behind the background image.
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        
        //draw
        stage.act();
        // The no-argument act() takes its time step from Gdx.graphics, not from the delta passed
        // to render. act runs before draw so that button states and actions are updated before
        // they are drawn.
        stage.draw();
    }
    
    /**
     * The false argument to update leaves the camera position where it is instead of recentering
     * it.
     */
    @Override
    public void resize(int width, int height) 
    {
        // This resizes the game-wide viewport, the same object assigned to the stage in the
        // constructor. Every screen sharing game.viewport is affected, not just this one.
        game.viewport.update(width, height, false);
    }
    
    /**
     * Left empty. Music, stage and input are all set up in the constructor, so showing an existing
     * instance again does none of that work.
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
