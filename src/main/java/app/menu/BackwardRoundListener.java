/*
 * Moves the tournament screen's stage value one step back along a fixed sequence chosen by
 * screen.mode, then resets the group index and redraws the table. ForwardRoundListener walks the
 * same sequences in the other direction.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class BackwardRoundListener extends InputListener {
    public final TournamentScreen screen;

    // Constructor
    public BackwardRoundListener(final TournamentScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        // Modes 1 and 2 only toggle within two pairs, 0 with 14 and 64 with 50. This switch has no
        // default, so any other stage is left as it is.
        if (screen.mode == 1 || screen.mode == 2) {
            switch (screen.stage) {
                case 0: screen.stage = 14; break;
                case 14: screen.stage = 0; break;
                case 64: screen.stage = 50; break;
                case 50: screen.stage = 64; break;
            }
        }
        else if (screen.mode == 3) {
            // Mode 3 cycles 0, 32, 70, 64, 50, 120, 170, 130 and then back to 0. Both 130 and 14
            // fall to the default.
            switch (screen.stage) {
                case 0: screen.stage = 32; break;
                case 32: screen.stage = 70; break;
                case 70: screen.stage = 64; break;
                case 64: screen.stage = 50; break;
                case 50: screen.stage = 120; break;
                case 120: screen.stage = 170; break;
                case 170: screen.stage = 130; break;
                default: screen.stage = 0;
            }
        }
        else {
            // Other modes use the same cycle with 14 placed after 0, so 130 and any unlisted value
            // wrap to 0.
            switch (screen.stage) {
                case 0: screen.stage = 14; break;
                case 14: screen.stage = 32; break;
                case 32: screen.stage = 70; break;
                case 70: screen.stage = 64; break;
                case 64: screen.stage = 50; break;
                case 50: screen.stage = 120; break;
                case 120: screen.stage = 170; break;
                case 170: screen.stage = 130; break;
                default: screen.stage = 0;
            }
        }
        screen.groupIndex = 0;
        screen.refreshTable();
        return false;
    }
}
