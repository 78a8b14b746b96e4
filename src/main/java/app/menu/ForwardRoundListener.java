/*
 * Moves the tournament screen's stage one step along a sequence chosen by screen.mode, the reverse
 * of BackwardRoundListener's. It then sets groupIndex to 0 and calls refreshTable so the table
 * shows the new stage.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ForwardRoundListener extends InputListener {
    public final TournamentScreen screen;

    // Constructor
    public ForwardRoundListener(final TournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        // Modes 1 and 2 use the same two toggles as the backward listener, so both buttons give
        // the same result here. Other stages stay unchanged.
        if (screen.mode == 1 || screen.mode == 2) {
            switch (screen.stage) {
                case 0: screen.stage = 14; break;
                case 14: screen.stage = 0; break;
                case 64: screen.stage = 50; break;
                case 50: screen.stage = 64; break;
            }
        }
        else if (screen.mode == 3) {
            // Mode 3 runs 0, 130, 170, 120, 50, 64, 70, 32 and then wraps to 0 through the
            // default. The default also catches 14 and any other value.
            switch (screen.stage) {
                case 0: screen.stage = 130; break;
                case 130:
                    screen.stage = 170;
                    break;
                case 170:
                    screen.stage = 120;
                    break;
                case 120:
                    screen.stage = 50;
                    break;
                case 50:
                    screen.stage = 64;
                    break;
                case 64:
                    screen.stage = 70;
                    break;
                case 70:
                    screen.stage = 32;
                    break;
                default: screen.stage = 0;
            }
        }
        else {
            // Other modes add 14 after 32, so 14 and any unlisted stage reset to 0.
            switch (screen.stage) {
                case 0: screen.stage = 130; break;
                case 130: screen.stage = 170; break;
                case 170: screen.stage = 120; break;
                case 120: screen.stage = 50; break;
                case 50: screen.stage = 64; break;
                case 64: screen.stage = 70; break;
                case 70: screen.stage = 32; break;
                case 32: screen.stage = 14; break;
                default: screen.stage = 0;
            }
        }
        screen.groupIndex = 0;
        screen.refreshTable();
        // Returning false leaves the touch unhandled, so scene2d sends this listener no later
        // touchUp or touchDragged for it.
        return false;
    }
}
