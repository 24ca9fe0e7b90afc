/*
 * Covers the whole parent with a dialog background and two buttons, resume above menu. Resume
 * clears the shared paused flag and removes the overlay. Menu clears the flag and switches to the
 * main menu. The overlay itself takes touches that miss both buttons.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.localization.Strings;

/**
 * Shown over a paused game: resume it, or leave to the main menu.
 */
public final class PauseOverlay extends Table {
    public PauseOverlay() {
        setFillParent(true);
        // With setFillParent, the background stretches across the whole parent.
        setBackground(new TextureRegionDrawable(Assets.getTexture(Assets.TextureId.LARGE_DIALOG)));
        // Takes every touch, so none reaches the paused level beneath.
        setTouchable(Touchable.enabled);
        // ClickListener's touchDown returns true, so the overlay claims the touch instead of
        // letting it pass.
        addListener(new ClickListener());
        DialogButton resume = new DialogButton(Assets.FaceTexture.BTN_SQ_EMPTY.region, Strings.get("resume"));
        resume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameState.get().paused = false;
                // Removing the overlay from its parent is all that shows the level again; nothing
                // else is rebuilt.
                remove();
            }
        });
        DialogButton menu = new DialogButton(Assets.FaceTexture.BTN_SQ_EMPTY.region, Strings.get("menu"));
        menu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag lives on the GameState singleton, which outlives this screen, so it is
                // cleared before leaving.
                GameState.get().paused = false;
                GameState.get().game.setScreen(new MainMenuScreen());
            }
        });
        add(resume).pad(15);
        row();
        add(menu).pad(15);
    }
}
