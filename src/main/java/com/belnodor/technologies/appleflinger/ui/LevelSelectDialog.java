/*
 * Offers buttons 1 and 2, each carrying its episode number as the dialog's result object, and a
 * back button that carries none. Choosing an episode stores it in MissionSelectScreen before that
 * screen is created.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.localization.Strings;

/**
 * Dialog choosing an episode; opens mission selection at it.
 */
public final class LevelSelectDialog extends ThemedDialog {
    public LevelSelectDialog() {
        text(Strings.get("episode"), Assets.StyleId.MINILABEL.style);
        for (int episode = 1; episode <= 2; episode++) {
            DialogButton button = new DialogButton(buttonRegion, String.valueOf(episode));
            addEntry(button);
            // Ties the Integer to the button, so clicking it hands that number to result.
            setObject(button, episode);
        }
        addEntry(new DialogButton(buttonRegion, Strings.get("back")));
    }

    @Override
    protected void result(Object object) {
        // The back button has no Integer tied to it, so clicking it opens no screen.
        if (object instanceof Integer) {
            // The episode is set first, because the new screen reads the static field when it
            // builds its buttons.
            MissionSelectScreen.setEpisode((Integer) object);
            GameState.get().game.setScreen(new MissionSelectScreen());
        }
    }
}
