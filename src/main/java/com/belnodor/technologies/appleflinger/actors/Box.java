package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Scaling;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.data.Assets;
import com.belnodor.technologies.appleflinger.data.ObjectKind;

/**
 * Box.
 */
public class Box extends Block {

	private final float halfWidth;
	private final float halfHeight;

	public Box(LevelScreen game, ObjectKind kind, float x, float y, float width, float height, BodyDef.BodyType bodyType) {
		super(game, bodyType, kind);

		// These must be set before createBody, which sizes the physics box from them.
		halfWidth = width / 2;
		halfHeight = height / 2;

		Texture texture = kind.texture;
		Assets.FrameSet frames = kind.frames;

		// A texture takes priority; otherwise frame 0 of the frame set is used. With neither, no
		// drawable is set here.
		if (texture != null)
			setDrawable(new j(new TextureRegion(texture)));
		else if (frames != null && frames.frameList.size() > 0)
			setDrawable(new j(frames.getFrame(0).region));

		createBody(kind, x, y, 0, bodyType);
		body.a(0.0f);

		a(body.b().x, body.b().y);

		// The drawing is 2% larger than the body: a 1.0 × 0.5 box is drawn as 1.02 × 0.51.
		c(width * 1.02f, height * 1.02f);
		setScaling(Scaling.stretch);

		g_();
	}

	public Box(LevelScreen game, ObjectKind kind, float x, float y, float rotation, BodyDef.BodyType bodyType) {
		// The rotation is not given to the body, which is created at angle 0; it only goes to
		// applyImpulse.
		this(game, kind, x, y, bodyType);
		applyImpulse(rotation);
	}

	private Box(LevelScreen game, ObjectKind kind, float x, float y, BodyDef.BodyType bodyType) {
		// Texture size is divided by 160 to get world units; a value of 320 becomes 2.0.
		this(game, kind, x, y, widthOf(kind) / 160.0f, heightOf(kind) / 160.0f, bodyType);
	}

	/**
	 * Texture first, then frame 0's region. It throws only when both are absent.
	 */
	private static float widthOf(ObjectKind kind) {
		if (kind.texture != null)
			return kind.texture.b();
		if (kind.frames.getFrame(0).region != null)
			return kind.frames.getFrame(0).region.c();
		throw new RuntimeException("Cannot retrive width if no texture is given.");
	}

	private static float heightOf(ObjectKind kind) {
		if (kind.texture != null)
			return kind.texture.c();
		if (kind.frames.getFrame(0).region != null)
			return kind.frames.getFrame(0).region.d();
		throw new RuntimeException("Cannot retrive height if no texture is given.");
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		// set the pivot to the center to make rotation easier
		d(halfWidth, halfHeight);
		// 57.295776 is 180/π, converting the physics angle from radians to the degrees used for
		// drawing.
		g(57.295776f * body.c());
		// the body position is the centre, so move the actor back by half its size
		a(body.b().x - halfWidth, body.b().y - halfHeight);
	}

	@Override
	protected final void createBody(ObjectKind kind, float x, float y, float rotation, BodyDef.BodyType bodyType) {
		PolygonShape boxPoly = new PolygonShape();
		// setAsBox takes half extents, so the body's full size equals width × height.
		boxPoly.setAsBox(halfWidth, halfHeight);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.b.x = x;
		bodyDef.b.y = y;
		bodyDef.c = rotation;
		bodyDef.f = kind.linearDamping;
		bodyDef.g = kind.angularDamping;

		body = world.physicsWorld.createBody(bodyDef);

		Fixture boxFixture = body.a(boxPoly);
		boxFixture.a(kind.density);
		boxFixture.b(kind.friction);
		boxFixture.c(kind.restitution);
		boxFixture.setFilterData(new Filter());
		boxFixture.setUserData(this);

		// The shape is only a template. The fixture keeps its own copy, so it can be released
		// right after.
		boxPoly.a();
	}

	@Override
	protected int getDamage() {
		return 10;
	}
}
