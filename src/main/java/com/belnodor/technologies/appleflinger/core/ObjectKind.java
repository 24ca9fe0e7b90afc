/*
 * Gives each kind of block its hit points, its damage frames and the material values of its
 * physics body. Density, friction and restitution are set per constant, while both damping values
 * are the same for every kind. INVISIBLE and PROJECTILE have no frame set, so they have nothing to
 * draw from frames.
 */
package com.belnodor.technologies.appleflinger.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * What a block is made of: its hit points, its look and its body's material.
 */
public enum ObjectKind {
    /**
     * INVISIBLE has zero hit points and no frames.
     */
    INVISIBLE(0, null, 1f, 0.5f, 0.1f),
    /**
     * A projectile is far denser than a wooden block, 32 against 5, so it carries more momentum
     * into what it hits.
     */
    PROJECTILE(1, null, 32f, 0.5f, 0.2f),
    WOOD_RECT(60, Assets.FrameSet.WOOD_RECT, 5f, 0.6f, 0.1f),
    WOOD_BL_11(30, Assets.FrameSet.WOOD_BL_11, 5f, 0.6f, 0.1f),
    WOOD_BL_21(40, Assets.FrameSet.WOOD_BL_21, 5f, 0.6f, 0.1f),
    WOOD_BL_22(60, Assets.FrameSet.WOOD_BL_22, 5f, 0.6f, 0.1f),
    WOOD_BL_41(50, Assets.FrameSet.WOOD_BL_41, 5f, 0.6f, 0.1f),
    WOOD_BL_42(80, Assets.FrameSet.WOOD_BL_42, 5f, 0.6f, 0.1f),
    WOOD_BL_81(60, Assets.FrameSet.WOOD_BL_81, 5f, 0.6f, 0.1f),
    WOOD_TNT(30, Assets.FrameSet.WOOD_TNT, 5f, 0.6f, 0.1f),
    TARGET_DORK(40, Assets.FrameSet.TARGET_DORK, 2f, 0.5f, 0.3f),
    TARGET_PENGUIN(40, Assets.FrameSet.TARGET_PENGUIN, 2f, 0.5f, 0.3f);

    public final float hitPoints;
    public final Texture texture = null;
    /**
     * Frame i is damage state i: none, three damage steps, gone.
     */
    public final Assets.FrameSet frames;
    public final float density;
    public final float friction;
    public final float restitution;
    /**
     * Both damping values are field initialisers, not constructor arguments, so they cannot differ
     * between kinds.
     */
    public final float linearDamping = 0.1f;
    public final float angularDamping = 1.5f;

    ObjectKind(float hitPoints, Assets.FrameSet frames, float density, float friction, float restitution) {
        this.hitPoints = hitPoints;
        this.frames = frames;
        this.density = density;
        this.friction = friction;
        this.restitution = restitution;
    }
}
