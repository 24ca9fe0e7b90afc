package com.belnodor.technologies.appleflinger.actors;

import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.game.Assets;
import com.belnodor.technologies.appleflinger.game.GamePhase;
import com.belnodor.technologies.appleflinger.game.GameState;
import com.belnodor.technologies.appleflinger.game.ObjectKind;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.localization.Strings;

/**
 * Apple the player drags away from the sling and releases. It expires 10 seconds after launch, or
 * sooner when it is predicted not to come to rest.
 */
public class PlayerApple extends Ball {

    public Slingshot sling;
    private final float maxForce = 4000f;
    /**
     * Largest drag distance from the sling center.
     */
    private final float maxDistance = 0.8f;
    public float age;
    private boolean launched;
    protected boolean settled;
    private Float prevTime;
    private Float prevSpeed;

    public PlayerApple(final LevelScreen screen, ObjectKind kind, com.badlogic.gdx.physics.box2d.a.a_2 bodyType) {
        super(screen, kind, 0, 0, 0.4f, bodyType);
        age = 0.0f;
        launched = false;
        settled = false;
        prevTime = null;
        prevSpeed = null;

        // The player's apple never takes damage.
        damageable = false;

        com.badlogic.gdx.graphics.m artTP = Assets.texture(Assets.TextureId.APPLE);
        com.badlogic.gdx.graphics.g2d.n artT = new com.badlogic.gdx.graphics.g2d.n(artTP);
        a(new com.badlogic.gdx.e.a.c.j(artT));
        a(
                com.badlogic.gdx.utils.y.stretch);
        g_();
        body.a(0.0f);
        final PlayerApple apple = this;
        a(new com.badlogic.gdx.e.a.g() {
            private final com.badlogic.gdx.math.k touchStart = new com.badlogic.gdx.math.k(0, 0);
            private final com.badlogic.gdx.math.k dragVelocity = new com.badlogic.gdx.math.k(0, 0);
            /**
             * Prevents a sound effect from playing for *every* event.
             */
            boolean pullSoundPlayed = false;

            @Override
            public final void a(com.badlogic.gdx.e.a.f event,
                    float x, float y,
                    int pointer) {
                super.a(event, x, y, pointer);

                if (sling == null) {
                    return;
                }

                if (!pullSoundPlayed) {
                    AudioHelper.playSoundQuiet(Assets.sound(Assets.SoundEvent.RUBBER));
                    pullSoundPlayed = true;
                }

                com.badlogic.gdx.math.k slingPoint = sling.getSlingCenter();

                event.e = false;

                com.badlogic.gdx.math.k eventLoc = new com.badlogic.gdx.math.k(event.j, event.k);
                com.badlogic.gdx.math.k currentForce = eventLoc.a().b(slingPoint);

                float distance = maxDistance;

                // A drag past maxDistance is pulled back onto that circle. An offset of length 1.6
                // gives len2 2.56 and ratio 0.64, so the factor is 0.5 and the length becomes 0.8.
                if (Math.abs(slingPoint.d(eventLoc)) > distance) {

                    float ratio = maxDistance * maxDistance;
                    float len2 = currentForce.c();
                    if (len2 != 0) {
                        // Same as len2 != ratio.
                        if ((len2 > ratio) || len2 < ratio) {
                            float invlen = (float) Math.sqrt(ratio / len2);
                            currentForce.a(invlen);
                        }
                    }
                    eventLoc = slingPoint.a().c(currentForce);

                }
                //move to where the touch says.
                body.a(eventLoc, 0);
                // Updated on every drag event and used at release for the launch.
                dragVelocity.a(slingPoint.a().b(body.a().a()));
            }

            // Returning true lets this listener receive the later drag and release events for the
            // touch.
            @Override
            public final boolean a(com.badlogic.gdx.e.a.f event,
                    float x, float y,
                    int pointer, int button) {
                GameState gs = GameState.get();
                touchStart.a(body.a().a().a());

                addBodyToWorld();

                gs.setPhase(GamePhase.DRAGGING
                );

                // Reset here so the rubber sound plays once per pull.
                pullSoundPlayed = false;
                return true;
            }

            @Override
            public final void b(com.badlogic.gdx.e.a.f event,
                    float x, float y,
                    int pointer,
                    int button) {
                super.b(event, x, y, pointer, button);

                final GameState gs = GameState.get();
                // A release while already waiting on physics is ignored, so a shot is not counted
                // twice.
                if (gs.phase == GamePhase.WAIT_FOR_PHYSICS) {
                    return;
                }

                apple.c_3 = com.badlogic.gdx.e.a.i.disabled;
                gs.hud.root.d();
                gs.hud.attach(gs.screen.stage);

                gs.screen.showMessage(Strings.get("waiting"), true);
                gs.shots++;
                AudioHelper.playSoundQuiet(Assets.sound(Assets.SoundEvent.WHIZZ));
                // rebuild() runs createBody, so the body settings below are made after it.
                rebuild();
                body.a(1.0f);
                dragVelocity.a().a(-1.0f);
                GameState.reset();
                body.a(dragVelocity.a(maxForce));
                gs.setPhase(GamePhase.WAIT_FOR_PHYSICS);
                screen.shotPending = false;
                gs.screen.gravity.b_3.a.a(LevelScreen.worldWidth / 2, LevelScreen.worldHeight / 2, 0.f);
                launched = true;

                if (sling != null) {
                    Slingshot s = sling;
                    Block projectile = s.getLoadedProjectile();
                    if (projectile != null) {
                        // release from holster
                        s.pouch.c();
                        s.loader.a(projectile);
                    }
                }
            }

        });
    }

    @Override
    public final void a(float delta) {
        super.a(delta);
        if (launched) {
            age += delta;

            // Hard lifetime of 10 seconds after launch.
            if (launched && age >= 10.0f) {
                destroy();
            }

            // The settle check starts only after the first second in flight, and only while the
            // apple is not already settled or destroyed.
            if (!settled && !destroyed && !(age <= 1.0f) && !(g_3 > 0.1f)) {
                // Any vertical speed means the apple is still moving.
                com.badlogic.gdx.math.k currentVel = body.e();

                // first, try checking y velocity
                if (Math.abs(currentVel.e) > 0) {
                    settled = false;
                } else {
                    // how about horizontal velocity instead?
                    float vel = currentVel.d;
                    float velAbs = Math.abs(vel);
                    if (velAbs > 0.2f) {
                        settled = false;
                    } else if (velAbs < 0.01f) {
                        // ignore miniscule current velocities however.
                        return;
                    } else if (prevSpeed != null && prevTime != null) {
                        // estimate the deceleration from the change in speed since the last sample
                        float deltaVel = (velAbs - prevSpeed) / (age - prevTime);

                        float rayLen;

                        // distance left until the apple stops: x = (0 - v_i^2) / (2 * a)
                        float distToGo = (0.0f - velAbs * velAbs)/ //square the velocity
                                (
                                2.0f * (deltaVel)
                                );
                        rayLen = distToGo;

                        com.badlogic.gdx.math.k rayStart = body.b(new com.badlogic.gdx.math.k());
                        com.badlogic.gdx.math.k rayEnd = rayStart.a();
                        rayEnd.d += vel > 0 ? rayLen : -rayLen;
                        // Short or negative distances, such as when speed is rising, end this
                        // update without a decision.
                        if (rayLen < 0.01f) {
                            // the ray is too small
                            return;
                        }

                        final float threshold = rayLen;
                        settled = false;
                        // Casts ahead in the direction of travel over the predicted stopping
                        // distance. A point closer than that marks the apple settled.
                        body.b.a(
                                new com.badlogic.gdx.physics.box2d.l() {
                                    @Override
                                    public float a(com.badlogic.gdx.math.k point) {
                                        float distance = point.d(rayStart) + j_2;
                                        if (distance < threshold) {
                                            settled = true;
                                        }
                                        return 0.0f;
                                    }
                                }, rayStart, rayEnd);
                        if (!settled) {
                            // With nothing to stop on, pushing age to the limit makes the expiry
                            // check destroy it next update.
                            age = 10f; // nothing to stop on; expire next frame
                        }
                    } else {
                        // Stored only once, when no earlier sample exists.
                        prevSpeed = velAbs;
                        prevTime = age;
                    }
                }
            }
        }
    }

    @Override
    public final void a(float x, float y) {
        super.a(x, y);
    }

    /**
     * The constructor's setting is applied again after every body creation, including rebuilds.
     */
    @Override
    protected final void createBody(ObjectKind kind, float x, float y, float angle, com.badlogic.gdx.physics.box2d.a.a_2 bodyType) {
        super.createBody(kind, x, y, angle, bodyType);
        body.a(0.0f);
    }

}
