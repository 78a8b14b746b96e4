/*
 * Moves a TournamentScreen's groupIndex one page forward on touch, wrapping back to 0, then
 * redraws it with refreshTable().
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class NextPageListener extends InputListener {
    public final TournamentScreen screen;

    public NextPageListener(TournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // && binds tighter than ||, so each stage value is paired with its own flag; in these
        // cases pages advance by 2 up to 2m-2 (m = matchesPerRound), so m=4 gives 0, 2, 4, 6, 0.
        if (screen.stage == 64 && !screen.isCLGroupStage ||
                screen.stage == 50 && !screen.isCLGroupStage ||
                screen.stage == 170 && !screen.isArabGroupStage ||
                screen.stage == 130 && screen.roundWorldCup < 4) {
            if (screen.groupIndex >= screen.matchesPerRound * 2 - 2)
                screen.groupIndex = 0;
            else
                screen.groupIndex += 2;
        }
        else {
            // Otherwise pages advance by 1, so m=4 gives 0, 1, 2, 3, 0.
            if (screen.groupIndex < screen.matchesPerRound - 1)
                screen.groupIndex += 1;
            else
                screen.groupIndex = 0;
        }

        screen.refreshTable();

        return false;
    }
}
