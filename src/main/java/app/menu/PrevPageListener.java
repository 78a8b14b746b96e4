/*
 * Moves a TournamentScreen's groupIndex one page back on touch, wrapping around to the last page,
 * then redraws it with refreshTable().
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class PrevPageListener extends InputListener {
    public final TournamentScreen screen;

    public PrevPageListener(TournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        if (screen.stage == 64 && !screen.isCLGroupStage ||
                screen.stage == 50 && !screen.isCLGroupStage ||
                screen.stage == 170 && !screen.isArabGroupStage ||
                screen.stage == 130 && screen.roundWorldCup < 4) {
            // When stepping by 2, any index at or below 1 wraps to 2m-2 (m = matchesPerRound), so
            // with m=4 the index 0 becomes 6, then 4, 2, 0.
            if (screen.groupIndex <= 1)
                screen.groupIndex = screen.matchesPerRound * 2 - 2;
            else
                screen.groupIndex -= 2;
        }
        else {
            // When stepping by 1, the index 0 wraps to m-1, so with m=4 it becomes 3.
            if (screen.groupIndex <= 0)
                screen.groupIndex = screen.matchesPerRound - 1;
            else
                screen.groupIndex -= 1;
        }

        screen.refreshTable();

        return false;
    }
}
