package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.belnodor.technologies.appleflinger.game.Assets;
import com.belnodor.technologies.appleflinger.game.GamePhase;
import com.belnodor.technologies.appleflinger.game.GameState;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;

/**
 * Abstract base for menu screens with background, title, sound, level and info buttons.
 */
public abstract class BaseScreen implements Screen {

    public static float SCREEN_WIDTH = 1920;       //viewport width
    public static float SCREEN_HEIGHT = 1080;      //viewport height
    protected Stage stage;                    //stage for background and menus
    protected Label.LabelStyle menuStyle;           //style for menu labels
    protected OrthographicCamera camera;          //camera used for stage
    protected GameState game = GameState.get();

    @Override
    public void a() {
        game.setPhase(GamePhase.LOADING_SCREEN);
        AudioHelper.playMusic(Assets.music(Assets.MusicId.BG));

        //create stage
        stage = new Stage(new com.badlogic.gdx.utils.c.a(SCREEN_WIDTH, SCREEN_HEIGHT));

        game.screens.group.d();
        game.screens.add(stage);
        // Clears the reference a GameScreen sets to itself, so game callbacks no longer treat a
        // game screen as shown.
        game.screen = null;
        // Called last, once the stage exists and is registered. Overrides therefore run with a
        // live stage.
        buildMenu();
    }

    @Override
    public void render(float delta) {
        camera = (OrthographicCamera) stage.b.a;
        camera.a.a(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 0);
        //clear screen
        Gdx.g.glClear(16384);   //GL_COLOR_BUFFER_BIT
        Gdx.g.glEnable(3553);   //GL_TEXTURE_2D
        camera.a();
        stage.a(delta);
        stage.a();
    }

    @Override
    public final void resize(int width, int height) {
        stage.b.a(width, height);
    }

    /**
     * Builds menu.
     */
    protected void buildMenu() {
        menuStyle = Assets.StyleId.BIGMENUSTYLE.style;
        final Image background = new Image(Assets.texture(Assets.TextureId.BACKGR));
        // Added first, so scene2d draws it beneath every later actor.
        background.g_();
        background.c(SCREEN_WIDTH, SCREEN_HEIGHT);
        background.setScaling(Scaling.fill);
        stage.a(background);
        Label.LabelStyle titleStyle = Assets.StyleId.HEADLINE.style;
        final Label titleLabel = new Label("Angry Buddy", titleStyle);
        titleLabel.a(0, SCREEN_HEIGHT * 0.73f);
        titleLabel.d(SCREEN_WIDTH);
        titleLabel.c(1);   //center
        stage.a(titleLabel);

        final WoodButton soundButton = new WoodButton(Assets.FaceTexture.BTN_SOUND_ON.region,Assets.FaceTexture.BTN_SOUND_OFF.region);
        soundButton.b(0, SCREEN_HEIGHT - 100);
        soundButton.press();
        stage.a(soundButton);
        soundButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Checked stands for sound off, matching the game screen's sound button.
                Settings.setSoundOn(!soundButton.checked);
            }
        });
        soundButton.b(!Settings.isSoundOn());

        final WoodButton levelSelectButton = new WoodButton(Assets.FaceTexture.BTN_WORLD.region);
        // The level and info buttons sit 400 and 250 units from the right edge, 100 below the top:
        // x 1520 and 1670 at y 980.
        levelSelectButton.b(SCREEN_WIDTH - 400, SCREEN_HEIGHT - 100);
        stage.a(levelSelectButton);
        levelSelectButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A new dialog is created on every click.
                new LevelSelectDialog().show(stage);
            }
        });

        final WoodButton infoButton = new WoodButton(Assets.FaceTexture.BTN_INFO.region);
        infoButton.b(SCREEN_WIDTH - 250, SCREEN_HEIGHT - 100);
        stage.a(infoButton);
        infoButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                new CreditsDialog().show(stage);
            }
        });
    }
}
