/*
 * Drives the shared live game through the LiveGame and PlayTest helpers to check the computer
 * opponent, pausing and the mission saved after a game. Each test starts a mission with begin. It
 * then sends touches and renders frames on the GL thread inside run, so physics moves only when a
 * test calls frames. The computer is checked two ways: by letting it take the right player's turn,
 * and by calling a new ShotAi directly after moving the left creatures. The saving test empties
 * one side of creatures and fires the first step trigger by hand instead of waiting for physics.
 */
package com.belnodor.technologies.appleflinger;

import com.badlogic.gdx.math.Vector2;
import com.belnodor.technologies.appleflinger.actors.Player;
import com.belnodor.technologies.appleflinger.actors.PlayerApple;
import com.belnodor.technologies.appleflinger.ai.ShotAi;
import com.belnodor.technologies.appleflinger.ai.Sounds;
import com.belnodor.technologies.appleflinger.core.GamePhase;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.core.PlayerState;
import com.belnodor.technologies.appleflinger.missions.Mission;
import com.belnodor.technologies.appleflinger.ui.GameScreen;
import com.belnodor.technologies.appleflinger.ui.PauseOverlay;
import com.belnodor.technologies.appleflinger.util.Settings;
import org.junit.Test;

import static com.belnodor.technologies.appleflinger.LiveGame.*;
import static com.belnodor.technologies.appleflinger.PlayTest.*;
import static org.junit.Assert.*;

public class ComputerAndPauseTest {
    @Test
    public void theComputerTakesItsTurnByItself() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, true);
            GameState gs = GameState.get();
            assertEquals("Computer", gs.rightPlayer.name);
            Vector2 center = gs.leftPlayer.slingshot.getSlingCenter();
            // A pull of only 0.1 to the left releases the left apple, so the left turn ends
            // quickly and play passes to the computer once the world settles.
            drag(screen.world.stage, center.x, center.y, center.x - 0.1f, center.y);
            untilSettled();
            assertSame(gs.rightPlayer, gs.currentPlayer);
            PlayerApple apple = (PlayerApple) gs.rightPlayer.slingshot.getLoadedProjectile();
            assertTrue(Sounds.INSTANCE.active);
            // No input is sent for the computer's shot; the 200-frame bound makes a stalled
            // opponent fail the assertion instead of hanging the test.
            assertTrue(framesUntil(GamePhase.WAIT_FOR_PHYSICS, 200));
            assertTrue(apple.launched);
            frames(5);
            // A velocity below -3 in x after five frames shows the computer throws leftwards,
            // toward the left side.
            assertTrue(apple.body.getLinearVelocity().x < -3);
        });
    }

    @Test
    public void pauseStopsThePhysicsAndResumeGoesOn() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, false);
            PlayerApple apple = shoot(screen);
            frames(10);
            // Taps the screen stage where the pause control is expected; the next assertion
            // confirms the tap paused the game.
            tap(screen.stage, 170, 1030);
            assertTrue(GameState.get().paused);
            PauseOverlay overlay = find(screen.stage, PauseOverlay.class, o -> true);
            Vector2 at = apple.body.getPosition().cpy();
            frames(20);
            // Twenty paused frames must leave the body exactly where it was, so the physics step
            // is skipped, not merely slowed.
            assertEquals(at, apple.body.getPosition());
            click(button(screen.stage, "Resume"));
            assertFalse(GameState.get().paused);
            assertNull(overlay.getStage());
            frames(5);
            assertNotEquals(at, apple.body.getPosition());
        });
    }

    @Test
    public void againstTheComputerAWinSavesTheNextMissionAndALossTheSame() throws Exception {
        run(() -> {
            // Runs once for each side: losing with the right side (the computer) must store 2-3,
            // losing with the left must keep 2-2.
            for (PlayerState.Side loser : PlayerState.Side.values()) {
                GameScreen screen = begin(Mission.M_2_2, true);
                // creature skips destroyed creatures, so the loop ends once the side has none
                // left.
                for (Player creature; (creature = creature(screen, loser)) != null; ) {
                    creature.destroy();
                }
                // Firing the first step trigger directly runs the end-of-shot check at once.
                screen.world.stepCallbacks.triggers.get(0).trigger();
                assertEquals(loser == PlayerState.Side.RIGHT ? Mission.M_2_3 : Mission.M_2_2, Settings.getLastMission());
            }
        });
    }

    @Test
    public void theComputerAimsAtShotsThatLandNearALeftCreature() throws Exception {
        run(() -> {
            GameScreen screen = begin(Mission.M_1_1, true);
            ShotAi ai = new ShotAi();
            Player bottom = creature(screen, PlayerState.Side.LEFT);
            // Takes the other left creature; removing the first leaves it alone on that side as
            // the only target.
            Player top = find(screen.world.stage, Player.class, p -> p.side == PlayerState.Side.LEFT && p != bottom);
            bottom.remove();
            top.setPosition(3.6f, 1.56f);
            top.setOrigin(0, 0);
            // Landings within 0.9 of (3.6, 1.56): (3.62, 1.47) and (3.76, 1.18).
            for (int i = 0; i < 20; i++) {
                float aimX = ai.chooseShot().x;
                // Either nearby landing may be chosen, so twenty draws accept both aim values.
                assertTrue(aimX == 0.767046f || aimX == 0.78013515f);
            }
            // None within 0.9: the one landing nearest, at (4.54, 1.06).
            top.setPosition(7f, 1f);
            assertEquals(new Vector2(0.7940321f, -0.0975368f), ai.chooseShot());
            Vector2 fallback = new Vector2(0.7672596f, -0.22652423f);
            // With no current mission the chooser returns the fallback shot even though a creature
            // stands on the stage.
            GameState.get().currentMission = Mission.NONE;
            assertEquals(fallback, ai.chooseShot());
            GameState.get().currentMission = Mission.M_1_1;
            top.remove();
            // With no left creature on the stage the same fallback is returned.
            assertEquals(fallback, ai.chooseShot());
        });
    }
}
