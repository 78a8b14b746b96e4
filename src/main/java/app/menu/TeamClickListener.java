package app.menu;

/**
 * Keeps selectedTeam, the highlighted entry and the label in step. The index refers to the same
 * position in leagueTeams and buttons.
 */
public class TeamClickListener implements c.c.a.v.a.d_2 {
    public final TeamSelectScreen2 screen;
    public final int index;
    public final c.c.a.v.a.k.k[] buttons;

    public TeamClickListener(TeamSelectScreen2 screen, int index, c.c.a.v.a.k.k[] buttons) {
        this.screen = screen;
        this.index = index;
        this.buttons = buttons;
    }

    @Override
    public boolean a(c.c.a.v.a.c_2 event) {
        // Only events whose string form is "touchDown" change anything, and the result is false
        // either way.
        if(event.toString().equals("touchDown")) {
            screen.selectedTeam = screen.leagueTeams[index];
            buttons[index].u0(new c.c.a.v.a.l.m(screen.game.atlas.d("select")));
            for (int i = 0; i < buttons.length; i++) {
                if (i != index) {
                    buttons[i].u0(new c.c.a.v.a.l.m(screen.game.atlas.d("noSelect")));
                }
            }
            screen.selectedTeamLabel.O(new c.c.a.v.a.l.m(screen.game.atlas.d(screen.selectedTeam.name + "Text")));
            return false;
        }else{
            return false;
        }
    }
}
