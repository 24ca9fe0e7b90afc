package com.belnodor.technologies.appleflinger.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belnodor.technologies.appleflinger.AppleFlingerGame;
import com.belnodor.technologies.appleflinger.actors.Player;
import com.belnodor.technologies.appleflinger.ai.ShotAi;
import com.belnodor.technologies.appleflinger.missions.Mission;
import com.belnodor.technologies.appleflinger.physics.Action;
import com.belnodor.technologies.appleflinger.ui.GameScreen;

/**
 * The state of the running game: its phase, both players, whose turn it is, and the stages that
 * receive input.
 */
public final class GameState {
    private static GameState instance;

    public AppleFlingerGame game;
    public GamePhase phase = GamePhase.LOADING_SCREEN;
    public final PlayerState leftPlayer = new PlayerState(PlayerState.Side.LEFT);
    public final PlayerState rightPlayer = new PlayerState(PlayerState.Side.RIGHT);
    public PlayerState currentPlayer = leftPlayer;
    public PlayerState winner;
    /**
     * The running game screen, or null while a menu shows.
     */
    public GameScreen screen;
    /**
     * Every stage that takes input is registered here; it is Gdx.input's processor.
     */
    public final InputMultiplexer screens = new InputMultiplexer();
    public final Hud hud = new Hud();
    public int shots;
    public boolean training;
    public boolean vsComputer;
    public boolean paused;
    public final ShotAi aiController = new ShotAi();
    public Action onGameOver;
    public TurnListener onTurnChanged;
    public Mission currentMission = Mission.NONE;
    public int destroyedCount;
    /**
     * The shot count when the turn last passed.
     */
    private int turnShots;

    private GameState() {
        Gdx.input.setInputProcessor(screens);
    }

    public static GameState get() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    /**
     * Starts a new shot's tally.
     */
    public static void reset() {
        get().currentPlayer.combo = 0;
    }

    public void setPhase(GamePhase phase) {
        this.phase = phase;
    }

    public void setMission(Mission mission) {
        currentMission = mission;
    }

    /**
     * Resets the per-game state and hands the mission to the game.
     */
    public void startMission(Mission mission) {
        setMission(mission);
        for (PlayerState player : new PlayerState[]{leftPlayer, rightPlayer}) {
            player.score = 0;
            player.combo = 0;
            player.roundPoints = 0;
            player.lostCreatures = 0;
            player.onScore = null;
        }
        currentPlayer = leftPlayer;
        winner = null;
        shots = 0;
        turnShots = 0;
        destroyedCount = 0;
        paused = false;
        onGameOver = null;
        onTurnChanged = null;
        game.transitionTo(mission);
    }

    /**
     * Ends the game once one side has lost all its creatures; otherwise passes the turn when a
     * shot was made since the last check, and announces the turn, the first of a game too.
     */
    public void checkGameOver() {
        if (screen == null) {
            return;
        }
        int left = 0;
        int right = 0;
        for (Actor actor : screen.world.stage.collectActors()) {
            if (actor instanceof Player && !((Player) actor).destroyed) {
                if (((Player) actor).side == PlayerState.Side.LEFT) {
                    left++;
                } else {
                    right++;
                }
            }
        }
        if (left == 0 || right == 0) {
            winner = left == 0 ? rightPlayer : leftPlayer;
            winner.wins++;
            setPhase(GamePhase.GAME_OVER_SCREEN);
            if (onGameOver != null) {
                onGameOver.execute();
            }
        } else if (shots != turnShots || shots == 0) {
            if (shots != turnShots) {
                turnShots = shots;
                currentPlayer = currentPlayer == leftPlayer ? rightPlayer : leftPlayer;
            }
            if (onTurnChanged != null) {
                onTurnChanged.onTurn();
            }
        }
    }

    public interface TurnListener {
        void onTurn();
    }

    /**
     * A group of actors shown on a game screen's stage.
     */
    public static final class Hud {
        public final Group root = new Group();

        public void attach(Stage stage) {
            stage.addActor(root);
        }
    }
}
