package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.ObjectKind;

/**
 * The ground of the game; falling objects stop here.
 */
public final class Ground extends Box {

	public Ground(final LevelScreen screen) {
		// The ground is 2W wide and centred at W/2, so it spans x = -W/2 to 1.5W. Its thickness is
		// 0.1.
		super(screen, ObjectKind.INVISIBLE, LevelScreen.worldWidth / 2, 0,
				LevelScreen.worldWidth * 2, .1f,
				BodyDef.BodyType.StaticBody);
		// the ground takes no damage
		damageable = false;

		// The filter is changed and then written back with setFilterData; changing the returned
		// copy alone does not reach the fixture.
		Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.categoryBits = 0x0001;
		body.getFixtureList().get(0).setFilterData(filter);
	}
}
