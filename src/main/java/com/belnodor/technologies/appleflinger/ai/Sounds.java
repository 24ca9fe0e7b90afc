package com.belnodor.technologies.appleflinger.ai;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belnodor.technologies.appleflinger.actors.Slingshot;
import com.belnodor.technologies.appleflinger.core.GameState;

/**
 * The computer's scripted drag: touch down on the loaded projectile, drag it towards the target
 * for a number of frames (played by GameScreen.render), then touch up, which launches it.
 */
public final class Sounds {
    public static final Sounds INSTANCE = new Sounds();

    public boolean active;
    public float elapsed;
    public int phase;
    public int frame;
    public Vector2 target;
    /**
     * The drag offset from the sling centre that the script aims for.
     */
    public Vector2 baseOffset = new Vector2();

    public static void start() {
        touch(InputEvent.Type.touchDown);
    }

    public static void finish() {
        touch(InputEvent.Type.touchUp);
    }

    private static void touch(InputEvent.Type type) {
        Slingshot sling = GameState.get().currentPlayer.slingshot;
        Vector2 center = sling.getSlingCenter();
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStageX(center.x);
        event.setStageY(center.y);
        sling.getLoadedProjectile().fire(event);
    }
}
