/*
 * Base dialog that is modal and fixed in place, drawing a translucent full-screen background image
 * behind itself. Subclasses fill the content table and add buttons through addEntry. Any change
 * event reaching the button table hides the dialog, so every such button closes it.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belnodor.technologies.appleflinger.core.Assets;

/**
 * Base for game dialogs.
 */
public class ThemedDialog extends Dialog {
    /**
     * Shared button texture for subclasses to pass to the buttons they create.
     */
    protected final Sprite buttonRegion;
    protected final Image backgroundImage;

    public ThemedDialog() {
        super("", new Window.WindowStyle(Assets.Sprites.FLINGER_03_B2_DIAG_MINIL.font, Color.WHITE,
                new TextureRegionDrawable(new TextureRegion(Assets.getTexture(Assets.TextureId.LARGE_DIALOG)))));
        setModal(true);
        setMovable(false);
        setResizable(false);

        buttonRegion = Assets.FaceTexture.BTN_SQ_EMPTY.region;
        backgroundImage = new Image(Assets.getTexture(Assets.TextureId.BACKGR));
        backgroundImage.setSize(BaseScreen.SCREEN_WIDTH, BaseScreen.SCREEN_HEIGHT);
        // 0.8 alpha lets the screen beneath show faintly through the overlay.
        backgroundImage.getColor().a = 0.8f;

        // Hide the dialog when the button table fires
        getButtonTable().addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ThemedDialog.this.hide();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background is drawn first so the dialog window paints on top of it.
        backgroundImage.draw(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    protected final void addEntry(DialogButton entry) {
        // Entries are added to the button table and the object map in call order.
        getButtonTable().add(entry);
        // Maps the button to an empty-string result object in Dialog's button-to-object map.
        setObject(entry, "");
    }
}
