/*
 * Stacks three buttons in a full-screen table, one per text key. Each key both looks up the
 * button's label and, in the click listener, decides what the click does. The two game buttons set
 * the game mode on the shared GameState and start the mission last saved in Settings. The options
 * button opens OptionsScreen instead.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.localization.Strings;
import com.belnodor.technologies.appleflinger.util.Settings;

/**
 * The start screen: a game against the computer, a game for two players, and the options.
 */
public final class MainMenuScreen extends BaseScreen {
    @Override
    protected void buildMenu() {
        super.buildMenu();
        Table table = new Table();
        table.setFillParent(true);
        table.padTop(250);
        // The key is final so the anonymous listener can capture it; each button's listener keeps
        // its own key.
        for (final String key : new String[]{"vsComputer", "twoPlayers", "options"}) {
            DialogButton button = new DialogButton(Assets.FaceTexture.BTN_SQ_EMPTY.region, Strings.get(key));
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (key.equals("options")) {
                        gameState.game.setScreen(new OptionsScreen());
                    } else {
                        // Both games start at the mission saved last.
                        gameState.vsComputer = key.equals("vsComputer");
                        // vsComputer is set before startMission, which does not reset it. With
                        // nothing saved, Settings gives M_1_1.
                        gameState.startMission(Settings.getLastMission());
                    }
                }
            });
            table.add(button).pad(15);
            // A new row after every button puts the three buttons in one column.
            table.row();
        }
        stage.addActor(table);
    }
}
