/*
 * Builds the shop screen: a back button, a coin counter and a scrolling list of item cards. One
 * card calls the launcher's showRewardedAd, and the rest unlock balls, nets and stadiums for
 * coins. The coin count and unlock flags live in the launcher's prefs, which are read whenever a
 * card is built and on every frame for the counter. A buy tap spends coins if the balance covers
 * the price, dims the screen and opens a dialog. That dialog's OK listener clears itemPanel, calls
 * populateItems() again and removes the dim layer, and render turns each reward flag set on the
 * launcher into one extra coin.
 */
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

public class ShopScreen implements Screen {
    /**
     * Holds every actor of the shop and uses the game's shared viewport, which resize updates
     * directly.
     */
    public Stage stage;
    public MainGame game;
    /**
     * Parent of the header, coin counter and item panel tables. The dim background is also added
     * to it and removed from it around each purchase dialog.
     */
    public final Table rootTable;
    public ScrollPane scrollPane;

    /**
     * Replaced on every populateItems() call; the item cards are added here, one per row.
     */
    public Table itemTable;

    /**
     * Wraps the launcher's rewarded ad call. The ad card's button calls run() on it directly
     * instead of adding it to an actor.
     */
    public RunnableAction rewardedAdAction;

    /**
     * Four-digit coin text, recomputed on every frame in render.
     */
    public String coinText;
    public Label coinLabel;
    public final Table itemPanel;

    /**
     * Full-screen black layer shown behind a purchase dialog.
     */
    public Image background;

    public ShopScreen(final MainGame game) {
        rewardedAdAction = Actions.run(new Runnable() {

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
        // Sized in screen pixels from Gdx.graphics, not in viewport units.
        background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // An alpha of 0.8 lets 20% of the screen show through the dark layer.
        background.getColor().a = 0.8f;

        stage = new Stage();
        stage.setViewport(game.viewport);
        // Input goes to this stage as soon as the screen is built, not in show().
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

        rootTable.addActor(header);
        // Fills rootTable, so top().left() pins the back button to the top-left corner.
        header.setFillParent(true);

        // the style of the back button
        ImageButton.ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.up = new TextureRegionDrawable(
                game.atlas.findRegion("mediumButton1"));
        backButtonStyle.down = new TextureRegionDrawable(
                game.atlas.findRegion("mediumButton2"));

        backButtonStyle.imageUp = new TextureRegionDrawable(
                game.atlas.findRegion("rojo3Text"));

        // the back button
        final Actor backButton = new ImageButton(backButtonStyle);
        header.add(backButton);
        backButton.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                if(((AndroidLauncher) game.launcher).prefs.
                        getBoolean("sound.enabled", true))
                    game.assets.get("audio/backButton.wav", Sound.class).play();
                // Fades from the current screen to a new main menu. Returning false means no later
                // events of this press reach this listener.
                game.setScreen(new FadeScreen(game.getScreen(),
                        new MainMenuScreen2(game)));
                return false;
            }

        });

        Table coinCounterTable = new Table();
        coinCounterTable.setFillParent(true);
        // Fills the root table and aligns its only cell top-right, opposite the back button.
        coinCounterTable.top().right();
        rootTable.addActor(coinCounterTable);

        final Window.WindowStyle coinWindowStyle = new Window.WindowStyle();
        coinWindowStyle.background = new TextureRegionDrawable(game.atlas.findRegion("coinLabel"));
        coinWindowStyle.titleFont = game.titleFont;
        final Table coinWindow = new Window("", coinWindowStyle);
        coinCounterTable.add(coinWindow);

        // the coin count is padded with zeros to four digits
        coinText = String.valueOf(((AndroidLauncher)game.launcher)
                .prefs.getInt("numberOfCoins", 0));
        // Pads by length: 7 becomes 0007, 42 becomes 0042 and 123 becomes 0123, while four or more
        // digits stay as they are. A missing coin key reads as 0 and shows as 0000.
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
        coinWindow.add(coinLabel).pad(1);
        coinWindow.add(new Image(game.atlas.findRegion("largeCoin")));

        Table panelTable = new Table();
        panelTable.setFillParent(true);
        panelTable.center();

        itemPanel = new Table();
        itemPanel.setBackground(
                new TextureRegionDrawable(game.atlas.findRegion("window4")));

        // itemPanel holds the scroll pane of items. ShopDialogListener clears it and rebuilds it
        // after each dialog.
        panelTable.add(itemPanel).padTop(40);
        rootTable.addActor(panelTable);

        // This call must come after itemPanel exists, because populateItems() adds the scroll pane
        // into it.
        populateItems();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();

        // Checked after drawing on every frame. The flag is cleared before the coin is added, so
        // each frame that finds it set adds one coin, for example 12 becomes 13.
        if(((AndroidLauncher)game.launcher).rewardGranted) {
            ((AndroidLauncher)game.launcher).rewardGranted = false;
            AndroidLauncher launcher = (AndroidLauncher)game.launcher;
            launcher.prefsEditor.putInt("numberOfCoins",
                    launcher.prefs.getInt("numberOfCoins", 0) + 1);
            launcher.prefsEditor.commit();
        }

        // Rebuilt on every frame so the label follows any change to the stored balance, such as
        // the ad reward above or a purchase.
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
        // Updates the shared viewport the stage uses; false leaves the camera position unchanged.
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
     * itemTable. unlockKey is the preference key that marks the item as owned.
     */
    public final void addShopItem(String iconName, final int price, final String unlockKey) {
        // the style of the buy item button
        ImageButton.ImageButtonStyle buyButtonStyle = new ImageButton.ImageButtonStyle();
        buyButtonStyle.up = new TextureRegionDrawable(
                game.atlas.findRegion("smallButton1"));
        buyButtonStyle.down = new TextureRegionDrawable(
                game.atlas.findRegion("smallButton2"));

        buyButtonStyle.imageUp = new TextureRegionDrawable(
                game.atlas.findRegion("chiraText"));

        // the buy item button
        final ImageButton buyItemButton = new ImageButton(buyButtonStyle);

        // window style
        final Window.WindowStyle dialogWindowStyle = new Window.WindowStyle();
        dialogWindowStyle.background = new TextureRegionDrawable(game.atlas.findRegion("Dialog"));
        dialogWindowStyle.titleFont = game.titleFont;
        final Dialog dialog = new Dialog("", dialogWindowStyle);
        dialog.row();
        dialog.add(new Image(game.atlas.findRegion("chiraTextG"))); // The title of the dialog
        dialog.row().padTop(10);
        // The message is chosen when the card is built. With 90 coins, a ball at 80 shows
        // buyItemText and a stadium at 400 shows noBuyItemText, and the message stays fixed until
        // populateItems() rebuilds the list.
        if( ((AndroidLauncher)game.launcher).prefs.getInt("numberOfCoins", 0) >= price) {
            dialog.add(new Image(game.atlas.findRegion("buyItemText")));
        }
        else {
            dialog.add(new Image(game.atlas.findRegion("noBuyItemText")));
        }

        dialog.row();
        // the style of the ok item button
        ImageButton.ImageButtonStyle okButtonStyle = new ImageButton.ImageButtonStyle();
        okButtonStyle.up = new TextureRegionDrawable(
                game.atlas.findRegion("dialogButton1"));
        // Up and down use the same region, so the OK button shows no pressed state.
        okButtonStyle.down = new TextureRegionDrawable(
                game.atlas.findRegion("dialogButton1"));

        okButtonStyle.imageUp = new TextureRegionDrawable(
                game.atlas.findRegion("okText"));

        // the ok item button
        final Actor okItemButton = new ImageButton(okButtonStyle);
        dialog.add(okItemButton);
        // Each dialog gets its own listener, which closes it and rebuilds the list.
        okItemButton.addListener(new ShopDialogListener(this, dialog));

        // Items already owned hide their buy button; a missing key counts as not owned.
        if( ((AndroidLauncher)game.launcher).prefs.getBoolean(unlockKey, false) ) {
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
                // The balance is checked again at tap time. With 90 coins and a price of 80, the
                // item is unlocked, 10 coins are stored and the button hides. With fewer coins
                // than the price, nothing is stored.
                if( ((AndroidLauncher)game.launcher).prefs.getInt("numberOfCoins", 0) >= price) {
                    ((AndroidLauncher)game.launcher).putBoolean(unlockKey, true);
                    AndroidLauncher launcher = (AndroidLauncher)game.launcher;
                    launcher.prefsEditor.putInt("numberOfCoins",
                            launcher.prefs.getInt("numberOfCoins", 0) - price);
                    launcher.prefsEditor.commit();
                    buyItemButton.setVisible(false);
                }
                // The dim layer and dialog are shown whether or not the purchase went through; the
                // OK button's listener removes both.
                rootTable.addActor(background);
                dialog.show(stage);
                // true claims the touch, so later events of this press also come to this listener.
                return true;
            }
        });

        Window itemWindow = createItemWindow(iconName, price, buyItemButton);
        // The card goes into the current row of itemTable; populateItems() starts a new row before
        // each call.
        itemTable.add(itemWindow).padBottom(30);
    }

    /**
     * Builds an item card with the icon on the left, then the price with a coin icon and the given
     * button under it. The card is returned so the caller can place it in itemTable.
     */
    public final Window createItemWindow(String iconName, final int price, final ImageButton button) {
        final Window.WindowStyle itemWindowStyle = new Window.WindowStyle();
        itemWindowStyle.background = new TextureRegionDrawable(game.atlas.findRegion("window3"));
        itemWindowStyle.titleFont = game.titleFont;
        Window itemWindow = new Window("", itemWindowStyle);
        itemPanel.add(itemWindow).padBottom(30);

        Table iconTable = new Table();
        itemWindow.add(iconTable);
        // priceTable holds only this card's price and button.
        Table priceTable = new Table();
        // A left pad of 40 separates the price column from the icon.
        itemWindow.add(priceTable).padLeft(40);

        iconTable.add(new Image(game.atlas.findRegion(iconName)));

        Table coinLogoTable = new Table();
        // The price is shown as plain digits, with the coin icon 10 units to its right.
        coinLogoTable.add(new Label(String.valueOf(price),
                new Label.LabelStyle(game.labelFont, Color.WHITE)));
        coinLogoTable.add(new Image(game.atlas.findRegion("largeCoin"))).padLeft(10);

        priceTable.add(coinLogoTable).padLeft(30);
        priceTable.row();
        // The button goes on a second row under the price, 50 units lower.
        priceTable.add(button).padTop(50);
        return itemWindow;
    }

    /**
     * Adds a new scroll pane of items to itemPanel. Callers other than the constructor must clear
     * itemPanel first. Order: ad item, balls at 80, nets at 100, stadiums at 400.
     */
    public final void populateItems() {
        // A new table and scroll pane are made on each call, so earlier cards are not reused;
        // itemPanel must already be empty unless this is the constructor's call.
        itemTable = new Table();
        scrollPane = new ScrollPane(itemTable);
        // set the properties of the scroll pane
        scrollPane.setScrollingDisabled(true, false);

        // Horizontal scrolling is off and vertical scrolling is on. The pane is fixed at 308 by
        // 525, and the list scrolls inside it.
        itemPanel.add(scrollPane).size(308, 525);

        // the style of the ad item button
        ImageButton.ImageButtonStyle adButtonStyle = new ImageButton.ImageButtonStyle();
        adButtonStyle.up = new TextureRegionDrawable(
                game.atlas.findRegion("smallButton1"));
        adButtonStyle.down = new TextureRegionDrawable(
                game.atlas.findRegion("smallButton2"));

        adButtonStyle.imageUp = new TextureRegionDrawable(
                game.atlas.findRegion("rib7Text"));

        // the ad item button
        final ImageButton adItemButton = new ImageButton(adButtonStyle);
        // Plays the sound and then runs the rewarded ad action. The coin itself is added later in
        // render, once the launcher sets rewardGranted.
        adItemButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                if(((AndroidLauncher) game.launcher).prefs.
                        getBoolean("sound.enabled", true))
                    game.assets.get("audio/nextButton.wav",
                            Sound.class).play();
                rewardedAdAction.run();
                return true;
            }
        });

        // the style for the first item
        Window itemWindow = createItemWindow("watchVideoAd", 1, adItemButton);
        // The ad card's label shows 1 as its price, but its button spends no coins.
        itemTable.add(itemWindow).padBottom(30);

        // Calling row() before each add keeps one card per row down the list.
        itemTable.row();

        // Four balls at 80 coins each.
        addShopItem("ball2", 80, "isBall2Unlocked");

        itemTable.row();

        addShopItem("ball3", 80, "isBall3Unlocked");

        itemTable.row();

        addShopItem("ball4", 80, "isBall4Unlocked");

        itemTable.row();

        addShopItem("ball5", 80, "isBall5Unlocked");

        itemTable.row();

        // Four nets at 100 coins each.
        addShopItem("net2Icon", 100, "isNet2Unlocked");

        itemTable.row();

        addShopItem("net3Icon", 100, "isNet3Unlocked");

        itemTable.row();

        addShopItem("net4Icon", 100, "isNet4Unlocked");

        itemTable.row();

        addShopItem("net5Icon", 100, "isNet5Unlocked");

        itemTable.row();

        // Five stadiums at 400 coins each, with unlock keys numbered 4 to 8.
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
