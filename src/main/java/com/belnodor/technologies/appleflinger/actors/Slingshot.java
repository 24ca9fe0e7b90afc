package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.util.RangeMapper;

/** The slingshot: a back and a front image with the two bands and the pouch holding the loaded block between them. */
public final class Slingshot extends Group {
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
        // The shifted x is the value used both for the pouch and for the call to setPosition(x, y) below.
        x -= 0.8f;
        this.pouch = new Pouch();
        this.leftBand = new ThickLine();
        this.rightBand = new ThickLine();
        // This gets repeated, because setPosition(x, y) below is the override that makes the same call on
        // the pouch.
        pouch.setPosition(-x, -y);
        Texture texture = Assets.getTexture(Assets.TextureId.SLINGSHOTB);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image sprite = new Image();
        sprite.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        sprite.setSize(0.9f, 0.9f);
        sprite.setScaling(Scaling.stretch);
        sprite.layout();
        sprite.setTouchable(Touchable.disabled);
        // Keep this call order: back image, left band, pouch, right band, front image. It puts the
        // bands and pouch between the two images.
        addActor(sprite);
        addActor(leftBand);
        addActor(pouch);
        addActor(rightBand);
        texture = Assets.getTexture(Assets.TextureId.SLINGSHOTF);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        sprite = new Image();
        sprite.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        sprite.setSize(0.9f, 0.9f);
        sprite.setScaling(Scaling.stretch);
        sprite.layout();
        sprite.setTouchable(Touchable.disabled);
        addActor(sprite);
        setPosition(x, y);
        // The bands start at crossed handles. The ends set here last only until the first draw,
        // which replaces them every frame.
        this.leftBand.start.set(getRightHandle());
        this.leftBand.end.set(getSlingCenter());
        this.rightBand.start.set(getLeftHandle());
        this.rightBand.end.set(getSlingCenter());
        // This sets the thickness before the first draw.
        updateBandTension();
    }

    /** Tension works by having a minimum and maximum 'stretch length' that can be found. */
    private void updateBandTension () {
        // Only the left band is measured. Both bands get the same thickness.
        float total = Math.abs(leftBand.start.dst(leftBand.end));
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
    public final void setPosition (float x, float y) {
        super.setPosition(x, y);
        pouch.setPosition(-x, -y);
    }

    @Override
    public final void draw (Batch batch, float delta) {
        Actor projectile = getLoadedProjectile();
        if (projectile != null) {
            float x = projectile.getX() + projectile.getOriginX();
            float y = projectile.getY() + projectile.getOriginY();
            leftBand.end.set(x, y);
            rightBand.end.set(x, y);
        } else {
            leftBand.end.set(getLeftHandle());
            rightBand.end.set(getRightHandle());
        }
        // Thickness is recomputed every frame from the new band ends, before the bands are drawn.
        updateBandTension();
        super.draw(batch, delta);
    }

    /** Point where the left band attaches, offset from the sling center. */
    public final Vector2 getLeftHandle () {
        Vector2 handle = getSlingCenter().cpy();
        Vector2 relOffset = new Vector2(-0.1f, -0.1f);
        if (pulled) relOffset.nor();
        return handle.add(relOffset);
    }

    /** Point where the right band attaches, offset from the sling center. */
    public final Vector2 getRightHandle () {
        Vector2 handle = getSlingCenter().cpy();
        Vector2 relOffset = new Vector2(0.22f, -0.06f);
        if (pulled) relOffset.nor();
        return handle.add(relOffset);
    }

    /** Center of the sling, offset from the slingshot's position. */
    public final Vector2 getSlingCenter () {
        // Each call builds a new vector, so callers may change the result freely.
        Vector2 center = new Vector2(0.5F, 0.8F);
        if (pulled) center.nor();
        center.x += getX();
        center.y += getY();
        return center;
    }

    /** Returns the block currently loaded into the pouch, or null if there is none. */
    public final Block getLoadedProjectile () {
        SnapshotArray<Actor> pouchActors = pouch.getChildren();
        // Anything put in the pouch must be a Block, or this cast throws.
        return pouchActors.size > 0 ? (Block) pouchActors.first() : null;
    }

    /** Container of the loaded projectile. */
    public final class Pouch extends Group {
        @Override
        public final Actor hit (float x, float y, boolean touchable) {
            return super.hit(x, y, touchable);
        }
    }
}
