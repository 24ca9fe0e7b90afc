/*
 * Boots the app and routes between screens. create sets debug logging, stops the system from
 * handling the BACK and MENU keys, registers this instance in the shared GameState and opens the
 * main menu. setScreen delegates to the base Game and then logs a short code for the new screen.
 * transitionTo turns a Mission into either a mission select screen for a given episode or a
 * GameScreen for that mission. dispose releases the base game, the level held in currentScreen if
 * there is one, and then the shared Assets.
 */
package com.belnodor.technologies.appleflinger;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.missions.Mission;
import com.belnodor.technologies.appleflinger.ui.GameScreen;
import com.belnodor.technologies.appleflinger.ui.MainMenuScreen;
import com.belnodor.technologies.appleflinger.ui.MissionSelectScreen;
import com.belnodor.technologies.appleflinger.ui.OptionsScreen;

public final class AppleFlingerGame extends Game {
    public final SocialShareHandler platform;
    public LevelScreen currentScreen;
    private long startTime = 0;

    public AppleFlingerGame(SocialShareHandler platform) {
        this.platform = platform;
    }

    @Override
    public final void create() {
        GameState gameState = GameState.get();
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Gdx.input.setCatchKey(Input.Keys.MENU, true);

        // This is set before the first setScreen call, so the game is already registered in
        // GameState when the main menu screen is constructed.
        gameState.game = this;

        //start screen
        setScreen(new MainMenuScreen());
    }

    @Override
    public final void setScreen(Screen screen) {
        super.setScreen(screen);

        // The default name is the class's simple name. The four independent checks below override
        // it, so a GameScreen is logged as "GS" and an OptionsScreen as "SS".
        String screenName = screen.getClass().getSimpleName();
        if (screen instanceof GameScreen) {
            screenName = "GS"; //game screen
        }
        if (screen instanceof MainMenuScreen) {
            screenName = "MMS"; //main menu screen
        }
        if (screen instanceof MissionSelectScreen) {
            screenName = "MSS"; //mission selection screen
        }
        if (screen instanceof OptionsScreen) {
            screenName = "SS"; //settings screen
        }

        // This message is visible because create raised the log level to LOG_DEBUG.
        Gdx.app.debug(getClass().getSimpleName(), "setting screen to " + screenName);
    }

    /**
     * NONE and END_OF_EPISODE_2 both open mission select at episode 0, and END_OF_EPISODE_1 opens
     * it at episode 2. The episode is set statically before the screen is constructed. Every other
     * mission value starts a GameScreen for that mission.
     */
    public final void transitionTo(Mission mission) {
        switch (mission) {
            case NONE:
                MissionSelectScreen.setEpisode(0);
                setScreen(new MissionSelectScreen());
                break;
            case END_OF_EPISODE_1:
                MissionSelectScreen.setEpisode(2);
                setScreen(new MissionSelectScreen());
                break;
            case END_OF_EPISODE_2:
                MissionSelectScreen.setEpisode(0);
                setScreen(new MissionSelectScreen());
                break;
            default:
                setScreen(new GameScreen(mission));
        }
    }

    @Override
    public final void render() {
        // This only sets the clear colour to opaque black. No glClear call is made here.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1f);

        super.render();

    }

    @Override
    public final void dispose() {
        super.dispose();

        // currentScreen is a LevelScreen field kept apart from the base Game's active screen, so
        // it is disposed here separately and only when it is set.
        if (currentScreen != null) {
            currentScreen.dispose();
        }

        Assets.dispose();
    }
}
