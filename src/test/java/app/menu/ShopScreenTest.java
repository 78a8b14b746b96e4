/*
 * Tests the shop screen: the coin label, the video reward item and buying a ball. Each test opens
 * the shop from the main menu and then compares the label text with the numberOfCoins preference
 * and the unlock flags. No ad ever loads, so coins only change through an explicit reward call or
 * a purchase.
 */
package app.menu;

import static app.GameRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.ShadowGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class ShopScreenTest {

    /** No ad is ever loaded: the video item only shows the toast; the test's own reward call pays one coin. */
    @Test
    public void videoItemPaysACoinOnlyWhenTheRewardArrivesThenBack() {
        start();
        waitFor(MainMenuScreen2.class);
        tap(396, 710);
        ShopScreen shop = waitFor(ShopScreen.class);
        // The label pads the coin count to four digits: 0 shows as 0000 and 80 as 0080.
        assertEquals("0000", shop.coinLabel.getText().toString());
        tap(290, 487);
        // The toast text must match exactly, and the coin count must stay 0 because no reward has
        // arrived.
        assertEquals("\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u062a\u0635\u0627\u0644\u0643 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0648\u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649",
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, launcher.prefs.getInt("numberOfCoins", 0));
        launcher.I();
        // Two frames pass before the label is read, so the screen can pick up the stored coin
        // count.
        frames(2);
        assertEquals(1, launcher.prefs.getInt("numberOfCoins", 0));
        assertEquals("0001", shop.coinLabel.getText().toString());
        tap(75, 712);
        waitFor(MainMenuScreen2.class);
    }

    /** 80 coins buy an 80-coin ball (exactly enough); the next ball is refused and nothing changes. */
    @Test
    public void buyingNeedsAtLeastThePrice() {
        start();
        waitFor(MainMenuScreen2.class);
        SharedPreferences prefs = launcher.prefs;
        // Written before the shop opens, so the label starts at 0080.
        prefs.edit().putInt("numberOfCoins", 80).commit();
        tap(396, 710);
        ShopScreen shop = waitFor(ShopScreen.class);
        assertEquals("0080", shop.coinLabel.getText().toString());
        tap(294, 297);
        assertTrue(prefs.getBoolean("isBall2Unlocked", false));
        // The price equals the balance, so 80 - 80 leaves 0 and the purchase still goes through.
        assertEquals(0, prefs.getInt("numberOfCoins", -1));
        assertTrue(describe().contains("Image buyItemText ["));
        tap(220, 302);
        String shown = describe();
        assertFalse(shown.contains("Dialog"));
        // The tap on the dialog closes it and leaves the label at 0000.
        assertFalse(shown.contains("Image chiraText [259,284"));
        assertEquals("0000", shop.coinLabel.getText().toString());
        tap(294, 107);
        assertTrue(describe().contains("Image noBuyItemText ["));
        // A refused purchase writes no key at all, not even false, and the coins stay at 0.
        assertFalse(prefs.contains("isBall3Unlocked"));
        assertEquals(0, prefs.getInt("numberOfCoins", -1));
    }
}
