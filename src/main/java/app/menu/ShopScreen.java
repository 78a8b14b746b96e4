package app.menu;

import app.MainGame;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * The shop lists a rewarded-ad item and unlockable balls, nets and stadiums. The coin balance is
 * kept in preferences as "numberOfCoins". Each item is owned once its boolean preference key is
 * true.
 */
public class ShopScreen implements Screen {
    public Stage stage;
    public MainGame game;
    public final Table rootTable;
    public ScrollPane scrollPane;

    public Table itemTable;

    public RunnableAction adHandler;

    public String coinText;
    public Label coinLabel;
    public final Table coinPanel;

    public Image background;

    public ShopScreen(final MainGame game) {
        // Showing the ad only asks the host. The reward arrives later through the rewardGranted
        // flag, which render() polls.
        adHandler = Actions.run(new Runnable() {

            @Override
            public void run() {
                ((AndroidLauncher)game.launcher).showRewardedAd(true);
            }
        });

        this.game = game;

        // Create an alpha black background shown behind the dialog
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.BLACK);
        pixmap.fillRectangle(0, 0, 1, 1);
        Texture texture = new Texture(pixmap);
        pixmap.dispose();

        background = new Image(new TextureRegionDrawable(new TextureRegion(texture)),
                Scaling.stretch, Align.center);
        // The overlay is sized to the screen in pixels at construction time. Its 0.8 alpha darkens
        // everything behind an open dialog.
        background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        background.getColor().a = 0.8f;

        stage = new Stage();
        stage.setViewport(game.viewport);
        Gdx.input.setInputProcessor(stage);

        // The background image
        Image bg = new Image(game.atlas.findRegion("background-menu"));
        stage.addActor(bg);

        // The main layout of the screen
        rootTable = new Table();
        rootTable.setFillParent(true);
        rootTable.center();
        stage.addActor(rootTable);

        // The header layout of the screen (back button)
        Table header = new Table();
        header.top().left();
        header.setHeight(10);
        header.padBottom(10);

        // addActor() keeps the header outside rootTable's cell layout. Filling the parent lets
        // top().left() pin the back button to the corner.
        rootTable.addActor(header);
        header.setFillParent(true);

        // the style of the back button
        ImageButton.ImageButtonStyle backbutton_style = new ImageButton.ImageButtonStyle();
        backbutton_style.up = new TextureRegionDrawable(
                game.atlas.findRegion("mediumButton1"));
        backbutton_style.down = new TextureRegionDrawable(
                game.atlas.findRegion("mediumButton2"));

        backbutton_style.imageUp = new TextureRegionDrawable(
                game.atlas.findRegion("rojo3Text"));

        // the back button
        final Actor backButton = new ImageButton(backbutton_style);
        header.add(backButton);
        backButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                if(((AndroidLauncher) game.launcher).prefs.
                        getBoolean("sound.enabled", true))
                    game.assets.get("audio/backButton.wav", Sound.class).play();
                game.setScreen(new FadeScreen(game.getScreen(),
                        new MainMenuScreen2(game)));
                return false;
            }

        });

        // This second overlay table pins the coin counter to the top-right corner.
        Table table5 = new Table();
        table5.setFillParent(true);
        table5.top().right();
        rootTable.addActor(table5);

        final Window.WindowStyle windowStyle2 = new Window.WindowStyle();
        windowStyle2.background = new TextureRegionDrawable(game.atlas.findRegion("coinLabel"));
        windowStyle2.titleFont = game.titleFont;
        final Table title2 = new Window("", windowStyle2);
        table5.add(title2);

        // the coin count is padded with zeros to four digits
        coinText = String.valueOf(((AndroidLauncher)game.launcher)
                .prefs.getInt("numberOfCoins", 0));
        // The balance is padded with zeros to four characters: 7 becomes "0007" and 42 becomes
        // "0042". Four or more digits are left as they are, so 12345 stays "12345".
        if(coinText.length() == 1) {
            coinText = "000"+String.valueOf(((AndroidLauncher)game.launcher)
                    .prefs.getInt("numberOfCoins", 0));
        }
        else if(coinText.length() == 2) {
            coinText = "00"+String.valueOf(((AndroidLauncher)game.launcher)
                    .prefs.getInt("numberOfCoins", 0));
        }
        else if(coinText.length() == 3) {
            coinText = "0"+String.valueOf(((AndroidLauncher)game.launcher)
                    .prefs.getInt("numberOfCoins", 0));
        }
        Label.LabelStyle labelStyle = new Label.LabelStyle(game.labelFont, Color.WHITE);
        coinLabel = new Label(coinText, labelStyle);
        title2.add(coinLabel).pad(1);
        title2.add(new Image(game.atlas.findRegion("largeCoin")));

        Table coinTable = new Table();
        coinTable.setFillParent(true);
        coinTable.center();

        coinPanel = new Table();
        coinPanel.setBackground(
                new TextureRegionDrawable(game.atlas.findRegion("window4")));

        // coinPanel holds the scroll pane of items. ShopDialogListener clears it and rebuilds it
        // after each dialog.
        coinTable.add(coinPanel).padTop(40);
        rootTable.addActor(coinTable);

        // This call must come after coinPanel exists, because populateItems() adds the scroll pane
        // into it.
        populateItems();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();

        // The flag is cleared before the credit, so each grant adds exactly one coin.
        if(((AndroidLauncher)game.launcher).rewardGranted) {
            ((AndroidLauncher)game.launcher).rewardGranted = false;
            AndroidLauncher launcher = (AndroidLauncher)game.launcher;
            launcher.prefsEditor.putInt("numberOfCoins",
                    launcher.prefs.getInt("numberOfCoins", 0) + 1);
            launcher.prefsEditor.commit();
        }

        // The label is refreshed every frame, so purchases and ad rewards show up without
        // rebuilding the screen.
        coinText = String.valueOf(((AndroidLauncher)game.launcher)
                .prefs.getInt("numberOfCoins", 0));
        if(coinText.length() == 1) {
            coinText = "000"+String.valueOf(((AndroidLauncher)game.launcher)
                    .prefs.getInt("numberOfCoins", 0));
        }
        else if(coinText.length() == 2) {
            coinText = "00"+String.valueOf(((AndroidLauncher)game.launcher)
                    .prefs.getInt("numberOfCoins", 0));
        }
        else if(coinText.length() == 3) {
            coinText = "0"+String.valueOf(((AndroidLauncher)game.launcher)
                    .prefs.getInt("numberOfCoins", 0));
        }
        coinLabel.setText(coinText);
    }

    @Override
    public void resize(int width, int height) {
        // game.viewport is the stage's viewport, assigned in the constructor.
        game.viewport.update(width, height, false);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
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
     * Builds one item's buy button and confirmation dialog, then adds its window as a new cell of
     * itemTable. itemType is the preference key that marks the item as owned.
     */
    public final void addShopItem(String itemName, final int price, final String itemType) {
        // the style of the buy item button
        ImageButton.ImageButtonStyle buyitembutton_style = new ImageButton.ImageButtonStyle();
        buyitembutton_style.up = new TextureRegionDrawable(
                game.atlas.findRegion("smallButton1"));
        buyitembutton_style.down = new TextureRegionDrawable(
                game.atlas.findRegion("smallButton2"));

        buyitembutton_style.imageUp = new TextureRegionDrawable(
                game.atlas.findRegion("chiraText"));

        // the buy item button
        final ImageButton buyItemButton = new ImageButton(buyitembutton_style);

        // window style
        final Window.WindowStyle dialogWindowStyle = new Window.WindowStyle();
        dialogWindowStyle.background = new TextureRegionDrawable(game.atlas.findRegion("Dialog"));
        dialogWindowStyle.titleFont = game.titleFont;
        final Dialog dialog = new Dialog("", dialogWindowStyle);
        dialog.row();
        dialog.add(new Image(game.atlas.findRegion("chiraTextG"))); // The title of the dialog
        dialog.row().padTop(10);
        // The dialog message is fixed at build time from the balance at that moment. Rebuilding
        // the items after each dialog keeps it in step with the balance.
        if( ((AndroidLauncher)game.launcher).prefs.getInt("numberOfCoins", 0) >= price) {
            dialog.add(new Image(game.atlas.findRegion("buyItemText")));
        }
        else {
            dialog.add(new Image(game.atlas.findRegion("noBuyItemText")));
        }

        dialog.row();
        // the style of the ok item button
        ImageButton.ImageButtonStyle okitembutton_style = new ImageButton.ImageButtonStyle();
        okitembutton_style.up = new TextureRegionDrawable(
                game.atlas.findRegion("dialogButton1"));
        okitembutton_style.down = new TextureRegionDrawable(
                game.atlas.findRegion("dialogButton1"));

        okitembutton_style.imageUp = new TextureRegionDrawable(
                game.atlas.findRegion("okText"));

        // the ok item button
        final Actor okItemButton = new ImageButton(okitembutton_style);
        dialog.add(okItemButton);
        okItemButton.addListener(new ShopDialogListener(this, dialog));

        // Items already owned get no visible buy button.
        if( ((AndroidLauncher)game.launcher).prefs.getBoolean(itemType, false) ) {
            buyItemButton.setVisible(false);
        }

        buyItemButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                if(((AndroidLauncher) game.launcher).prefs.
                        getBoolean("sound.enabled", true))
                    game.assets.get("audio/nextButton.wav",
                            Sound.class).play();
                // The balance is checked and charged in one step. For example, with 100 coins and
                // a price of 80, the item is flagged owned and 20 coins remain. The dialog opens
                // whether or not the purchase happened.
                if( ((AndroidLauncher)game.launcher).prefs.getInt("numberOfCoins", 0) >= price) {
                    ((AndroidLauncher)game.launcher).putBoolean(itemType, true);
                    AndroidLauncher launcher = (AndroidLauncher)game.launcher;
                    launcher.prefsEditor.putInt("numberOfCoins",
                            launcher.prefs.getInt("numberOfCoins", 0) - price);
                    launcher.prefsEditor.commit();
                    buyItemButton.setVisible(false);
                }
                // The overlay is added before the dialog is shown, so it sits beneath the dialog.
                // ShopDialogListener removes both.
                rootTable.addActor(background);
                dialog.show(stage);
                return true;
            }
        });

        Window window2 = createItemWindow(itemName, price, buyItemButton);
        itemTable.add(window2).padBottom(30);
    }

    /**
     * Builds the framed card for an item: its icon on the left, its price with a coin icon and the
     * given button on the right.
     */
    public final Window createItemWindow(String itemTexture, final int price, final ImageButton buyItemButton) {
        final Window.WindowStyle windowStyle3 = new Window.WindowStyle();
        windowStyle3.background = new TextureRegionDrawable(game.atlas.findRegion("window3"));
        windowStyle3.titleFont = game.titleFont;
        Window window2 = new Window("", windowStyle3);
        coinPanel.add(window2).padBottom(30);

        Table imgTable = new Table();
        window2.add(imgTable);
        // This local itemTable shadows the field. It holds only this card's price and button.
        Table itemTable = new Table();
        window2.add(itemTable).padLeft(40);

        imgTable.add(new Image(game.atlas.findRegion(itemTexture)));

        Table coinLogoTable = new Table();
        coinLogoTable.add(new Label(String.valueOf(price),
                new Label.LabelStyle(game.labelFont, Color.WHITE)));
        coinLogoTable.add(new Image(game.atlas.findRegion("largeCoin"))).padLeft(10);

        itemTable.add(coinLogoTable).padLeft(30);
        itemTable.row();
        itemTable.add(buyItemButton).padTop(50);
        return window2;
    }

    /**
     * Adds a new scroll pane of items to coinPanel. Callers other than the constructor must clear
     * coinPanel first. Order: ad item, balls at 80, nets at 100, stadiums at 400.
     */
    public final void populateItems() {
        itemTable = new Table();
        scrollPane = new ScrollPane(itemTable);
        // set the properties of the scroll pane
        scrollPane.setScrollingDisabled(true, false);

        // The pane has a fixed size of 308x525; the item list scrolls inside it.
        coinPanel.add(scrollPane).size(308, 525);

        // the style of the ad item button
        ImageButton.ImageButtonStyle adbutton_style = new ImageButton.ImageButtonStyle();
        adbutton_style.up = new TextureRegionDrawable(
                game.atlas.findRegion("smallButton1"));
        adbutton_style.down = new TextureRegionDrawable(
                game.atlas.findRegion("smallButton2"));

        adbutton_style.imageUp = new TextureRegionDrawable(
                game.atlas.findRegion("rib7Text"));

        // the ad item button
        final ImageButton adItemButton = new ImageButton(adbutton_style);
        adItemButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                if(((AndroidLauncher) game.launcher).prefs.
                        getBoolean("sound.enabled", true))
                    game.assets.get("audio/nextButton.wav",
                            Sound.class).play();
                adHandler.run();
                return true;
            }
        });

        // the style for the first item
        Window window2 = createItemWindow("watchVideoAd", 1, adItemButton);
        itemTable.add(window2).padBottom(30);

        // Each row() call puts the next item on its own line.
        itemTable.row();

        addShopItem("ball2", 80, "isBall2Unlocked");

        itemTable.row();

        addShopItem("ball3", 80, "isBall3Unlocked");

        itemTable.row();

        addShopItem("ball4", 80, "isBall4Unlocked");

        itemTable.row();

        addShopItem("ball5", 80, "isBall5Unlocked");

        itemTable.row();

        addShopItem("net2Icon", 100, "isNet2Unlocked");

        itemTable.row();

        addShopItem("net3Icon", 100, "isNet3Unlocked");

        itemTable.row();

        addShopItem("net4Icon", 100, "isNet4Unlocked");

        itemTable.row();

        addShopItem("net5Icon", 100, "isNet5Unlocked");

        itemTable.row();

        addShopItem("mal3ab4Icon", 400, "isStadium4Unlocked");

        itemTable.row();

        addShopItem("mal3ab5Icon", 400, "isStadium5Unlocked");

        itemTable.row();

        addShopItem("mal3ab6Icon", 400, "isStadium6Unlocked");

        itemTable.row();

        addShopItem("mal3ab7Icon", 400, "isStadium7Unlocked");

        itemTable.row();

        addShopItem("mal3ab8Icon", 400, "isStadium8Unlocked");
    }
}
