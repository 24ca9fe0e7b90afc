/*
 * Green-tinted creature whose eyes wander. Each draw advances a timer by the frame time, and when
 * the current expression's duration runs out it picks a new expression and duration. Drawing takes
 * two passes of the inherited image draw: first the body drawable, then the eye overlay for the
 * expression. The body drawable is then restored so other code still sees it.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.ObjectKind;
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

	/**
	 * Seconds accumulated in draw, and the elapsed value at the last expression change.
	 */
	private float elapsed = 0;
	private float lastChangeTime = 0;
	private final float minDuration = 0.1f;
	private final float maxDuration = 3;

	private float expressionDuration = MathUtils.random(1.0f,
			maxDuration);
	private Expression expression = Expression.MIDDLE;

	private TextureRegionDrawable eyesClosed = new TextureRegionDrawable(Assets.FaceTexture.EYES_CLOSED.region);
	private TextureRegionDrawable eyesDown = new TextureRegionDrawable(Assets.FaceTexture.EYES_DOWN.region);
	private TextureRegionDrawable eyesUp = new TextureRegionDrawable(Assets.FaceTexture.EYES_UP.region);
	private TextureRegionDrawable eyesInner = new TextureRegionDrawable(Assets.FaceTexture.EYES_INNER.region);
	private TextureRegionDrawable eyesOuter = new TextureRegionDrawable(Assets.FaceTexture.EYES_OUTER.region);
	private TextureRegionDrawable eyesLeft = new TextureRegionDrawable(Assets.FaceTexture.EYES_LEFT.region);
	private TextureRegionDrawable eyesRight = new TextureRegionDrawable(Assets.FaceTexture.EYES_RIGHT.region);

	public Dork(LevelScreen screen, final ObjectKind kind, float x, float y) {
		this(screen, kind, x, y, BodyDef.BodyType.DynamicBody);
	}

	public Dork(LevelScreen screen, final ObjectKind kind, float x, float y, BodyDef.BodyType bodyType) {
		super(screen, kind, x, y, bodyType);

		// Adds 0.25 to the current scale, so from the default 1 the creature draws at 1.25 times
		// its size; the green colour tints both passes.
		scaleBy(0.25f);
		setColor(Color.GREEN);
	}

	private static Expression randomExpression() {
		// One call in three returns BLINK directly; otherwise all nine values are equally likely,
		// so BLINK comes up 11 times in 27 and CLOSED 2 in 27.
		if (MathUtils.random(0, 2) == 0)
			return Expression.BLINK;

		int index = MathUtils.random(0, Expression.CLOSED.ordinal());
		return Expression.values()[index];
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		elapsed += Gdx.graphics.getDeltaTime();

		if (lastChangeTime + expressionDuration <= elapsed) {
			lastChangeTime = elapsed;
			// CLOSED always reopens to MIDDLE instead of drawing a fresh random expression.
			switch (expression) {
				case CLOSED:
					expression = Expression.MIDDLE;
					break;
				default :
					expression = randomExpression();
					break;
			}
			expressionDuration = MathUtils.random(1.0f,
					maxDuration);
			// Blinks last 0.1 to 0.2 s; every other expression holds for 1 to 3 s.
			if (expression == Expression.BLINK)
				expressionDuration = MathUtils.random(0.1f, 0.2f);
		}

		// The body drawable is saved so the eye overlay can be swapped in for a moment and drawn
		// with the same bounds.
		Drawable parent = getDrawable();
		super.draw(batch, parentAlpha);
		TextureRegionDrawable eyes = null;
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

		// MIDDLE has no overlay, so the second pass draws the body drawable again.
		if (eyes != null)
			setDrawable(eyes);
		super.draw(batch, parentAlpha);
		setDrawable(parent);
	}

	@Override
	public final void playHitSound() {
		AudioHelper.playSound(Assets.sound(Assets.SoundEvent.DORK_HIT));
	}
}
