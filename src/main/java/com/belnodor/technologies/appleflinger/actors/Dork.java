package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.data.Assets;
import com.belnodor.technologies.appleflinger.data.ObjectKind;
import com.belnodor.technologies.appleflinger.util.AudioHelper;

public final class Dork extends Player {
	protected enum Expression {
		MIDDLE,
		LEFT,
		RIGHT,
		UP,
		DOWN,
		INNER,
		OUTER,
		BLINK,
		CLOSED;
	}

	private float elapsed = 0;
	private float lastChangeTime = 0;
	private final float minDuration = 0.1f;
	private final float maxDuration = 3;

	private float expressionDuration = com.badlogic.gdx.math.e.a(1.0f,
			maxDuration);
	private Expression expression = Expression.MIDDLE;

	private j eyesClosed = new j(Assets.FaceTexture.EYES_CLOSED.region);
	private j eyesDown = new j(Assets.FaceTexture.EYES_DOWN.region);
	private j eyesUp = new j(Assets.FaceTexture.EYES_UP.region);
	private j eyesInner = new j(Assets.FaceTexture.EYES_INNER.region);
	private j eyesOuter = new j(Assets.FaceTexture.EYES_OUTER.region);
	private j eyesLeft = new j(Assets.FaceTexture.EYES_LEFT.region);
	private j eyesRight = new j(Assets.FaceTexture.EYES_RIGHT.region);

	public Dork(LevelScreen game, final ObjectKind kind, float x, float y) {
		this(game, kind, x, y, BodyDef.BodyType.DynamicBody);
	}

	public Dork(LevelScreen game, final ObjectKind kind, float x, float y, BodyDef.BodyType bodyType) {
		super(game, kind, x, y, bodyType);

		f(0.25f);
		B = Color.n;
	}

	private static Expression randomExpression() {
		if (com.badlogic.gdx.math.e.a(0, 2) == 0)
			return Expression.BLINK;

		int index = com.badlogic.gdx.math.e.a(0, Expression.CLOSED.ordinal());
		return Expression.values()[index];
	}

	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		elapsed += com.badlogic.gdx.g.b.e();

		// Time is advanced per draw call, so the expression only changes while the actor is being
		// drawn.
		if (lastChangeTime + expressionDuration <= elapsed) {
			lastChangeTime = elapsed;
			// CLOSED always goes back to MIDDLE; every other expression picks a new random one.
			switch (expression) {
				case CLOSED:
					expression = Expression.MIDDLE;
					break;
				default :
					expression = randomExpression();
					break;
			}
			expressionDuration = com.badlogic.gdx.math.e.a(1.0f,
					maxDuration);
			// A blink replaces the 1 to 3 second hold with a short 0.1 to 0.2 second one.
			if (expression == Expression.BLINK)
				expressionDuration = com.badlogic.gdx.math.e.a(0.1f, 0.2f);
		}

		// The base drawable is saved so it can be restored after the eyes are drawn over it.
		// Otherwise the next frame would draw the eyes as the body.
		Drawable parent = p;
		super.draw(batch, parentAlpha);
		j eyes = null;
		// MIDDLE has no eye overlay, so the base drawable is drawn again.
		switch (expression) {
			case BLINK:
			case CLOSED:
				eyes = eyesClosed;
				break;
			case INNER:
				eyes = eyesInner;
				break;
			case OUTER:
				eyes = eyesOuter;
				break;
			case LEFT:
				eyes = eyesLeft;
				break;
			case RIGHT:
				eyes = eyesRight;
				break;
			case UP:
				eyes = eyesUp;
				break;
			case DOWN:
				eyes = eyesDown;
				break;
				default:
					break;
		}

		if (eyes != null)
			setDrawable(eyes);
		super.draw(batch, parentAlpha);
		setDrawable(parent);
	}

	@Override
	public final void playHitSound() {
		AudioHelper.playSound(Assets.getEventSound(Assets.SoundEvent.DORK_HIT));
	}
}
