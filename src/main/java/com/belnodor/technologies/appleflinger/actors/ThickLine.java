package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.graphics.glutils.r;

/**
 * Draws the segment from start to end as a filled band thickness wide.
 */
public final class ThickLine extends b_2 implements com.badlogic.gdx.utils.e {

    public float thickness = 0.025f;
    private r shapes = new r();
    public final com.badlogic.gdx.math.k start = new com.badlogic.gdx.math.k();
    public final com.badlogic.gdx.math.k end = new com.badlogic.gdx.math.k();
    public final com.badlogic.gdx.graphics.b lineColor = new com.badlogic.gdx.graphics.b(1 / 3f, 4 / 30f, 0, 0);
    private static boolean initialized;

    public ThickLine() {
        initialized = false;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        super.a(batch, parentAlpha);

        batch.b();
        if (!initialized) {
            shapes.a(batch.g());
        }
        shapes.a(r.a.Filled);
        shapes.a(lineColor);
        float x1 = start.d;
        float y1 = start.e;
        float x2 = end.d;
        float y2 = end.e;
        shapes.a(
                com.badlogic.gdx.graphics.glutils.r.a.Line,
                com.badlogic.gdx.graphics.glutils.r.a.Filled
        );
        float colorBits = shapes.d.a();
        // unit normal of the line, scaled to half the thickness
        com.badlogic.gdx.math.k offset = shapes.c.a(y2 - y1, x1 - x2);
        float length = offset.b();
        // A zero-length segment leaves the normal at zero, so all corners collapse onto one point.
        if (length != 0.0f) {
            offset.d /= length;
            offset.e /= length;
        }
        float halfWidth = thickness * 0.5f;
        float dx = offset.d * halfWidth;
        float dy = offset.e * halfWidth;
        // Each vertex pushes its color, then its position. This branch emits eight vertices; the
        // other emits six, two triangles covering the band.
        if (shapes.e_3 == r.a.Line) {
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x1 + dx, y1 + dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x1 - dx, y1 - dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x2 + dx, y2 + dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x2 - dx, y2 - dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x2 + dx, y2 + dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x1 + dx, y1 + dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x2 - dx, y2 - dy);
        } else {
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x1 + dx, y1 + dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x1 - dx, y1 - dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x2 + dx, y2 + dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x2 - dx, y2 - dy);
            shapes.a_4.a(colorBits);
            shapes.a_4.a(x2 + dx, y2 + dy);
        }
        shapes.a_4.a(colorBits);
        shapes.a_4.a(x1 - dx, y1 - dy);
        shapes.b();
        batch.a();
    }

    /**
     * Shape resources are released on removal as well as on dispose.
     */
    @Override
    public boolean a() {
        shapes.d();
        return super.a();
    }

    @Override
    public void d() {
        shapes.d();
    }
}
