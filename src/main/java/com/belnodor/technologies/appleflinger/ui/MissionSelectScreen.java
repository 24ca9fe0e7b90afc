/*
 * Builds a grid with one button per mission of the episode set through setEpisode, six to a row,
 * each starting its mission when clicked. A back button near the top right corner returns to the
 * main menu.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.missions.Mission;

/**
 * One button per mission of the chosen episode (episode 0: every mission).
 */
public final class MissionSelectScreen extends BaseScreen {
    /**
     * Static so that LevelSelectDialog can set it before this screen is created; it keeps its
     * value from one screen to the next.
     */
    private static int episode;

    public static void setEpisode(int episode) {
        MissionSelectScreen.episode = episode;
    }

    @Override
    protected void buildMenu() {
        super.buildMenu();
        Table table = new Table();
        table.setFillParent(true);
        table.padTop(200);
        int count = 0;
        for (final Mission mission : Mission.values()) {
            // Markers have episode 0 and are always skipped. Episode 0 lets every mission through,
            // and any other episode only its own missions.
            if (mission.getEpisode() == 0 || (episode != 0 && mission.getEpisode() != episode)) {
                continue;
            }
            // The label is episode and level, for example 1-7 for M_1_7.
            DialogButton button = new DialogButton(Assets.FaceTexture.BTN_SQ_EMPTY.region, mission.getEpisode() + "-" + mission.getLevel());
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    gameState.startMission(mission);
                }
            });
            table.add(button).pad(10);
            // count rises before the test, so a row ends after the 6th, 12th and 18th button:
            // episode 1's 18 missions fill three rows, episode 2's six fill one.
            if (++count % 6 == 0) {
                table.row();
            }
        }
        stage.addActor(table);

        WoodButton backButton = new WoodButton(Assets.FaceTexture.BTN_BACK.region);
        // Moved from the origin to 100 units in from the right edge and 100 from the top edge.
        backButton.moveBy(SCREEN_WIDTH - 100, SCREEN_HEIGHT - 100);
        stage.addActor(backButton);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameState.game.setScreen(new MainMenuScreen());
            }
        });
    }
}
