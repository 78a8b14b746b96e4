package app.menu;

import app.MainGame;
import app.game.MatchSimulator;
import app.game.Team;
import c.c.a.v.a.k.c_2;
import c.c.a.v.a.k.d_2;
import c.c.a.v.a.k.k;
import c.c.a.v.a.l.m;
import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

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
         AndroidLauncher launcher = (AndroidLauncher) game.launcherHost;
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
         boolean isStartSeason = ((AndroidLauncher) game.launcherHost).prefs.getBoolean("isStartSeason", true);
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
             isTunisianCup = launcher.prefs.getBoolean("playTUNISIANCup", false);
             round = launcher.prefs.getInt("round", 0);
             playTunisianSuperCup = launcher.prefs.getBoolean("playTUNISIANSuperCup", false);
             roundTunisianSuperCup = launcher.prefs.getInt("roundTUNISIANSuperCup", 0);
             playWorldCup = launcher.prefs.getBoolean("playWorldCup", false);
             roundWorldCup = launcher.prefs.getInt("roundWorldCup", 0);
             playArabCup = launcher.prefs.getBoolean("playArabCup", false);
             roundArabCup = launcher.prefs.getInt("roundArabCup", 0);
             isAwayArab = ((AndroidLauncher) game.launcherHost).prefs.getBoolean("isAwayArab", false);
             matchesPerWeek = ((AndroidLauncher) game.launcherHost).prefs.getInt("numMatchIn1Week", 0);
         }
         else
         {
             // Runs only at season start; otherwise the round state comes from the restored fields
             // above.
             buildNextKnockoutRound();
         }
         leftTable = new k(null);
         leftTable.x = true;
         leftTable.v0();

         leftTable.q0(35f);
         stageTable.d.M(leftTable);

         rightArrowButton = new ImageButton(new m(game.skin.d("backDivision")),
             new m(game.skin.d("backDivision2")));
         rightArrowButton.m(new ForwardRoundListener(this));
         c_2 c = leftTable.a0(rightArrowButton);
         c.e();
         c.j(-50);

         titleTable = new k(null);
         titleTable.u0(new m(game.skin.d("greenRound")));
         c = leftTable.a0(titleTable);
         c.o(308);
         c.j(-30);
         c.g(20);

         leftArrowButton = new ImageButton(new m(game.skin.d("arrowDivision")),
             new m(game.skin.d("arrowDivision2")));
         leftArrowButton.m(new BackwardRoundListener(this));
         c = leftTable.a0(leftArrowButton);
         c.k();
         c.j(-50);

         leftTable.t0().j(-10);
         k docTable = new k(null);
         c = leftTable.a0(docTable);
         c.b(3);
         homeArrowButton = new ImageButton(new m(game.skin.d("backCup")),
             new m(game.skin.d("backCup2")));
         docTable.a0(homeArrowButton);
         roundTable = new k(null);
         roundTable.u0(new m(game.skin.d("round")));
         c = docTable.a0(roundTable);
         c.o(208);
         c.h(5);
         c.i(5);
         awayArrowButton = new ImageButton(new m(game.skin.d("arrowCup")),
             new m(game.skin.d("arrowCup2")));
         docTable.a0(awayArrowButton);

         leftTable.t0();
         contentTable = new k(null);
         contentTable.n0();
         contentTable.u0(new m(game.skin.d("groupe")));
         c = leftTable.a0(contentTable);
         c.b(3);
         c.j(9);
         homeArrowButton.m(new PrevPageListener(this));
         awayArrowButton.m(new NextPageListener(this));

         //Next button/table
         leftTable.t0();
         headerTable = new k(null);
         c = leftTable.a0(headerTable);
         c.b(3);

         ImageButton.ImageButtonStyle styleNext = new ImageButton.ImageButtonStyle();
         styleNext.up = new m(game.skin.d("mediumButton1"));
         styleNext.down = new m(game.skin.d("mediumButton2"));
         styleNext.imageUp = new m(game.skin.d("i3dadatCupText"));
         previousButton = new ImageButton(styleNext);
         c = headerTable.a0(previousButton);
         c.e();
         c.j(5);
         c.g(30);
         c.i(70);
         previousButton.m(new NextButtonListener2(this));

         styleNext = new ImageButton.ImageButtonStyle();
         styleNext.up = new m(game.skin.d("mediumButton1"));
         styleNext.down = new m(game.skin.d("mediumButton2"));
         styleNext.imageUp = new m(game.skin.d("taliText"));
         nextButton = new ImageButton(styleNext);
         c = headerTable.a0(nextButton);
         c.k();
         c.j(5);
         c.g(30);
         c.h(70);
         nextButton.m(new NextButtonListener3(this));
         // Mode 1 shows the active competition's round without touching results. Mode 2 first
         // applies the stored player score to that competition, then shows it.
         if(mode != 0)
         {
             switch (mode)
             {
                 // Competition flags are tested in a fixed order and only the first true one is
                 // shown, so the Tunisian cup takes precedence when several are set.
                 case 1:
                     nextButton.u0.imageUp = new m(game.skin.d("la3ibText"));
                     if (isTunisianCup)
                     {
                         showRoundOf32(false);
                         leftArrowButton.g_2 = false;
                     }
                     else if (playAfricanCL)
                     {
                         // stage must be set before showKnockoutRound. This branch and the league
                         // branch return early, leaving both arrow flags unchanged.
                         stage = 64;
                         showKnockoutRound("AfricanCLText", teamsCL, false);
                         return;
                     }
                     else if (playConfCup)
                     {
                         stage = 50;
                         showKnockoutRound("ConfederationCupText", teamsConf, false);
                         leftArrowButton.g_2 = false;
                     }
                     else if  (playTunisianSuperCup)
                     {
                         showSuperCupRound(false);
                         leftArrowButton.g_2 = false;
                     }
                     else if  (playAfricanSuperCup)
                     {
                         showAfricanSuperCupRound(false);
                         leftArrowButton.g_2 = false;
                     }
                     else if (playArabCup)
                     {
                         showArabCupRound(false);
                         leftArrowButton.g_2 = false;
                     }
                     else if (playWorldCup)
                     {
                         showWorldCupRound(false);
                         leftArrowButton.g_2 = false;
                     }
                     else
                     {
                         showLeagueRound(false);
                         return;
                     }
                     rightArrowButton.g_2 = false;
                     break;
                 case 2:
                     if (isTunisianCup)
                     {
                         // The result is applied before redrawing so the view passed true shows
                         // the updated round.
                         applyMatchResult(teamsCup);
                         showRoundOf32(true);
                         leftArrowButton.g_2 = false;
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
                         showKnockoutRound("AfricanCLText", teamsCL, true);
                         return;
                     }
                     else if (playConfCup)
                     {
                         stage = 50;
                         for (int i = 0; i < teamsConf.length; i++)
                         {
                             applyMatchResult(teamsConf[i]);
                         }
                         showKnockoutRound("ConfederationCupText", teamsConf, true);
                         leftArrowButton.g_2 = false;
                     }

                     else if (playTunisianSuperCup)
                     {
                         applyMatchResult(teamsTunisianSuperCup);
                         showSuperCupRound(true);
                         leftArrowButton.g_2 = false;
                     }
                     else if (playAfricanSuperCup)
                     {
                         applyMatchResult(teamsAfricanSuperCup);
                         showAfricanSuperCupRound(true);
                         leftArrowButton.g_2 = false;
                     }
                     else if (playArabCup)
                     {
                         for (int i = 0; i < teamsArabCup.length; i++)
                         {
                             applyMatchResult(teamsArabCup[i]);
                         }
                         showArabCupRound(true);
                         leftArrowButton.g_2 = false;
                     }
                     else if (playWorldCup)
                     {
                         applyMatchResult(teamsWorldCup);
                         showWorldCupRound(true);
                         leftArrowButton.g_2 = false;
                     }
                     else
                     {
                         applyMatchResult(teamsLeague);
                         showLeagueRound(true);
                         return;
                     }
                     rightArrowButton.g_2 = false;
                     break;
                 case 3:
                     // Modes 3 and 4 show the overview. Mode 4 also opens the end-of-season reward
                     // dialog.
                     showTournamentOverview();
                     previousButton.g_2 = false;
                     break;
                 case 4:
                     showTournamentOverview();
                     leftTable.M(backgroundTable);

                     Window.WindowStyle windowStyle = new Window.WindowStyle();
                     windowStyle.background = new m(game.skin.d("Dialog"));
                     windowStyle.titleFont = game.titleFont;
                     resultDialog = new d_2("", windowStyle);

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

                     k coinsTable = new k(null);
                     // Every addition is positive, so this branch runs whenever anything was
                     // earned.
                     if (earnedCoins != 0)
                     {
                         coinsTable.u0(new m(game.skin.d("earnCoinsSeason")));
                         AndroidLauncher android = (AndroidLauncher) game.launcherHost;
                         // Read-add-write on the stored total. It is saved while the dialog is
                         // being built, before either button is pressed.
                         int totalCoins = android.prefs.getInt("numberOfCoins", 0);
                         totalCoins += earnedCoins;
                         android.prefsEditor.putInt("numberOfCoins", totalCoins);
                         android.prefsEditor.commit();
                         Label.LabelStyle style = new Label.LabelStyle(game.font, Color.e);
                         // The label shows only this season's earnings, not the new total.
                         Label label = new Label(String.valueOf(earnedCoins), style);
                         c = coinsTable.a0(label);
                         c.h(-157f);
                         c.j(-18f);
                     }
                     else
                         coinsTable.u0(new m(game.skin.d("earn0coinsSeason")));
                     c = resultDialog.a0(coinsTable);
                     c.b(2);
                     c.h(-208f);
                     c.j(-5f);

                     resultDialog.t0();
                     ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
                     style.up = new m(game.skin.d("dialogButton1"));
                     style.down = new m(game.skin.d("dialogButton1"));
                     style.imageUp = new m(game.skin.d("laText"));
                     ImageButton button = new ImageButton(style);
                     style = new ImageButton.ImageButtonStyle();
                     style.up = new m(game.skin.d("dialogButton1"));
                     style.down = new m(game.skin.d("dialogButton1"));
                     style.imageUp = new m(game.skin.d("na3amText"));
                     ImageButton button2 = new ImageButton(style);
                     c = resultDialog.a0(button);
                     c.j(-50);
                     c = resultDialog.a0(button2);
                     c.i(38);
                     c.j(-50);
                     button.m(new BackButtonListener(this, resultDialog));
                     button2.m(new SeasonSetupListener(this));
                     resultDialog.x0(stageTable);
                     // Returns so the dialog stays the only overlay. The mode 0 branch below is
                     // not reached.
                     return;
                 default:
                     // An unknown mode is saved back as 0 so the next load opens the group view.
                     this.mode = 0;
                     saveState(game.launcherHost);
                     showGroupStage();
                     return;
             }
         }
         else
         {
             nextButton.u0.imageUp = new m(game.skin.d("taliText"));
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
                    // pickMatchWinner is called only when isAway is set. A null result is treated
                    // as a tie.
                    if (isAway)
                    {
                        Team winner = pickMatchWinner(teamsConf[i][awaySlots[j] - 1], teamsConf[i][homeSlots[j] - 1]);
                        if (winner == null)
                        {
                            // On a tie, the away-slot team is taken when the call yields 1,
                            // otherwise the home-slot team.
                            if (c.c.a.s.e.h(0, 1) == 1)
                                winner = teamsConf[i][awaySlots[j] - 1];
                            else winner = teamsConf[i][homeSlots[j] - 1];
                            // Only the tie-broken side has wins incremented here.
                            winner.wins++;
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
         setupWeekPairings();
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
