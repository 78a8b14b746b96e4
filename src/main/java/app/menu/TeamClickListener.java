/*
 * Handles presses on one team slot of the selection screen. It stores that slot's league team as
 * the screen's choice and repaints every slot so only this one has the selected background. It
 * then swaps the name image under the list to the matching team.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Keeps selectedTeam, the highlighted entry and the label in step. The index refers to the same
 * position in leagueTeams and slots.
 */
public class TeamClickListener implements EventListener {
    public final TeamSelectScreen2 screen;
    public final int index;
    /**
     * Shared with every other slot listener, so each one can reset the backgrounds of all the
     * other slots.
     */
    public final Table[] slots;

    public TeamClickListener(TeamSelectScreen2 screen, int index, Table[] slots) {
        this.screen = screen;
        this.index = index;
        this.slots = slots;
    }

    @Override
    public boolean handle(Event event) {
        // A plain EventListener sees every event on the slot; InputEvent.toString returns its type
        // name, so this test lets only presses through.
        if(event.toString().equals("touchDown")) {
            screen.selectedTeam = screen.leagueTeams[index];
            slots[index].setBackground(new TextureRegionDrawable(screen.game.atlas.findRegion("select")));
            for (int i = 0; i < slots.length; i++) {
                if (i != index) {
                    slots[i].setBackground(new TextureRegionDrawable(screen.game.atlas.findRegion("noSelect")));
                }
            }
            // The region name is the team name plus "Text", so each league team needs a name image
            // with that key in the atlas.
            screen.selectedTeamLabel.setDrawable(new TextureRegionDrawable(screen.game.atlas.findRegion(screen.selectedTeam.name + "Text")));
            // Both branches return false, so the event is never marked handled and keeps bubbling
            // to parent actors.
            return false;
        }else{
            return false;
        }
    }
}
