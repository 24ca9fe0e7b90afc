package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.data.GameState;
import com.belnodor.technologies.appleflinger.data.ObjectKind;
import com.belnodor.technologies.appleflinger.data.Team;

public abstract class Player extends Ball {
	public Team.Side side = null;

	public Player(LevelScreen game, ObjectKind kind, float x, float y, BodyDef.BodyType bodyType) {
		// Every player is a ball of size 0.5, so radius 0.25.
		super(game, kind, x, y, .5f, bodyType);
	}

	@Override
	public final boolean a() {
		GameState.getInstance().destroyedCount++;
		if (side == side.LEFT)
			GameState.getInstance().leftTeam.lostCreatures++;
		else
			GameState.getInstance().rightTeam.lostCreatures++;

		// if it's your opponent's turn he hit you, so +1 for him
		if (side != GameState.getInstance().currentTeam.side)
			GameState.getInstance().currentTeam.score++;

		return super.a();
	}

	@Override
	protected final int getDamage() {
		// i hit my self
		if (GameState.getInstance().currentTeam.side == side)
			return 0;

		return 100;
	}

	@Override
	public final void destroy() {
		super.destroy();

		PuffEffect puff = new PuffEffect(body.d().x, body.d().y);
		// Place the puff effect where this player was.
		effectLayer.a(puff);
	}
}
