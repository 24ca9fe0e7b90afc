package com.belnodor.technologies.appleflinger.ai;

import com.badlogic.gdx.math.Vector2;
import com.belnodor.technologies.appleflinger.missions.Mission;

/**
 * A recorded shot: in a mission, the drag offset it was aimed with, where it landed and what it
 * was worth.
 */
public final class TrainingShot {
    public final Mission mission;
    public final Vector2 aim;
    public final Vector2 landing;
    public final float value;

    public TrainingShot(Mission mission, float aimX, float aimY, float landingX, float landingY, float value) {
        this.mission = mission;
        this.aim = new Vector2(aimX, aimY);
        this.landing = new Vector2(landingX, landingY);
        this.value = value;
    }
}
