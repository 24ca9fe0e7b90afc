/*
 * Draws the segment from start to end as a filled band thickness wide, using a ShapeRenderer
 * between the stage batch's end and begin. The renderer copies the batch's projection whenever the
 * static initialized flag is false, and each constructor call sets it false. Disposing nulls the
 * renderer, and draw makes a new one if the actor draws again.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public final class ThickLine extends Actor implements Disposable {

    /**
     * Width of the band in the batch's coordinate units; half of it goes to each side of the
     * segment.
     */
    public float thickness = 0.025f;
    private ShapeRenderer shapes = new ShapeRenderer();
    public final Vector2 start = new Vector2();
    public final Vector2 end = new Vector2();
    public final Color lineColor = new Color(1 / 3f, 4 / 30f, 0, 0);
    private static boolean initialized;

    public ThickLine() {
        initialized = false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The stage batch is ended around the shape drawing and begun again at the end.
        batch.end();
        if (shapes == null) shapes = new ShapeRenderer();
        if (!initialized) {
            shapes.setProjectionMatrix(batch.getProjectionMatrix());
        }
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(lineColor);
        float x1 = start.x;
        float y1 = start.y;
        float x2 = end.x;
        float y2 = end.y;
        // Flushes first when fewer than 8 vertices remain, so the six vertices of this band fit.
        if (shapes.getRenderer().getMaxVertices() - shapes.getRenderer().getNumVertices() < 8) shapes.flush();
        float colorBits = shapes.getColor().toFloatBits();
        // unit normal of the line, scaled to half the thickness
        Vector2 offset = new Vector2(y2 - y1, x1 - x2);
        float length = offset.len();
        // A zero-length line keeps a zero offset, collapsing the band to a point instead of
        // dividing by zero.
        if (length != 0.0f) {
            offset.x /= length;
            offset.y /= length;
        }
        // Example: start (0,0), end (1,0) and thickness 0.025 give offset (0,-1), dx 0 and dy
        // -0.0125, so the band spans y from -0.0125 to 0.0125.
        float halfWidth = thickness * 0.5f;
        float dx = offset.x * halfWidth;
        float dy = offset.y * halfWidth;
        if (shapes.getCurrentType() == ShapeRenderer.ShapeType.Line) {
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x1 + dx, y1 + dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x1 - dx, y1 - dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x2 + dx, y2 + dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x2 - dx, y2 - dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x2 + dx, y2 + dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x1 + dx, y1 + dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x2 - dx, y2 - dy, 0);
        } else {
            // Filled mode, as begun above: the five vertices here plus the one after the branch
            // form two triangles, (start+, start−, end+) and (end−, end+, start−).
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x1 + dx, y1 + dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x1 - dx, y1 - dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x2 + dx, y2 + dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x2 - dx, y2 - dy, 0);
            shapes.getRenderer().color(colorBits);
            shapes.getRenderer().vertex(x2 + dx, y2 + dy, 0);
        }
        shapes.getRenderer().color(colorBits);
        shapes.getRenderer().vertex(x1 - dx, y1 - dy, 0);
        shapes.end();
        batch.begin();
    }

    /**
     * Shape resources are released on removal as well as on dispose, once; draw makes new ones
     * if the line is added again.
     */
    @Override
    public boolean remove() {
        dispose();
        return super.remove();
    }

    @Override
    public void dispose() {
        // Calls after the first do nothing, since the field is nulled.
        if (shapes != null) shapes.dispose();
        shapes = null;
    }
}
