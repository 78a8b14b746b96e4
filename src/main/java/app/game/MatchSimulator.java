package app.game;

import app.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import com.belmerio.tunisianleaguegame.AndroidLauncher;

public class MatchSimulator {

    public void simulateMatch(Team homeTeam, Team awayTeam, boolean homeAdvantage) {
        MainGame app = (MainGame)Gdx.app.getApplicationListener();
        // Calculate expected goals for each team using Poisson distribution
        float homeTeamStrength = homeTeam.strength;
        if(homeAdvantage)
            homeTeamStrength *= 1.8f; // boost home team strength when the flag is set
        double homeTeamGoals = homeTeamStrength;
        double awayTeamGoals = awayTeam.strength;
        PoissonSampler sampler = new PoissonSampler();

        // Calculate expected number of goals for each team
        double totalStrength = awayTeamGoals + homeTeamGoals;
        // The two rates always add up to 2.5 goals. For example, strengths 60 and 40 give rates
        // 1.5 and 1.0. With the flag set, the home side becomes 108, so its rate is 108/148 × 2.5
        // ≈ 1.82.
        homeTeamGoals = sampler.samplePoisson((homeTeamGoals / totalStrength) * 2.5D);
        awayTeamGoals = sampler.samplePoisson((awayTeamGoals / totalStrength) * 2.5D);
        // In league play, meaning none of the cup preferences is set, a side named "Esperance"
        // gains 2 goals whenever random(0, 100) returns less than 50. The same check runs for the away
        // side.
        if (homeTeam.name.equals("Esperance") && !((AndroidLauncher)app.launcher).prefs.getBoolean("playAfricanCL",false) && !((AndroidLauncher)app.launcher).prefs.getBoolean("playTUNISIANSuperCup",false) && !((AndroidLauncher)app.launcher).prefs.getBoolean("playConfCup",false)  && !((AndroidLauncher)app.launcher).prefs.getBoolean("playAfricanSuperCup",false)
                    && !((AndroidLauncher)app.launcher).prefs.getBoolean("playWorldCup",false)  && !((AndroidLauncher)app.launcher).prefs.getBoolean("playArabCup",false)) {

            boolean homeLuck = MathUtils.random(0, 100) < 50;
            if (homeLuck)
                homeTeamGoals += 2;
        }
        if (awayTeam.name.equals("Esperance") && !((AndroidLauncher)app.launcher).prefs.getBoolean("playAfricanCL",false)  && !((AndroidLauncher)app.launcher).prefs.getBoolean("playTUNISIANSuperCup",false)  && !((AndroidLauncher)app.launcher).prefs.getBoolean("playConfCup",false)
                    && !((AndroidLauncher)app.launcher).prefs.getBoolean("playAfricanSuperCup",false) && !((AndroidLauncher)app.launcher).prefs.getBoolean("playWorldCup",false)  && !((AndroidLauncher)app.launcher).prefs.getBoolean("playArabCup",false)) {
            boolean awayLuck = MathUtils.random(0, 100) < 50;
            if (awayLuck)
                awayTeamGoals += 2;
        }
        // The sampled counts are whole numbers, so these casts lose nothing.
        homeTeam.score = (int) homeTeamGoals;
        awayTeam.score = (int) awayTeamGoals;

        // Update home goals for each team
        homeTeam.homeGoals = (int) homeTeamGoals;
        homeTeam.homeConceded = (int) awayTeamGoals;

        // Update away goals for each team
        awayTeam.awayGoals = (int) awayTeamGoals;
        awayTeam.awayConceded = (int) homeTeamGoals;

        homeTeam.conceded = (int) awayTeamGoals;
        awayTeam.conceded = (int) homeTeamGoals;

        // Update goals scored and allowed for each team
        homeTeam.goalsFor+= homeTeamGoals;
        awayTeam.goalsFor+= awayTeamGoals;
        homeTeam.goalsAgainst+= awayTeamGoals;
        awayTeam.goalsAgainst+= homeTeamGoals;
        homeTeam.goalDifference = homeTeam.goalsFor - homeTeam.goalsAgainst;
        awayTeam.goalDifference = awayTeam.goalsFor - awayTeam.goalsAgainst;

        // Update points for each team
        if (homeTeamGoals > awayTeamGoals) {
            homeTeam.points += 3;
        } else if (awayTeamGoals > homeTeamGoals) {
            awayTeam.points += 3;
        } else {
            homeTeam.points += 1;
            awayTeam.points += 1;
        }

    }

}
