/*
 * Circular physics block. The constructor stores the radius, picks a drawable and builds a Box2D
 * circle body. After that, act copies the body's angle and centre onto the actor each frame so the
 * image follows the simulation.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Scaling;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.ObjectKind;

/**
 * Circular shaped block.
 */
public class Ball extends Block {


	protected final float radius;

	public Ball(LevelScreen screen, ObjectKind kind, float x, float y, float size, BodyDef.BodyType bodyType) {
		super(screen, bodyType, kind);

		// Must be set before createBody, which runs from this constructor and reads radius to size
		// the circle.
		radius = size / 2;

		Texture texture = kind.texture;
		Assets.FrameSet frames = kind.frames;

		// The kind's texture wins; otherwise the first animation frame is used, and with neither
		// no drawable is set here.
		if (texture != null)
			setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
		else if (frames != null && frames.frameList.size() > 0)
			setDrawable(new TextureRegionDrawable(frames.getFrame(0).region));

		createBody(kind, x, y, 0, bodyType);

		// Until the first act this puts the actor's corner at the body centre; act shifts it back
		// by the radius.
		setPosition(body.getPosition().x, body.getPosition().y);
		setSize(size, size);
		setScaling(Scaling.stretch);

		layout();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// set the pivot to the center to make rotation easier
		setOrigin(radius, radius);
		// converting the physics angle from radians to degrees
		setRotation(MathUtils.radiansToDegrees * body.getAngle());
		// the body position is the centre, so move the actor back by its radius
		setPosition(body.getPosition().x - radius, body.getPosition().y - radius);
	}

	@Override
	protected void createBody(ObjectKind kind, float x, float y, float rotation, BodyDef.BodyType bodyType) {
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.x = x;
		bodyDef.position.y = y;
		bodyDef.angle = rotation;
		bodyDef.linearDamping = kind.linearDamping;
		bodyDef.angularDamping = kind.angularDamping;

		body = world.world.createBody(bodyDef);

		Fixture fixture = body.createFixture(shape, kind.density);
		fixture.setFriction(kind.friction);
		fixture.setRestitution(kind.restitution);
		// A default Filter leaves the fixture in Box2D's default category and mask, so it collides
		// with everything.
		fixture.setFilterData(new Filter());
		// The actor is stored as user data so code handling a fixture can get back to its Ball.
		fixture.setUserData(this);

		// The fixture keeps its own copy of the shape, so the native shape can be freed here.
		shape.dispose();
	}

	@Override
	protected int getDamage() {
		return 10;
	}
}
