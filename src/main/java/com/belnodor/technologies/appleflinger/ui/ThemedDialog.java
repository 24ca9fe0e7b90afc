package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.e.a.b.q;
import com.badlogic.gdx.e.a.b_2;
import com.belnodor.technologies.appleflinger.core.Assets;

/**
 * Base for game dialogs.
 */
public class ThemedDialog extends com.badlogic.gdx.e.a.b.d {
    /**
     * Shared with subclasses, which build their buttons from it.
     */
    protected final com.badlogic.gdx.graphics.g2d.k buttonDrawable;
    protected final com.badlogic.gdx.e.a.b.f backgroundImage;

    public ThemedDialog() {
        // Empty title; the style combines the MINIL font and the LARGE_DIALOG texture.
        super("", new q.a(Assets.Sprites.FLINGER_03_B2_DIAG_MINIL.font, com.badlogic.gdx.graphics.b.c,
                new com.badlogic.gdx.e.a.c.j(new com.badlogic.gdx.graphics.g2d.n(Assets.getTexture(Assets.TextureId.LARGE_DIALOG)))));
        U = true;
        T = false;
        V = false;

        buttonDrawable = Assets.FaceTexture.BTN_SQ_EMPTY.region;
        // Built per instance from BACKGR, separate from the dialog's own style texture.
        backgroundImage = new com.badlogic.gdx.e.a.b.f(Assets.getTexture(Assets.TextureId.BACKGR));
        backgroundImage.c(BaseScreen.SCREEN_WIDTH, BaseScreen.SCREEN_HEIGHT);
        backgroundImage.h(0.8f);

        // Hide the dialog when the button table fires
        s.a(new com.badlogic.gdx.e.a.c.b() {
            @Override
            public void a(b_2 event) {
                ThemedDialog.this.j();
            }
        });
    }

    /**
     * backgroundImage is given the batch and parentAlpha before the base class, so it comes first.
     */
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        backgroundImage.a(batch, parentAlpha);
        super.a(batch, parentAlpha);
    }

    protected final void addEntry(DialogButton entry) {
        // Entries are added to s and t in call order.
        s.c(entry);
        t.a(entry, "");
    }
}
