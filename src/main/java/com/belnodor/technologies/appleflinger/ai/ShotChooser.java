package com.belnodor.technologies.appleflinger.ai;

import com.badlogic.gdx.math.Vector2;

/**
 * Chooses the drag offset of the computer's next shot.
 */
public interface ShotChooser {
    Vector2 chooseShot();
}
