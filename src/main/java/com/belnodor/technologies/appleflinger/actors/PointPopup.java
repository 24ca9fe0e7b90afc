/*
 * Shows a score label that pops in and out over one second and then removes itself;
 * Block.takeDamage creates one per scoring hit. Each draw advances the timer by the frame delta,
 * sets the font scale from the animation progress and removes the label once its life is over.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.util.RangeMapper;

public final class PointPopup extends Label {

    private float elapsed;
    private final float lifeDuration;

    public PointPopup(String text, float x, float y, Color color) {
        super(text, createStyle(color));
        lifeDuration = 1.0f;
        elapsed = 0.0f;
        setWidth(50f);
        // Callers pass body world coordinates, and the factor 160 turns them into this label's
        // position.
        setPosition(x * 160.0f, y * 160.0f);
        setAlignment(Align.center);
    }

    // the style keeps its default color unless one is given
    private static Label.LabelStyle createStyle(Color color) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Sprites.FLINGER_09_B5_POINT_POP.font;
        if (color != null) {
            style.fontColor = color;
        }
        return style;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        elapsed += Gdx.graphics.getDeltaTime();
        // progress of the pop animation
        float progress = RangeMapper.clampedLerp(0, lifeDuration / 10, 1.0f, 1.0f, elapsed);

        // In the second half, after 0.5 s, the progress is mirrored so the label shrinks.
        if (elapsed > lifeDuration / 2) {
            // reverse the progress
            progress = 1 - progress;
        }
        // A progress of 0 or less leaves the previous font scale.
        if (progress > 0) {
            setFontScale(progress);
        }

        // Removed at 1 s, but still drawn on this last frame.
        if (elapsed >= lifeDuration) {
            remove();
        }
        super.draw(batch, parentAlpha);
    }

}
