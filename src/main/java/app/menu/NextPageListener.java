package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Moves groupIndex forward one page, wrapping to 0, then redraws the stage.
 */
public class NextPageListener extends InputListener {
    public final TournamentScreen game;

    public NextPageListener(TournamentScreen game) {
        this.game = game;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (game.stage == 64 && !game.isCLGroupStage ||
                game.stage == 50 && !game.isCLGroupStage ||
                game.stage == 170 && !game.isArabGroupStage ||
                game.stage == 130 && game.roundWorldCup < 4) {
            // Paging by two wraps to 0 at matchesPerRound*2-2, for example at 6 when
            // matchesPerRound is 4.
            if (game.groupIndex >= game.matchesPerRound * 2 - 2)
                game.groupIndex = 0;
            else
                game.groupIndex += 2;
        }
        else {
            if (game.groupIndex < game.matchesPerRound - 1)
                game.groupIndex += 1;
            else
                game.groupIndex = 0;
        }

        game.refreshTable();

        return false;
    }
}
