package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLES20;

import a.a.a.a.a_2;
import app.league.game.MainGame;
import c.c.a.v.a.f;
import c.c.a.v.a.g;
import c.c.a.v.a.h;
import c.c.a.v.a.k.c_2;
import c.c.a.v.a.k.k;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * Main menu screen. The constructor builds the whole layout once. Each frame clears to black and
 * then calls table.v() and table.y().
 */
public class MainMenuScreen2 implements c.c.a.l
{
    public MainGame game;
    public h table;
        
    /**
     * One instance is built per screen and shared by the four mode buttons. Each of them calls e()
     * on it before leaving the menu. The Runnable casts game.activity to AndroidLauncher, so it
     * only works while that launcher is the activity.
     */
    public c.c.a.v.a.j.d_2 interstitialAction = a_2.q(new Runnable() 
	{
            @Override
            public void run() 
            {
                ((AndroidLauncher)game.activity).showInterstitialAd();
            }
        });
	
    /**
     * Every listener below captures game and reads the preferences when it is clicked, not when
     * the screen is built. A change made in SettingsScreen, such as turning off click sounds,
     * takes effect here without rebuilding the menu.
     */
    public MainMenuScreen2(final MainGame game) 
    {
        super();
        this.game = game;
        
        //visibility message.
        ((AndroidLauncher)game.activity).visibilityHandler.sendEmptyMessage(1);

        c.c.a.q.p.m atlas = (c.c.a.q.p.m) game.assets.i("images/ressources.pack");
        
        
	//music
	if (((AndroidLauncher)game.launcher).prefs.getBoolean("music.enabled", true)){
            game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).K();
        }
        else game.assets.n("audio/game-music.mp3", c.c.a.n.a_2.class).M();
        
        
        // One variable is reused for every button style. Each button gets a freshly built style
        // object, so the assignments for a later button never write into an earlier button's
        // style.
        ImageButton.ImageButtonStyle g;
        
        table = new h();
        table.a_5 = game.viewport;
        ((c.c.a.o.a.m) a_2.f_3).e(table);
        
        //background.
        table.d.M(new c.c.a.v.a.k.g(atlas.d("background-menu")));
        
        final k optionsTable=new k(null);
        optionsTable.x = true;
        optionsTable.v0();
        table.d.M(optionsTable);
        
        //options.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("boxButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("boxButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("settingsIcon"));
		
        c.c.a.v.a.b_2 img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
                                // Unlike the other buttons, this one changes screen before playing
                                // the click sound and returns false where the others return true.
                                game.setScreen(new FadeScreen(game.currentScreen, new SettingsScreen(game)));
				// A missing "sound.enabled" key counts as enabled, so buttons click by default.
				// Every button below repeats this same check.
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
				
				return false;
			}
		});
        c_2 imgCell = optionsTable.a0(img);
	        imgCell.r=c_2.M;
		
        //share.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("boxButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("boxButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("promoteIcon"));
        img = new ImageButton(g);
        img.m(new g() 
                {
                        @Override
                        public boolean i(f event, float x, float y, int pointer, int button) 
                        {
                                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                                // The share text opens with a Play Store URL built from the
                                // running package name, so the link follows whatever package id
                                // the app is installed under. The subject and body are left
                                // exactly as written.
                                Activity activity = (AndroidLauncher)game.activity;
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.SEND");
                                intent.putExtra("android.intent.extra.SUBJECT",
                                        "\u0645\u0634\u0627\u0631\u0643\u0629 \u0644\u0639\u0628\u0629 \u0627\u0644\u062f\u0648\u0631\u064a \u0627\u0644\u062a\u0648\u0646\u0633\u064a");
                                intent.putExtra("android.intent.extra.TEXT",
                                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                                        + " \u0645\u0631\u062d\u0628\u0627\u060c \u0633\u0623\u0634\u0627\u0631\u0643 \u0627\u0644\u064a\u0648\u0645 \u0645\u0639\u0643\u0645 \u0644\u0639\u0628\u0629 \u0627\u0644\u062f\u0648\u0631\u064a \u0627\u0644\u062a\u0648\u0646\u0633\u064a\u060c \u0625\u0646\u0647\u0627 \u0644\u0639\u0628\u0629 \u0645\u0645\u062a\u0639\u0629 \u0644\u0644\u063a\u0627\u064a\u0629\u060c \u064a\u0645\u0643\u0646\u0643 \u062a\u062d\u0645\u064a\u0644\u0647\u0627 \u0645\u0646 \u0647\u0646\u0627 :");
                                // A plain-text type is required for ACTION_SEND to be matched by
                                // messaging and sharing apps. The subject and text extras are
                                // ignored by receivers that only read the body.
                                intent.setType("text/plain");
                                activity.startActivity(intent);
                                
                                return true;
                        }
                });
        imgCell = optionsTable.a0(img);
        imgCell.r=c_2.M;

        //review app.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("boxButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("boxButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("reviewIcon"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
				// The review link uses getPackageName() rather than a fixed id, so it keeps
				// pointing at the installed package if the package name changes.
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
				((c.c.a.o.a.r) a_2.h_2).a("https://play.google.com/store/apps/details?id="+((AndroidLauncher)game.activity).getPackageName());
                                
                                return true;
			}
		});
        imgCell = optionsTable.a0(img);
        imgCell.r=c_2.M;

        //more apps.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("boxButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("boxButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("moreAppsIcon"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                                game.setScreen(new FadeScreen(game.currentScreen, new LeagueMenuScreen(game)));
                                
                                return true;
			}
		});
        imgCell = optionsTable.a0(img);
        imgCell.r=c_2.M;

	//shop.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("boxButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("boxButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("shopIcon"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                                game.setScreen(new FadeScreen(game.currentScreen, new ShopScreen(game)));
                                
                                return true;
			}
		});
        imgCell = optionsTable.a0(img);
        imgCell.r=c_2.M;

        optionsTable.t0();

        //like us on facebook.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("boxButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("boxButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("facebookIcon"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                                ((c.c.a.o.a.r) a_2.h_2).a("https://web.facebook.com/ExampleStudio/");
                                
                                return true;
			}
		});
        imgCell = optionsTable.a0(img);
        imgCell.r=c_2.M;
        imgCell.j(5);
        optionsTable.Z().b(3);
        
        //privacy policy link.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("boxButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("boxButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("privacyIcon"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
                                ((c.c.a.o.a.r) a_2.h_2).a("https://sites.google.com/view/example-studio/privacy-policy");
                                
                                return true;
			}
		});
        imgCell = optionsTable.a0(img);
        imgCell.r=c_2.M;
        imgCell.j(5);
        
        //mode table.
        k modeTable = new k(null);
        modeTable.x = true;
        modeTable.X = 1;
        table.d.M(modeTable);

        //title.
        c_2 imgCell1 = modeTable.a0(new c.c.a.v.a.k.g(atlas.d("title")));
        imgCell1.j(113);
        imgCell1.g(5);
        modeTable.t0();

        
        //one player.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("largeButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("largeButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("onePlayerText"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
				// All three launch keys are written on every mode button, whatever they held
				// before. A "playPenalties" value of true left by the penalties button is
				// therefore reset to false here. commit() writes synchronously, so the values are
				// stored before the next screen is built and can read them.
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
				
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
                                interstitialAction.e();
                                
                                //go to team select.
                                game.setScreen(new FadeScreen(game.currentScreen, new TeamSelectScreen(game)));
									 
				return true;
			}
		});
        imgCell = modeTable.a0(img);
        
        modeTable.t0();
        
        //two players.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("largeButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("largeButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("twoPlayerText"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
                                // This matches the one-player handler except that "component" is
                                // set to "player2" instead of "com".
                                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
				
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
                                interstitialAction.e();
                                
                                //go to team select.
                                game.setScreen(new FadeScreen(game.currentScreen, new TeamSelectScreen(game)));
									 
				return true;
			}
		});
        imgCell=modeTable.a0(img);
        imgCell.j(5);
        imgCell.g(5);
        
        modeTable.t0();
        
        //tournament.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("largeButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("largeButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("tournamentText"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
                                // This saves "playMode" as "Tour" instead of "Friendly". Unlike
                                // the other mode buttons, it moves on to MainMenuScreen rather
                                // than TeamSelectScreen.
                                if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();
				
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
                                interstitialAction.e();
                                
                                game.setScreen(new FadeScreen(game.currentScreen, new MainMenuScreen(game)));
									 
				return true;
			}
		});
        imgCell = modeTable.a0(img);
        imgCell.g(5);
        
        modeTable.t0();

        //penalties.
        g= new ImageButton.ImageButtonStyle();
        g.up = new c.c.a.v.a.l.m(game.textures.d("largeButton1"));
        g.down = new c.c.a.v.a.l.m(game.textures.d("largeButton2"));
        g.imageUp = new c.c.a.v.a.l.m(game.textures.d("penaltiesText"));
        img = new ImageButton(g);
	img.m(new g() 
		{
			@Override
			public boolean i(f event, float x, float y, int pointer, int button) 
			{
				// Here e() on the shared action runs before the preferences are written, the
				// reverse of the other mode buttons. All three keys are still committed before
				// setScreen, so the next screen sees "playPenalties" set to true, "playMode" set
				// to "Friendly" and "component" set to "com".
				if (((AndroidLauncher)game.launcher).prefs.getBoolean("sound.enabled", true))game.assets.n("audio/nextButton.wav", c.c.a.n.b_2.class).K();

                                //interstitial ad.
                                interstitialAction.e();
				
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
                                game.setScreen(new FadeScreen(game.currentScreen, new TeamSelectScreen(game)));
									 
				return true;
			}
		});
        imgCell = modeTable.a0(img);
    }
    
    @Override
    public void V() 
    {
    }
    
    @Override
    public void W(float delta) 
    {
        // The clear runs every frame before drawing. Alpha 1 makes the black fully opaque, so
        // nothing from the previous frame shows through where the menu draws no pixels.
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        
        //draw
        table.v();
        table.y();
    }
    
    @Override
    public void X(int width, int height) 
    {
        // This resizes the game-wide viewport, the same object assigned to the table in the
        // constructor. Every screen sharing game.viewport is affected, not just this one.
        game.viewport.d(width, height, false);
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
