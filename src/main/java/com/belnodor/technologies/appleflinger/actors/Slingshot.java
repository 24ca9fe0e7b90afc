package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.utils.ac;
import com.belnodor.technologies.appleflinger.resources.Assets;
import com.belnodor.technologies.appleflinger.util.RangeMapper;

/** The slingshot: a back and a front image with the two bands and the pouch holding the loaded block between them. */
public final class Slingshot extends com.badlogic.gdx.e.a.e {
    /** Holds the block loaded into the sling. */
    public final Pouch pouch;

    public final ThickLine leftBand;
    public final ThickLine rightBand;

    /**
     * Starting bounds for band length. updateBandTension only ever lowers the minimum and raises
     * the maximum, so they never move back.
     */
    private float bandLengthMin = 0.2280351f;
    private float bandLengthMax = 0.7940331f;

    public boolean pulled = false;

    public Slingshot (float x, float y) {
        super();
        // The shifted x is the value used both for the pouch and for the call to a(x, y) below.
        x -= 0.8f;
        this.pouch = new Pouch();
        this.leftBand = new ThickLine();
        this.rightBand = new ThickLine();
        // This gets repeated, because a(x, y) below is the override that makes the same call on
        // the pouch.
        pouch.a(-x, -y);
        com.badlogic.gdx.graphics.m texture = Assets.getTexture(Assets.TextureId.SLINGSHOTB);
        texture.b(com.badlogic.gdx.graphics.m.a.Linear, com.badlogic.gdx.graphics.m.a.Linear);
        com.badlogic.gdx.e.a.b.f sprite = new com.badlogic.gdx.e.a.b.f();
        sprite.a(new com.badlogic.gdx.e.a.c.j(new com.badlogic.gdx.graphics.g2d.n(texture)));
        sprite.c(0.9f, 0.9f);
        sprite.a(com.badlogic.gdx.utils.y.stretch);
        sprite.g_();
        sprite.c_3 = com.badlogic.gdx.e.a.i.disabled;
        // Keep this call order: back image, left band, pouch, right band, front image. It puts the
        // bands and pouch between the two images.
        b(sprite);
        b(leftBand);
        b(pouch);
        b(rightBand);
        texture = Assets.getTexture(Assets.TextureId.SLINGSHOTF);
        texture.b(com.badlogic.gdx.graphics.m.a.Linear, com.badlogic.gdx.graphics.m.a.Linear);
        sprite = new com.badlogic.gdx.e.a.b.f();
        sprite.a(new com.badlogic.gdx.e.a.c.j(new com.badlogic.gdx.graphics.g2d.n(texture)));
        sprite.c(0.9f, 0.9f);
        sprite.a(com.badlogic.gdx.utils.y.stretch);
        sprite.g_();
        sprite.c_3 = com.badlogic.gdx.e.a.i.disabled;
        b(sprite);
        a(x, y);
        // The bands start at crossed handles. The ends set here last only until the first draw,
        // which replaces them every frame.
        this.leftBand.start.a(getRightHandle());
        this.leftBand.end.a(getSlingCenter());
        this.rightBand.start.a(getLeftHandle());
        this.rightBand.end.a(getSlingCenter());
        // This sets the thickness before the first draw.
        updateBandTension();
    }

    /** Tension works by having a minimum and maximum 'stretch length' that can be found. */
    private void updateBandTension () {
        // Only the left band is measured. Both bands get the same thickness.
        float total = Math.abs(leftBand.start.d(leftBand.end));
        // The bounds widen to include the current length first, so it never falls outside them
        // when mapped.
        if (total < bandLengthMin) bandLengthMin = total;
        if (total > bandLengthMax) bandLengthMax = total;
        // The minimum length maps to 0.0889 and the maximum to 0.055.
        float thickness = RangeMapper.clampedLerp(bandLengthMin, 0.08890508115291595, bandLengthMax, 0.054999999701976776, total);
        leftBand.thickness = thickness;
        rightBand.thickness = thickness;
    }

    @Override
    public final void a (float x, float y) {
        super.a(x, y);
        Pouch pouch = this.pouch;
        float negativeY = -y;
        pouch.a(-x, negativeY);
        if (pulled) pouch.a(x, negativeY);
    }

    @Override
    public final void a (com.badlogic.gdx.graphics.g2d.a batch, float delta) {
        b_2 projectile = getLoadedProjectile();
        if (projectile != null) {
            float x = projectile.f_2 + projectile.j_2;
            float y = projectile.g_3 + projectile.k_2;
            leftBand.end.a(x, y);
            rightBand.end.a(x, y);
        } else {
            leftBand.end.a(getLeftHandle());
            rightBand.end.a(getRightHandle());
        }
        // Thickness is recomputed every frame from the new band ends, before the bands are drawn.
        updateBandTension();
        super.a(batch, delta);
    }

    /** Point where the left band attaches, offset from the sling center. */
    public final com.badlogic.gdx.math.k getLeftHandle () {
        com.badlogic.gdx.math.k handle = getSlingCenter().a();
        com.badlogic.gdx.math.k relOffset = new com.badlogic.gdx.math.k(-0.1f, -0.1f);
        if (pulled) relOffset.d();
        return handle.c(relOffset);
    }

    /** Point where the right band attaches, offset from the sling center. */
    public final com.badlogic.gdx.math.k getRightHandle () {
        com.badlogic.gdx.math.k handle = getSlingCenter().a();
        com.badlogic.gdx.math.k relOffset = new com.badlogic.gdx.math.k(0.22f, -0.06f);
        if (pulled) relOffset.d();
        return handle.c(relOffset);
    }

    /** Center of the sling, offset from the slingshot's position. */
    public final com.badlogic.gdx.math.k getSlingCenter () {
        // Each call builds a new vector, so callers may change the result freely.
        com.badlogic.gdx.math.k center = new com.badlogic.gdx.math.k(0.5F, 0.8F);
        if (pulled) center.d();
        center.d += f_2;
        center.e += g_3;
        return center;
    }

    /** Returns the block currently loaded into the pouch, or null if there is none. */
    public final Block getLoadedProjectile () {
        ac pouchActors = pouch.p;
        // Anything put in the pouch must be a Block, or this cast throws.
        return pouchActors.b > 0 ? (Block) pouchActors.c() : null;
    }

    /** Container of the loaded projectile. */
    public final class Pouch extends com.badlogic.gdx.e.a.e {
        @Override
        public final b_2 a (float x, float y, boolean touchable) {
            return super.a(x, y, touchable);
        }
    }
}
