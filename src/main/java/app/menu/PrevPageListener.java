package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Moves groupIndex back one page, wrapping to the end, then redraws the stage.
 */
public class PrevPageListener extends InputListener {
    public final TournamentScreen game;

    public PrevPageListener(TournamentScreen game) {
        this.game = game;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // These stages page two at a time. From 0 or 1 with matchesPerRound 4, it wraps to 6.
        if (game.stage == 64 && !game.isCLGroupStage ||
                game.stage == 50 && !game.isCLGroupStage ||
                game.stage == 170 && !game.isArabGroupStage ||
                game.stage == 130 && game.roundWorldCup < 4) {
            if (game.groupIndex <= 1)
                game.groupIndex = game.matchesPerRound * 2 - 2;
            else
                game.groupIndex -= 2;
        }
        else {
            if (game.groupIndex <= 0)
                game.groupIndex = game.matchesPerRound - 1;
            else
                game.groupIndex -= 1;
        }

        game.refreshTable();

        return false;
    }
}
