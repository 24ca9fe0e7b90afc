/*
 * Penguin creature that blinks. On each draw it adds the frame time to a timer and picks the next
 * expression once the current one's duration ends. It then draws the body and, only for BLINK or
 * CLOSED, a closed-eye overlay in a second pass, before restoring the body drawable. Other
 * expressions still change on the timer but look the same.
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

	private float expressionDuration = MathUtils.random(1.0f,
			maxDuration);
	private Expression expression = Expression.MIDDLE;

	private TextureRegionDrawable eyesClosed = new TextureRegionDrawable(Assets.FaceTexture.EYES_CLOSED_PENG.region);

	public Penguin(LevelScreen screen, final ObjectKind kind, float x, float y) {
		this(screen, kind, x, y, BodyDef.BodyType.DynamicBody);
	}

	/**
	 * Private, so outside code can only create dynamic penguins, through the four-argument
	 * constructor.
	 */
	private Penguin(LevelScreen screen, final ObjectKind kind, float x, float y, BodyDef.BodyType bodyType) {
		super(screen, kind, x, y, bodyType);

		// Scale grows by 0.25, from the default 1 to 1.25, and the green colour tints every pass.
		scaleBy(0.25f);
		setColor(Color.GREEN);
	}

	private static Expression randomExpression() {
		if (MathUtils.random(0, 2) == 0)
			return Expression.BLINK;

		int index = MathUtils.random(0, Expression.CLOSED.ordinal());
		return Expression.values()[index];
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		elapsed += Gdx.graphics.getDeltaTime();

		// Comparing against accumulated time makes the switch happen on the first draw after the
		// duration ends, however long that frame was.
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
			expressionDuration = MathUtils.random(1.0f,
					maxDuration);
			if (expression == Expression.BLINK)
				expressionDuration = MathUtils.random(0.1f, 0.2f);
		}

		Drawable parent = getDrawable();
		super.draw(batch, parentAlpha);
		TextureRegionDrawable eyes = null;
		switch (expression) {
			case BLINK:
			case CLOSED:
				eyes = eyesClosed;
				break;
			// Every expression other than BLINK and CLOSED leaves eyes null, so the second pass
			// redraws the body.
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
		AudioHelper.playSound(Assets.sound(Assets.SoundEvent.DORK_HIT));
	}
}
