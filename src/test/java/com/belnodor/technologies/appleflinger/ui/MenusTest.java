/*
 * Drives the menu screens of the live game: the start at the main menu, the sound toggle, the
 * options for name and volumes, the credits dialog, and the path from level select to a built
 * level. The open helper sets a screen on the shared game and renders one frame before any touch.
 * Icon buttons are reached by taps at fixed stage points; text buttons are clicked through their
 * labels. Stored settings are read back after each action, so these tests change the test
 * preferences they run with.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.belnodor.technologies.appleflinger.AppleFlingerGame;
import com.belnodor.technologies.appleflinger.actors.Penguin;
import com.belnodor.technologies.appleflinger.actors.Slingshot;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.missions.Mission;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;
import org.junit.Test;

import static com.belnodor.technologies.appleflinger.LiveGame.*;
import static org.junit.Assert.*;

public class MenusTest {
    private static BaseScreen open(BaseScreen screen) throws Exception {
        game().setScreen(screen);
        frames(1);
        return screen;
    }

    @Test
    public void theGameStartsAtTheMainMenuAndAMenuButtonStartsAGame() throws Exception {
        run(() -> {
            AppleFlingerGame game = game();
            // Calling create again on the running game puts it back at the main menu, with the
            // screens object of GameState as the input processor.
            game.create();
            frames(1);
            assertTrue(game.getScreen() instanceof MainMenuScreen);
            assertSame(GameState.get().screens, Gdx.input.getInputProcessor());
            // The Two players button starts from the stored last mission, so storing 1-2 first
            // makes the new game screen's mission 1-2.
            Settings.setLastMission(Mission.M_1_2);
            click(button(((BaseScreen) game.getScreen()).stage, "Two players"));
            assertTrue(game.getScreen() instanceof GameScreen);
            assertFalse(GameState.get().vsComputer);
            assertEquals(Mission.M_1_2, ((GameScreen) game.getScreen()).mission);
        });
    }

    @Test
    public void theSoundButtonStoresTheSettingAndSilencesTheAudio() throws Exception {
        run(() -> {
            Settings.setSoundOn(true);
            BaseScreen menu = open(new MainMenuScreen());
            // This point of the stage is the sound toggle; each tap flips the stored setting, as
            // the assertions after it show.
            tap(menu.stage, 50, 1030);
            assertFalse(Settings.isSoundOn());
            Music music = Assets.music(Assets.MusicId.BG);
            // The music is stopped first, so isPlaying shows whether playMusic started it: it
            // stays stopped with sound off and plays with sound on.
            music.stop();
            AudioHelper.playMusic(music);
            assertFalse(music.isPlaying());
            tap(menu.stage, 50, 1030);
            assertTrue(Settings.isSoundOn());
            AudioHelper.playMusic(music);
            assertTrue(music.isPlaying());
        });
    }

    @Test
    public void theOptionsStoreNamesAndVolumes() throws Exception {
        run(() -> {
            BaseScreen options = open(new OptionsScreen());
            // Each round opens the name editor by clicking the label showing the current name. The
            // empty name goes second, and storing it gives back Player 1.
            for (String name : new String[]{"Anna", ""}) {
                click(find(options.stage, com.badlogic.gdx.scenes.scene2d.ui.Label.class,
                        l -> l.getText().toString().equals(Settings.getPlayer1Name())));
                find(options.stage, TextField.class, f -> true).setText(name);
                click(button(options.stage, "OK"));
                frames(30);
                assertEquals(name.isEmpty() ? "Player 1" : name, Settings.getPlayer1Name());
            }
            // The sliders are told apart by y: 515 sets the sound volume, 270 the music volume,
            // and the new music volume reaches the background music at once.
            find(options.stage, Slider.class, s -> s.getY() == 515).setValue(0.3f);
            find(options.stage, Slider.class, s -> s.getY() == 270).setValue(0.7f);
            assertEquals(0.3f, Settings.getSoundVolume(), 1e-4);
            assertEquals(0.7f, Settings.getMusicVolume(), 1e-4);
            assertEquals(0.7f, Assets.music(Assets.MusicId.BG).getVolume(), 1e-4);
            // Tapping this point returns from options to the main menu.
            tap(options.stage, 1870, 1030);
            assertTrue(game().getScreen() instanceof MainMenuScreen);
        });
    }

    @Test
    public void theCreditsDialogOpensAndCloses() throws Exception {
        run(() -> {
            BaseScreen menu = open(new MainMenuScreen());
            tap(menu.stage, 1720, 1030);
            CreditsDialog credits = find(menu.stage, CreditsDialog.class, d -> true);
            assertNotNull(credits);
            click(button(menu.stage, "OK"));
            // Forty frames are rendered after OK before the dialog is expected to be off the
            // stage.
            frames(40);
            assertNull(credits.getStage());
        });
    }

    @Test
    public void levelSelectLeadsThroughMissionSelectToABuiltLevel() throws Exception {
        run(() -> {
            BaseScreen menu = open(new MainMenuScreen());
            // The tap opens level select; the button labelled 2 leads to a mission list that has
            // 2-3 but no 1-1.
            tap(menu.stage, 1570, 1030);
            click(button(menu.stage, "2"));
            BaseScreen missions = (BaseScreen) game().getScreen();
            assertTrue(missions instanceof MissionSelectScreen);
            assertNull(button(missions.stage, "1-1"));
            click(button(missions.stage, "2-3"));
            GameScreen screen = (GameScreen) game().getScreen();
            assertEquals(Mission.M_2_3, screen.mission);
            // A slingshot right of x 6 and penguins on both sides of x 6 show that the chosen
            // level was built.
            assertNotNull(find(screen.world.stage, Slingshot.class, s -> s.getX() > 6));
            assertNotNull(find(screen.world.stage, Penguin.class, p -> p.getX() < 6));
            assertNotNull(find(screen.world.stage, Penguin.class, p -> p.getX() > 6));
        });
    }
}
