/*
 * Drives the tournament screen's season on each Next press by moving its mode through 0, 1, 2 and
 * back to 0, and from 3 to 4 once the league weeks run out. Mode 0 flips the competition flags for
 * the current week, mode 1 finds the player's opponent and simulates every other fixture, and mode
 * 2 settles the round by picking winners, sorting tables and advancing round counters or the week.
 * The flags are checked in a different order in modes 1 and 2, so a week with several flags set is
 * handled by whichever branch comes first in each. After every press the state is saved and a fade
 * leads either to a match or to a fresh tournament screen.
 */
package app.menu;

import app.game.Team;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.belmerio.tunisianleaguegame.AndroidLauncher;

public class NextButtonListener3 extends InputListener {
    /**
     * Every branch reads and writes this screen's public fields directly, so the listener holds no
     * state of its own.
     */
    public final TournamentScreen screen;

    public NextButtonListener3(TournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The sound plays when the "sound.enabled" key is missing too, since the default is true.
        if (((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true)) {
            screen.game.assets.get("audio/nextButton.wav", Sound.class).play();
        }

        // A mode outside 0 to 3, such as 4, matches no case but still reaches the save and the
        // screen change below.
        switch (screen.mode) {
            case 0:
                // Past lastLeagueWeek no flags change and the season goes to mode 3.
                if (screen.week <= screen.lastLeagueWeek) {
                    // Mode becomes 1 before the flags change, so the next press looks for a match
                    // under the flags set here.
                    screen.mode = 1;
                    // Each listed week flips the flag, so the weeks pair up: if it starts false,
                    // week 4 turns it on and week 10 turns it off, and 14/16 and 22/24 do the
                    // same.
                    if (screen.week == 4 || screen.week == 10 || screen.week == 14 ||
                        screen.week == 16 || screen.week == 22 || screen.week == 24) {
                        screen.playTunisianCup = !screen.playTunisianCup;
                    }

                    if (screen.week == 2 || screen.week == 3 || screen.week == 7 || screen.week == 8 ||
                        screen.week == 9 || screen.week == 11 || screen.week == 12 || screen.week == 13 ||
                        screen.week == 17 || screen.week == 19 || screen.week == 21 ||
                        screen.week == 23 || screen.week == 25 || screen.week == 26) {
                        // These two flip together, so while nothing else touches them they stay
                        // equal or stay opposite.
                        screen.playAfricanCL = !screen.playAfricanCL;
                        screen.playConfCup = !screen.playConfCup;
                    }

                    if (screen.week == 5 || screen.week == 6) {
                        // Weeks 5 and 6 flip only the Conf flag, so its relation to the CL flag is
                        // reversed during week 5 and restored at week 6.
                        screen.playConfCup = !screen.playConfCup;
                    }

                    if (screen.week == 3 || screen.week == 7 || screen.week == 8 || screen.week == 9 ||
                        screen.week == 11 || screen.week == 12 || screen.week == 13 ||
                        screen.week == 19 || screen.week == 21 || screen.week == 23 ||
                        screen.week == 25 || screen.week == 26) {
                        // With one match a week, these weeks flip the Arab Cup flag and force CL
                        // and Conf off. With more than one, an active CL costs a match instead.
                        // Trace: 2 matches in week 3 with CL on gives 1; in week 7 the count is 1,
                        // so the Arab Cup flips and CL and Conf go off.
                        if (screen.matchesPerWeek == 1) {
                            screen.playArabCup = !screen.playArabCup;
                            screen.playAfricanCL = false;
                            screen.playConfCup = false;
                        }
                        if (screen.playAfricanCL) {
                            screen.matchesPerWeek--;
                        }
                    }

                    if (!screen.playAfricanCL && !screen.playConfCup && !screen.playArabCup) {
                        // The count returns to 2 whenever none of the three continental cups is
                        // active.
                        screen.matchesPerWeek = 2;
                    }

                    if (screen.roundArabCup == 4 && screen.week == screen.totalWeeks && screen.playArabCup) {
                        // This runs only on the last week, with the Arab Cup in round 4 and still
                        // active.
                        TournamentScreen.restoreArabPlaceholders(screen);
                    }

                    if (screen.week == 18) {
                        screen.playTunisianSuperCup = !screen.playTunisianSuperCup;
                    }

                    if (screen.week == 1) {
                        screen.playAfricanSuperCup = !screen.playAfricanSuperCup;
                    }

                    if (screen.week == 15) {
                        screen.playWorldCup = true;
                    }

                    // This runs after the week 15 check, so a World Cup past round 4 stays off
                    // even in week 15.
                    if (screen.roundWorldCup > 4) {
                        screen.playWorldCup = false;
                    }

                    if (screen.week == 17 && screen.roundCL == 9) {
                        // Mode 2 never moves roundCL past 9, so this week 17 step is the only way
                        // from 9 to 10.
                        screen.roundCL++;
                    }

                    // From round 10 on, the groups of whichever cups are active are rotated during
                    // every mode 0 pass.
                    if (screen.roundCL == 10) {
                        if (screen.playAfricanCL) {
                            TournamentScreen.rotateCLGroups(screen);
                        }
                        if (screen.playConfCup) {
                            TournamentScreen.rotateConfGroups(screen);
                        }
                    }

                } else {
                    // Once the week passes lastLeagueWeek, no flags change and the next press
                    // moves mode 3 to 4.
                    screen.mode = 3;
                }
                break;

            case 1:
                // Mode 2 is set first, so whether this press ends in a match or not, the next
                // press settles the round.
                screen.mode = 2;
                // Mode 1 requires the screen to be a TournamentScreen2, or this cast throws
                // ClassCastException.
                TournamentScreen2 screen2 = (TournamentScreen2) screen;
                // Both are reset so that only the branch below decides whether this is a league
                // week and who the opponent is.
                screen2.playLeague = false;
                screen2.team2Name = "";
                boolean playerSitsOut = false;
                int idx, i;

                if (screen2.playTunisianCup) {
                    playerSitsOut = true;
                    // homeSlots[i] and awaySlots[i] are 1-based positions that pair up the cup
                    // teams, one fixture per pair: 16 teams give 8 fixtures. The player's own
                    // fixture is not simulated and is left for the match screen.
                    for (i = 0; i < screen2.teamsCup.length / 2; i++) {
                        if (screen2.team1Name.equals(screen2.teamsCup[screen2.homeSlots[i] - 1].name)) {
                            screen2.team2Name = screen2.teamsCup[screen2.awaySlots[i] - 1].name;
                            screen2.team2Strength = screen2.teamsCup[screen2.awaySlots[i] - 1].strength;
                            playerSitsOut = false;
                        } else if (screen2.team1Name.equals(screen2.teamsCup[screen2.awaySlots[i] - 1].name)) {
                            screen2.team2Name = screen2.teamsCup[screen2.homeSlots[i] - 1].name;
                            screen2.team2Strength = screen2.teamsCup[screen2.homeSlots[i] - 1].strength;
                            playerSitsOut = false;
                        } else {
                            screen2.simulator.simulateMatch(screen2.teamsCup[screen2.homeSlots[i] - 1], screen2.teamsCup[screen2.awaySlots[i] - 1], false);
                            // Equal points would let mode 2 pick the home side by default. To
                            // prevent that, one side, chosen by MathUtils.random(0, 1), first gets one extra
                            // point.
                            if (screen2.teamsCup[screen2.homeSlots[i] - 1].points == screen2.teamsCup[screen2.awaySlots[i] - 1].points) {
                                idx = MathUtils.random(0, 1) == 0 ? screen2.homeSlots[i] - 1 : screen2.awaySlots[i] - 1;
                                screen2.teamsCup[idx].points++;
                            }
                        }
                    }

                } else if (screen2.playAfricanCL) {
                    // Each group uses two slot pairs up to round 13 and one pair after that, and
                    // every group reads the same pairs.
                    int legs = screen2.roundCL > 13 ? 1 : 2;
                    // stays true while the player's team has no match in the groups
                    boolean noPlayerMatch = true;
                    for (i = 0; i < screen2.teamsCL.length; i++) {
                        for (int j = 0; j < legs; j++) {
                            if (screen2.team1Name.equals(screen2.teamsCL[i][screen2.homeSlots[j] - 1].name)) {
                                screen2.team2Name = screen2.teamsCL[i][screen2.awaySlots[j] - 1].name;
                                screen2.team2Strength = screen2.teamsCL[i][screen2.awaySlots[j] - 1].strength;
                                screen2.isPlayerFirstAtHome = false;
                                noPlayerMatch = false;
                            } else if (screen2.team1Name.equals(screen2.teamsCL[i][screen2.awaySlots[j] - 1].name)) {
                                screen2.team2Name = screen2.teamsCL[i][screen2.homeSlots[j] - 1].name;
                                screen2.team2Strength = screen2.teamsCL[i][screen2.homeSlots[j] - 1].strength;
                                screen2.isPlayerFirstAtHome = true;
                                noPlayerMatch = false;
                            } else {
                                // Here the away team is passed first, and the third argument is
                                // true, as it is not in the cup.
                                screen2.simulator.simulateMatch(screen2.teamsCL[i][screen2.awaySlots[j] - 1], screen2.teamsCL[i][screen2.homeSlots[j] - 1], true);
                                // A draw earns an extra point only when isAway is set and
                                // getWinner returns null.
                                if (screen2.isAway && screen2.getWinner(screen2.teamsCL[i][screen2.awaySlots[j] - 1], screen2.teamsCL[i][screen2.homeSlots[j] - 1]) == null) {
                                    // Unlike the cup branch, a roll of 1 picks the away side here.
                                    idx = MathUtils.random(0, 1) == 1 ? screen2.awaySlots[j] - 1 : screen2.homeSlots[j] - 1;
                                    screen2.teamsCL[i][idx].points++;
                                }
                            }
                        }
                    }
                    // playConfMatches runs when Conf is active even if the player was found in CL.
                    // The player then sits out only when absent from CL and, with Conf active,
                    // when that call returns true.
                    playerSitsOut = screen2.playConfCup ? screen2.playConfMatches(screen2.simulator) : noPlayerMatch;
                    if (!noPlayerMatch) {
                        playerSitsOut = false;
                    }

                } else if (screen2.playConfCup) {
                    playerSitsOut = screen2.playConfMatches(screen2.simulator);

                } else if (screen2.playTunisianSuperCup) {
                    // Only the first slot pair is read: the super cup is a single fixture.
                    // playerSitsOut stays false when the player's team is in it.
                    if (screen2.team1Name.equals(screen2.teamsTunisianSuperCup[screen2.homeSlots[0] - 1].name)) {
                        screen2.team2Name = screen2.teamsTunisianSuperCup[screen2.awaySlots[0] - 1].name;
                        screen2.team2Strength = screen2.teamsTunisianSuperCup[screen2.awaySlots[0] - 1].strength;
                    } else if (screen2.team1Name.equals(screen2.teamsTunisianSuperCup[screen2.awaySlots[0] - 1].name)) {
                        screen2.team2Name = screen2.teamsTunisianSuperCup[screen2.homeSlots[0] - 1].name;
                        screen2.team2Strength = screen2.teamsTunisianSuperCup[screen2.homeSlots[0] - 1].strength;
                    } else {
                        screen2.simulator.simulateMatch(screen2.teamsTunisianSuperCup[screen2.homeSlots[0] - 1], screen2.teamsTunisianSuperCup[screen2.awaySlots[0] - 1], false);
                        if (screen2.teamsTunisianSuperCup[screen2.homeSlots[0] - 1].points == screen2.teamsTunisianSuperCup[screen2.awaySlots[0] - 1].points) {
                            idx = MathUtils.random(0, 1) == 0 ? screen2.homeSlots[0] - 1 : screen2.awaySlots[0] - 1;
                            screen2.teamsTunisianSuperCup[idx].points++;
                        }
                        playerSitsOut = true;
                    }

                } else if (screen2.playAfricanSuperCup) {
                    if (screen2.team1Name.equals(screen2.teamsAfricanSuperCup[screen2.homeSlots[0] - 1].name)) {
                        screen2.team2Name = screen2.teamsAfricanSuperCup[screen2.awaySlots[0] - 1].name;
                        screen2.team2Strength = screen2.teamsAfricanSuperCup[screen2.awaySlots[0] - 1].strength;
                    } else if (screen2.team1Name.equals(screen2.teamsAfricanSuperCup[screen2.awaySlots[0] - 1].name)) {
                        screen2.team2Name = screen2.teamsAfricanSuperCup[screen2.homeSlots[0] - 1].name;
                        screen2.team2Strength = screen2.teamsAfricanSuperCup[screen2.homeSlots[0] - 1].strength;
                    } else {
                        screen2.simulator.simulateMatch(screen2.teamsAfricanSuperCup[screen2.homeSlots[0] - 1], screen2.teamsAfricanSuperCup[screen2.awaySlots[0] - 1], false);
                        if (screen2.teamsAfricanSuperCup[screen2.homeSlots[0] - 1].points == screen2.teamsAfricanSuperCup[screen2.awaySlots[0] - 1].points) {
                            idx = MathUtils.random(0, 1) == 0 ? screen2.homeSlots[0] - 1 : screen2.awaySlots[0] - 1;
                            screen2.teamsAfricanSuperCup[idx].points++;
                        }
                        playerSitsOut = true;
                    }

                } else if (screen2.playArabCup) {
                    int k, legs;
                    boolean playExtraTime;
                    playerSitsOut = true;
                    // Up to round 11 each group plays two pairs and after that one. Extra time is
                    // off in rounds 1 to 3 and in round 12: round 3 gives false, round 4 true,
                    // round 12 false.
                    legs = screen2.roundArabCup > 11 ? 1 : 2;
                    playExtraTime = screen2.roundArabCup > 3 && screen2.roundArabCup != 12;
                    for (i = 0; i < screen2.teamsArabCup.length; i++) {
                        for (k = 0; k < legs; k++) {
                            if (screen2.team1Name.equals(screen2.teamsArabCup[i][screen2.homeSlots[k] - 1].name)) {
                                screen2.team2Name = screen2.teamsArabCup[i][screen2.awaySlots[k] - 1].name;
                                screen2.team2Strength = screen2.teamsArabCup[i][screen2.awaySlots[k] - 1].strength;
                                screen2.isPlayerFirstAtHome = false;
                                playerSitsOut = false;
                            } else if (screen2.team1Name.equals(screen2.teamsArabCup[i][screen2.awaySlots[k] - 1].name)) {
                                screen2.team2Name = screen2.teamsArabCup[i][screen2.homeSlots[k] - 1].name;
                                screen2.team2Strength = screen2.teamsArabCup[i][screen2.homeSlots[k] - 1].strength;
                                screen2.isPlayerFirstAtHome = true;
                                playerSitsOut = false;
                            } else {
                                screen2.simulator.simulateMatch(screen2.teamsArabCup[i][screen2.awaySlots[k] - 1], screen2.teamsArabCup[i][screen2.homeSlots[k] - 1], playExtraTime);
                                // Round 12 breaks a draw with one goal for a random side, which
                                // getWinner then reads; other rounds give a point, and only when
                                // isAwayArab is set.
                                if (screen2.roundArabCup == 12) {
                                    if (screen2.getWinner(screen2.teamsArabCup[i][screen2.awaySlots[k] - 1], screen2.teamsArabCup[i][screen2.homeSlots[k] - 1]) == null) {
                                        int tieBreakIdx = MathUtils.random(0, 1) == 1 ? screen2.awaySlots[k] - 1 : screen2.homeSlots[k] - 1;
                                        screen2.teamsArabCup[i][tieBreakIdx].score++;
                                    }
                                } else {
                                    if (screen2.isAwayArab) {
                                        if (screen2.getWinner(screen2.teamsArabCup[i][screen2.awaySlots[k] - 1], screen2.teamsArabCup[i][screen2.homeSlots[k] - 1]) == null) {
                                            int tieBreakIdx = MathUtils.random(0, 1) == 1 ? screen2.awaySlots[k] - 1 : screen2.homeSlots[k] - 1;
                                            screen2.teamsArabCup[i][tieBreakIdx].points++;
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else if (screen2.playWorldCup) {
                    int teamCount;
                    playerSitsOut = true;
                    // number of teams playing in this knockout round
                    teamCount = (screen2.roundWorldCup == 2 || screen2.roundWorldCup == 4) ? 4 : 2;
                    if (screen2.roundWorldCup == 3) {
                        teamCount = 6;
                    }
                    for (i = 0; i < teamCount / 2; i++) {
                        if (screen2.team1Name.equals(screen2.teamsWorldCup[screen2.homeSlots[i] - 1].name)) {
                            screen2.team2Name = screen2.teamsWorldCup[screen2.awaySlots[i] - 1].name;
                            screen2.team2Strength = screen2.teamsWorldCup[screen2.awaySlots[i] - 1].strength;
                            playerSitsOut = false;
                        } else if (screen2.team1Name.equals(screen2.teamsWorldCup[screen2.awaySlots[i] - 1].name)) {
                            screen2.team2Name = screen2.teamsWorldCup[screen2.homeSlots[i] - 1].name;
                            screen2.team2Strength = screen2.teamsWorldCup[screen2.homeSlots[i] - 1].strength;
                            playerSitsOut = false;
                        } else {
                            screen2.simulator.simulateMatch(screen2.teamsWorldCup[screen2.homeSlots[i] - 1], screen2.teamsWorldCup[screen2.awaySlots[i] - 1], false);
                            if (screen2.getWinner(screen2.teamsWorldCup[screen2.homeSlots[i] - 1], screen2.teamsWorldCup[screen2.awaySlots[i] - 1]) == null) {
                                // A World Cup draw is broken by an extra goal, not a point, and
                                // here a roll of 1 picks the home side.
                                int tieBreakIdx = MathUtils.random(0, 1) == 1 ? screen2.homeSlots[i] - 1 : screen2.awaySlots[i] - 1;
                                screen2.teamsWorldCup[tieBreakIdx].score++;
                            }
                        }
                    }

                } else {
                    // Any week with no competition flag set is a league week, and both divisions
                    // are played, starting at 0 and 14.
                    screen2.playLeague = true;
                    screen2.playDivision(screen2.simulator, 0);
                    screen2.playDivision(screen2.simulator, 14);
                }

                // The press ends with no match when it is not a league week and either the player
                // sits out or no flag is set. Otherwise both scores are stored and hasPlayed sends
                // the player to the match screen below.
                if (!screen2.playLeague && (playerSitsOut || (!screen2.playTunisianCup && !screen2.playTunisianSuperCup && !screen2.playAfricanCL && !screen2.playConfCup && !screen2.playAfricanSuperCup && !screen2.playWorldCup && !screen2.playArabCup))) {
                    break;
                } else {
                    ((AndroidLauncher) screen2.game.launcher).prefsEditor.putInt("scorePlayer1", 0);
                    ((AndroidLauncher) screen2.game.launcher).prefsEditor.commit();
                    ((AndroidLauncher) screen2.game.launcher).prefsEditor.putInt("scorePlayer2", 3);
                    ((AndroidLauncher) screen2.game.launcher).prefsEditor.commit();
                    screen2.hasPlayed = true;
                }
                break;

            case 2:
                // Mode 0 comes next, so the following press sets up the flags for the next week or
                // round.
                screen.mode = 0;
                if (screen.playTunisianCup) {
                    Team[] winners = new Team[screen.teamsCup.length / 2];
                    for (i = 0; i < screen.teamsCup.length / 2; i++) {
                        // The away team goes through only with strictly more points; a tie favours
                        // home. That is why mode 1 adds a random point to one side of a drawn cup
                        // fixture.
                        winners[i] = (screen.teamsCup[screen.awaySlots[i] - 1].points > screen.teamsCup[screen.homeSlots[i] - 1].points)
                            ? screen.teamsCup[screen.awaySlots[i] - 1]
                            : screen.teamsCup[screen.homeSlots[i] - 1];
                    }

                    // In round 1 the winners fill the last four of 16 places after the first 12
                    // stored "allTeamsCup" teams: 8 teams give 4 winners, and 12 + 4 = 16. Later
                    // rounds halve the field: 16, 8, 4, 2.
                    if (screen.round == 1) {
                        screen.teamsCup = new Team[16];
                        for (i = 0; i < screen.teamsCup.length; i++) {
                            screen.teamsCup[i] = (i < 12)
                                ? ((AndroidLauncher) screen.game.launcher).getArray("allTeamsCup")[i]
                                : winners[i - 12];
                        }
                    } else {
                        screen.teamsCup = winners;
                    }
                    screen.round++;

                } else if (screen.playTunisianSuperCup) {
                    // The super cups are each a single fixture, so settling one means keeping its
                    // winner and moving its round counter on.
                    TournamentScreen.keepTunisianSuperCupWinner(screen);
                    screen.roundTunisianSuperCup++;

                } else if (screen.playAfricanSuperCup) {
                    TournamentScreen.keepAfricanSuperCupWinner(screen);
                    screen.roundAfricanSuperCup++;

                } else if (screen.playConfCup) {
                    // The CL round is settled only inside this Conf branch. In rounds 2 to 9 its
                    // groups are sorted by points, and in round 1 and round 10 onward
                    // resolveCLRound settles the round.
                    if (screen.playAfricanCL) {
                        if (screen.roundCL > 1 && screen.roundCL < 10) {
                            for (i = 0; i < screen.teamsCL.length; i++) {
                                TournamentScreen.sortTeamsByPoints(screen, screen.teamsCL[i]);
                            }
                        } else {
                            screen.resolveCLRound();
                        }
                    }

                    // The Conf Cup is resolved in rounds up to 3 and from 10 on, and its tables
                    // are sorted in rounds 4 to 9.
                    if (screen.roundCL <= 3 || screen.roundCL >= 10) {
                        screen.resolveConfRound();
                    } else {
                        for (i = 0; i < screen.teamsConf.length; i++) {
                            TournamentScreen.sortTeamsByPoints(screen, screen.teamsConf[i]);
                        }
                    }

                    // After round 3, order is renumbered from 1 by table position in both CL and
                    // Conf groups. Both arrays must therefore have the same shape.
                    if (screen.roundCL == 3) {
                        for (i = 0; i < screen.teamsCL.length; i++) {
                            for (int j = 0; j < screen.teamsCL[i].length; j++) {
                                screen.teamsCL[i][j].order = j + 1;
                                screen.teamsConf[i][j].order = j + 1;
                            }
                        }
                    }

                    if (screen.roundCL != 9) {
                        // roundCL stops at 9 here, and mode 0 moves it to 10 in week 17.
                        screen.roundCL++;
                    }

                } else if (screen.playWorldCup) {
                    // The round counter goes up before advanceWorldCup runs, so that call sees the
                    // new round.
                    screen.roundWorldCup++;
                    screen.advanceWorldCup();

                } else if (screen.playArabCup) {
                    // Arab Cup rounds up to 3 are group rounds and are sorted by points; later
                    // rounds are resolved.
                    if (screen.roundArabCup <= 3) {
                        for (i = 0; i < screen.teamsArabCup.length; i++) {
                            TournamentScreen.sortTeamsByPoints(screen, screen.teamsArabCup[i]);
                        }
                    } else {
                        screen.resolveArabCupRound();
                    }
                    screen.roundArabCup++;

                } else {
                    // In this file the week moves forward here, after a league round; cup rounds
                    // leave it unchanged.
                    screen.sortDivision(screen.teamsLeague, 0);
                    screen.sortDivision(screen.teamsLeague, 14);
                    if (!screen.playWorldCup) {
                        screen.week++;
                    }
                }
                break;

            case 3:
                // Mode 4 matches no case, so later presses only save the state and reload the
                // screen.
                screen.mode = 4;
                break;
        }

        // The state is saved on every press, before the screen changes.
        screen.saveState(screen.game.launcher);
        if (screen.hasPlayed) {
            // hasPlayed is set only in mode 1 in this listener; otherwise the screen's stored
            // value decides between the match and a rebuilt tournament screen.
            screen.game.setScreen(new FadeScreen(screen.game.getScreen(), new MatchScreen(screen.game)));
        } else {
            screen.game.setScreen(new FadeScreen(screen.game.getScreen(), new TournamentScreen2(screen.game)));
        }

        // Returning false leaves the touch unhandled, so no touchUp follows for this listener.
        return false;
    }
}
