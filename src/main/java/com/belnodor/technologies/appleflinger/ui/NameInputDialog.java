/*
 * Asks for a text in a text field and hands the result to a listener. show sets the listener, adds
 * the title and the field, fills in the starting text, shows the dialog and gives the field
 * keyboard focus. The OK button's result then passes the field's current text to that listener, so
 * show must run before OK can be pressed.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.localization.Strings;
import com.belnodor.technologies.appleflinger.physics.TextListener;

/**
 * Dialog asking for a text; OK hands it to the listener.
 */
public final class NameInputDialog extends ThemedDialog {
    /**
     * One field per dialog, created with the dialog and put into the content table by show.
     */
    private final TextField field = new TextField("", new TextField.TextFieldStyle(Assets.Sprites.FLINGER_03_B2_DIAG_MINIL.font,
            Color.WHITE, null, null, new SpriteDrawable(new Sprite(Assets.FaceTexture.SLIDERBACK.region))));
    private TextListener listener;

    public NameInputDialog() {
        addEntry(new DialogButton(buttonRegion, Strings.get("okay")));
    }

    public void show(Stage stage, String title, String text, TextListener listener) {
        // result reads this listener, so it must be set before the dialog appears.
        this.listener = listener;
        text(title, Assets.StyleId.MINILABEL.style);
        getContentTable().row();
        getContentTable().add(field).width(600);
        // The starting text, such as a player's current name, can be edited or replaced.
        field.setText(text);
        show(stage);
        // Focus is set after the dialog is shown, so typing goes straight into the field.
        stage.setKeyboardFocus(field);
    }

    @Override
    protected void result(Object object) {
        // Any result, so the OK button, delivers the text as it stands, including an empty one.
        listener.onMessage(field.getText());
    }
}
