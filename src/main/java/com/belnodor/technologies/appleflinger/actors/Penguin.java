package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.data.Assets;
import com.belnodor.technologies.appleflinger.data.ObjectKind;
import com.belnodor.technologies.appleflinger.util.AudioHelper;

/**
 * Represents the penguin creature.
 *
 */
public final class Penguin extends Player {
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

	private j eyesClosed = new j(Assets.FaceTexture.EYES_CLOSED_PENG.region);

	public Penguin(LevelScreen game, final ObjectKind kind, float x, float y) {
		this(game, kind, x, y, BodyDef.BodyType.DynamicBody);
	}

	private Penguin(LevelScreen game, final ObjectKind kind, float x, float y, BodyDef.BodyType bodyType) {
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

		// A blink lasts 0.1 to 0.2 seconds; every other expression is held for 1 to 3 seconds.
		if (lastChangeTime + expressionDuration <= elapsed) {
			lastChangeTime = elapsed;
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
			if (expression == Expression.BLINK)
				expressionDuration = com.badlogic.gdx.math.e.a(0.1f, 0.2f);
		}

		// The base drawable is saved and restored after the eye overlay, so later frames start
		// from the body image.
		Drawable parent = p;
		super.draw(batch, parentAlpha);
		j eyes = null;
		// The penguin has only a closed-eyes overlay. Every other expression draws the base
		// drawable a second time.
		switch (expression) {
			case BLINK:
			case CLOSED:
				eyes = eyesClosed;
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
