/*
 * Pans a level's camera by touch and holds a Box2D debug renderer. A listener on the stage moves
 * the camera in fixed 0.1-unit steps against the finger's horizontal direction, unless the phase
 * is DRAGGING. Camera x is kept in [3, 9], and camera y drops below its starting height as x moves
 * away from 6. touchDown clears the drag tracking and stores dragStart. touchUp recomputes
 * zoomFactor from camera x. dispose releases both the level screen and the renderer.
 */
package com.belnodor.technologies.appleflinger;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Disposable;
import com.belnodor.technologies.appleflinger.actors.Block;
import com.belnodor.technologies.appleflinger.core.GamePhase;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.core.ObjectKind;

public final class SlingshotController implements Disposable {
    public final LevelScreen screen;
    public final OrthographicCamera camera;
    Box2DDebugRenderer debugRenderer;
    public float zoomFactor;
    final Vector2 dragStart;
    private ObjectKind material;
    private float dragThreshold;
    private Block grabbedItem;

    public SlingshotController(LevelScreen screen) {
        this.material = ObjectKind.WOOD_RECT;

        this.dragThreshold = 0;
        this.grabbedItem = null;

        this.screen = screen;
        this.debugRenderer = new Box2DDebugRenderer();
        this.zoomFactor = 1.0f;
        this.dragStart = new Vector2(0.0f, 0.0f);

        // A FitViewport built without a camera creates an OrthographicCamera, so this cast holds
        // for LevelScreen's stage.
        this.camera = (OrthographicCamera) screen.stage.getViewport().getCamera();

        screen.stage.addListener(new InputListener() {
            private final Vector2 lastPosition = new Vector2(0.0f, 0.0f);
            private final Vector3 startPosition;

            {
                // The camera position at listener creation is the baseline height for every pan.
                this.startPosition = new Vector3(camera.position);
            }

            @Override
            public final void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (GameState.get().phase != GamePhase.DRAGGING) {

                    super.touchDragged(event, x, y, pointer);

                    float wx = event.getStageX();
                    float wy = event.getStageY();

                    // (0, 0) marks "no anchor". The first drag event after a reset only records
                    // its position, and a touch exactly at (0, 0) is also taken as unset.
                    if (lastPosition.x == 0 && lastPosition.y == 0) {
                        lastPosition.set(wx, wy);
                        return;
                    }

                    // Moves of at most 0.1 units on both axes are ignored without moving the
                    // anchor, so small moves add up until one exceeds it.
                    boolean isSignificantChange = Math.abs(wx - lastPosition.x) > 0.1f || Math.abs(wy - lastPosition.y) > 0.1f;

                    if (!isSignificantChange) {
                        return;
                    }

                    // The step is always 0.1 whatever the distance, and opposite to the finger:
                    // dragging right moves the camera left.
                    float camX = (wx > lastPosition.x) ? -0.1f : 0.1f;
                    camX = camera.position.x + camX;
                    if (camX > 9.0f) {
                        camX = 9.0f;
                    }
                    if (camX < 3.0f) {
                        camX = 3.0f;
                    }
                    // With camX 9 the drop is (9 - 6) / 3 = 1, so y is one unit below the start.
                    // With camX 6 there is no drop.
                    float yDrop = (Math.abs(camX - 6.0f)) / 3.0f;
                    float camY = startPosition.y - yDrop;
                    camera.position.set(camX, camY, 0);
                    // Clearing the anchor means the next event only re-anchors, so the camera
                    // moves at most once every two drag events.
                    lastPosition.set(0, 0);
                }
            }

            @Override
            public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                lastPosition.set(0, 0);
                dragStart.set(x, y);
                // Returning true makes scene2d send this touch's drag and touch-up events to this
                // listener.
                return true;
            }

            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // zoomFactor is 1.0 at camera x 6 and falls to 0.7 at x 3 or 9. It is only stored
                // here and is not applied to the camera in this class.
                zoomFactor = 1.0f - 0.3f * ((Math.abs(camera.position.x - 6)) / 3.0f);
            }
        });
    }

    @Override
    public final void dispose() {
        // Disposing the controller also disposes the level screen it was given.
        screen.dispose();
        debugRenderer.dispose();
    }
}
