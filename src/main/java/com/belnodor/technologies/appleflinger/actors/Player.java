/*
 * Ball creature of diameter 0.5 that belongs to one side. When it is removed, it counts the loss
 * for its side and gives the player whose turn it is a point for hitting an opponent. It reports
 * zero damage during its own side's turn and 100 otherwise. Destroying it adds a puff effect at
 * its body centre.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.GameState;
import com.belnodor.technologies.appleflinger.core.ObjectKind;
import com.belnodor.technologies.appleflinger.core.PlayerState;

public abstract class Player extends Ball {
	public PlayerState.Side side = null;

	public Player(LevelScreen screen, ObjectKind kind, float x, float y, BodyDef.BodyType bodyType) {
		super(screen, kind, x, y, .5f, bodyType);
	}

	@Override
	public final boolean remove() {
		GameState.get().destroyedCount++;
		// Any side other than LEFT, including null, is counted as the right player's loss.
		if (side == PlayerState.Side.LEFT)
			GameState.get().leftPlayer.lostCreatures++;
		else
			GameState.get().rightPlayer.lostCreatures++;

		// if it's your opponent's turn he hit you, so +1 for him
		if (side != GameState.get().currentPlayer.side)
			GameState.get().currentPlayer.score++;

		return super.remove();
	}

	@Override
	protected final int getDamage() {
		// i hit my self
		if (GameState.get().currentPlayer.side == side)
			return 0;

		return 100;
	}

	@Override
	public final void destroy() {
		super.destroy();

		PuffEffect puff = new PuffEffect(body.getWorldCenter().x, body.getWorldCenter().y);
		// Place the puff effect where this player was.
		getStage().addActor(puff);
	}
}
