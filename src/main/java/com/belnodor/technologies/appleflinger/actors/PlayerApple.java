/*
 * Lets the player pull the apple back from the slingshot and launch it, then decides when the
 * flying apple should expire. Touch down takes the body out of the physics world. Each drag moves
 * the body to the touch point, held within 0.8 of the sling centre, and records the vector back to
 * that centre. Touch up rebuilds the body, turns gravity on and applies that vector times 4000 as
 * a force. Gravity scale stays 0 until launch, and createBody resets it to 0 on every rebuild, so
 * touchUp must enable gravity after the rebuild. After launch, act destroys the apple at 10
 * seconds of age and may bring that forward when a slow roll has nothing ahead to stop against.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.GamePhase;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.core.ObjectKind;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.localization.Strings;

public class PlayerApple extends Ball {

    /**
     * Optional; with no sling a drag does nothing and touchUp skips the projectile release.
     */
    public Slingshot sling;
    private final float maxForce = 4000f;
    private final float maxDistance = 0.8f;
    /**
     * Seconds since launch; it only counts while launched.
     */
    public float age;
    public boolean launched;
    protected boolean settled;
    /**
     * Time of the first slow-roll sample in act; together with prevSpeed it gives the deceleration
     * estimate.
     */
    private Float prevTime;
    private Float prevSpeed;

    public PlayerApple(final LevelScreen screen, ObjectKind kind, BodyDef.BodyType bodyType) {
        super(screen, kind, 0, 0, 0.4f, bodyType);
        age = 0.0f;
        launched = false;
        settled = false;
        prevTime = null;
        prevSpeed = null;

        // Hits on the apple never lower its health; takeDamage only plays the hit sound.
        damageable = false;

        setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getTexture(Assets.TextureId.APPLE))));
        setScaling(
                Scaling.stretch);
        layout();
        // Keeps the apple hanging at the sling until launch.
        body.setGravityScale(0.0f);
        addListener(new InputListener() {
            private final Vector2 touchStart = new Vector2(0, 0);
            private final Vector2 dragVelocity = new Vector2(0, 0);
            /**
             * Prevents a sound effect from playing for *every* event.
             */
            boolean pullSoundPlayed = false;

            @Override
            public final void touchDragged(InputEvent event,
                    float x, float y,
                    int pointer) {
                super.touchDragged(event, x, y, pointer);

                if (sling == null) {
                    return;
                }

                // The flag is reset in touchDown, so the rubber sound plays once per pull.
                if (!pullSoundPlayed) {
                    AudioHelper.playSoundQuiet(Assets.sound(Assets.SoundEvent.RUBBER));
                    pullSoundPlayed = true;
                }

                Vector2 slingPoint = sling.getSlingCenter();

                // Stops the drag from bubbling to parent actors.
                event.setBubbles(false);

                Vector2 eventLoc = new Vector2(event.getStageX(), event.getStageY());
                Vector2 currentForce = eventLoc.cpy().sub(slingPoint);

                float distance = maxDistance;

                // Past the limit the offset is scaled to length 0.8: ratio is 0.64, and sqrt(0.64
                // / len2) is 0.8 over the current length. Example: offset (1.2, 1.6) has length 2
                // and is scaled by 0.4 to (0.48, 0.64), so the apple sits 0.8 from the centre.
                if (Math.abs(slingPoint.dst(eventLoc)) > distance) {

                    float ratio = maxDistance * maxDistance;
                    float len2 = currentForce.len2();
                    if (len2 != 0) {
                        if ((len2 > ratio) || len2 < ratio) {
                            float invlen = (float) Math.sqrt(ratio / len2);
                            currentForce.scl(invlen);
                        }
                    }
                    eventLoc = slingPoint.cpy().add(currentForce);

                }
                //move to where the touch says.
                body.setTransform(eventLoc, 0);
                // Vector from the apple back to the sling centre, at most 0.8 long; touchUp scales
                // it into the launch force, so a full pull gives 3200.
                dragVelocity.set(slingPoint.cpy().sub(body.getTransform().getPosition()));
            }

            @Override
            public final boolean touchDown(InputEvent event,
                    float x, float y,
                    int pointer, int button) {
                GameState gs = GameState.get();
                touchStart.set(body.getTransform().getPosition().cpy());

                // The body leaves the world while dragged, so the held apple collides with nothing
                // until touchUp rebuilds it.
                removeBodyFromWorld();

                gs.setPhase(GamePhase.DRAGGING
                );

                pullSoundPlayed = false;
                // Returning true makes this listener receive the drag and up events of this touch.
                return true;
            }

            @Override
            public final void touchUp(InputEvent event,
                    float x, float y,
                    int pointer,
                    int button) {
                super.touchUp(event, x, y, pointer, button);

                final GameState gs = GameState.get();
                // A release after the shot is already out is ignored.
                if (gs.phase == GamePhase.WAIT_FOR_PHYSICS) {
                    return;
                }

                // The launched apple can't be grabbed again.
                setTouchable(Touchable.disabled);
                gs.hud.root.clear();
                gs.hud.attach(gs.screen.stage);

                gs.screen.showNotification(Strings.get("waiting"), true);
                gs.shots++;
                AudioHelper.playSoundQuiet(Assets.sound(Assets.SoundEvent.WHIZZ));
                // rebuild must come before gravity and force: it makes a new body, and createBody
                // sets that body's gravity scale back to 0.
                rebuild();
                body.setGravityScale(1.0f);
                GameState.reset();
                // scl changes dragVelocity in place; only the next drag sets it again.
                body.applyForceToCenter(dragVelocity.scl(maxForce), true);
                gs.setPhase(GamePhase.WAIT_FOR_PHYSICS);
                screen.shotPending = false;
                // Recentres the camera on the middle of the world for the flight.
                gs.screen.controller.camera.position.set(LevelScreen.worldWidth / 2, LevelScreen.worldHeight / 2, 0.f);
                launched = true;

                // The sling's loaded projectile moves out of the pouch into the world group.
                if (sling != null) {
                    Block projectile = sling.getLoadedProjectile();
                    if (projectile != null) {
                        // release from holster
                        sling.pouch.clearChildren();
                        screen.worldGroup.addActor(projectile);
                    }
                }
            }

        });
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (launched) {
            age += delta;

            // Lifetime cap: once age reaches 10 seconds the apple is destroyed, and the settle
            // check below can set age to 10 to trigger this.
            if (launched && age >= 10.0f) {
                destroy();
            }

            // The settle check runs only while the apple is neither settled nor destroyed, after
            // the first second of flight, and with the apple at or below y 0.1.
            if (!settled && !destroyed && !(age <= 1.0f) && !(getY() > 0.1f)) {
                Vector2 currentVel = body.getLinearVelocity();

                // first, try checking y velocity
                if (Math.abs(currentVel.y) > 0) {
                    settled = false;
                } else {
                    // how about horizontal velocity instead?
                    float vel = currentVel.x;
                    float velAbs = Math.abs(vel);
                    if (velAbs > 0.2f) {
                        settled = false;
                    } else if (velAbs < 0.01f) {
                        // ignore miniscule current velocities however.
                        return;
                    } else if (prevSpeed != null && prevTime != null) {
                        // estimate the deceleration from the change in speed since the last sample
                        float deltaVel = (velAbs - prevSpeed) / (age - prevTime);

                        // distance left until the apple stops: x = (0 - v_i^2) / (2 * a)
                        float distToGo = (0.0f - velAbs * velAbs)/ //square the velocity
                                (
                                2.0f * (deltaVel)
                                );

                        // Example: a first sample of 0.5 at age 2.0 and now 0.3 at age 2.5 give
                        // deltaVel -0.4 and distToGo 0.09 / 0.8 = 0.1125, so the ray reaches
                        // 0.1125 ahead in the direction of travel. A speed that has risen gives a
                        // positive deltaVel, a negative distToGo and the early return below.
                        Vector2 rayStart = body.getWorldPoint(new Vector2());
                        Vector2 rayEnd = rayStart.cpy();
                        rayEnd.x += vel > 0 ? distToGo : -distToGo;
                        if (distToGo < 0.01f) {
                            // the ray is too small
                            return;
                        }

                        settled = false;
                        body.getWorld().rayCast(
                                new RayCastCallback() {
                                    @Override
                                    public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
                                        // A hit counts as a stop when it lies closer than the
                                        // predicted stopping distance, with getOriginX added to
                                        // the gap.
                                        float distance = point.dst(rayStart) + getOriginX();
                                        if (distance < distToGo) {
                                            settled = true;
                                        }
                                        // Returning 0 ends the ray cast at the first fixture
                                        // reported.
                                        return 0.0f;
                                    }
                                }, rayStart, rayEnd);
                        if (!settled) {
                            age = 10f; // nothing to stop on; expire next frame
                        }
                    } else {
                        // A sample is taken only while none exists, so every later estimate is
                        // measured against this first one.
                        prevSpeed = velAbs;
                        prevTime = age;
                    }
                }
            }
        }
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    /**
     * Each rebuilt body starts weightless; touchUp turns gravity on after its rebuild.
     */
    @Override
    protected final void createBody(ObjectKind kind, float x, float y, float angle, BodyDef.BodyType bodyType) {
        super.createBody(kind, x, y, angle, bodyType);
        body.setGravityScale(0.0f);
    }

}
