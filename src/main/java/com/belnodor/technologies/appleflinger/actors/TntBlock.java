/*
 * Defines a dynamic TNT box, drawn as a scaled particle effect, that deals 20 damage. When
 * destroyed it adds an enlarged puff effect, then pushes and damages the other blocks within 1.1
 * units of its world center, with a force that weakens with distance, and it also plays an
 * explosion sound.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belnodor.technologies.appleflinger.GameStage;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.ObjectKind;
import com.belnodor.technologies.appleflinger.util.AudioHelper;

/** TNT blocks, which explode when destroyed, pushing away and damaging nearby blocks. */
public final class TntBlock extends Box {
    public TntBlock (LevelScreen screen, float x, float y, float angle) {
        super(screen, ObjectKind.WOOD_TNT, x, y, angle, BodyDef.BodyType.DynamicBody);
        color = Color.YELLOW;
        sprite = new ParticleEffect(Assets.effect(Assets.SpriteId.WOOD_RECT));
        sprite.scaleEffect(0.00625F);
    }

    @Override
    protected final int getDamage () { return 20; }

    @Override
    public final void destroy () {
        super.destroy();
        PuffEffect effect = new PuffEffect(body.getWorldCenter().x, body.getWorldCenter().y);
        effect.scaleBy(2f);
        effect.moveBy(-effect.getWidth(), -effect.getHeight());
        getStage().addActor(effect);
        Vector2 center = body.getWorldCenter();
        for (Actor actor : ((GameStage) getStage()).collectActors()) {
            if (!(actor instanceof Block)) continue;
            Block block = (Block)actor;
            if (block == this) continue;
            Vector2 otherCenter = block.body.getWorldCenter();
            float range = center.dst(otherCenter);
            if (range > 1.1f) continue;
            // Push the block away with a force that falls off with distance.
            Vector2 force = center.cpy().sub(otherCenter);
            float distanceFactor = force.len();
            // A block at the exact center has no direction to be pushed in, so it is skipped.
            if (distanceFactor == 0f) continue;
            distanceFactor = 1 / distanceFactor;
            float targetLength2 = distanceFactor*distanceFactor;
            float length2 = force.len2();
            // This rescales the vector to length 1/d; at d = 0.5, length2 = 0.25 and targetLength2
            // = 4, so scaling by 4 gives length 2.
            if (length2 != 0 && length2 != targetLength2) {
                force.scl((float)Math.sqrt(targetLength2 / length2));
            }
            // Negating turns the force from the TNT toward the other block; at d = 0.5 its length
            // becomes 80.
            force.scl(-40f);
            if (block.body.getType() == BodyDef.BodyType.DynamicBody) {
                // The scale acts on force itself, so the apple's damage also drops: 24 instead of
                // 80.
                if (block instanceof PlayerApple) force.scl(0.3f);
                block.body.applyForce(force, otherCenter, true);
            }
            // Damage is an eighth of the force length, so 80 gives 10.
            if (block.damageable) block.takeDamage(force.len()/8f);
        }
    }

    @Override
    public final void playDestroySound () {
        super.playDestroySound();
        AudioHelper.playSound(Assets.sound(Assets.SoundEvent.EXPLOSION));
    }
}
