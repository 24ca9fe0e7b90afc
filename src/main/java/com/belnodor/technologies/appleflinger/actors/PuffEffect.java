package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.e.a.b_2;
import com.belnodor.technologies.appleflinger.game.Assets;

import java.util.ArrayList;

/**
 * Short frame animation that advances every 100 ms and removes itself after 10 frames.
 */
public final class PuffEffect extends com.badlogic.gdx.e.a.b.f {

    private ArrayList<com.badlogic.gdx.e.a.c.i> puffFrames = new ArrayList<com.badlogic.gdx.e.a.c.i>(10);
    private int frameIndex = 0;
    private long lastFrameTime = 0;

    public PuffEffect(final float x, final float y) {
        Assets.FrameSet puff = Assets.FrameSet.PUFF;
        for (int i = 0; i < puff.frames.size(); i++) {
            puffFrames.add(new com.badlogic.gdx.e.a.c.i(puff.frame(i).region));
        }

        a(x - 0.25f, y - 0.25f);
        c(0.5f, 0.5f);

        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Always returns null for this query.
     */
    @Override
    public b_2 a(float x, float y,
            boolean ok) {
        return null;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        final long currentTime = System.currentTimeMillis();
        // Uses wall-clock time, not delta, so steps stay 100 ms apart whatever the frame rate.
        if (lastFrameTime > currentTime - 100) {
            return;
        }

        lastFrameTime = System.currentTimeMillis();
        // Frames 0 to 9 are shown, so PUFF needs at least 10 frames or get() throws.
        if (frameIndex > 9) {
            a();
        } else {
            a(puffFrames.get(frameIndex++));
        }
    }
}
