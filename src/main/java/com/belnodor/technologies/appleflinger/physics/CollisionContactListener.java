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
		Fixture fixtureA = contact.getFixtureA();
		Fixture fixtureB = contact.getFixtureB();

		Body bodyA = fixtureA.getBody();
		Body bodyB = fixtureB.getBody();
		Vector2 velocityA = bodyA.getLinearVelocity();
		Vector2 velocityB = bodyB.getLinearVelocity();

		float deltaX = velocityB.x - velocityA.x;
		float deltaY = velocityB.y - velocityA.y;
		// Squared relative speed, no square root: velocities 3 and 4 apart on the axes give 25.
		float squaredSpeed = ((deltaX * deltaX) + (deltaY * deltaY));

		Object dataA = fixtureA.getUserData();
		Object dataB = fixtureB.getUserData();
		boolean aIsBlock = dataA instanceof Block;
		// Marking runs one way only; a spreading B never marks A.
		if (aIsBlock && dataB instanceof Block) {
			Block blockA = (Block)dataA;
			Block blockB = (Block)dataB;
			// A spreading block marks the block it touches
			if (blockA.spreading) {
				blockB.affected = true;
			}
		}

		// Both blocks take the same damage value.
		if (aIsBlock) {
			((Block)dataA).takeDamage(squaredSpeed);
		}

		if (dataB instanceof Block) {
			((Block)dataB).takeDamage(squaredSpeed);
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
