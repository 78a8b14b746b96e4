/*
 * Builds a MatchSetupScreen from the game alone.
 */
package app.menu;

import app.MainGame;

public class MenuScreen extends MatchSetupScreen {
    public MenuScreen(MainGame game, TournamentScreen tournamentScreen) {
        super(game);
    }
}
