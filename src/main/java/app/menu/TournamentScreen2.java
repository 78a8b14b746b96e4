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
      * Restores the saved season from preferences, builds the round-browser layout, then picks the
      * view from mode. Restore must finish before the mode dispatch below, which reads the
      * restored flags and scores.
      */
     public TournamentScreen2(MainGame game)
     {
         super(game);
         AndroidLauncher launcher = (AndroidLauncher) game.launcher;
         team1Name = launcher.prefs.getString("team1NameTour", "");
         team1Strength = launcher.prefs.getFloat("team1StrengthTour", 0f);

         teamsLeague = launcher.getArray("teamsLeague");
         teamsCup = launcher.getArray("teamsCup");
         teamsTunisianSuperCup = launcher.getArray("teamsTUNISIANSuperCup");
         teamsAfricanSuperCup = launcher.getArray("teamsAfricanSuperCup");
         teamsCL = launcher.getGrid("teamsCL");
         teamsConf = launcher.getGrid("teamsConf");
         teamsWorldCup = launcher.getArray("teamsWorldCup");
         teamsArabCup = launcher.getGrid("teamsArabCup");
         // The default is true, so with no saved flag the progress fields are left as the
         // superclass set them and a new knockout round is built.
         boolean isStartSeason = ((AndroidLauncher) game.launcher).prefs.getBoolean("isStartSeason", true);
         if (!isStartSeason)
         {
             // Mode 0 shows the group/table view; 1 to 4 are handled by the switch below; any
             // other value is reset to 0.
             mode = launcher.prefs.getInt("modeTable", 0);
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
             isAwayArab = ((AndroidLauncher) game.launcher).prefs.getBoolean("isAwayArab", false);
             matchesPerWeek = ((AndroidLauncher) game.launcher).prefs.getInt("numMatchIn1Week", 0);
         }
         else
         {
             // Runs only at season start; otherwise the round state comes from the restored fields
             // above.
             advanceWorldCup();
         }
         leftTable = new Table();
         leftTable.setFillParent(true);
         leftTable.top();

         leftTable.padTop(35f);
         stageTable.addActor(leftTable);

         rightArrowButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion("backDivision")),
             new TextureRegionDrawable(game.atlas.findRegion("backDivision2")));
         rightArrowButton.addListener(new ForwardRoundListener(this));
         Cell c = leftTable.add(rightArrowButton);
         c.left();
         c.padTop(-50);

         titleTable = new Table();
         titleTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("greenRound")));
         c = leftTable.add(titleTable);
         c.width(308);
         c.padTop(-30);
         c.padBottom(20);

         leftArrowButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion("arrowDivision")),
             new TextureRegionDrawable(game.atlas.findRegion("arrowDivision2")));
         leftArrowButton.addListener(new BackwardRoundListener(this));
         c = leftTable.add(leftArrowButton);
         c.right();
         c.padTop(-50);

         leftTable.row().padTop(-10);
         Table docTable = new Table();
         c = leftTable.add(docTable);
         c.colspan(3);
         homeArrowButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion("backCup")),
             new TextureRegionDrawable(game.atlas.findRegion("backCup2")));
         docTable.add(homeArrowButton);
         roundTable = new Table();
         roundTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("round")));
         c = docTable.add(roundTable);
         c.width(208);
         c.padLeft(5);
         c.padRight(5);
         awayArrowButton = new ImageButton(new TextureRegionDrawable(game.atlas.findRegion("arrowCup")),
             new TextureRegionDrawable(game.atlas.findRegion("arrowCup2")));
         docTable.add(awayArrowButton);

         leftTable.row();
         contentTable = new Table();
         contentTable.left();
         contentTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("groupe")));
         c = leftTable.add(contentTable);
         c.colspan(3);
         c.padTop(9);
         homeArrowButton.addListener(new PrevPageListener(this));
         awayArrowButton.addListener(new NextPageListener(this));

         //Next button/table
         leftTable.row();
         headerTable = new Table();
         c = leftTable.add(headerTable);
         c.colspan(3);

         ImageButton.ImageButtonStyle styleNext = new ImageButton.ImageButtonStyle();
         styleNext.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
         styleNext.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
         styleNext.imageUp = new TextureRegionDrawable(game.atlas.findRegion("i3dadatCupText"));
         previousButton = new ImageButton(styleNext);
         c = headerTable.add(previousButton);
         c.left();
         c.padTop(5);
         c.padBottom(30);
         c.padRight(70);
         previousButton.addListener(new NextButtonListener2(this));

         styleNext = new ImageButton.ImageButtonStyle();
         styleNext.up = new TextureRegionDrawable(game.atlas.findRegion("mediumButton1"));
         styleNext.down = new TextureRegionDrawable(game.atlas.findRegion("mediumButton2"));
         styleNext.imageUp = new TextureRegionDrawable(game.atlas.findRegion("taliText"));
         nextButton = new ImageButton(styleNext);
         c = headerTable.add(nextButton);
         c.right();
         c.padTop(5);
         c.padBottom(30);
         c.padLeft(70);
         nextButton.addListener(new NextButtonListener3(this));
         // Mode 1 shows the active competition's round without touching results. Mode 2 first
         // applies the stored player score to that competition, then shows it.
         if(mode != 0)
         {
             switch (mode)
             {
                 // Competition flags are tested in a fixed order and only the first true one is
                 // shown, so the Tunisian cup takes precedence when several are set.
                 case 1:
                     nextButton.getStyle().imageUp = new TextureRegionDrawable(game.atlas.findRegion("la3ibText"));
                     if (playTunisianCup)
                     {
                         showTunisianCupRound(false);
                         leftArrowButton.setVisible(false);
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
                         stage = 50;
                         showContinentalRound("ConfederationCupText", teamsConf, false);
                         leftArrowButton.setVisible(false);
                     }
                     else if  (playTunisianSuperCup)
                     {
                         showSuperCupRound(false);
                         leftArrowButton.setVisible(false);
                     }
                     else if  (playAfricanSuperCup)
                     {
                         showAfricanSuperCupRound(false);
                         leftArrowButton.setVisible(false);
                     }
                     else if (playArabCup)
                     {
                         showArabCupRound(false);
                         leftArrowButton.setVisible(false);
                     }
                     else if (playWorldCup)
                     {
                         showWorldCupRound(false);
                         leftArrowButton.setVisible(false);
                     }
                     else
                     {
                         showLeagueWeek(false);
                         return;
                     }
                     rightArrowButton.setVisible(false);
                     break;
                 case 2:
                     if (playTunisianCup)
                     {
                         // The result is applied before redrawing so the view passed true shows
                         // the updated round.
                         applyMatchResult(teamsCup);
                         showTunisianCupRound(true);
                         leftArrowButton.setVisible(false);
                     }
                     else if (playAfricanCL)
                     {
                         stage = 64;
                         // One loop covers both group sets. A CL group is updated only while its
                         // index is below teamsConf.length.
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
                         leftArrowButton.setVisible(false);
                     }

                     else if (playTunisianSuperCup)
                     {
                         applyMatchResult(teamsTunisianSuperCup);
                         showSuperCupRound(true);
                         leftArrowButton.setVisible(false);
                     }
                     else if (playAfricanSuperCup)
                     {
                         applyMatchResult(teamsAfricanSuperCup);
                         showAfricanSuperCupRound(true);
                         leftArrowButton.setVisible(false);
                     }
                     else if (playArabCup)
                     {
                         for (int i = 0; i < teamsArabCup.length; i++)
                         {
                             applyMatchResult(teamsArabCup[i]);
                         }
                         showArabCupRound(true);
                         leftArrowButton.setVisible(false);
                     }
                     else if (playWorldCup)
                     {
                         applyMatchResult(teamsWorldCup);
                         showWorldCupRound(true);
                         leftArrowButton.setVisible(false);
                     }
                     else
                     {
                         applyMatchResult(teamsLeague);
                         showLeagueWeek(true);
                         return;
                     }
                     rightArrowButton.setVisible(false);
                     break;
                 case 3:
                     // Modes 3 and 4 show the overview. Mode 4 also opens the end-of-season reward
                     // dialog.
                     showTournamentOverview();
                     previousButton.setVisible(false);
                     break;
                 case 4:
                     showTournamentOverview();
                     leftTable.addActor(backgroundTable);

                     Window.WindowStyle windowStyle = new Window.WindowStyle();
                     windowStyle.background = new TextureRegionDrawable(game.atlas.findRegion("Dialog"));
                     windowStyle.titleFont = game.titleFont;
                     popupWindow = new Dialog("", windowStyle);

                     // Season reward: coins for the final league position plus each trophy won
                     int earnedCoins = 0;
                     // Index 0 of each competition array is counted as its winner. League places 1
                     // to 7 pay 60, 50, 40, 30, 20, 10 and 5, and only the first match counts.
                     // Example: league champion who also wins the CL earns 60 + 70 = 130.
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
                     // Every addition is positive, so this branch runs whenever anything was
                     // earned.
                     if (earnedCoins != 0)
                     {
                         coinsTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("earnCoinsSeason")));
                         AndroidLauncher android = (AndroidLauncher) game.launcher;
                         // Read-add-write on the stored total. It is saved while the dialog is
                         // being built, before either button is pressed.
                         int totalCoins = android.prefs.getInt("numberOfCoins", 0);
                         totalCoins += earnedCoins;
                         android.prefsEditor.putInt("numberOfCoins", totalCoins);
                         android.prefsEditor.commit();
                         Label.LabelStyle style = new Label.LabelStyle(game.font, Color.WHITE);
                         // The label shows only this season's earnings, not the new total.
                         Label label = new Label(String.valueOf(earnedCoins), style);
                         c = coinsTable.add(label);
                         c.padLeft(-157f);
                         c.padTop(-18f);
                     }
                     else
                         coinsTable.setBackground(new TextureRegionDrawable(game.atlas.findRegion("earn0coinsSeason")));
                     c = popupWindow.add(coinsTable);
                     c.colspan(2);
                     c.padLeft(-208f);
                     c.padTop(-5f);

                     popupWindow.row();
                     ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
                     style.up = new TextureRegionDrawable(game.atlas.findRegion("dialogButton1"));
                     style.down = new TextureRegionDrawable(game.atlas.findRegion("dialogButton1"));
                     style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("laText"));
                     ImageButton button = new ImageButton(style);
                     style = new ImageButton.ImageButtonStyle();
                     style.up = new TextureRegionDrawable(game.atlas.findRegion("dialogButton1"));
                     style.down = new TextureRegionDrawable(game.atlas.findRegion("dialogButton1"));
                     style.imageUp = new TextureRegionDrawable(game.atlas.findRegion("na3amText"));
                     ImageButton button2 = new ImageButton(style);
                     c = popupWindow.add(button);
                     c.padTop(-50);
                     c = popupWindow.add(button2);
                     c.padRight(38);
                     c.padTop(-50);
                     button.addListener(new BackButtonListener(this, popupWindow));
                     button2.addListener(new SeasonSetupListener(this));
                     popupWindow.show(stageTable);
                     // Returns so the dialog stays the only overlay. The mode 0 branch below is
                     // not reached.
                     return;
                 default:
                     // An unknown mode is saved back as 0 so the next load opens the group view.
                     this.mode = 0;
                     saveState(game.launcher);
                     showGroupStage();
                     return;
             }
         }
         else
         {
             nextButton.getStyle().imageUp = new TextureRegionDrawable(game.atlas.findRegion("taliText"));
             showGroupStage();
         }
     }

    // Simulates every pairing of the round except the player's; returns true when the player has no match
    public final boolean playMatches(MatchSimulator matchSimulator)
    {
        // Each group row contributes two pairings while roundCL is at most 13, and one pairing
        // after that.
        int nMatches = 2;
        if (roundCL > 13) nMatches = 1;
        boolean firstTime = true;
        for(int i = 0; i < teamsConf.length; i++)
        {
            for(int j = 0; j < nMatches; j++)
            {
                // Slot numbers are 1-based, hence the -1 on every index.
                if (team1Name.equals(teamsConf[i][homeSlots[j] - 1].name))
                {
                    // If the player appears in several pairings, the opponent from the last one
                    // found is kept.
                    team2Name = (teamsConf[i][awaySlots[j] - 1].name);
                    team2Strength = (teamsConf[i][awaySlots[j] - 1].strength);
                    isPlayerFirstAtHome = false;
                    firstTime = false;

                } else if (team1Name.equals(teamsConf[i][awaySlots[j] - 1].name))
                {
                    team2Name = (teamsConf[i][homeSlots[j] - 1].name);
                    team2Strength = (teamsConf[i][homeSlots[j] - 1].strength);
                    isPlayerFirstAtHome = true;
                    firstTime = false;
                } else
                {
                    // The away-slot team is passed first and the home-slot team second.
                    matchSimulator.simulateMatch(teamsConf[i][awaySlots[j] - 1], teamsConf[i][homeSlots[j] - 1], true);
                    // getWinner is called only when isAway is set. A null result is treated
                    // as a tie.
                    if (isAway)
                    {
                        Team winner = getWinner(teamsConf[i][awaySlots[j] - 1], teamsConf[i][homeSlots[j] - 1]);
                        if (winner == null)
                        {
                            // On a tie, the away-slot team is taken when the call yields 1,
                            // otherwise the home-slot team.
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
        // Stays true only when team1Name matched no slot in any pairing.
        return firstTime;
    }

     /**
      * Simulates one league matchday of 7 pairings, offsetting every slot by mDay. slot - 1 + mDay
      * must stay inside teamsLeague. Example: slot 3 on mDay 2 reads index 4.
      */
     public void playGroup(MatchSimulator matchSimulator, int mDay)
     {
         // Must run first because it fills homeSlots and awaySlots, which are read below.
         setLeagueFixtures();
         for (int i = 0; i < 7; i++)
         {
             // The player's own pairing is not simulated here; only its opponent is recorded. If
             // the player is in no pairing, team2Name and team2Strength keep their previous
             // values.
             if (team1Name.equals(teamsLeague[homeSlots[i] - 1 + mDay].name))
             {
                 team2Name = (teamsLeague[awaySlots[i] - 1 + mDay].name);
                 team2Strength = (teamsLeague[awaySlots[i] - 1 + mDay].strength);
             }
             else if (team1Name.equals(teamsLeague[awaySlots[i] - 1 + mDay].name))
             {
                 team2Name = (teamsLeague[homeSlots[i] - 1 + mDay].name);
                 team2Strength = (teamsLeague[homeSlots[i] - 1 + mDay].strength);
             }
             else
             {
                 matchSimulator.simulateMatch(teamsLeague[homeSlots[i] - 1 + mDay], teamsLeague[awaySlots[i] - 1 + mDay], true);
             }
         }
     }
}
