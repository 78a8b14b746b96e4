package app.menu;

/**
 * Chooses the first team from a row of slots and highlights that slot alone.
 */
public class TeamSlotOneListener implements c.c.a.v.a.d_2 {
    public final TeamSelectScreen owner;
    public final int slotIndex;
    public final c.c.a.v.a.k.k[] slots;

    // Constructor
    public TeamSlotOneListener(final TeamSelectScreen owner, final int slotIndex, final c.c.a.v.a.k.k[] slots) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.slots = slots;
    }

    @Override
    public boolean a(final c.c.a.v.a.c_2 event) {
        // Only touchDown acts; every other event returns false untouched.
        if(!event.toString().equals("touchDown"))
            return false;

        owner.team1 = owner.teams[slotIndex];
        slots[slotIndex].u0(new c.c.a.v.a.l.m(owner.game.skin.d("select")));

        //The rest of the slots get the "noSelect" background
        for(int i = 0; i < slots.length; i++)
            if (i != slotIndex)
                slots[i].u0(new c.c.a.v.a.l.m(owner.game.skin.d("noSelect")));

        // The skin needs an entry named after the team plus "Text".
        owner.team1Label.O(new c.c.a.v.a.l.m(owner.game.skin.d(owner.team1.name + "Text")));
        return false;
    }
}
