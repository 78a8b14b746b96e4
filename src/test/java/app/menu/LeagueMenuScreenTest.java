/*
 * Opens LeagueMenuScreen from the main menu and taps its three rows at heights 552, 362 and 172.
 * Each tap must start an activity viewing a different store page. The button at 85 by 702 then
 * returns to the main menu.
 */
package app.menu;

import static app.GameRunner.*;
import static org.junit.Assert.assertEquals;

import app.ShadowGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class LeagueMenuScreenTest {

    /** Each row's download button opens its own game's store page. */
    @Test
    public void moreAppsRowsOpenTheirStorePagesThenBack() {
        start();
        waitFor(MainMenuScreen2.class);
        tap(308, 710);
        waitFor(LeagueMenuScreen.class);
        // getNextStartedActivity takes the oldest intent not yet read, so each check sees the
        // intent from the tap just before it.
        tap(260, 552);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.egyptleaguegame&hl=ar",
                Shadows.shadowOf(launcher).getNextStartedActivity().getData().toString());
        tap(260, 362);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.saudileaguegame&hl=ar",
                Shadows.shadowOf(launcher).getNextStartedActivity().getData().toString());
        tap(260, 172);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.glowsoccerball&hl=ar",
                Shadows.shadowOf(launcher).getNextStartedActivity().getData().toString());
        tap(85, 702);
        waitFor(MainMenuScreen2.class);
    }
}
