/*
 * Represents a breakable physics object as a scene2d image tied to a Box2D body, with health,
 * damage frames, particle debris and sounds chosen from its ObjectKind. Subclasses build the body
 * in createBody. removeBodyFromWorld and rebuild share the bodyRemoved flag, so a body leaves the
 * world once before a replacement is built from the old transform. takeDamage lowers health,
 * awards score and picks a State from the remaining health; at zero health it calls destroy, which
 * stops collisions and plays the full debris burst. After that, draw keeps drawing only the
 * particles and sets finished once they complete, or at once when the block has none.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.ObjectKind;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.RangeMapper;

import java.util.EnumSet;

public abstract class Block extends Image {

    /**
     * Counter shared by all blocks; ids start at 1 and rise by one per construction.
     */
    private static long nextId = 1;
    public Body body;
    /**
     * Full max particle count of the debris emitter, saved so destroy can restore it after damage
     * puffs cut it to 1 to 3.
     */
    private int savedFrame = 0;
    protected final LevelScreen world;
    protected final BodyDef.BodyType bodyType;
    protected final ObjectKind kind;
    private boolean bodyRemoved;
    public boolean ghost;
    public boolean finished; // kill this block
    public boolean spreading;
    public boolean affected;
    protected ParticleEffect sprite;
    protected Color color;
    private final float maxHealth;
    private float health;
    private State state;
    /**
     * False for kinds with zero hit points and for static bodies; takeDamage then only plays the
     * hit sound.
     */
    boolean damageable;
    public boolean destroyed;
    private final long id;
    private Sound hitSound;
    private Sound damageSound;
    private Sound destroySound;

    public Block(LevelScreen world, BodyDef.BodyType bodyType, ObjectKind kind) {
        this.world = world;
        this.bodyType = bodyType;
        this.kind = kind;
        bodyRemoved = false;
        ghost = false;
        finished = false;
        this.maxHealth = kind.hitPoints;
        this.health = kind.hitPoints;
        this.state = State.NONE;
        this.damageable = this.health != 0;
        destroyed = false;
        id = nextId++;

        // Static bodies never take damage, whatever their hit points.
        if (bodyType == BodyDef.BodyType.StaticBody) {
            this.damageable = false;
        }

        // The material is the enum name up to the first underscore, so WOOD_BL_41 gives WOOD. WOOD
        // kinds get all three sounds, TARGET kinds only a destroy sound and PROJECTILE only the
        // apple destroy sound; every other kind leaves them null.
        String kindString = this.kind.toString();
        if (kindString.contains("_")) {
            String material = kindString.substring(0, kindString.indexOf('_'));
            if (material.equals("WOOD")) {
                hitSound = Assets.sound(Assets.SoundEvent.WOOD_HIT);
                damageSound = Assets.sound(Assets.SoundEvent.WOOD_DMG);
                destroySound = Assets.sound(Assets.SoundEvent.WOOD_DEST);
            }
            if (material.equals("TARGET")) {
                destroySound = Assets.sound(Assets.SoundEvent.DORK_HIT);
            }
        } else if (this.kind == ObjectKind.PROJECTILE) {
            destroySound = Assets.sound(Assets.SoundEvent.APPLE_DEST);
        }

        // Every wood shape reuses the WOOD_RECT effect, resized per kind. The 41, 42 and 81 kinds
        // also shrink the first emitter's spawn height, and the 81 kind caps it at 10 particles;
        // kinds not listed get no particles.
        switch (this.kind) {
            case PROJECTILE:
                sprite = new ParticleEffect(Assets.effect(Assets.SpriteId.APPLE));
                break;
            case WOOD_RECT:
                sprite = new ParticleEffect(Assets.effect(Assets.SpriteId.WOOD_RECT));
                break;
            case WOOD_BL_11:
                sprite = new ParticleEffect(Assets.effect(Assets.SpriteId.WOOD_RECT));
                sprite.scaleEffect(0.25f);
                break;
            case WOOD_BL_21:
            case WOOD_BL_22:
                sprite = new ParticleEffect(Assets.effect(Assets.SpriteId.WOOD_RECT));
                sprite.scaleEffect(0.33f);
                break;
            case WOOD_BL_41:
                sprite = new ParticleEffect(Assets.effect(Assets.SpriteId.WOOD_RECT));
                sprite.getEmitters().first().getSpawnHeight().setHighMin(sprite.getEmitters().first().getSpawnHeight().getHighMin() * 0.25f);
                sprite.scaleEffect(0.5f);
                break;
            case WOOD_BL_42:
                sprite = new ParticleEffect(Assets.effect(Assets.SpriteId.WOOD_RECT));
                sprite.getEmitters().first().getSpawnHeight().setHighMin(sprite.getEmitters().first().getSpawnHeight().getHighMin() * 0.5f);
                sprite.scaleEffect(0.5f);
                break;
            case WOOD_BL_81:
                sprite = new ParticleEffect(Assets.effect(Assets.SpriteId.WOOD_RECT));
                sprite.getEmitters().first().getSpawnHeight().setHighMin(sprite.getEmitters().first().getSpawnHeight().getHighMin() * 0.25f);
                sprite.scaleEffect(0.85f);
                sprite.getEmitters().first().setMaxParticleCount(10);
                break;
            default:
                sprite = null;
        }
        if (sprite != null) {
            // Applied after the per-kind scale, and scaleEffect multiplies, so WOOD_BL_11 ends at
            // 0.25 × 0.00625.
            sprite.scaleEffect(0.00625f);
            savedFrame = sprite.getEmitters().first().getMaxParticleCount();
        }
        color = Color.WHITE;
    }

    /**
     * Does nothing when the state is unchanged, so a repeated state neither swaps the image,
     * replays the damage sound nor restarts the puff.
     */
    private void setState(State state) {
        if (state != this.state) {
            // The State ordinal doubles as the frame index in the kind's FrameSet; when that frame
            // or its region is missing, the current image stays.
            int frameIndex = state.ordinal();
            Assets.FrameSet frameSet = this.kind.frames;
            if (frameSet != null) {
                if (frameSet.frameList.size() > frameIndex) {
                    if (frameSet.getFrame(frameIndex).region != null) {
                        setDrawable(new TextureRegionDrawable(frameSet.getFrame(frameIndex).region));
                    }
                }
            }
            this.state = state;
            if (EnumSet.of(State.DAMAGE_1, State.DAMAGE_2, State.DAMAGE_3).contains(state)) {
                AudioHelper.playSound(damageSound);
            }
            // Each state change spawns a small puff of 1 to 3 particles at the actor's centre;
            // allowCompletion lets it end instead of looping.
            if (sprite != null) {
                sprite.getEmitters().first().setMaxParticleCount(MathUtils.random(1, 3));
                sprite.reset(false);
                sprite.flipY();
                sprite.setPosition((getX() + getWidth() / 2), getY() + getHeight() / 2);
                sprite.allowCompletion();
                sprite.start();
            }

        }
    }

    @Override
    public void draw(Batch batch,
            float parentAlpha) {
        // Alive: image plus any running particle effect. Destroyed: only the particles, so the
        // block vanishes while its debris plays out.
        if (!destroyed) {
            super.draw(batch, parentAlpha);

            if (sprite != null && !sprite.isComplete()) {
                sprite.draw(batch, Gdx.graphics.getDeltaTime());
            }
        } else if (sprite != null) {
            sprite.draw(batch, Gdx.graphics.getDeltaTime());
            if (sprite.isComplete()) {
                finished = true; // sprite animation is complete
                sprite.dispose();
            }
        } else {
            // Without particles a destroyed block is finished on its first draw.
            finished = true;
        }
    }

    protected abstract void createBody(ObjectKind kind, float x, float y, float angle, BodyDef.BodyType bodyType);

    /**
     * The new position is written to the body first because rebuild reads position and angle back
     * from it.
     */
    public final void moveTo(Vector2 coords) {
        body.setTransform(coords, body.getAngle());

        removeBodyFromWorld();
        rebuild();
    }

    public void playHitSound() {
        AudioHelper.playSound(hitSound);
    }

    protected abstract int getDamage();

    /**
     * The body is taken out of the world, turned to the angle and rebuilt there.
     */
    public final void setAngle(float angle) {
        removeBodyFromWorld();
        Vector2 loc = body.getTransform().getPosition();
        body.setTransform(loc, angle);
        rebuild();
    }

    /**
     * Non-damageable blocks never lose health; only hits over 1 make a sound.
     */
    public final void takeDamage(float amount) {
        if (!damageable) {
            if (amount > 1) {
                playHitSound();
            }
            return;
        }
        if (maxHealth <= 0) {
            return;
        }

        float actualDamage = Math.min(amount, health); //cap it at the current health

        // Example: health 30 and amount 50 give actualDamage 30, leaving health 0 and scoring for
        // 30 rather than 50.
        health -= actualDamage;

        // Hits of 1 or less still lower health but give no sound and no score.
        if (actualDamage > 1) {
            playHitSound();

            GameState gs = GameState.get();

            // Scoring needs an active screen; without one, health still drops.
            if (gs.screen != null) {
                // add score!
                int score = Math.round(actualDamage) * getDamage();

                // Score is the rounded damage times getDamage: 12.6 damage with getDamage 10 gives
                // 13 × 10 = 130, shown as a popup at the body's centre in the block's color and
                // added to both score and combo.
                PointPopup p = new PointPopup(String.valueOf(score), body.getWorldCenter().x, body.getWorldCenter().y, color);
                gs.screen.stage.addActor(p);

                gs.currentPlayer.setScore(gs.currentPlayer.score + score);

                // increase combo
                gs.currentPlayer.combo += score;
            }
        }

        if (health <= 0) {
            // A block already destroyed returns here without a second destroy.
            if (destroyed) {
                return;
            }
            destroy();
            return;
        }

        // Maps the remaining health onto the State ordinals 0 to 4 (values length minus one). The
        // cast truncates toward zero, and the chosen state brings its frame, sound and puff
        // through setState.
        final double interpolatedDamage = RangeMapper.clampedLerp(0, State.values().length - 1, maxHealth, 0, health);
        final int frameIndex = (int) interpolatedDamage;
        setState(State.values()[frameIndex]);
    }

    /**
     * Runs once; later calls return at the flag check.
     */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        setState(State.GONE);
        // Mask bits of 0 on the first fixture stop it from colliding with anything, so debris no
        // longer blocks other bodies.
        Filter filters = body.getFixtureList().get(0).getFilterData();
        filters.maskBits = 0;
        body.getFixtureList().get(0).setFilterData(filters);
        if (sprite != null) {
            sprite.reset(false);
            sprite.flipY();
            // Restores the full particle count saved in the constructor, so destruction gives a
            // bigger burst than the 1 to 3 particle damage puffs.
            sprite.getEmitters().first().setMaxParticleCount(savedFrame);
            sprite.setPosition((getX() + getWidth() / 2), getY() + getHeight() / 2);
            sprite.allowCompletion();
            sprite.start();
        }
        playDestroySound();
    }

    /**
     * The flag keeps one body from being destroyed twice. Only rebuild() clears it.
     */
    public final void removeBodyFromWorld() {
        if (!bodyRemoved) {
            world.world.destroyBody(body);
        }
        bodyRemoved = true;
    }

    /**
     * Clears the flag before createBody builds the new body at the old position and angle, so the
     * next removeBodyFromWorld() destroys that one.
     */
    protected final void rebuild() {
        bodyRemoved = false;
        createBody(kind, body.getTransform().getPosition().x, body.getTransform().getPosition().y, body.getAngle(), bodyType);
    }

    /**
     * Sets ghost and moves the first fixture to collision category 2; other fixtures and the mask
     * bits stay as they were.
     */
    public final void makeSensor() {
        ghost = true;
        Filter filters = body.getFixtureList().get(0).getFilterData();
        filters.categoryBits = 2;
        body.getFixtureList().get(0).setFilterData(filters);
    }

    public void playDestroySound() {
        AudioHelper.playSound(destroySound);
    }

    /**
     * Order matters: setState uses the ordinals as frame indices, and takeDamage maps health onto
     * them with GONE last.
     */
    private enum State {

        NONE, DAMAGE_1, DAMAGE_2, DAMAGE_3, GONE
    }
    
}
