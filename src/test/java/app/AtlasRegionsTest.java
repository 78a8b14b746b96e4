/*
 * Starts the game, waits for the splash so that loading has finished, and builds every region name
 * the game may request: a fixed list, four names per team from the first column of each team CSV,
 * and numbered stadium, ball, net, round and icon names. It fails with the full list of names the
 * atlas lacks, then checks that the atlas has one page, that its .pack file is under 40000 bytes,
 * and that each sound, music and net file is loaded.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.menu.SplashScreen;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class AtlasRegionsTest {

    /** Every region name the code writes out whole (findRegion literals, cup names, option values, dialog lines). */
    private static final String LITERALS = "AfricanSuperCupText ArabCupText Black-Rectangle Dialog GroupCL GroupCLText"
            + " LeagueLogo Moussi9a TUNISIANCupText TUNISIANSuperCupText WorldCupText AfricanCLText ConfederationCupText"
            + " arrivals arrow arrow2 arrowCup arrowCup2 arrowDivision arrowDivision2 awayText back back2 backCup backCup2"
            + " backDivision backDivision2 background-menu badaText barre boxButton1 boxButton2 buyItemText chabaka"
            + " checkRadioOff checkRadioOn chiraText chiraTextG coinLabel departures dialogButton1 diese division1 division2"
            + " doubleRewardText earn0coins earn0coinsSeason earn1coins earn2coins earn3coins earn4coins earnCoinsSeason"
            + " emptyCircle facebookIcon fari9ok fieldTable goals greenRound groupe hand homeText i3adaGText i3dadatCupText"
            + " i3dadatGText i3dadatText ihtizaz istimrarText khassmok khoroujBotolaText khoroujGText khoroujText kora"
            + " la3ibDawriJadidText la3ibText laText largeButton1 largeButton2 largeButtonDisabled largeCoin levelTable"
            + " mal3ab mediumButton1 mediumButton2 moreAppsIcon mostawa na3amText nata2ijText noBuyItemText noSelect okText"
            + " one onePlayerText ownGoals pause penaltiesText points privacyIcon promoteIcon receiveRewardText redCard"
            + " reviewIcon rib7Text rojo3Text round round32World round42World roundCL sawt scoreBoard scoreBoardMatch"
            + " scoreTableMatch select selectTeamTable settingsIcon shadowPlayer shopIcon smallButton1 smallButton2 splash"
            + " ta7milDawriText ta7milDawriTextDisabled ta7milText table taliText teamGrass teamTable teamsText timeTable"
            + " title tournamentText two twoPlayerText wa9t wa9tMatch watchVideoButton1 watchVideoButton2 week whiteCircle"
            + " whiteCross window2 window3 window4 winner winnerTable yellowCard zoneClicked lail ba3dazawal nahar s90 s120"
            + " s150 sahel motawassit sa3b khoroujMatchText i3adaText i3adaMatchText watchVideoAd";

    @Test
    public void everyRegionTheCodeAsksForIsInTheAtlasAndEverySoundIsLoaded() {
        GameRunner.start();
        // MainGame sets atlas just before it shows SplashScreen, so waiting for that screen means
        // game.atlas is not null.
        GameRunner.waitFor(SplashScreen.class);
        MainGame game = (MainGame) Gdx.app.getApplicationListener();
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and names
        // are added below.
        List<String> names = new ArrayList<>(Arrays.asList(LITERALS.split("\\s+")));
        // teams: logo and match piece, select caption, cup caption, flag
        for (String csv : new String[]{"teams.csv", "teamsCL.csv", "teamsTunisianSuperCup.csv", "teamsConfederation.csv",
                "ArabCup.csv", "teamsAfricanSuperCup.csv", "WorldCup.csv"}) {
            String[] lines = Gdx.files.internal(csv).readString().split("\\n");
            // Starts at 1 to skip the header line; the team name is the text before the first
            // semicolon, so a line "X;..." adds X, XText, XTextCup and XFlag.
            for (int i = 1; i < lines.length; i++) {
                String team = lines[i].split(";")[0];
                names.addAll(Arrays.asList(team, team + "Text", team + "TextCup", team + "Flag"));
            }
        }
        // stadiums (field, setup picture and caption, shop icon), balls, nets, rounds, other games
        for (int n = 1; n <= 8; n++) {
            names.addAll(Arrays.asList("mal3ab" + n, "mal3ab" + n + "_Menu", "mal3ab" + n + "Text"));
            if (n >= 4) names.add("mal3ab" + n + "Icon");
            if (n <= 5) names.addAll(Arrays.asList("ball" + n, "ball" + n + "Text", "net" + n + "Icon", "net" + n + "Text"));
            // round uses n - 1, giving round0 to round5, while the World names run from
            // round11World to round41World.
            if (n <= 6) names.add("round" + (n - 1));
            if (n <= 4) names.add("round" + n + "1World");
        }
        for (String other : new String[]{"egyptLeague", "saudiLeague", "glowSoccer", "headSoccer", "airSoccer"}) {
            names.add(other + "Icon");
        }
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (game.atlas.findRegion(name) == null) missing.add(name);
        }
        // Comparing the string form with "[]" makes a failure print every missing name at once.
        assertEquals("[]", missing.toString());
        // the plain one-page .pack stays small
        assertEquals(1, game.atlas.getTextures().size);
        // Measures the .pack text file that describes the regions, not its page image.
        assertTrue(Gdx.files.internal("images/ressources.pack").length() < 40000);
        // every sound, music and net texture the code gets is loaded by MainGame
        for (String path : ("audio/nextButton.wav audio/backButton.wav audio/referee-whistle.wav audio/game-music.mp3"
                + " audio/cheer.mp3 audio/37159__volivieri__soccer-knee-02.wav images/net1.png images/net5.png").split(" ")) {
            // The path is the failure message, naming the file that is not loaded.
            assertTrue(path, game.assets.isLoaded(path));
        }
    }
}
