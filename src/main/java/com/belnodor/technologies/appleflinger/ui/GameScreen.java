package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.SlingshotController;
import com.belnodor.technologies.appleflinger.actors.Bird;
import com.belnodor.technologies.appleflinger.actors.Projectile;
import com.belnodor.technologies.appleflinger.ai.Sounds;
import com.belnodor.technologies.appleflinger.game.Assets;
import com.belnodor.technologies.appleflinger.game.GamePhase;
import com.belnodor.technologies.appleflinger.game.GameState;
import com.belnodor.technologies.appleflinger.game.PhysicsWatcher;
import com.belnodor.technologies.appleflinger.localization.Strings;
import com.belnodor.technologies.appleflinger.missions.Mission;
import com.belnodor.technologies.appleflinger.physics.Action;
import com.belnodor.technologies.appleflinger.physics.Notifier;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;

/**
 * Game screen for one mission. It builds the score overlay, hooks itself into GameState's score,
 * turn and game-over callbacks, and each frame runs the level physics on a fixed time step.
 */
public final class GameScreen implements Screen {

    public static float SCREEN_WIDTH = 1920;       //viewport width
    public static float SCREEN_HEIGHT = 1080;      //viewport height
    public Stage stage;                    //stage for labels and buttons
    public final Mission mission;
    public SlingshotController controller;
    LevelScreen world;
    Label leftScoreLabel;
    Label rightScoreLabel;
    PauseOverlay pauseOverlay = new PauseOverlay();
    private OrthographicCamera camera;          //camera used for stage
    private Label notificationLabel;
    boolean gameOver = false;

    public GameScreen(Mission level) {
        this.mission = level;
    }

    /**
     * Score-table labels: white at 0.8 alpha, and set to Touchable.disabled so they never take
     * touches meant for the slingshot.
     */
    private static Label createLabel(CharSequence text) {
        // The style is copied so that changing its colour leaves the shared MINILABEL style
        // untouched.
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.StyleId.MINILABEL.style);
        labelStyle.b = new Color(1, 1, 1, 0.8f);
        final Label label = new Label(text, labelStyle);
        label.c_3 = Touchable.disabled;
        return label;
    }

    @Override
    public final void a() {
        final GameState gameState = GameState.get();
        gameState.setPhase(GamePhase.LOADING_SCREEN);
        Music backgroundMusic = Assets.music(Assets.MusicId.BG);
        if (backgroundMusic != null) backgroundMusic.b();

        //create stage and register it together with the level's stage
        stage = new Stage(new com.badlogic.gdx.utils.c.a(SCREEN_WIDTH, SCREEN_HEIGHT));
        world = new LevelScreen(mission);
        controller = new SlingshotController(world);
        // Both the overlay stage and the level's stage are registered. gameState.screen points
        // here until a menu screen sets it to null.
        gameState.screens.group.d();
        gameState.screens.add(stage);
        gameState.screens.add(world.stage);
        gameState.screen = this;

        Label.LabelStyle buttonStyle = Assets.StyleId.BIGMENUSTYLE.style;
        // Row height for the stacked labels. Names sit 2 rows below the top, points 3 and the
        // notification 4. With a row of 80: y 920, 840 and 760.
        float buttonHeight = buttonStyle.a.a.h + 26;
        // Placeholder text, replaced by the "pleaseWait" notification at the end of this method.
        notificationLabel = new Label("A", buttonStyle);
        notificationLabel.a(0, SCREEN_HEIGHT - buttonHeight * 4);
        notificationLabel.d(SCREEN_WIDTH);
        notificationLabel.c(2);   //top
        notificationLabel.c_3 = Touchable.disabled;
        stage.a(notificationLabel);

        final Label leftNameLabel = new Label(".", buttonStyle);
        leftNameLabel.a(0, SCREEN_HEIGHT - buttonHeight * 2);
        leftNameLabel.c(8);   //left
        leftNameLabel.c_3 = Touchable.disabled;
        stage.a(leftNameLabel);

        final Label rightNameLabel = new Label(".", buttonStyle);
        rightNameLabel.a(0, SCREEN_HEIGHT - buttonHeight * 2);
        rightNameLabel.d(SCREEN_WIDTH);
        rightNameLabel.c(16);   //right
        rightNameLabel.c_3 = Touchable.disabled;
        stage.a(rightNameLabel);

        final Label leftPointsLabel = new Label(" " + Strings.get("POINTS") + ":  0 ", buttonStyle);
        leftPointsLabel.a(0, SCREEN_HEIGHT - buttonHeight * 3);
        leftPointsLabel.c_3 = Touchable.disabled;
        stage.a(leftPointsLabel);

        // The right label keeps two trailing spaces, and its onScore format below must keep the
        // same padding.
        final Label rightPointsLabel = new Label(" " + Strings.get("POINTS") + ":  0  ", buttonStyle);
        rightPointsLabel.a(0, SCREEN_HEIGHT - buttonHeight * 3);
        rightPointsLabel.d(SCREEN_WIDTH);
        rightPointsLabel.c(16);   //right
        rightPointsLabel.c_3 = Touchable.disabled;
        stage.a(rightPointsLabel);

        //register ui listeners
        gameState.leftPlayer.onScore = new Notifier() {
            public void onComplete() {
                leftPointsLabel.a(String.format(" " + Strings.get("POINTS") + ":  %d ", gameState.leftPlayer.score));
                leftScoreLabel.a("" + (gameState.leftPlayer.score + gameState.leftPlayer.roundPoints));
            }
        };
        gameState.rightPlayer.onScore = new Notifier() {
            public void onComplete() {
                rightPointsLabel.a(String.format(" " + Strings.get("POINTS") + ":  %d  ", gameState.rightPlayer.score));
                rightScoreLabel.a("" + (gameState.rightPlayer.score + gameState.rightPlayer.roundPoints));
            }
        };
        // The message is shown before gameOver is set, because showNotification ignores every call
        // once gameOver is true. After that the message stays on screen.
        gameState.onGameOver = new Action() {
            public void execute() {
                gameState.screens.remove(world.stage);
                // The arguments go in the order name, then score, so the localized "withDPoints"
                // text has to hold the matching %d.
                showNotification(String.format(Strings.get("gameOver") + "\n%s " + Strings.get("won") + "\n" +
                        Strings.get("withDPoints") + "\n" + Strings.get("touchScreenToContinue") + ".", gameState.winner.name, gameState.winner.score), false);
                gameOver = true;
                gameState.setPhase(GamePhase.GAME_OVER_SCREEN);
                AudioHelper.playMusic(Assets.music(Assets.MusicId.BG));
                final Mission next;
                // Against the computer, a left-player win moves on and a loss replays the same
                // mission, and the choice is saved. In two-player games the next mission always
                // follows.
                if (gameState.vsComputer) {
                    next = (gameState.winner == gameState.leftPlayer) ? mission.nextMission() : mission;
                    Settings.setLastMission(next);
                } else
                    next = mission.nextMission();
                // touchDown returns true so that the stage also delivers the touchUp to this
                // listener. The next mission starts on release.
                stage.a(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        gameState.setMission(next);
                        gameState.startMission(next);
                    }
                });
            }
        };
        gameState.onTurnChanged = new GameState.TurnListener() {
            @Override
            public void onTurn() {
                showNotification(String.format("%s\n" + Strings.get("itIsYourTurn"), gameState.currentPlayer.name), false);
            }
        };

        // The left name is read from settings, stored on the player and shown, all in one
        // expression.
        leftNameLabel.a(String.format(" %s ", (gameState.leftPlayer.name = Settings.defaultLeftName())));
        gameState.rightPlayer.name = gameState.vsComputer ? Strings.get("computer") : Settings.defaultRightName();
        rightNameLabel.a(String.format(" %s  ", gameState.rightPlayer.name));

        Label leftWinsLabel = null;
        {
            WoodButton pauseButton = new WoodButton(Assets.FaceTexture.BTN_PAUSE.region);
            pauseButton.b(100, SCREEN_HEIGHT - 100);
            pauseButton.a(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // While paused, render skips the level physics and the scripted drag, but the
                    // overlay stage keeps updating so the pause overlay stays usable.
                    stage.a(pauseOverlay);
                    gameState.paused = true;
                    super.clicked(event, x, y);
                }
            });

            final WoodButton soundButton = new WoodButton(Assets.FaceTexture.BTN_SOUND_ON.region,
                    Assets.FaceTexture.BTN_SOUND_OFF.region);
            soundButton.b(0, SCREEN_HEIGHT - 100);
            soundButton.press();
            soundButton.a(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Checked stands for sound off, so the stored setting is its inverse.
                    Settings.setSoundOn(!soundButton.checked);
                }
            });
            soundButton.b(!Settings.isSoundOn());
            leftScoreLabel = createLabel(gameState.leftPlayer.roundPoints + "");
            rightScoreLabel = createLabel(gameState.rightPlayer.roundPoints + "");

            leftWinsLabel = createLabel(gameState.leftPlayer.wins + "");
            final Label rightWinsLabel = createLabel(gameState.rightPlayer.wins + "");
            final Table scoreTable = new Table();
            scoreTable.c_3 = Touchable.disabled;
            scoreTable.c(leftScoreLabel).h().e();
            scoreTable.c(createLabel(Strings.get("points"))).e(20).g(20);
            scoreTable.c(rightScoreLabel).f();
            scoreTable.s().a(LevelScreen.worldWidth / 2);

            scoreTable.t();
            scoreTable.c(leftWinsLabel).h();
            scoreTable.c(createLabel(Strings.get("wins"))).e(20).g(20);
            scoreTable.c(rightWinsLabel).f();
            scoreTable.s().a(LevelScreen.worldWidth / 2);

            scoreTable.t();
            scoreTable.s();
            scoreTable.c(createLabel(Strings.get("level"))).e(20).g(20);
            scoreTable.c(createLabel("" + mission.getLevel())).f();
            scoreTable.s().a(LevelScreen.worldWidth / 2);

            final Table table = new Table();
            table.S = true;
            table.I = 10;
            table.c(soundButton).e(10);
            table.c(pauseButton).e(10);
            table.c(scoreTable).a(SCREEN_WIDTH - 4.0F * (10.0F + pauseButton.h_2)).e(0).d();
            stage.a(table);
        }
        // Not silent, so the notification sound plays on entry.
        showNotification(Strings.get("pleaseWait"), false);
    }

    @Override
    public final void render(float delta) {
        camera = (OrthographicCamera) stage.b.a;

        final GameState gameState = GameState.get();
        camera.a.a(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 0);
        Gdx.g.glClear(16384);   //GL_COLOR_BUFFER_BIT
        Gdx.g.glEnable(3553);   //GL_TEXTURE_2D
        camera.a();
        if (!gameState.paused) {
            //remove projectiles marked for removal together with their bodies
            Array<Fixture> fixtures = new Array<>(0);
            world.physics.b(fixtures);
            for (Fixture fixture : fixtures) {
                Object userData = fixture.b();
                if (userData instanceof Projectile && ((Projectile) userData).markedForRemoval) {
                    world.physics.a(fixture.a);
                    ((Actor) userData).a();
                }
            }

            //step the physics with a fixed time step, a frame counts at most 0.25 seconds
            float step;
            if (!world.physicsStopped) {
                // A long frame adds at most 0.25 s. With a time step of 1/60 that caps catch-up at
                // 15 steps per frame.
                step = delta > 0.25F ? 0.25F : delta;
                world.accumulator += step;
                // Whatever is left below one time step carries over to the next frame.
                while (world.accumulator >= world.timeStep) {
                    world.physics.a(world.timeStep);
                    PhysicsWatcher watcher = world.physicsWatcher;
                    if (gameState.phase == GamePhase.WAIT_FOR_PHYSICS) {
                        //physics is inactive once every body is among the settled ones
                        Array<Body> bodies = new Array<>();
                        watcher.world.a(bodies);
                        PhysicsWatcher.State state = PhysicsWatcher.State.ACTIVE;
                        // Equal counts are only a quick filter. Each current body's key must also
                        // be among the settled ones, or the state stays ACTIVE.
                        if (bodies.b == watcher.settledBodies.size()) {
                            state = PhysicsWatcher.State.INACTIVE;
                            for (Body body : bodies) {
                                if (!watcher.settledBodies.contains(PhysicsWatcher.keyOf(body.a()))) {
                                    state = PhysicsWatcher.State.ACTIVE;
                                    break;
                                }
                            }
                        }
                        // The state is set and dispatched after every step taken during
                        // WAIT_FOR_PHYSICS, not only when it changes.
                        watcher.setState(state);
                        watcher.dispatch();
                    }
                    world.accumulator -= world.timeStep;
                }
            } else {
                // With physics stopped, the level stage gets the raw, unclamped delta.
                step = delta;
            }
            world.stage.a(step);

            //while active, drags the current projectile step by step towards a randomized offset
            Sounds sounds = Sounds.INSTANCE;
            // A three-phase script: start, then drag for 170 frames, then finish. The phases
            // advance per rendered frame, so the length in seconds depends on the frame rate.
            if (sounds.active) {
                sounds.elapsed += step;
                switch (sounds.phase) {
                    case 0:
                        Sounds.start();
                        sounds.phase++;
                        break;
                    case 1: {
                        Vector2 anchor = gameState.currentPlayer.slingshot.getAnchor();
                        // The target is picked once per run: the base offset moved by up to ±0.035
                        // on each axis and scaled by up to ±6.25%. It is reset to null in phase 2.
                        if (sounds.target == null) {
                            Vector2 target = sounds.baseOffset.a();
                            float scale = MathUtils.a(-0.0625F, 0.0625F);
                            float offsetX = MathUtils.a(-0.035F, 0.035F);
                            float offsetY = MathUtils.a(-0.035F, 0.035F);
                            target.d += offsetX;
                            target.e += offsetY;
                            target.a(scale + 1.0F);
                            sounds.target = target;
                        }
                        // The drag ramps in over 25 frames (frame 10 gives 0.4 of the target
                        // offset), then holds at the full offset until frame 170.
                        Vector2 dragPoint = anchor.a().c(sounds.target.a().a(Math.min(sounds.frame, 25.0F) / 25.0F));
                        sounds.frame++;
                        Projectile projectile = gameState.currentPlayer.slingshot.getProjectile();
                        // A synthetic touchDragged event aimed at the projectile itself, so its
                        // own listeners react as if a player were dragging.
                        InputEvent event = new InputEvent();
                        event.c = projectile;
                        event.b = projectile;
                        event.a = projectile.a_4;
                        event.i = InputEvent.Type.touchDragged;
                        event.j = dragPoint.d;
                        event.k = dragPoint.e;
                        projectile.a(event);
                        if (sounds.frame >= 170.0F) {
                            sounds.phase++;
                        }
                        break;
                    }
                    case 2:
                        Sounds.finish();
                        sounds.active = false;
                        sounds.target = null;
                        break;
                    default:
                        break;
                }
            }
            Bird.trySpawn(world.worldGroup);
        }
        // The overlay stage is updated with the real delta, even while paused.
        stage.a(delta);

        //ease the level camera towards the target zoom, then draw the level
        Gdx.g.glClear(16384);   //GL_COLOR_BUFFER_BIT
        // The zoom eases by 0.01 per frame and is clamped to the target, so exact equality is
        // reached. From 1.0 to 0.955: 0.99, 0.98, 0.97, 0.96, then clamped to 0.955.
        if (controller.camera.m != controller.targetZoom) {
            if (controller.camera.m > controller.targetZoom) {
                controller.camera.m -= 0.01F;
                if (controller.camera.m < controller.targetZoom) {
                    controller.camera.m = controller.targetZoom;
                }
            } else if (controller.camera.m < controller.targetZoom) {
                controller.camera.m += 0.01F;
                if (controller.camera.m > controller.targetZoom) {
                    controller.camera.m = controller.targetZoom;
                }
            }
        }
        controller.camera.a();
        controller.level.stage.a();
        if (stage.j) {
            stage.j = false;
            stage.d.a(false, true);
        }
        stage.a();
    }

    @Override
    public final void resize(int width, int height) {
        stage.b.a(width, height);
    }

    /**
     * If not game over, the given text is shown in the notification label and,
     * unless silent, the notification sound is played.
     *
     * @param s the given string.
     */
    public final void showNotification(CharSequence s, boolean silent) {
        // After game over, later notifications such as turn changes are dropped so the result
        // stays visible.
        if (gameOver) return;
        notificationLabel.a(s + "\n");
        if (!silent)
            AudioHelper.playSound(Assets.sound(Assets.SoundId.NOTIFICATION));
    }
}
