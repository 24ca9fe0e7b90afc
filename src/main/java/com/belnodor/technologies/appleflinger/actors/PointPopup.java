package com.belnodor.technologies.appleflinger.actors;

import com.belnodor.technologies.appleflinger.game.Assets;
import com.belnodor.technologies.appleflinger.util.RangeMapper;

/**
 * Score label that grows, then shrinks, then removes itself after lifeDuration seconds.
 */
public final class PointPopup extends com.badlogic.gdx.e.a.b.h {

    private float elapsed;
    private final float lifeDuration;

    public PointPopup(String text, float x, float y, com.badlogic.gdx.graphics.b color) {
        super(text, createStyle(color));
        lifeDuration = 1.0f;
        elapsed = 0.0f;
        d(50f);
        // Incoming coordinates are multiplied by 160 to place the label.
        a(x * 160.0f, y * 160.0f);
        c(1);
    }

    // the style keeps its default color unless one is given
    private static com.badlogic.gdx.e.a.b.h.a createStyle(com.badlogic.gdx.graphics.b color) {
        com.badlogic.gdx.e.a.b.h.a style = new com.badlogic.gdx.e.a.b.h.a();
        style.a = Assets.EffectId.FLINGER_09_B5_POINT_POP.font;
        if (color != null) {
            style.b = color;
        }
        return style;
    }

    @Override
    public final void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        elapsed += com.badlogic.gdx.g.b.e();
        // progress of the pop animation
        float c = RangeMapper.clampedLerp(0, lifeDuration / 10, 1.0f, 1.0f, elapsed);

        // Past half the lifetime the progress is mirrored.
        if (elapsed > lifeDuration / 2) {
            // reverse the progress
            c = 1 - c;
        }
        // A value of zero or less is skipped, so the last applied scale stays.
        if (c > 0) {
            s = true;
            q = c;
            r = c;
            k();
        }

        // The label still draws on the frame it is removed.
        if (elapsed >= lifeDuration) {
            a();
        }
        super.a(batch, parentAlpha);
    }

}
