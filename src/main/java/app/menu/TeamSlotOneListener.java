/*
 * Makes one slot the first team pick. It stores that slot's team in owner.team1, highlights the
 * slot, dims every other slot in the shared array and shows the team's name image.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TeamSlotOneListener implements EventListener {
    public final TeamSelectScreen owner;
    public final int slotIndex;
    public final Table[] slots;

    // Constructor
    public TeamSlotOneListener(final TeamSelectScreen owner, final int slotIndex, final Table[] slots) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.slots = slots;
    }

    @Override
    public boolean handle(final Event event) {
        // A scene2d InputEvent prints its type, so only touch-down input passes. Every other event
        // returns false without changing anything.
        if(!event.toString().equals("touchDown"))
            return false;

        owner.team1 = owner.teams[slotIndex];
        slots[slotIndex].setBackground(new TextureRegionDrawable(owner.game.atlas.findRegion("select")));

        //The rest of the slots get the "noSelect" background
        for(int i = 0; i < slots.length; i++)
            if (i != slotIndex)
                slots[i].setBackground(new TextureRegionDrawable(owner.game.atlas.findRegion("noSelect")));

        // The image comes from an atlas region named after the team plus "Text"; a team named "X"
        // uses "XText".
        owner.team1Label.setDrawable(new TextureRegionDrawable(owner.game.atlas.findRegion(owner.team1.name + "Text")));
        return false;
    }
}
