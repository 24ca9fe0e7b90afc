package com.belnodor.technologies.appleflinger.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.belnodor.technologies.appleflinger.actors.Block;

/**
 * Contact listener that damages blocks based on the squared relative speed of the two touching bodies.
 */
public final class CollisionContactListener implements ContactListener {
	@Override
	public void beginContact(Contact contact) {
		Fixture ga = contact.getFixtureA();
		Fixture gb = contact.getFixtureB();

		Body ba = ga.getBody();
		Body bb = gb.getBody();
		Vector2 aPos = ba.getLinearVelocity();
		Vector2 bPos = bb.getLinearVelocity();

		float deltaX = bPos.x - aPos.x;
		float deltaY = bPos.y - aPos.y;
		// Squared relative speed, no square root: velocities 3 and 4 apart on the axes give 25.
		float distance = ((deltaX * deltaX) + (deltaY * deltaY));

		Object qa = ga.getUserData();
		Object qb = gb.getUserData();
		boolean qaIsBlock = qa instanceof Block;
		// Marking runs one way only; a spreading B never marks A.
		if (qaIsBlock && qb instanceof Block) {
			Block blockA = (Block)qa;
			Block blockB = (Block)qb;
			// A spreading block marks the block it touches
			if (blockA.spreading) {
				blockB.affected = true;
			}
		}

		// Both blocks take the same damage value.
		if (qaIsBlock) {
			((Block)qa).takeDamage(distance);
		}

		if (qb instanceof Block) {
			((Block)qb).takeDamage(distance);
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
