/*
 * Rectangular physics block whose drawable, position and rotation follow a Box2D box body. Its
 * size comes either from explicit world units or, through the rotation constructor, from the
 * kind's texture or first frame at 160 pixels per unit. The constructor builds the body in
 * createBody and turns off gravity for it, and act copies the body's centre and angle to the actor
 * each frame.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Scaling;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.ObjectKind;

/**
 * Box.
 */
public class Box extends Block {

	/**
	 * Half extents, assigned before createBody because both it and act read them.
	 */
	private final float halfWidth;
	private final float halfHeight;

	public Box(LevelScreen screen, ObjectKind kind, float x, float y, float width, float height, BodyDef.BodyType bodyType) {
		super(screen, bodyType, kind);

		halfWidth = width / 2;
		halfHeight = height / 2;

		Texture texture = kind.texture;
		Assets.FrameSet frames = kind.frames;

		if (texture != null)
			setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
		else if (frames != null && frames.frameList.size() > 0)
			setDrawable(new TextureRegionDrawable(frames.getFrame(0).region));

		createBody(kind, x, y, 0, bodyType);
		// A gravity scale of zero means world gravity does not move this body; other forces and
		// contacts still do.
		body.setGravityScale(0.0f);

		setPosition(body.getPosition().x, body.getPosition().y);

		// The drawn image is 2% larger than the body, e.g. a 2 × 1 box is drawn at 2.04 × 1.02.
		setSize(width * 1.02f, height * 1.02f);
		setScaling(Scaling.stretch);

		layout();
	}

	public Box(LevelScreen screen, ObjectKind kind, float x, float y, float rotation, BodyDef.BodyType bodyType) {
		// The body is created at angle 0 and then turned to the rotation by setAngle.
		this(screen, kind, x, y, bodyType);
		setAngle(rotation);
	}

	private Box(LevelScreen screen, ObjectKind kind, float x, float y, BodyDef.BodyType bodyType) {
		// Pixel size over 160 gives world units: a 320 × 80 texture makes a 2 × 0.5 box.
		this(screen, kind, x, y, widthOf(kind) / 160.0f, heightOf(kind) / 160.0f, bodyType);
	}

	/**
	 * Uses the texture width, else the first frame's region width, and throws when that frame has
	 * no region.
	 */
	private static float widthOf(ObjectKind kind) {
		if (kind.texture != null)
			return kind.texture.getWidth();
		if (kind.frames.getFrame(0).region != null)
			return kind.frames.getFrame(0).region.getRegionWidth();
		throw new RuntimeException("Cannot retrive width if no texture is given.");
	}

	/**
	 * Same lookup order as widthOf, applied to height.
	 */
	private static float heightOf(ObjectKind kind) {
		if (kind.texture != null)
			return kind.texture.getHeight();
		if (kind.frames.getFrame(0).region != null)
			return kind.frames.getFrame(0).region.getRegionHeight();
		throw new RuntimeException("Cannot retrive height if no texture is given.");
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		// set the pivot to the center to make rotation easier
		setOrigin(halfWidth, halfHeight);
		// converting the physics angle from radians to the degrees used for drawing
		setRotation(MathUtils.radiansToDegrees * body.getAngle());
		// the body position is the centre, so move the actor back by half its size
		setPosition(body.getPosition().x - halfWidth, body.getPosition().y - halfHeight);
	}

	@Override
	protected final void createBody(ObjectKind kind, float x, float y, float rotation, BodyDef.BodyType bodyType) {
		PolygonShape boxPoly = new PolygonShape();
		// setAsBox takes half extents, so the polygon is 2 × halfWidth by 2 × halfHeight, centred
		// on the body position.
		boxPoly.setAsBox(halfWidth, halfHeight);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.x = x;
		bodyDef.position.y = y;
		bodyDef.angle = rotation;
		bodyDef.linearDamping = kind.linearDamping;
		bodyDef.angularDamping = kind.angularDamping;

		body = world.world.createBody(bodyDef);

		Fixture boxFixture = body.createFixture(boxPoly, kind.density);
		boxFixture.setFriction(kind.friction);
		boxFixture.setRestitution(kind.restitution);
		boxFixture.setFilterData(new Filter());
		boxFixture.setUserData(this);

		// The fixture holds its own copy of the polygon, so the shape is disposed once the fixture
		// exists.
		boxPoly.dispose();
	}

	@Override
	protected int getDamage() {
		return 10;
	}
}
