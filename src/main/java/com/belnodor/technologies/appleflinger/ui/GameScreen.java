/*
 * Runs one match: it builds the level and its slingshot controller, draws a HUD stage on top of
 * the level's stage, and steps physics and gameplay every frame. show() sets up everything: it
 * registers the HUD stage ahead of the level stage in the shared input multiplexer, and it
 * installs callbacks on the GameState singleton for score changes, turn changes and game over. The
 * callbacks only update HUD labels and notifications. render() does the following in order: it
 * removes finished blocks, advances Box2D with a fixed step, reports whether the bodies have
 * settled, drives an automated slingshot drag, spawns birds, eases the camera zoom, and draws the
 * level stage and then the HUD. hide() and dispose() release the controller and the HUD stage, and
 * they do so only once.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.SlingshotController;
import com.belnodor.technologies.appleflinger.actors.Bird;
import com.belnodor.technologies.appleflinger.actors.Block;
import com.belnodor.technologies.appleflinger.ai.Sounds;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.GamePhase;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.core.PhysicsSteps;
import com.belnodor.technologies.appleflinger.localization.Strings;
import com.belnodor.technologies.appleflinger.missions.Mission;
import com.belnodor.technologies.appleflinger.physics.Action;
import com.belnodor.technologies.appleflinger.physics.Notifier;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;

public final class GameScreen implements Screen {

    /**
     * Static and not final, so changing it affects every screen that reads it later.
     */
    public static float SCREEN_WIDTH = 1920;       //viewport width
    public static float SCREEN_HEIGHT = 1080;      //viewport height
    public Stage stage;                    //stage for labels and buttons
    public final Mission mission;
    public SlingshotController controller;
    public LevelScreen world;
    /**
     * Both score labels are created inside show() and are read by the score notifiers installed
     * there.
     */
    Label leftScoreLabel;
    Label rightScoreLabel;
    /**
     * A single overlay is created per screen, and each click on the pause button adds it to the
     * HUD stage.
     */
    PauseOverlay pauseOverlay = new PauseOverlay();
    private OrthographicCamera camera;          //camera used for stage
    private Label notificationLabel;
    /**
     * Once the game-over callback sets this flag, showNotification ignores further text, so the
     * final result stays on screen.
     */
    boolean gameOver = false;

    public GameScreen(Mission level) {
        this.mission = level;
    }

    /**
     * The MINILABEL style is copied, so the translucent white font colour set here does not change
     * the shared style. Touch is disabled so that taps pass through the label.
     */
    private static Label createLabel(CharSequence text) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.StyleId.MINILABEL.style);
        labelStyle.fontColor = new Color(1, 1, 1, 0.8f);
        final Label label = new Label(text, labelStyle);
        label.setTouchable(Touchable.disabled);
        return label;
    }

    @Override
    public final void show() {
        final GameState gameState = GameState.get();
        gameState.setPhase(GamePhase.LOADING_SCREEN);
        Music backgroundMusic = Assets.music(Assets.MusicId.BG);
        // The menu music is paused rather than stopped, and only if the asset is loaded.
        if (backgroundMusic != null) backgroundMusic.pause();

        //create stage and register it together with the level's stage
        stage = new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(SCREEN_WIDTH, SCREEN_HEIGHT));
        world = new LevelScreen(mission);
        controller = new SlingshotController(world);
        // The HUD stage is added before the level stage, so HUD buttons get the first chance to
        // handle a touch. Setting the screen field to this screen lets other code find the active
        // match screen.
        gameState.screens.clear();
        gameState.screens.addProcessor(stage);
        gameState.screens.addProcessor(world.stage);
        gameState.screen = this;

        Label.LabelStyle labelStyle = Assets.StyleId.BIGMENUSTYLE.style;
        // Row spacing is the font's line height plus 26. For a line height of 60 each row is 86,
        // so the names sit at y = 1080 - 172 = 908, the points at 822 and the notification at 736.
        float rowHeight = labelStyle.font.getLineHeight() + 26;
        notificationLabel = new Label("A", labelStyle);
        notificationLabel.setPosition(0, SCREEN_HEIGHT - rowHeight * 4);
        notificationLabel.setWidth(SCREEN_WIDTH);
        notificationLabel.setAlignment(Align.top);
        notificationLabel.setTouchable(Touchable.disabled);
        stage.addActor(notificationLabel);

        // This label has no width set, so it starts at x = 0. The right-hand label spans the full
        // width and is right-aligned.
        final Label leftNameLabel = new Label(".", labelStyle);
        leftNameLabel.setPosition(0, SCREEN_HEIGHT - rowHeight * 2);
        leftNameLabel.setAlignment(Align.left);
        leftNameLabel.setTouchable(Touchable.disabled);
        stage.addActor(leftNameLabel);

        final Label rightNameLabel = new Label(".", labelStyle);
        rightNameLabel.setPosition(0, SCREEN_HEIGHT - rowHeight * 2);
        rightNameLabel.setWidth(SCREEN_WIDTH);
        rightNameLabel.setAlignment(Align.right);
        rightNameLabel.setTouchable(Touchable.disabled);
        stage.addActor(rightNameLabel);

        final Label leftPointsLabel = new Label(" " + Strings.get("POINTS") + ":  0 ", labelStyle);
        leftPointsLabel.setPosition(0, SCREEN_HEIGHT - rowHeight * 3);
        leftPointsLabel.setTouchable(Touchable.disabled);
        stage.addActor(leftPointsLabel);

        // The right-hand text has two trailing spaces and the left one has one; the onScore
        // notifiers use the same padding so the text stays in place when it is updated.
        final Label rightPointsLabel = new Label(" " + Strings.get("POINTS") + ":  0  ", labelStyle);
        rightPointsLabel.setPosition(0, SCREEN_HEIGHT - rowHeight * 3);
        rightPointsLabel.setWidth(SCREEN_WIDTH);
        rightPointsLabel.setAlignment(Align.right);
        rightPointsLabel.setTouchable(Touchable.disabled);
        stage.addActor(rightPointsLabel);

        //register ui listeners
        gameState.leftPlayer.onScore = new Notifier() {
            public void onComplete() {
                // The points row shows the banked score, while the compact score label adds the
                // current round's points to it.
                leftPointsLabel.setText(String.format(" " + Strings.get("POINTS") + ":  %d ", gameState.leftPlayer.score));
                leftScoreLabel.setText("" + (gameState.leftPlayer.score + gameState.leftPlayer.roundPoints));
            }
        };
        gameState.rightPlayer.onScore = new Notifier() {
            public void onComplete() {
                rightPointsLabel.setText(String.format(" " + Strings.get("POINTS") + ":  %d  ", gameState.rightPlayer.score));
                rightScoreLabel.setText("" + (gameState.rightPlayer.score + gameState.rightPlayer.roundPoints));
            }
        };
        // The level stage is removed from input so the finished level ignores touches. The
        // game-over text is shown before gameOver is set, because showNotification would drop it
        // afterwards.
        gameState.onGameOver = new Action() {
            public void execute() {
                gameState.screens.removeProcessor(world.stage);
                showNotification(String.format(Strings.get("gameOver") + "\n%s " + Strings.get("won") + "\n" +
                        Strings.get("withDPoints") + "\n" + Strings.get("touchScreenToContinue") + ".", gameState.winner.name, gameState.winner.score), false);
                gameOver = true;
                gameState.setPhase(GamePhase.GAME_OVER_SCREEN);
                AudioHelper.playMusic(Assets.music(Assets.MusicId.BG));
                final Mission next;
                // Against the computer, the level advances only if the left player won; otherwise
                // the same mission is replayed. Either choice is stored as the last mission. With
                // two human players the game always moves to the next mission.
                if (gameState.vsComputer) {
                    next = (gameState.winner == gameState.leftPlayer) ? mission.nextMission() : mission;
                    Settings.setLastMission(next);
                } else
                    next = mission.nextMission();
                // This listener sits on the HUD stage's root, so any touch reaches it. touchDown
                // must return true, or touchUp would never be delivered; touchUp then starts the
                // chosen mission.
                stage.addListener(new InputListener() {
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

        // The assignment inside the format call stores the player 1 name from settings on the
        // player before it is shown.
        leftNameLabel.setText(String.format(" %s ", (gameState.leftPlayer.name = Settings.getPlayer1Name())));
        gameState.rightPlayer.name = gameState.vsComputer ? Strings.get("computer") : Settings.getPlayer2Name();
        rightNameLabel.setText(String.format(" %s  ", gameState.rightPlayer.name));

        Label leftWinsLabel = null;
        {
            WoodButton pauseButton = new WoodButton(Assets.FaceTexture.BTN_PAUSE.region);
            // The pause button starts at x = 100, y = 980, but the table below places it in a
            // cell.
            pauseButton.moveBy(100, SCREEN_HEIGHT - 100);
            pauseButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    stage.addActor(pauseOverlay);
                    // Only gameplay stops: render() keeps acting and drawing the HUD stage, so the
                    // overlay still works.
                    gameState.paused = true;
                    super.clicked(event, x, y);
                }
            });

            final WoodButton soundButton = new WoodButton(Assets.FaceTexture.BTN_SOUND_ON.region,
                    Assets.FaceTexture.BTN_SOUND_OFF.region);
            soundButton.moveBy(0, SCREEN_HEIGHT - 100);
            // After the press, the checked state is set from the stored sound setting, where
            // checked means sound off.
            soundButton.press();
            soundButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    Settings.setSoundOn(!soundButton.isChecked());
                }
            });
            soundButton.setChecked(!Settings.isSoundOn());
            leftScoreLabel = createLabel(gameState.leftPlayer.roundPoints + "");
            rightScoreLabel = createLabel(gameState.rightPlayer.roundPoints + "");

            leftWinsLabel = createLabel(gameState.leftPlayer.wins + "");
            final Label rightWinsLabel = createLabel(gameState.rightPlayer.wins + "");
            final Table scoreTable = new Table();
            scoreTable.setTouchable(Touchable.disabled);
            scoreTable.add(leftScoreLabel).right().top();
            scoreTable.add(createLabel(Strings.get("points"))).padLeft(20).padRight(20);
            scoreTable.add(rightScoreLabel).left();
            // An empty cell half the world width wide ends each row and pushes the three label
            // columns together.
            scoreTable.add().width(LevelScreen.worldWidth / 2);

            scoreTable.row();
            scoreTable.add(leftWinsLabel).right();
            scoreTable.add(createLabel(Strings.get("wins"))).padLeft(20).padRight(20);
            scoreTable.add(rightWinsLabel).left();
            scoreTable.add().width(LevelScreen.worldWidth / 2);

            scoreTable.row();
            scoreTable.add();
            scoreTable.add(createLabel(Strings.get("level"))).padLeft(20).padRight(20);
            scoreTable.add(createLabel("" + mission.getLevel())).left();
            scoreTable.add().width(LevelScreen.worldWidth / 2);

            final Table table = new Table();
            table.setFillParent(true);
            table.align(Align.topLeft);
            table.add(soundButton).padLeft(10);
            table.add(pauseButton).padLeft(10);
            // The score table gets what is left after the buttons. For example, with 120-wide
            // buttons the width is 1920 - 4 × 130 = 1400.
            table.add(scoreTable).width(SCREEN_WIDTH - 4.0F * (10.0F + pauseButton.getWidth())).padLeft(0).center();
            stage.addActor(table);
        }
        // This placeholder text stays until the first turn notification replaces it.
        showNotification(Strings.get("pleaseWait"), false);
    }

    @Override
    public final void render(float delta) {
        camera = (OrthographicCamera) stage.getViewport().getCamera();

        final GameState gameState = GameState.get();
        camera.position.set(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
        camera.update();
        if (!gameState.paused) {
            //remove blocks marked as finished together with their bodies
            Array<Fixture> fixtures = new Array<>(0);
            world.world.getFixtures(fixtures);
            for (Fixture fixture : fixtures) {
                Object userData = fixture.getUserData();
                if (userData instanceof Block && ((Block) userData).finished) {
                    world.world.destroyBody(fixture.getBody());
                    ((Actor) userData).remove();
                }
            }

            //step the physics with a fixed time step, a frame counts at most 0.25 seconds
            float step;
            if (!world.physicsStopped) {
                // A long frame is capped at 0.25 seconds of simulation. For example, if timeStep
                // were 1/60, a 0.5-second frame would run 15 steps instead of 30.
                step = delta > 0.25F ? 0.25F : delta;
                world.elapsedTime += step;
                // Fixed-step accumulator: whole time steps are run, and any remainder carries over
                // to the next frame.
                while (world.elapsedTime >= world.timeStep) {
                    // Box2D step with 6 velocity and 2 position iterations.
                    world.world.step(world.timeStep, 6, 2);
                    PhysicsSteps watcher = world.stepCallbacks;
                    if (gameState.phase == GamePhase.WAIT_FOR_PHYSICS) {
                        //physics is inactive once every body is among the settled ones
                        Array<Body> bodies = new Array<>();
                        watcher.world.getBodies(bodies);
                        PhysicsSteps.State state = PhysicsSteps.State.ACTIVE;
                        // The world counts as inactive only when the number of bodies equals the
                        // size of the settled set and the transform key of every body is in that
                        // set. Otherwise it stays active.
                        if (bodies.size == watcher.settledBodies.size()) {
                            state = PhysicsSteps.State.INACTIVE;
                            for (Body body : bodies) {
                                if (!watcher.settledBodies.contains(PhysicsSteps.keyOf(body.getTransform()))) {
                                    state = PhysicsSteps.State.ACTIVE;
                                    break;
                                }
                            }
                        }
                        watcher.setState(state);
                        // State is reported after each fixed step, but only while the game phase
                        // is waiting for physics.
                        watcher.dispatch();
                    }
                    world.elapsedTime -= world.timeStep;
                }
            } else {
                // With physics stopped, actors get the raw delta, not the capped one.
                step = delta;
            }
            world.stage.act(step);

            //while active, drags the current projectile step by step towards a randomized offset
            Sounds sounds = Sounds.INSTANCE;
            // A small state machine on the singleton drives the drag. Phase 0 calls start(). Phase
            // 1 feeds drag events. Phase 2 calls finish(), clears the flag and clears the target,
            // so the next run rolls a new one.
            if (sounds.active) {
                sounds.elapsed += step;
                switch (sounds.phase) {
                    case 0:
                        Sounds.start();
                        sounds.phase++;
                        break;
                    case 1: {
                        Vector2 anchor = gameState.currentPlayer.slingshot.getSlingCenter();
                        // The target is rolled once per run. Each axis gets a random offset of up
                        // to ±0.035, then the whole vector is scaled by up to ±6.25%.
                        if (sounds.target == null) {
                            Vector2 target = sounds.baseOffset.cpy();
                            float scale = MathUtils.random(-0.0625F, 0.0625F);
                            float offsetX = MathUtils.random(-0.035F, 0.035F);
                            float offsetY = MathUtils.random(-0.035F, 0.035F);
                            target.x += offsetX;
                            target.y += offsetY;
                            // For example, a base offset of (-1, 0.5) with offsets (0.02, -0.01)
                            // and scale 0.05 gives (-0.98, 0.49) × 1.05 = (-1.029, 0.5145).
                            target.scl(scale + 1.0F);
                            sounds.target = target;
                        }
                        // The drag point moves linearly from the sling centre to centre plus
                        // target over the first 25 frames. For example, at frame 10 it has covered
                        // 0.4 of the target, and from frame 25 on it holds at the full target.
                        Vector2 dragPoint = anchor.cpy().add(sounds.target.cpy().scl(Math.min(sounds.frame, 25.0F) / 25.0F));
                        sounds.frame++;
                        Block projectile = gameState.currentPlayer.slingshot.getLoadedProjectile();
                        // A synthetic touchDragged event is fired at the loaded projectile, so the
                        // projectile's own drag listeners handle it as if it were a real touch.
                        InputEvent event = new InputEvent();
                        event.setListenerActor(projectile);
                        event.setTarget(projectile);
                        event.setStage(projectile.getStage());
                        event.setType(InputEvent.Type.touchDragged);
                        event.setStageX(dragPoint.x);
                        event.setStageY(dragPoint.y);
                        projectile.fire(event);
                        // Frames are counted per rendered frame, not by time, so the drag lasts
                        // 170 frames before moving on to phase 2.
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
            // A bird spawn is attempted on every frame that is not paused.
            Bird.trySpawn(world.worldGroup);
        }
        // The HUD acts with the real delta even while paused, so its buttons and overlay stay
        // responsive.
        stage.act(delta);

        //ease the level camera towards the target zoom, then draw the level
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The zoom moves 0.01 per frame towards its target and is clamped so it never overshoots.
        // For example, going from 1.0 to 0.955 it passes 0.99, …, 0.96, and the next step of 0.95
        // is clamped to 0.955.
        if (controller.camera.zoom != controller.zoomFactor) {
            if (controller.camera.zoom > controller.zoomFactor) {
                controller.camera.zoom -= 0.01F;
                if (controller.camera.zoom < controller.zoomFactor) {
                    controller.camera.zoom = controller.zoomFactor;
                }
            } else if (controller.camera.zoom < controller.zoomFactor) {
                controller.camera.zoom += 0.01F;
                if (controller.camera.zoom > controller.zoomFactor) {
                    controller.camera.zoom = controller.zoomFactor;
                }
            }
        }
        controller.camera.update();
        // The level stage is drawn first and the HUD stage on top of it.
        controller.screen.stage.draw();
        stage.setDebugAll(false);
        stage.draw();
    }

    @Override
    public final void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    /**
     * Game.setScreen only calls hide(), so leaving this screen releases its level here.
     */
    @Override
    public final void hide() {
        // Leaving the screen releases the level here; the null check in dispose() makes a later
        // dispose() call harmless.
        dispose();
    }

    @Override
    public final void dispose() {
        // The controller is nulled, so the level is released only once.
        if (controller == null) return;
        // Both the controller and the HUD stage are released on the first call only.
        controller.dispose();
        controller = null;
        stage.dispose();
    }

    /**
     * If not game over, the given text is shown in the notification label and,
     * unless silent, the notification sound is played.
     *
     * @param s the given string.
     */
    public final void showNotification(CharSequence s, boolean silent) {
        // After game over, all later notifications are dropped, whether silent or not.
        if (gameOver) return;
        // A newline is appended so that a blank line follows the text.
        notificationLabel.setText(s + "\n");
        if (!silent)
            AudioHelper.playSound(Assets.sound(Assets.SoundId.NOTIFICATION));
    }
}
