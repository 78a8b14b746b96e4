package app.menu;

import com.belmerio.tunisianleaguegame.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.game.Team;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sets up a new season: builds every competition's team list from the CSV assets and last season's
 * results, saves the state, then moves on to TournamentScreen2.
 */
public class SeasonSetupListener extends InputListener {
    public final TournamentScreen screen;

    // Constructor
    public SeasonSetupListener(final TournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {

        //Play sound if sound setting is enabled
        if (((AndroidLauncher) screen.game.launcher).prefs.getBoolean("sound.enabled", true))
            screen.game.assets.get("audio/nextButton.wav", Sound.class).play();

        //Refresh the screen tables
        screen.contentTable.reset();
        screen.contentTable.setBackground(new TextureRegionDrawable(screen.game.atlas.findRegion("noSelect")));
        screen.leftTable.removeActor(screen.dimImage);
        screen.backAction.run();

        //Settings of the Super Cup of Tunisia
        screen.teamsTunisianSuperCup[0] = screen.teamsLeague[0];
        // If the league champion also won the cup, the league runner-up takes the second slot.
        // This reads teamsCup before it is replaced below, so it must stay above that step.
        if (screen.teamsLeague[0].name.equals(screen.teamsCup[0].name))
            screen.teamsTunisianSuperCup[1] = screen.teamsLeague[1];
        else
            screen.teamsTunisianSuperCup[1] = screen.teamsCup[0];

        //Settings of the Super Cup of Africa
        screen.teamsAfricanSuperCup[0] = screen.teamsCL[0][0];
        screen.teamsAfricanSuperCup[1] = screen.teamsConf[0][0];

        screen.resetTeams(screen.teamsTunisianSuperCup);

        // Touches league places 12/14 and 13/15 before stats are reset and before those places are
        // copied into teamsCup.
        TournamentScreen.swapTeamNames(screen, screen.teamsLeague[12], screen.teamsLeague[14]);
        TournamentScreen.swapTeamNames(screen, screen.teamsLeague[13], screen.teamsLeague[15]);

        screen.resetTeams(screen.teamsLeague);

        //Fill the teamsCup array with the last league teams
        screen.teamsCup = new Team[16];
        // League place i goes to cup slot i-12. A 16-team league fills only slots 0..3, and the
        // rest stay null. More than 28 league teams would overflow the 16 slots.
        for (int i = 12; i < screen.teamsLeague.length; i++)
            screen.teamsCup[i-12] = screen.teamsLeague[i];

        //Setting the WorldCup teams
        try {
            String csv = Gdx.files.internal("WorldCup.csv").readString();
            String[] rows = csv.split("\\n");
            screen.teamsWorldCup = new Team[(rows.length - 1)];
            for (int i = 0; i < rows.length; i++) {
                String[] fields = rows[i].split(";");
                if (i > 0) {
                    switch (i) {
                        // Row 17 becomes the old CL holder. teamsCL still holds last season's draw
                        // here because it is rebuilt further down.
                        case 17: //CL holder
                            // A copy, so teamsAfricanSuperCup[0] keeps its strength. For example,
                            // strength 4.9 becomes 2.95, and 4.0 becomes about 2.41.
                            screen.teamsWorldCup[i-1] = new Team(screen.teamsCL[0][0].name, i, screen.teamsCL[0][0].strength*2.95f/4.9f);
                            break;
                        default: screen.teamsWorldCup[i-1] = new Team(fields[0], i, Float.valueOf(fields[1])); break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Setting the teamsCL & teamsConf arrays
        try {
            // Even positions 0..30 and odd positions 1..31, each shuffled. Every group takes two
            // of each, which needs exactly 32 teams (CSV rows 1..32).
            ArrayList<Integer> randomListA = new ArrayList<Integer>();
            ArrayList<Integer> randomListB = new ArrayList<Integer>();
            for (int i = 0, j = 0; i < 16; i++, j+=2) {
                randomListA.add(j);
                randomListB.add(j+1);
            }
            Collections.shuffle(randomListA);
            Collections.shuffle(randomListB);

            boolean clHolderInLeague = false, confHolderInLeague = false;
            boolean clHolderTopTwo = false, clHolderThirdOrFourth = false;
            int clHolderIndex = 0, confHolderIndex = 0; //CL & Conf holder index position in the teamsLeague array
            // Finds where last season's CL and Confederation winners finished. A name missing from
            // the league leaves its flag false and its index 0.
            for (int i = 0; i < screen.teamsLeague.length; i++) { //Find CL & Conf holders index positions in the teamsLeague array
                if (screen.teamsCL[0][0].name.equals(screen.teamsLeague[i].name)) {
                    clHolderIndex = i;
                    clHolderInLeague = true;
                }
                if (screen.teamsConf[0][0].name.equals(screen.teamsLeague[i].name)) {
                    confHolderIndex = i;
                    confHolderInLeague = true;
                }
            }
            if (clHolderInLeague) {
                //Whether the CL holder holds one of the first two or one of the next two league places
                clHolderTopTwo = screen.teamsCL[0][0].name.equals(screen.teamsLeague[0].name) || screen.teamsCL[0][0].name.equals(screen.teamsLeague[1].name);
                clHolderThirdOrFourth = screen.teamsCL[0][0].name.equals(screen.teamsLeague[2].name) || screen.teamsCL[0][0].name.equals(screen.teamsLeague[3].name);
            }

            FileHandle file = Gdx.files.internal("teamsCL.csv");
            String csv = file.readString();
            String[] rows = csv.split("\\n");

            //Fill teams list with CL teams
            ArrayList<Team> clTeams = new ArrayList<Team>();
            for (int i = 0; i < rows.length; i++) {
                String[] fields = rows[i].split(";");
                if (i > 0) { //Skip the header line
                    switch (i) {
                        // Rows 9 and 25 always go to the league runner-up and champion.
                        case 9: clTeams.add(screen.teamsLeague[1]); break;
                        case 25: clTeams.add(screen.teamsLeague[0]); break;
                        case 32:
                            // The CSV team is kept when the CL holder is not in the league or
                            // already qualified through 1st/2nd place. Otherwise the holder's own
                            // league team is used.
                            if (!(clHolderInLeague && !clHolderTopTwo))
                                clTeams.add(new Team(fields[0], i, Float.valueOf(fields[1])));
                            else
                                clTeams.add(screen.teamsLeague[clHolderIndex]);
                            break;
                        default: clTeams.add(new Team(fields[0], i, Float.valueOf(fields[1]))); break;
                    }
                }
            }

            //Group stage
            screen.teamsCL = new Team[8][4];
            int index, position;
            for (int i = 0; i < screen.teamsCL.length; i++) {
                for (int j = 0; j < screen.teamsCL[i].length; j = j + 2) {
                    // Group i reads positions 2i and 2i+1 of both shuffled lists. For example,
                    // group 1 uses positions 2 and 3.
                    index = randomListA.get(position = (2*i) + j/2);
                    screen.teamsCL[i][j] = clTeams.get(index);
                    // clTeams holds the league's own Team objects, so this also rewrites order on
                    // teamsLeague entries.
                    screen.teamsCL[i][j].order = position + 1; //Add the team index position within the group
                    screen.teamsCL[i][j+1] = clTeams.get(randomListB.get(position));
                    screen.teamsCL[i][j+1].order = position + 2; //Add the team index position within the group + 1
                }
            }

            //Whether the Conf holder holds one of the first two or one of the next two league places
            boolean confHolderTopTwo = false, confHolderThirdOrFourth = false;
            if (confHolderInLeague) {
                confHolderTopTwo = screen.teamsConf[0][0].name.equals(screen.teamsLeague[0].name) || screen.teamsConf[0][0].name.equals(screen.teamsLeague[1].name);
                confHolderThirdOrFourth = screen.teamsConf[0][0].name.equals(screen.teamsLeague[2].name) || screen.teamsConf[0][0].name.equals(screen.teamsLeague[3].name);
            }

            file = Gdx.files.internal("teamsConfederation.csv");
            String confCsv = file.readString();
            String[] confRows = confCsv.split("\\n");

            //Fill teams list with Confederation teams
            ArrayList<Team> confTeams = new ArrayList<Team>();
            // League 3rd and 4th (indices 2, 3) fill rows 22 and 24. If the CL holder took one of
            // those places, league 5th (index 4) moves up to replace it.
            int[] confLeaguePlaces = {2,3};
            if (clHolderInLeague && clHolderThirdOrFourth) { //The CL holder already takes the 3rd or 4th league place
                if (clHolderIndex == 2)
                    confLeaguePlaces = new int[]{3, 4};
                else if (clHolderIndex == 3)
                    confLeaguePlaces = new int[]{2, 4};
            }
            for (int i = 0; i < confRows.length; i++) {
                String[] fields = confRows[i].split(";");
                if (i > 0) { //Skip the header line
                    switch (i) {
                        case 22: confTeams.add(screen.teamsLeague[confLeaguePlaces[0]]); break;
                        case 24: confTeams.add(screen.teamsLeague[confLeaguePlaces[1]]); break;
                        case 32:
                            // The Confederation holder finished 1st/2nd and is already in the CL,
                            // so league 5th takes row 32. A holder outside the top four plays
                            // itself. A holder in 3rd/4th, or one not in the league, leaves the
                            // CSV team.
                            if (confHolderInLeague && confHolderTopTwo) {
                                confTeams.add(screen.teamsLeague[4]);
                            } else if (confHolderInLeague && !confHolderTopTwo && !confHolderThirdOrFourth) {
                                confTeams.add(screen.teamsLeague[confHolderIndex]);
                            } else
                                confTeams.add(new Team(fields[0], i, Float.valueOf(fields[1])));
                            break;
                        default: confTeams.add(new Team(fields[0], i, Float.valueOf(fields[1]))); break;
                    }
                }
            }

            screen.teamsConf = new Team[8][4];
            for (int i = 0; i < screen.teamsConf.length; i++) {
                for (int j = 0; j < screen.teamsConf[i].length; j = j + 2) {
                    // This reuses the same shuffled lists as the CL draw, so both competitions
                    // share one pairing pattern.
                    index = randomListA.get(position = (2*i) + j/2);
                    screen.teamsConf[i][j] = confTeams.get(index);
                    screen.teamsConf[i][j].order = position + 1; //Add the team index position within the group
                    screen.teamsConf[i][j+1] = confTeams.get(randomListB.get(position));
                    screen.teamsConf[i][j+1].order = position + 2; //Add the team index position within the group + 1
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Setting the teamsArabCup array
        ArrayList<Integer> randomListA = new ArrayList<Integer>();
        ArrayList<Integer> randomListB = new ArrayList<Integer>();
        // Only 4 pairs here: positions 0..7 for the 8 first-group teams.
        for (int i = 0, j = 0; i < 4; i++, j+=2) //Pairing teams (team indexes by pairs)
        {
            randomListA.add(j);
            randomListB.add(j + 1);
        }
        Collections.shuffle(randomListA);
        Collections.shuffle(randomListB);

        FileHandle file = Gdx.files.internal("ArabCup.csv");
        String csv = file.readString();
        String[] rows = csv.split("\\n");

        //Fill teams lists with ArabCup teams
        ArrayList<Team> firstGroup = new ArrayList<Team>();
        ArrayList<Team> secondGroup = new ArrayList<Team>();
        for (int i = 0; i < rows.length; i++) {
            String[] fields = rows[i].split(";");
            if (i > 0) { //Skip the header line
                // Rows 1..8 form the first group, with row 6 replaced by the league's 3rd place.
                if (i <= 8) { //First group
                    if (i != 6)
                        firstGroup.add(new Team(fields[0], i, Float.valueOf(fields[1])));
                    else {
                        firstGroup.add(screen.teamsLeague[2]);
                    }
                } else { //Second group
                    switch (i) {
                        // Rows 24 and 28 are the league runner-up and champion.
                        case 24: secondGroup.add(screen.teamsLeague[1]); break;
                        case 28: secondGroup.add(screen.teamsLeague[0]); break;
                        // Second-group numbering restarts at 1 (row 9 becomes 1).
                        default: secondGroup.add(new Team(fields[0], i-8, Float.valueOf(fields[1]))); break;
                    }
                }
            }
        }

        //Pairing teams (Group stage)
        screen.teamsArabCup = new Team[2][4];
        int index, position;
        for (int i = 0; i < screen.teamsArabCup.length; i++) {
            for (int j = 0; j < screen.teamsArabCup[i].length; j = j + 2) {
                index = randomListA.get(position = (2*i) + j/2);
                screen.teamsArabCup[i][j] = firstGroup.get(index);
                screen.teamsArabCup[i][j].order = position + 1; //Add the team index position within the group
                screen.teamsArabCup[i][j+1] = firstGroup.get(randomListB.get(position));
                screen.teamsArabCup[i][j+1].order = position + 2; //Add the team index position within the group + 1
            }
        }

        randomListA = new ArrayList<Integer>();
        randomListB = new ArrayList<Integer>();
        // 16 pairs, so the second group needs 32 rows (rows 9..40).
        for (int i = 0, j = 0; i < 16; i++, j+=2) { //Pairing teams (team indexes by pairs)
            randomListA.add(j);
            randomListB.add(j + 1);
        }
        Collections.shuffle(randomListA);
        Collections.shuffle(randomListB);

        // Not kept on the screen; it only reaches storage through putGrid below.
        Team[][] secondGroupDraw = new Team[8][4];
        for (int i = 0; i < secondGroupDraw.length; i++) {
            for (int j = 0; j < secondGroupDraw[i].length; j = j + 2) {
                index = randomListA.get(position = (2*i) + j/2);
                secondGroupDraw[i][j] = secondGroup.get(index);
                secondGroupDraw[i][j].order = position + 1; //Add the team index position within the group
                secondGroupDraw[i][j+1] = secondGroup.get(randomListB.get(position));
                secondGroupDraw[i][j+1].order = position + 2; //Add the team index position within the group + 1
            }
        }

        //Store the second group draw of the ArabCup
        ((AndroidLauncher) screen.game.launcher).putGrid("allTeamsArabCup", secondGroupDraw);
        // The state is saved before isStartSeason is set, so the flag is never committed ahead of
        // the data it marks.
        screen.saveState(screen.game.launcher);
        AndroidLauncher androidLauncher = (AndroidLauncher) screen.game.launcher;
        androidLauncher.prefsEditor.putBoolean("isStartSeason", true);
        androidLauncher.prefsEditor.commit();

        //Start TournamentScreen2
        screen.game.setScreen(new TournamentScreen2(screen.game));

        return false;
    }
}
