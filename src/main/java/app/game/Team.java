/*
 * Mutable holder for one team's standing, last score and two-leg tie goals; the constructor sets
 * only name, order and strength, so every counter starts at zero and callers update the public
 * fields directly.
 */
package app.game;

/** A team of a league, cup or group, stored as JSON through Gson. */
public class Team {
    public String name;
    public float strength;
    /** Position in its group or list. */
    public int order;
    public int points;
    public int goalDifference;
    public int goalsFor;
    public int goalsAgainst;
    /** Goals for and against in the last match. */
    public int score;
    public int conceded;
    /** Goals of the two legs of a tie. */
    public int homeGoals;
    public int homeConceded;
    public int awayGoals;
    public int awayConceded;

    public Team(String name, int order, float strength) {
        this.name = name;
        this.order = order;
        this.strength = strength;
    }
}
