package com.belnodor.technologies.appleflinger.physics;

import com.badlogic.gdx.math.k;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.belnodor.technologies.appleflinger.actors.Block;

/**
 * Contact listener that damages blocks based on the squared distance between the two touching bodies.
 */
public final class CollisionContactListener implements com.badlogic.gdx.physics.box2d.e {
	@Override
	public void a(Contact contact) {
		Fixture ga = contact.a();
		Fixture gb = contact.b();

		Body ba = ga.a;
		Body bb = gb.a;
		k aPos = ba.e();
		k bPos = bb.e();

		float deltaX = bPos.d - aPos.d;
		float deltaY = bPos.e - aPos.e;
		// Squared distance, no square root: bodies 3 and 4 apart give 25.
		float distance = ((deltaX * deltaX) + (deltaY * deltaY));

		Object qa = ga.b();
		Object qb = gb.b();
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
}
