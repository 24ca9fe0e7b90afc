/*
 * Plays the puff frame animation once, as a 0.5 by 0.5 image centred on the given point, then
 * removes itself from the stage.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.belnodor.technologies.appleflinger.core.Assets;

import java.util.ArrayList;

public final class PuffEffect extends Image {

    private ArrayList<SpriteDrawable> puffFrames = new ArrayList<SpriteDrawable>(10);
    private int frameIndex = 0;
    private long lastFrameTime = 0;

    public PuffEffect(final float x, final float y) {
        Assets.FrameSet puff = Assets.FrameSet.PUFF;
        for (int i = 0; i < puff.frameList.size(); i++) {
            puffFrames.add(new SpriteDrawable(puff.getFrame(i).region));
        }

        setPosition(x - 0.25f, y - 0.25f);
        setSize(0.5f, 0.5f);

        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Returning null keeps the puff out of touch handling, so it never blocks input to actors
     * below it.
     */
    @Override
    public Actor hit(float x, float y,
            boolean touchable) {
        return null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Frames advance on the system clock, not on delta, at most one step per 100 ms.
        final long currentTime = System.currentTimeMillis();
        if (lastFrameTime > currentTime - 100) {
            return;
        }

        lastFrameTime = System.currentTimeMillis();
        // Indices 0 to 9 are shown, one per step, and the step after them removes the actor, about
        // a second in all.
        if (frameIndex > 9) {
            remove();
        } else {
            setDrawable(puffFrames.get(frameIndex++));
        }
    }
}
