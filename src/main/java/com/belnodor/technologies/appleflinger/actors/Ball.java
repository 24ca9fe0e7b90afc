package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Scaling;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.data.Assets;
import com.belnodor.technologies.appleflinger.data.ObjectKind;

/**
 * Circular shaped block.
 */
public class Ball extends Block {


	protected final float radius;

	public Ball(LevelScreen game, ObjectKind kind, float x, float y, float size, BodyDef.BodyType bodyType) {
		super(game, bodyType, kind);

		// This must be set before createBody, which uses it for the circle shape.
		radius = size / 2;

		Texture texture = kind.texture;
		Assets.FrameSet frames = kind.frames;

		// A texture takes priority; otherwise frame 0 of the frame set is used. With neither, no
		// drawable is set here.
		if (texture != null)
			setDrawable(new j(new TextureRegion(texture)));
		else if (frames != null && frames.frameList.size() > 0)
			setDrawable(new j(frames.getFrame(0).region));

		createBody(kind, x, y, 0, bodyType);

		a(body.b().x, body.b().y);
		c(size, size);
		setScaling(Scaling.stretch);

		g_();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// set the pivot to the center to make rotation easier
		d(radius, radius);
		// 57.295776 is 180/π, converting the physics angle from radians to degrees.
		g(57.295776f * body.c());
		// the body position is the centre, so move the actor back by its radius
		a(body.b().x - radius, body.b().y - radius);
	}

	@Override
	protected void createBody(ObjectKind kind, float x, float y, float rotation, BodyDef.BodyType bodyType) {
		CircleShape shape = new CircleShape();
		// The circle's radius is half of size, so the body's diameter matches the drawn size.
		shape.setRadius(radius);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.b.x = x;
		bodyDef.b.y = y;
		bodyDef.c = rotation;
		bodyDef.f = kind.linearDamping;
		bodyDef.g = kind.angularDamping;

		body = world.physicsWorld.createBody(bodyDef);

		Fixture fixture = body.a(shape);
		fixture.a(kind.density);
		fixture.b(kind.friction);
		fixture.c(kind.restitution);
		fixture.setFilterData(new Filter());
		fixture.setUserData(this);

		// The fixture is already built from the shape, so the shape is released here.
		shape.a();
	}

	@Override
	protected int getDamage() {
		return 10;
	}
}
