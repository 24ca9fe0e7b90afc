/*
 * A scene2d Stage that can list every actor in its tree and that disposes its top-level Disposable
 * actors. collectActors walks the root depth-first into a shared synchronized set while holding
 * that set's lock, then returns a copy that keeps the visit order. The no-argument constructor
 * adds a debug listener that prints the stage coordinates of every touch-up. The viewport
 * constructor does not add it.
 */
package com.belnodor.technologies.appleflinger;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GameStage extends Stage {
    /**
     * A scratch set reused on every collectActors call. The LinkedHashSet keeps depth-first order
     * and ignores an actor already added.
     */
    private final Set<Actor> actorSet = Collections.synchronizedSet(new LinkedHashSet<>());

    public GameStage() {
        // prints the stage coordinates of the event
        addListener(new InputListener() {
            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                System.out.println(event.getStageX() + "," + event.getStageY());
            }
        });
    }

    public GameStage(Viewport viewport) {
        super(viewport);
    }

    // adds all actors of the group and of its nested groups to the set
    private static void addDescendants(Set<Actor> set, Group group) {

        // A null set throws, while a null group is treated as empty.
        if (set == null) {
            throw new RuntimeException("sa can not be null"); //should never happen
        }

        if (group == null) {
            return; //ignore
        }

        for (Actor actor : group.getChildren()) {
            set.add(actor);
            if (actor instanceof Group) {
                // A group is added before its own children, so a root holding group G, where G
                // holds actor A, yields G, then A.
                addDescendants(set, (Group) actor);
            }
        }
    }

    public final Set<Actor> collectActors() {
        // The lock is held across clear, fill and copy so two callers cannot interleave. The
        // caller receives a copy that later calls do not alter.
        synchronized (actorSet) {
            actorSet.clear();
            addDescendants(actorSet, getRoot());
            return new LinkedHashSet<>(actorSet);
        }
    }

    @Override
    public final void dispose() {
        // Only direct children of the root are checked here, so a Disposable nested inside a group
        // is not disposed by this loop.
        for (Actor actor : getRoot().getChildren()) {
            if (actor instanceof Disposable) {
                ((Disposable) actor).dispose();
            }
        }

        super.dispose();
    }

}
