package com.belnodor.technologies.appleflinger.actors;

import com.belnodor.technologies.appleflinger.GameStage;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.resources.Assets;
import com.belnodor.technologies.appleflinger.resources.ObjectKind;
import com.belnodor.technologies.appleflinger.util.AudioHelper;

/** TNT blocks, which explode when destroyed, pushing away and damaging nearby blocks. */
public final class TntBlock extends Box {
    public TntBlock (LevelScreen screen, float x, float y, float angle) {
        super(screen, ObjectKind.WOOD_TNT, x, y, angle, com.badlogic.gdx.physics.box2d.a.a_2.DynamicBody);
        color = com.badlogic.gdx.graphics.b.s;
        sprite = new com.badlogic.gdx.graphics.g2d.f(Assets.getRegion(Assets.RegionId.WOOD_RECT));
        sprite.a(0.00625F);
    }

    @Override
    protected final int getDamage () { return 20; }

    @Override
    public final void destroy () {
        super.destroy();
        // super.destroy() runs before the effect and the pushes.
        PuffEffect effect = new PuffEffect(body.d().d, body.d().e);
        effect.f(2f);
        effect.b(-effect.h_2, -effect.i_2);
        a_4.a(effect);
        com.badlogic.gdx.math.k center = body.d();
        for (com.badlogic.gdx.e.a.b_2 actor : ((GameStage) a_4).collectActors()) {
            if (!(actor instanceof Block)) continue;
            Block block = (Block)actor;
            // The TNT block is skipped, so it never pushes or damages itself.
            if (block == this) continue;
            com.badlogic.gdx.math.k otherCenter = block.body.d();
            float range = center.d(otherCenter);
            // Blocks whose range is above 1.1 are left untouched.
            if (range > 1.1f) continue;
            // Push the block away with a force that falls off with distance.
            com.badlogic.gdx.math.k force = center.a().b(otherCenter);
            float distanceFactor = force.b();
            // A zero factor is skipped, which avoids dividing by zero.
            if (distanceFactor == 0f) continue;
            // The force is resized to the reciprocal of the factor. A factor of 0.5 gives 2, then
            // 80 after the -40 scale, and 80/8 = 10 damage.
            distanceFactor = 1 / distanceFactor;
            float targetLength2 = distanceFactor*distanceFactor;
            float length2 = force.c();
            if (length2 != 0 && length2 != targetLength2) {
                force.a((float)Math.sqrt(targetLength2 / length2));
            }
            force.a(-40f);
            // Non-dynamic blocks get no push, but they still take damage if they are damageable.
            if (block.body.f() == com.badlogic.gdx.physics.box2d.a.a_2.DynamicBody) {
                // This scales the force before the damage line, so the apple also takes 0.3 of the
                // damage.
                if (block instanceof PlayerApple) force.a(0.3f);
                block.body.a(force, otherCenter);
            }
            if (block.damageable) block.takeDamage(force.b()/8f);
        }
    }

    @Override
    protected final void playDestroySound () {
        super.playDestroySound();
        AudioHelper.playSound(Assets.getSound(Assets.SoundEvent.EXPLOSION));
    }
}
