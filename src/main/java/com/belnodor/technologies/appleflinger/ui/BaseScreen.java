/*
 * Shows a menu screen on a fixed 1920x1080 fit viewport, with a background, a title and three
 * wooden buttons for sound, level select and credits. show() runs first: it sets the shared game
 * phase, starts the background music, creates the stage, makes that stage the only input
 * processor, and then calls buildMenu(), which subclasses may override. render() draws the stage
 * each frame. hide() disposes the stage, so the screen must be shown again before it renders.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.GamePhase;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;

/**
 * Abstract base for menu screens with background, title, sound, level and info buttons.
 */
public abstract class BaseScreen implements Screen {

    /**
     * Static and not final, so any code that changes it also changes the layout of every screen
     * that reads it later.
     */
    public static float SCREEN_WIDTH = 1920;       //viewport width
    public static float SCREEN_HEIGHT = 1080;      //viewport height
    protected Stage stage;                    //stage for background and menus
    protected Label.LabelStyle menuStyle;           //style for menu labels
    protected OrthographicCamera camera;          //camera used for stage
    /**
     * Read once when the screen is constructed and shared with other screens through the GameState
     * singleton.
     */
    protected GameState gameState = GameState.get();

    @Override
    public void show() {
        gameState.setPhase(GamePhase.LOADING_SCREEN);
        AudioHelper.playMusic(Assets.music(Assets.MusicId.BG));

        //create stage
        stage = new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(SCREEN_WIDTH, SCREEN_HEIGHT));

        // Clearing the shared input multiplexer first means only this menu's stage gets input, and
        // the null screen tells other code that no game screen is active.
        gameState.screens.clear();
        gameState.screens.addProcessor(stage);
        gameState.screen = null;
        // Runs after the stage exists, because buildMenu adds every actor to it.
        buildMenu();
    }

    @Override
    public void render(float delta) {
        // The camera is read back from the viewport on every frame and recentred, so the stage
        // always looks at the middle of the 1920x1080 area.
        camera = (OrthographicCamera) stage.getViewport().getCamera();
        camera.position.set(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 0);
        //clear screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
        camera.update();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public final void resize(int width, int height) {
        // Lets the fit viewport letterbox the fixed virtual size into the new window size.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Game.setScreen only calls hide(), so leaving this screen releases its stage here.
     */
    @Override
    public void hide() {
        // After this call the stage is disposed, so the screen needs another show() before it can
        // render.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    /**
     * Builds menu.
     */
    protected void buildMenu() {
        menuStyle = Assets.StyleId.BIGMENUSTYLE.style;
        final Image background = new Image(Assets.getTexture(Assets.TextureId.BACKGR));
        background.layout();
        background.setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
        // The background is stretched to the full virtual size, and Scaling.fill keeps the
        // texture's aspect ratio by cropping rather than distorting it.
        background.setScaling(Scaling.fill);
        stage.addActor(background);
        Label.LabelStyle titleStyle = Assets.StyleId.HEADLINE.style;
        final Label titleLabel = new Label("Angry Buddy", titleStyle);
        titleLabel.setPosition(0, SCREEN_HEIGHT * 0.73f);
        titleLabel.setWidth(SCREEN_WIDTH);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);

        final WoodButton soundButton = new WoodButton(Assets.FaceTexture.BTN_SOUND_ON.region,Assets.FaceTexture.BTN_SOUND_OFF.region);
        // moveBy from the origin puts the button at the top left, at y = 1080 - 100 = 980.
        soundButton.moveBy(0, SCREEN_HEIGHT - 100);
        // The checked state shows the sound-off face, so after the initial press the state is set
        // from the stored setting a few lines below.
        soundButton.press();
        stage.addActor(soundButton);
        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // By the time this runs, super.clicked has already toggled the button, so checked
                // means sound off.
                Settings.setSoundOn(!soundButton.isChecked());
            }
        });
        soundButton.setChecked(!Settings.isSoundOn());

        final WoodButton levelSelectButton = new WoodButton(Assets.FaceTexture.BTN_WORLD.region);
        // The two right-hand buttons sit at x = 1520 and x = 1670, both at y = 980.
        levelSelectButton.moveBy(SCREEN_WIDTH - 400, SCREEN_HEIGHT - 100);
        stage.addActor(levelSelectButton);
        levelSelectButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Each click opens a new dialog on this menu's stage.
                new LevelSelectDialog().show(stage);
            }
        });

        final WoodButton infoButton = new WoodButton(Assets.FaceTexture.BTN_INFO.region);
        infoButton.moveBy(SCREEN_WIDTH - 250, SCREEN_HEIGHT - 100);
        stage.addActor(infoButton);
        infoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                new CreditsDialog().show(stage);
            }
        });
    }
}
