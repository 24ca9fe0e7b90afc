/*
 * Builds and owns one two-player level: a Box2D world with downward gravity and a collision
 * listener, a PhysicsSteps holder for its step triggers, and a GameStage whose FitViewport is
 * measured in world units. The constructor needs the world, step holder and stage in place before
 * buildLevel runs, and it rewinds the Sounds script state afterwards. buildLevel moves the
 * GameState phase from INIT_WORLD to WAIT_FOR_PHYSICS. While in INIT_WORLD it adds the background,
 * sensor walls, two copies of the mission layout with the right one mirrored, and the ground. It
 * also registers a trigger that places the next apple in the current player's sling.
 */
package com.belnodor.technologies.appleflinger;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.belnodor.technologies.appleflinger.actors.Apple;
import com.belnodor.technologies.appleflinger.actors.Background;
import com.belnodor.technologies.appleflinger.actors.Block;
import com.belnodor.technologies.appleflinger.actors.Box;
import com.belnodor.technologies.appleflinger.actors.Ground;
import com.belnodor.technologies.appleflinger.actors.Player;
import com.belnodor.technologies.appleflinger.actors.PlayerApple;
import com.belnodor.technologies.appleflinger.actors.Slingshot;
import com.belnodor.technologies.appleflinger.ai.Sounds;
import com.belnodor.technologies.appleflinger.core.GamePhase;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.core.ObjectKind;
import com.belnodor.technologies.appleflinger.core.PhysicsSteps;
import com.belnodor.technologies.appleflinger.core.PlayerState;
import com.belnodor.technologies.appleflinger.missions.Mission;
import com.belnodor.technologies.appleflinger.physics.CollisionContactListener;
import com.belnodor.technologies.appleflinger.physics.Trigger;
import com.belnodor.technologies.appleflinger.ui.GameScreen;

public final class LevelScreen implements Disposable {
    /**
     * Screen pixels divided by 160 give world units, so a 960-pixel width would give a 6-unit
     * world. These are static and non-final, and are read when each level's stage and walls are
     * built.
     */
    public static float worldWidth = GameScreen.SCREEN_WIDTH / 160.0f;
    public static final Vector2 gravity = new Vector2(0, -6.8f);
    public static float worldHeight = GameScreen.SCREEN_HEIGHT / 160.0f;
    public final GameStage stage;
    public final Mission mission;
    public World world;
    public PhysicsSteps stepCallbacks;
    public Group worldGroup;
    public double elapsedTime;
    public boolean shotPending;
    public boolean physicsStopped;
    /**
     * A fixed physics step of one sixtieth of a second.
     */
    public float timeStep = 1 / 60.0f;
    /**
     * Holds the apple currently in a sling or in flight. It is null until the shot trigger first
     * runs.
     */
    private PlayerApple projectile;

    public LevelScreen(final Mission mission) {
        this.mission = mission;
        shotPending = false;
        projectile = null;

        // This setting is static in Box2D and applies to all worlds. Collisions slower than 0.2
        // are resolved without bounce.
        World.setVelocityThreshold(0.2f);

        // The true flag allows resting bodies to sleep.
        world = new World(gravity, true);
        stepCallbacks = new PhysicsSteps(world);

        world.setContactListener(new CollisionContactListener());

        // The viewport uses world units, so actors are placed in the same units as their physics
        // bodies.
        stage = new GameStage(new FitViewport(worldWidth, worldHeight));

        buildLevel();

        // The computer's drag script is stopped and rewound after the level is built, so no drag
        // carries over from the level before.
        Sounds sounds = Sounds.INSTANCE;
        sounds.active = false;
        sounds.frame = 0;
        sounds.phase = 0;
        sounds.elapsed = 0;
    }

    private void buildLevel() {

        {
            final GameState state = GameState.get();

            state.setPhase(GamePhase.INIT_WORLD);

            // initialize the background image of the level
            {
                Background actor;
                // Only episodes 1 and 2 have a background theme. Any other episode throws, which
                // aborts building the level.
                switch (mission.getEpisode()) {
                    case 1:
                        actor = new Background(Background.Theme.ORIGINAL);
                        break;
                    case 2:
                        actor = new Background(Background.Theme.WINTER);
                        break;
                    default:
                        throw new java.lang.RuntimeException("no background image assigned for episode " + mission.getEpisode());
                }
                stage.addActor(actor);
            }

            // initialize the world group
            worldGroup = new Group();
            // scene2d draws children in insertion order, so this group is drawn above the
            // background.
            stage.addActor(worldGroup);

            // initialize the invisible walls around the world bounds
            {
                Box wall;
                // Four static sensor boxes sit just outside the visible area: left at x = -4,
                // right at worldWidth + 4, below at y = -2 and above at worldHeight + 6. As
                // sensors, they report contacts without stopping bodies.
                wall = new Box(this, ObjectKind.INVISIBLE, -4, worldHeight / 2, 1, worldHeight * 2.8f, BodyDef.BodyType.StaticBody);
                wall.makeSensor();
                stage.addActor(wall);

                wall = new Box(this, ObjectKind.INVISIBLE, worldWidth + 4, worldHeight / 2, 1, worldHeight * 2.8f, BodyDef.BodyType.StaticBody);
                wall.makeSensor();
                stage.addActor(wall);

                wall = new Box(this, ObjectKind.INVISIBLE, worldWidth / 2, -2, worldWidth * 2, 1, BodyDef.BodyType.StaticBody);
                wall.makeSensor();
                stage.addActor(wall);

                wall = new Box(this, ObjectKind.INVISIBLE, worldWidth / 2, worldHeight + 6, worldWidth * 2, 1, BodyDef.BodyType.StaticBody);
                wall.makeSensor();
                stage.addActor(wall);
            }

            // build two level instances one for the left player left instance is a template for the player and the right instance is mirrored at the left instance
            {
                // Building the layout twice gives each side its own independent actors and bodies.
                final Group groupLeft = mission.getLayout().build(this);

                final Group groupRight = mission.getLayout().build(this);

                for (Actor instance : groupRight.getChildren()) {
                    // use easiest way to mirror: hardcode mirroring for each object type
                    float newOriginX = worldWidth / 2 + (worldWidth / 2 - instance.getX());
                    if (instance instanceof Block) {
                        Block block = (Block) instance;
                        block.moveTo(new Vector2(newOriginX, instance.getY()));
                        // mirror the body angle
                        block.setAngle(-block.body.getTransform().getRotation());
                    } else if (instance instanceof Slingshot) {
                        Slingshot slingshot = (Slingshot) instance;

                        // The right slingshot is moved, then its bands are snapped to rest between
                        // the handles and the sling centre. Any queued actions on it and its pouch
                        // are cleared.
                        slingshot.setPosition(newOriginX, instance.getY());
                        slingshot.pulled = true;
                        slingshot.leftBand.start.set(slingshot.getLeftHandle());
                        slingshot.leftBand.end.set(slingshot.getSlingCenter());
                        slingshot.rightBand.start.set(slingshot.getRightHandle());
                        slingshot.rightBand.end.set(slingshot.getSlingCenter());
                        slingshot.setPosition(slingshot.getX(), slingshot.getY());
                        slingshot.pouch.clearActions();
                        slingshot.clearActions();
                    }
                }
                // Sides are assigned per group: players from the first build are LEFT and players
                // from the mirrored build are RIGHT.
                for (Actor instance : groupLeft.getChildren()) {
                    if (instance instanceof Player) {
                        ((Player) instance).side = PlayerState.Side.LEFT;
                    }
                }
                for (Actor instance : groupRight.getChildren()) {
                    if (instance instanceof Player) {
                        ((Player) instance).side = PlayerState.Side.RIGHT;
                    }
                }

                stage.addActor(groupLeft);
                stage.addActor(groupRight);

                // If a group holds several Slingshot actors, the last one found becomes that
                // player's slingshot.
                for (Actor instance : groupLeft.getChildren()) {
                    if (instance instanceof Slingshot) {
                        state.leftPlayer.slingshot = (Slingshot) instance;
                    }
                }
                for (Actor instance : groupRight.getChildren()) {
                    if (instance instanceof Slingshot) {
                        state.rightPlayer.slingshot = (Slingshot) instance;
                    }
                }
            }

            // setup a callback that prepares the next projectile
            stepCallbacks.triggers.clear();
            // onShot acts when there is no live, launched apple. It returns early if checkGameOver
            // moved the phase to GAME_OVER_SCREEN. Otherwise it places a new apple at the current
            // player's sling centre, enters WAIT_FOR_DRAG and marks a shot pending. It then either
            // restarts the Sounds script (in training on the right player's turn) or prepares and
            // resets the AI controller. When a launched apple is still alive, it sets that apple's
            // age to 10 and clears shotPending.
            Trigger onShot = new Trigger() {
                @Override
                public final void trigger() {
                    // Three cases count as needing a new apple: no apple yet, the apple destroyed,
                    // or the apple not launched.
                    if (projectile == null || projectile.destroyed || !projectile.launched) {
                        state.checkGameOver();
                        if (state.phase == GamePhase.GAME_OVER_SCREEN) {
                            return;
                        }

                        projectile = new Apple(LevelScreen.this, ObjectKind.PROJECTILE, BodyDef.BodyType.DynamicBody);

                        Slingshot sling = state.currentPlayer.slingshot;
                        // The apple is added to the pouch before moveTo, so it moves together with
                        // the pouch actor.
                        sling.pouch.addActor(projectile);
                        projectile.moveTo(sling.getSlingCenter());
                        projectile.sling = sling;
                        state.setPhase(GamePhase.WAIT_FOR_DRAG);
                        shotPending = true;

                        // In training, the right player's turn restarts the computer's drag script
                        // and returns without preparing the AI controller.
                        if (state.training && state.currentPlayer == state.rightPlayer) {
                            Sounds sounds = Sounds.INSTANCE;
                            sounds.active = true;
                            sounds.frame = 0;
                            sounds.elapsed = 0;
                            sounds.phase = 0;
                            sounds.target = null;
                            return;
                        }
                        // prepare runs before reset, and both receive this level's stage.
                        state.aiController.prepare(stage);
                        state.aiController.reset(stage);
                    } else {
                        projectile.age = 10.0f;
                        shotPending = false;
                    }
                }
            };
            stepCallbacks.triggers.add(onShot);

            // add ground
            {
                Ground actor = new Ground(this);

                stage.addActor(actor);
            }

            // done with initializing the world
            state.setPhase(GamePhase.WAIT_FOR_PHYSICS);
        }
    }

    @Override
    public final void dispose() {
        // The stage is disposed first, which disposes its top-level Disposable actors, and then
        // the world.
        if (stage != null) {
            stage.dispose();
        }
        if (world != null) {
            world.dispose();
        }
    }
}
