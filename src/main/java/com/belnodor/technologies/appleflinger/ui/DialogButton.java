package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.belnodor.technologies.appleflinger.core.Assets;

/**
 * A button showing the given image with a text on it; darker while pressed. The image is copied,
 * since drawing sizes a sprite.
 */
public final class DialogButton extends TextButton {
    public DialogButton(Sprite region, String text) {
        super(text, new TextButtonStyle(new SpriteDrawable(new Sprite(region)), new SpriteDrawable(region).tint(Color.GRAY), null,
                Assets.Sprites.FLINGER_03_B2_DIAG_MINIL.font));
        pad(10, 30, 10, 30);
    }
}
