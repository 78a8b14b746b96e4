/*
 * Rebuilds the tournament screen from launcher preferences, lays out its button and content
 * tables, then picks what to show from the saved mode. Rosters load every time, while scores,
 * opponent and each competition's play flag and round load only once a season is under way;
 * otherwise advanceWorldCup runs. Mode 1 shows the round of the first active competition, and mode
 * 2 first calls applyMatchResult on it. Modes 3 and 4 show the overview, mode 4 adding a
 * season-end coin dialog, and any other nonzero mode resets to 0, saves and shows the league
 * table. The two methods after the constructor simulate the non-player pairings of a Confederation
 * round and of a league matchday, leaving the player's opponent in team2Name and team2Strength.
 */
package app.menu;

import app.MainGame;
import app.game.MatchSimulator;
import app.game.Team;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TournamentScreen2 extends TournamentScreen
{
     /**
      * Everything happens in one pass: the fields read first decide which layout branch runs at
      * the end, so every read must come before the mode switch.
      */
     public TournamentScreen2(MainGame game)
     {
         // This runs before any preference read, so the values assigned below replace whatever the
         // superclass constructor left in these fields.
         super(game);
         // The game's launcher must be an AndroidLauncher; any other launcher makes this cast
         // throw ClassCastException.
         AndroidLauncher launcher = (AndroidLauncher) game.launcher;
         // With no saved value the player's team name is empty and its strength 0, so the name
         // comparisons further down then match only an empty-named team.
         team1Name = launcher.prefs.getString("team1NameTour", "");
         team1Strength = launcher.prefs.getFloat("team1StrengthTour", 0f);

         // Rosters load on every start, whether or not a season has begun; teamsCL, teamsConf and
         // teamsArabCup come back as grids indexed [group][slot], the rest as flat arrays.
         teamsLeague = launcher.getArray("teamsLeague");
         teamsCup = launcher.getArray("teamsCup");
         teamsTunisianSuperCup = launcher.getArray("teamsTUNISIANSuperCup");
         teamsAfricanSuperCup = launcher.getArray("teamsAfricanSuperCup");
         teamsCL = launcher.getGrid("teamsCL");
         teamsConf = launcher.getGrid("teamsConf");
         teamsWorldCup = launcher.getArray("teamsWorldCup");
         teamsArabCup = launcher.getGrid("teamsArabCup");
         // When the key was never saved this defaults to true, so the restore below is skipped and
         // advanceWorldCup runs instead; mode is then not read here and keeps the value it had
         // after super(game).
         boolean isStartSeason = launcher.prefs.getBoolean("isStartSeason", true);
         if (!isStartSeason)
         {
             // mode selects the switch below; a missing key gives 0, which leads to the plain
             // league table.
             mode = launcher.prefs.getInt("modeTable", 0);
             // Each play flag below is paired with its round counter; modes 1 and 2 act on the
             // first flag that is true.
             team1Score = launcher.prefs.getInt("scorePlayer1", 0);
             team2Score = launcher.prefs.getInt("scorePlayer2", 0);
             team2Name = launcher.prefs.getString("team2NameTour", "");
             team2Strength = launcher.prefs.getFloat("team2StrengthTour", 0f);
             playAfricanSuperCup = launcher.prefs.getBoolean("playAfricanSuperCup", false);
             roundAfricanSuperCup = launcher.prefs.getInt("roundAfricanSuperCup", 0);
             playLeague = launcher.prefs.getBoolean("playLeague", false);
             week = launcher.prefs.getInt("week", 0);
             playAfricanCL = launcher.prefs.getBoolean("playAfricanCL", false);
             playConfCup = launcher.prefs.getBoolean("playConfCup", false);
             roundCL = launcher.prefs.getInt("roundCL", 0);
             playTunisianCup = launcher.prefs.getBoolean("playTUNISIANCup", false);
             round = launcher.prefs.getInt("round", 0);
             playTunisianSuperCup = launcher.prefs.getBoolean("playTUNISIANSuperCup", false);
             roundTunisianSuperCup = launcher.prefs.getInt("roundTUNISIANSuperCup", 0);
             playWorldCup = launcher.prefs.getBoolean("playWorldCup", false);
             roundWorldCup = launcher.prefs.getInt("roundWorldCup", 0);
             playArabCup = launcher.prefs.getBoolean("playArabCup", false);
             roundArabCup = launcher.prefs.getInt("roundArabCup", 0);
             isAwayArab = launcher.prefs.getBoolean("isAwayArab", false);
             matchesPerWeek = launcher.prefs.getInt("numMatchIn1Week", 0);
         }
         else
         {
             advanceWorldCup();
         }
         // leftTable fills the stage and stacks its rows from the top, 35 pixels down; every later
         // widget is a descendant of it.
         leftTable = new Table();
         leftTable.setFillParent(true);
         leftTable.top();

         leftTable.padTop(35f);
         menuStage.addActor(leftTable);

         // The first row has three cells: nextStageButton on the left, titleTable 308 wide in the
         // middle and prevStageButton on the right; the negative top pads pull the row upward.
         nextStageButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion("backDivision")),
             new TextureRegionDrawable(game.atlas.findRegion("backDivision2")));
         nextStageButton.addListener(new ForwardRoundListener(this));
         Cell cell = leftTable.add(nextStageButton);
         cell.left();
         cell.padTop(-50);

         titleTable = new Table();
         titleTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("greenRound")));
         cell = leftTable.add(titleTable);
         cell.width(308);
         cell.padTop(-30);
         cell.padBottom(20);

         prevStageButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion("arrowDivision")),
             new TextureRegionDrawable(game.atlas.findRegion("arrowDivision2")));
         prevStageButton.addListener(new BackwardRoundListener(this));
         cell = leftTable.add(prevStageButton);
         cell.right();
         cell.padTop(-50);

         // The second row is one cell spanning all three columns and holds pageTable:
         // prevPageButton, then a 208-wide roundTable padded 5 on each side, then nextPageButton.
         leftTable.row().padTop(-10);
         Table pageTable = new Table();
         cell = leftTable.add(pageTable);
         cell.colspan(3);
         prevPageButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion("backCup")),
             new TextureRegionDrawable(game.atlas.findRegion("backCup2")));
         pageTable.add(prevPageButton);
         roundTable = new Table();
         roundTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("round")));
         cell = pageTable.add(roundTable);
         cell.width(208);
         cell.padLeft(5);
         cell.padRight(5);
         nextPageButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion("arrowCup")),
             new TextureRegionDrawable(game.atlas.findRegion("arrowCup2")));
         pageTable.add(nextPageButton);

         leftTable.row();
         // contentTable takes the third row across all three columns, 9 pixels below the page row,
         // with its contents aligned left.
         contentTable = new Table();
         contentTable.left();
         contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("groupe")));
         cell = leftTable.add(contentTable);
         cell.colspan(3);
         cell.padTop(9);
         prevPageButton.addListener(new PrevPageListener(this));
         nextPageButton.addListener(new NextPageListener(this));

         //Next button/table
         leftTable.row();
         // The fourth row holds headerTable, with previousButton on the left and nextButton on the
         // right, each padded 70 pixels toward the other.
         headerTable = new Table();
         cell = leftTable.add(headerTable);
         cell.colspan(3);

         ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
         buttonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
         buttonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
         buttonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("i3dadatCupText"));
         previousButton = new ImageButton(buttonStyle);
         cell = headerTable.add(previousButton);
         cell.left();
         cell.padTop(5);
         cell.padBottom(30);
         cell.padRight(70);
         // previousButton fades back to a MenuScreen through NextButtonListener2, which casts the
         // current screen to TournamentScreen; this class passes that cast as a subclass.
         previousButton.addListener(new NextButtonListener2(this));

         // A fresh style object is needed here: mode 1 later replaces
         // nextButton.getStyle().imageUp, and a shared style would change previousButton's image
         // too.
         buttonStyle = new ImageButton.ImageButtonStyle();
         buttonStyle.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
         buttonStyle.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
         buttonStyle.imageUp = new TextureRegionDrawable(game.atlas.findRegion("taliText"));
         nextButton = new ImageButton(buttonStyle);
         cell = headerTable.add(nextButton);
         cell.right();
         cell.padTop(5);
         cell.padBottom(30);
         cell.padLeft(70);
         nextButton.addListener(new NextButtonListener3(this));
         // Mode 0 skips the switch and shows the league table with the default taliText next
         // image.
         if(mode != 0)
         {
             switch (mode)
             {
                 // Mode 1 swaps the next image to la3ibText and shows only the first active
                 // competition, checked in a fixed order: Tunisian Cup, African CL, Confederation
                 // Cup, Tunisian Super Cup, African Super Cup, Arab Cup, World Cup, and otherwise
                 // the league.
                 case 1:
                     nextButton.getStyle().imageUp = new TextureRegionDrawable(game.atlas.findRegion("la3ibText"));
                     if (playTunisianCup)
                     {
                         showTunisianCupRound(false);
                         prevStageButton.setVisible(false);
                     }
                     else if (playAfricanCL)
                     {
                         // stage must be set before showContinentalRound. This branch and the league
                         // branch return early, leaving both arrow flags unchanged.
                         stage = 64;
                         showContinentalRound("AfricanCLText", teamsCL, false);
                         return;
                     }
                     else if (playConfCup)
                     {
                         // stage is set before showContinentalRound just as in the CL branch, 50
                         // here against 64 there.
                         stage = 50;
                         showContinentalRound("ConfederationCupText", teamsConf, false);
                         prevStageButton.setVisible(false);
                     }
                     else if  (playTunisianSuperCup)
                     {
                         showSuperCupRound(false);
                         prevStageButton.setVisible(false);
                     }
                     else if  (playAfricanSuperCup)
                     {
                         showAfricanSuperCupRound(false);
                         prevStageButton.setVisible(false);
                     }
                     else if (playArabCup)
                     {
                         showArabCupRound(false);
                         prevStageButton.setVisible(false);
                     }
                     else if (playWorldCup)
                     {
                         showWorldCupRound(false);
                         prevStageButton.setVisible(false);
                     }
                     else
                     {
                         showLeagueWeek(false);
                         return;
                     }
                     // This button is hidden together with prevStageButton, so these single-view
                     // competitions show no stage arrows at all.
                     nextStageButton.setVisible(false);
                     break;
                 // Mode 2 follows the same competition order as mode 1 but calls applyMatchResult
                 // on the active competition's teams first and shows the round with true; the next
                 // image stays taliText.
                 case 2:
                     if (playTunisianCup)
                     {
                         applyMatchResult(teamsCup);
                         showTunisianCupRound(true);
                         prevStageButton.setVisible(false);
                     }
                     else if (playAfricanCL)
                     {
                         stage = 64;
                         // The loop walks every Confederation group and, at the same index, each
                         // CL group that exists. Example: 4 Confederation and 2 CL groups apply
                         // Conf 0-3 and CL 0-1; CL groups past teamsConf.length are never reached.
                         for (int i = 0; i < teamsConf.length; i++)
                         {
                             applyMatchResult(teamsConf[i]);
                             if (i < teamsCL.length)
                                 applyMatchResult(teamsCL[i]);
                         }
                         showContinentalRound("AfricanCLText", teamsCL, true);
                         return;
                     }
                     else if (playConfCup)
                     {
                         stage = 50;
                         for (int i = 0; i < teamsConf.length; i++)
                         {
                             applyMatchResult(teamsConf[i]);
                         }
                         showContinentalRound("ConfederationCupText", teamsConf, true);
                         prevStageButton.setVisible(false);
                     }

                     else if (playTunisianSuperCup)
                     {
                         applyMatchResult(teamsTunisianSuperCup);
                         showSuperCupRound(true);
                         prevStageButton.setVisible(false);
                     }
                     else if (playAfricanSuperCup)
                     {
                         applyMatchResult(teamsAfricanSuperCup);
                         showAfricanSuperCupRound(true);
                         prevStageButton.setVisible(false);
                     }
                     else if (playArabCup)
                     {
                         // Every Arab Cup group gets applyMatchResult before the round is redrawn.
                         for (int i = 0; i < teamsArabCup.length; i++)
                         {
                             applyMatchResult(teamsArabCup[i]);
                         }
                         showArabCupRound(true);
                         prevStageButton.setVisible(false);
                     }
                     else if (playWorldCup)
                     {
                         applyMatchResult(teamsWorldCup);
                         showWorldCupRound(true);
                         prevStageButton.setVisible(false);
                     }
                     else
                     {
                         // League results are applied before showLeagueWeek(true), and the branch
                         // returns before the stage arrows are touched.
                         applyMatchResult(teamsLeague);
                         showLeagueWeek(true);
                         return;
                     }
                     nextStageButton.setVisible(false);
                     break;
                 // Mode 3 shows the overview with previousButton hidden, so only nextButton
                 // remains in the header.
                 case 3:
                     showTournamentOverview();
                     previousButton.setVisible(false);
                     break;
                 // Mode 4 shows the overview, lays dimImage over leftTable and opens a season-end
                 // dialog on menuStage.
                 case 4:
                     showTournamentOverview();
                     leftTable.addActor(dimImage);

                     Window.WindowStyle windowStyle = new Window.WindowStyle();
                     windowStyle.background = new TextureRegionDrawable(game.atlas.findRegion("Dialog"));
                     windowStyle.titleFont = game.titleFont;
                     popupWindow = new Dialog("", windowStyle);

                     // Season reward: coins for the final league position plus each trophy won
                     int earnedCoins = 0;
                     // League payout goes by index: 0 earns 60, 1 earns 50, down to 5 earns 10 and
                     // 6 earns 5. Only the first match counts, and any lower index earns nothing.
                     // teamsLeague needs at least 7 entries, or a search past its end throws.
                     if (teamsLeague[0].name.equals(team1Name))
                     {
                         earnedCoins += 60;
                     }
                     else if (teamsLeague[1].name.equals(team1Name))
                     {
                         earnedCoins += 50;
                     }
                     else if (teamsLeague[2].name.equals(team1Name))
                     {
                         earnedCoins += 40;
                     }
                     else if (teamsLeague[3].name.equals(team1Name))
                     {
                         earnedCoins += 30;
                     }
                     else if (teamsLeague[4].name.equals(team1Name))
                     {
                         earnedCoins += 20;
                     }
                     else if (teamsLeague[5].name.equals(team1Name))
                     {
                         earnedCoins += 10;
                     }
                     else if (teamsLeague[6].name.equals(team1Name))
                     {
                         earnedCoins += 5;
                     }
                     // Each trophy is checked on its own, against the first entry of a cup array
                     // or slot [0][0] of a grid, and the amounts add up. Example: second in the
                     // league plus the Cup and the World Cup gives 50 + 30 + 40 = 120.
                     if (teamsCup[0].name.equals(team1Name))
                     {
                         earnedCoins += 30;
                     }
                     if (teamsAfricanSuperCup[0].name.equals(team1Name))
                     {
                         earnedCoins += 7;
                     }
                     if (teamsCL[0][0].name.equals(team1Name))
                     {
                         earnedCoins += 70;
                     }
                     if (teamsConf[0][0].name.equals(team1Name))
                     {
                         earnedCoins += 50;
                     }
                     if (teamsWorldCup[0].name.equals(team1Name))
                     {
                         earnedCoins += 40;
                     }
                     if (teamsArabCup[0][0].name.equals(team1Name))
                     {
                         earnedCoins += 30;
                     }

                     Table coinsTable = new Table();
                     // When coins are earned, the amount is added to the stored numberOfCoins
                     // total (default 0) and committed at once; for example, 200 stored plus 120
                     // earned saves 320.
                     if (earnedCoins != 0)
                     {
                         coinsTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("earnCoinsSeason")));
                         int totalCoins = launcher.prefs.getInt("numberOfCoins", 0);
                         totalCoins += earnedCoins;
                         launcher.prefsEditor.putInt("numberOfCoins", totalCoins);
                         launcher.prefsEditor.commit();
                         // The label shows only this season's amount, shifted by negative pads to
                         // sit on the earnCoinsSeason art.
                         Label.LabelStyle style = new Label.LabelStyle(game.font, Color.WHITE);
                         Label label = new Label(String.valueOf(earnedCoins), style);
                         cell = coinsTable.add(label);
                         cell.padLeft(-157f);
                         cell.padTop(-18f);
                     }
                     else
                         coinsTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("earn0coinsSeason")));
                     // The coins table spans both button columns of the dialog's first row.
                     cell = popupWindow.add(coinsTable);
                     cell.colspan(2);
                     cell.padLeft(-208f);
                     cell.padTop(-5f);

                     popupWindow.row();
                     // Up and down use the same dialogButton1 region, so pressing gives no visual
                     // change; each button needs its own style for its own image.
                     ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
                     style.up = new TextureRegionDrawable(game.atlas.findRegion("dialogButton1"));
                     style.down = new TextureRegionDrawable(game.atlas.findRegion("dialogButton1"));
                     style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("laText"));
                     ImageButton noButton = new ImageButton(style);
                     style = new ImageButton.ImageButtonStyle();
                     style.up = new TextureRegionDrawable(game.atlas.findRegion("dialogButton1"));
                     style.down = new TextureRegionDrawable(game.atlas.findRegion("dialogButton1"));
                     style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("na3amText"));
                     ImageButton yesButton = new ImageButton(style);
                     cell = popupWindow.add(noButton);
                     cell.padTop(-50);
                     cell = popupWindow.add(yesButton);
                     cell.padRight(38);
                     cell.padTop(-50);
                     // noButton goes to BackButtonListener along with popupWindow, and yesButton
                     // goes to SeasonSetupListener.
                     noButton.addListener(new BackButtonListener(this, popupWindow));
                     yesButton.addListener(new SeasonSetupListener(this));
                     popupWindow.show(menuStage);
                     return;
                 // An unknown mode resets to 0 before saveState and then shows the league table.
                 // Like the other returns in this switch, it ends the constructor just as break
                 // would, since nothing follows the if-else.
                 default:
                     this.mode = 0;
                     saveState(game.launcher);
                     showLeagueTable();
                     return;
             }
         }
         else
         {
             nextButton.getStyle().imageUp = new TextureRegionDrawable(game.atlas.findRegion("taliText"));
             showLeagueTable();
         }
     }

    // Simulates every pairing of the round except the player's; returns true when the player has no match
    public final boolean playConfMatches(MatchSimulator matchSimulator)
    {
        // Each group plays two pairings per round, dropping to one once roundCL passes 13.
        // Example: at roundCL 14 only homeSlots[0] against awaySlots[0] is used.
        int nMatches = 2;
        if (roundCL > 13) nMatches = 1;
        boolean noPlayerMatch = true;
        // Every group of teamsConf must hold the slots named by the first nMatches entries of
        // homeSlots and awaySlots; those slots are 1-based, hence the - 1.
        for(int i = 0; i < teamsConf.length; i++)
        {
            for(int j = 0; j < nMatches; j++)
            {
                // The player's pairing is not simulated: the other side becomes team2, and
                // isPlayerFirstAtHome is false when the player holds the home slot and true when
                // it holds the away slot.
                if (team1Name.equals(teamsConf[i][homeSlots[j] - 1].name))
                {
                    team2Name = (teamsConf[i][awaySlots[j] - 1].name);
                    team2Strength = (teamsConf[i][awaySlots[j] - 1].strength);
                    isPlayerFirstAtHome = false;
                    noPlayerMatch = false;

                } else if (team1Name.equals(teamsConf[i][awaySlots[j] - 1].name))
                {
                    team2Name = (teamsConf[i][homeSlots[j] - 1].name);
                    team2Strength = (teamsConf[i][homeSlots[j] - 1].strength);
                    isPlayerFirstAtHome = true;
                    noPlayerMatch = false;
                } else
                {
                    // The away team is passed first and the home team second here, the reverse of
                    // playDivision.
                    matchSimulator.simulateMatch(teamsConf[i][awaySlots[j] - 1], teamsConf[i][homeSlots[j] - 1], true);
                    // getWinner is called only when isAway is set. A null result is treated
                    // as a tie.
                    if (isAway)
                    {
                        Team winner = getWinner(teamsConf[i][awaySlots[j] - 1], teamsConf[i][homeSlots[j] - 1]);
                        if (winner == null)
                        {
                            // random(0, 1) returns 0 or 1 inclusive, so each side wins the
                            // tie-break half the time.
                            if (MathUtils.random(0, 1) == 1)
                                winner = teamsConf[i][awaySlots[j] - 1];
                            else winner = teamsConf[i][homeSlots[j] - 1];
                            // Only the tie-broken side has points incremented here.
                            winner.points++;
                        }
                    }
                }
            }
        }
        // If the player appears in more than one pairing, team2Name and team2Strength hold the
        // last one found.
        return noPlayerMatch;
    }

     /**
      * Simulates one league matchday of 7 pairings, shifting every slot by offset. slot - 1 + offset
      * must stay inside teamsLeague. Example: slot 3 at offset 2 reads index 4.
      */
     public void playDivision(MatchSimulator matchSimulator, int offset)
     {
         // homeSlots and awaySlots are read only after setLeagueFixtures has run.
         setLeagueFixtures();
         // Seven pairings cover 14 slots, so both slot arrays need at least 7 entries.
         for (int i = 0; i < 7; i++)
         {
             // For the player's pairing only team2Name and team2Strength change; unlike
             // playConfMatches, isPlayerFirstAtHome is left as it was and nothing reports a
             // missing player match.
             if (team1Name.equals(teamsLeague[homeSlots[i] - 1 + offset].name))
             {
                 team2Name = (teamsLeague[awaySlots[i] - 1 + offset].name);
                 team2Strength = (teamsLeague[awaySlots[i] - 1 + offset].strength);
             }
             else if (team1Name.equals(teamsLeague[awaySlots[i] - 1 + offset].name))
             {
                 team2Name = (teamsLeague[homeSlots[i] - 1 + offset].name);
                 team2Strength = (teamsLeague[homeSlots[i] - 1 + offset].strength);
             }
             else
             {
                 // Every other pairing is simulated with the home team first and the same true
                 // flag as the Confederation version.
                 matchSimulator.simulateMatch(teamsLeague[homeSlots[i] - 1 + offset], teamsLeague[awaySlots[i] - 1 + offset], true);
             }
         }
     }
}
