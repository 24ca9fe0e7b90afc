package com.belnodor.technologies.appleflinger.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.belnodor.technologies.appleflinger.physics.Trigger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Watches the steps of a physics world and runs its triggers once no body has moved since the
 * step before.
 */
public final class PhysicsSteps {
    public enum State {
        ACTIVE, INACTIVE
    }

    public final World world;
    public final List<Trigger> triggers = new ArrayList<>();
    /**
     * The keys of the bodies as they stood when the state was last set.
     */
    public final Set<String> settledBodies = new HashSet<>();
    private State state = State.ACTIVE;

    public PhysicsSteps(World world) {
        this.world = world;
    }

    /**
     * A key of a body's place and angle, to a thousandth.
     */
    public static String keyOf(Transform transform) {
        return Math.round(transform.vals[Transform.POS_X] * 1000) + ":" + Math.round(transform.vals[Transform.POS_Y] * 1000)
                + ":" + Math.round(transform.getRotation() * 1000);
    }

    /**
     * Sets the state and keeps the keys of the bodies as they stand now, for the next step to
     * compare with.
     */
    public void setState(State state) {
        this.state = state;
        Array<Body> bodies = new Array<>();
        world.getBodies(bodies);
        settledBodies.clear();
        for (Body body : bodies) {
            settledBodies.add(keyOf(body.getTransform()));
        }
    }

    /**
     * Runs the triggers while the world is at rest.
     */
    public void dispatch() {
        if (state == State.INACTIVE) {
            for (Trigger trigger : new ArrayList<>(triggers)) {
                trigger.trigger();
            }
        }
    }
}
