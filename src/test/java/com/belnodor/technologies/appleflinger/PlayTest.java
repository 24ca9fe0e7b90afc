/*
 * Plays single missions of the live game through touches, frames and direct calls on actors. It
 * checks shots, turns, damage and scoring, the end of a game, the step trigger, the drag limit,
 * removing actors and panning the camera. The package-level helpers begin a mission and wait for
 * the drag phase, pull a full shot, find the right post or a living creature, wait for a shot to
 * settle and read the notification label; ComputerAndPauseTest reuses them. Every test body runs
 * inside LiveGame.run on the GL thread, and the world moves only when frames is called.
 */
package com.belnodor.technologies.appleflinger;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belnodor.technologies.appleflinger.actors.Background;
import com.belnodor.technologies.appleflinger.actors.Block;
import com.belnodor.technologies.appleflinger.actors.Box;
import com.belnodor.technologies.appleflinger.actors.Player;
import com.belnodor.technologies.appleflinger.actors.PlayerApple;
import com.belnodor.technologies.appleflinger.actors.ThickLine;
import com.belnodor.technologies.appleflinger.core.GamePhase;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.core.ObjectKind;
import com.belnodor.technologies.appleflinger.core.PlayerState;
import com.belnodor.technologies.appleflinger.missions.Mission;
import com.belnodor.technologies.appleflinger.ui.GameScreen;
import org.junit.Test;

import static com.belnodor.technologies.appleflinger.LiveGame.*;
import static org.junit.Assert.*;

public class PlayTest {
    /**
     * The mode is set before startMission, and the screen is taken from the game after it. Up to
     * 900 frames are rendered until the first player may drag, and the test fails if that phase is
     * not reached.
     */
    static GameScreen begin(Mission mission, boolean vsComputer) throws Exception {
        GameState gs = GameState.get();
        gs.vsComputer = vsComputer;
        gs.startMission(mission);
        GameScreen screen = (GameScreen) game().getScreen();
        assertTrue(framesUntil(GamePhase.WAIT_FOR_DRAG, 900));
        return screen;
    }

    /** A full pull of the current player's apple, up and away from the other side. */
    static PlayerApple shoot(GameScreen screen) throws ReflectiveOperationException {
        PlayerState player = GameState.get().currentPlayer;
        PlayerApple apple = (PlayerApple) player.slingshot.getLoadedProjectile();
        Vector2 center = player.slingshot.getSlingCenter();
        // The pull goes away from the opponent: -0.6 in x for the left player, +0.6 for the right,
        // and 0.6 down for both, so the release throws the apple up and across.
        float away = player.side == PlayerState.Side.LEFT ? -0.6f : 0.6f;
        drag(screen.world.stage, center.x, center.y, center.x + away, center.y - 0.6f);
        return apple;
    }

    /** The right side's standing post. */
    static Box post(GameScreen screen) {
        // Accepts only boxes whose class is exactly Box, not subclasses, with x between 6 and 12
        // and y above 0.2; the first such box found is the post.
        return find(screen.world.stage, Box.class, b -> b.getClass() == Box.class && b.getX() > 6 && b.getX() < 12 && b.getY() > 0.2f);
    }

    static Player creature(GameScreen screen, PlayerState.Side side) {
        // Destroyed creatures are skipped, so repeated calls walk through a side until null means
        // none is left.
        return find(screen.world.stage, Player.class, p -> p.side == side && !p.destroyed);
    }

    /** Renders frames until the shot's effects have settled: a new projectile, or game over. */
    static void untilSettled() throws ReflectiveOperationException {
        // At most 2000 frames; if physics is still running after that, the assertion fails rather
        // than the loop going on.
        for (int i = 0; i < 2000 && GameState.get().phase == GamePhase.WAIT_FOR_PHYSICS; i++) {
            frames(1);
        }
        assertNotEquals(GamePhase.WAIT_FOR_PHYSICS, GameState.get().phase);
    }

    static String notification(GameScreen screen) {
        // The notification is the screen-stage label whose y lies between 700 and 800; if there is
        // none, find returns null and reading its text throws.
        return find(screen.stage, Label.class, l -> l.getY() < 800 && l.getY() > 700).getText().toString();
    }

    @Test
    public void aShotLaunchesFliesAcrossAndLands() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            PlayerApple apple = shoot(screen);
            assertTrue(apple.launched);
            // Once launched, the apple leaves the sling and belongs to the world group.
            assertSame(screen.world.worldGroup, apple.getParent());
            assertEquals(GamePhase.WAIT_FOR_PHYSICS, GameState.get().phase);
            assertEquals("Waiting...", notification(screen).trim());
            float farthest = 0;
            // Records the farthest x the body reaches within 150 frames or until the apple is
            // destroyed; it must pass 2 beyond the middle of the world.
            for (int i = 0; i < 150 && !apple.destroyed; i++) {
                frames(1);
                farthest = Math.max(farthest, apple.body.getPosition().x);
            }
            assertTrue(farthest > LevelScreen.worldWidth / 2 + 2);
            untilSettled();
            assertTrue(apple.destroyed);
        });
    }

    @Test
    public void theTurnPassesOnceTheWorldRests() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            GameState gs = GameState.get();
            assertEquals("Player 1\nit is your turn", notification(screen).trim());
            Vector2 center = gs.leftPlayer.slingshot.getSlingCenter();
            // A pull of only 0.1 launches the apple, yet the current player stays the left one
            // until the world rests.
            drag(screen.world.stage, center.x, center.y, center.x - 0.1f, center.y);
            assertSame(gs.leftPlayer, gs.currentPlayer);
            untilSettled();
            assertSame(gs.rightPlayer, gs.currentPlayer);
            assertEquals(GamePhase.WAIT_FOR_DRAG, gs.phase);
            assertNotNull(gs.rightPlayer.slingshot.getLoadedProjectile());
            assertEquals("Player 2\nit is your turn", notification(screen).trim());
            // The right player's apple is where a player touches it.
            assertTrue(shoot(screen).launched);
        });
    }

    @Test
    public void damageChangesABlocksLookAndTheShootersScore() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            GameState gs = GameState.get();
            Box post = post(screen);
            // Keeps the region drawn before the hit; after damage the post must draw a different
            // region.
            Object before = ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) post.getDrawable()).getRegion();
            // 20.4 damage gives the shooter 200 points, shown as both score and combo and in two
            // labels.
            post.takeDamage(20.4f);
            assertNotSame(before, ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) post.getDrawable()).getRegion());
            assertEquals(200, gs.leftPlayer.score);
            assertEquals(200, gs.leftPlayer.combo);
            assertNotNull(find(screen.stage, Label.class, l -> l.getText().toString().equals(" Points:  200 ")));
            assertNotNull(find(screen.stage, Label.class, l -> l.getText().toString().equals("200")));
        });
    }

    @Test
    public void takeDamageIsCappedAndSkipsWhatCannotBeDamaged() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            GameState gs = GameState.get();
            Box post = post(screen);
            // The 1000 damage scores only 50 * 10 = 500, so the points are capped far below 1000 *
            // 10.
            post.takeDamage(1000);
            assertTrue(post.destroyed);
            assertEquals(50 * 10, gs.leftPlayer.score);
            // A new static box takes 50 damage and stays standing.
            Box wall = new Box(screen.world, ObjectKind.WOOD_BL_22, 5, 3, 0.5f, 0.5f, BodyDef.BodyType.StaticBody);
            wall.takeDamage(50);
            assertFalse(wall.destroyed);
            // Damage to the loaded apple adds nothing; the score stays at 500.
            find(screen.world.stage, PlayerApple.class, a -> true).takeDamage(50);
            assertEquals(50 * 10, gs.leftPlayer.score);
        });
    }

    @Test
    public void ownCreaturesScoreNothingAndTheOpponentsGiveAPointMore() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            GameState gs = GameState.get();
            // Damage to one's own creature scores 0, and its loss, counted two frames later, adds
            // to lostCreatures but still no points.
            creature(screen, PlayerState.Side.LEFT).takeDamage(40);
            assertEquals(0, gs.leftPlayer.score);
            frames(2);
            assertEquals(1, gs.leftPlayer.lostCreatures);
            assertEquals(0, gs.leftPlayer.score);
            // An opponent's creature scores 40 * 100 = 4000 at once; its loss two frames later
            // adds 1 more, giving 4001.
            creature(screen, PlayerState.Side.RIGHT).takeDamage(40);
            assertEquals(40 * 100, gs.leftPlayer.score);
            frames(2);
            assertEquals(1, gs.rightPlayer.lostCreatures);
            assertEquals(40 * 100 + 1, gs.leftPlayer.score);
        });
    }

    @Test
    public void theGameEndsWhenASideHasLostItsCreaturesAndATouchGoesOn() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_18, false);
            GameState gs = GameState.get();
            int wins = gs.leftPlayer.wins;
            // Damages every right creature until none is left, then fires the first step trigger
            // so the end of the game is checked without waiting for physics.
            for (Player creature; (creature = creature(screen, PlayerState.Side.RIGHT)) != null; ) {
                creature.takeDamage(1000);
            }
            screen.world.stepCallbacks.triggers.get(0).trigger();
            assertEquals(GamePhase.GAME_OVER_SCREEN, gs.phase);
            assertSame(gs.leftPlayer, gs.winner);
            assertEquals(wins + 1, gs.leftPlayer.wins);
            // The notification must begin with the game-over lines naming Player 1 and the left
            // player's points.
            assertTrue(notification(screen).startsWith("Game over\nPlayer 1 won\nwith 8000 points"));
            // A tap on the game-over screen leads to mission selection and sets the current
            // mission to the end-of-episode entry.
            tap(screen.stage, 960, 540);
            assertTrue(game().getScreen() instanceof com.belnodor.technologies.appleflinger.ui.MissionSelectScreen);
            assertEquals(Mission.END_OF_EPISODE_1, gs.currentMission);
        });
    }

    @Test
    public void theTriggerLoadsExpiresOrStops() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            GameState gs = GameState.get();
            Runnable trigger = () -> screen.world.stepCallbacks.triggers.get(0).trigger();
            PlayerApple loaded = (PlayerApple) gs.leftPlayer.slingshot.getLoadedProjectile();
            // Marks the loaded apple as launched without throwing it, so the trigger treats it as
            // in flight.
            loaded.launched = true;
            trigger.run();
            // While a launched apple still exists, the trigger sets its age to 10 and no next shot
            // is pending.
            assertEquals(10f, loaded.age, 0);
            assertFalse(screen.world.shotPending);
            loaded.destroy();
            // Once the apple is destroyed, the trigger puts a new apple at the top of the pouch
            // and marks a shot as pending.
            trigger.run();
            PlayerApple next = (PlayerApple) gs.leftPlayer.slingshot.pouch.getChildren().peek();
            assertNotSame(loaded, next);
            assertTrue(screen.world.shotPending);
            for (Player creature; (creature = creature(screen, PlayerState.Side.LEFT)) != null; ) {
                creature.destroy();
            }
            next.destroy();
            // With no left creature left, the trigger ends the game and loads nothing: the pouch
            // still shows the same apple.
            trigger.run();
            assertEquals(GamePhase.GAME_OVER_SCREEN, gs.phase);
            assertSame(next, gs.leftPlayer.slingshot.pouch.getChildren().peek());
        });
    }

    @Test
    public void theDragIsHeldWithinReachOfTheSling() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            Block apple = GameState.get().leftPlayer.slingshot.getLoadedProjectile();
            Vector2 center = GameState.get().leftPlayer.slingshot.getSlingCenter();
            Vector2 touch = screen.world.stage.stageToScreenCoordinates(center.cpy());
            Vector2 far = screen.world.stage.stageToScreenCoordinates(center.cpy().add(-3, -1));
            com.badlogic.gdx.InputProcessor input = com.badlogic.gdx.Gdx.input.getInputProcessor();
            // Raw touches are sent without rendering frames, so the assertions see the dragging
            // phase before the release.
            input.touchDown((int) touch.x, (int) touch.y, 0, 0);
            input.touchDragged((int) far.x, (int) far.y, 0);
            assertEquals(GamePhase.DRAGGING, GameState.get().phase);
            // The touch is pulled about 3.16 from the centre (3 left, 1 down), but the apple is
            // held at 0.8 from it.
            assertEquals(0.8f, apple.body.getPosition().dst(center), 0.01f);
            input.touchUp((int) far.x, (int) far.y, 0, 0);
        });
    }

    @Test
    public void aBandOrBackgroundTakenOffReleasesItsShapesOnceAndDrawsWhenPutBack() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            ThickLine band = GameState.get().leftPlayer.slingshot.leftBand;
            Background background = find(screen.world.stage, Background.class, b -> true);
            com.badlogic.gdx.scenes.scene2d.Group sling = band.getParent(), backdrop = background.getParent();
            // The band is removed and disposed, and the background is removed twice; a second
            // removal must release nothing again. After both are put back, two rendered frames
            // must not throw.
            band.remove();
            band.dispose();
            background.remove();
            background.remove();
            sling.addActor(band);
            backdrop.addActorAt(0, background);
            frames(2);
        });
    }

    @Test
    public void draggingOnEmptySkyPansTheLevelCameraAndItsZoomEases() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            com.badlogic.gdx.graphics.OrthographicCamera camera = screen.controller.camera;
            // A drag on empty sky from x 6 to x 4 moves the camera right of 6, opposite the drag,
            // and sets a zoom target below 1.
            drag(screen.world.stage, 6, 5, 4, 5);
            assertTrue(camera.position.x > 6);
            assertTrue(screen.controller.zoomFactor < 1);
            frames(30);
            // After 30 frames the camera's zoom has eased to the target, within 1e-4.
            assertEquals(screen.controller.zoomFactor, camera.zoom, 1e-4);
        });
    }
}
