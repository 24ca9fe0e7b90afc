/*
 * Decorative bird that flies left to right across the upper half of the world. trySpawn, called
 * repeatedly with a group, adds birds at random intervals. Each bird cycles through its animation
 * frames and moves right by a fixed step per act until it passes exitX and removes itself.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.util.RangeMapper;

import java.util.ArrayList;

/**
 * Bird that flies across the screen.
 */
public final class Bird extends Image {

	/**
	 * Shared by all birds: zero means not started, otherwise the earliest time in milliseconds for
	 * the next spawn.
	 */
	private static long lastSpawnTime;

	private static final float halfGameHeight = LevelScreen.worldHeight / 2;
	private static final float gameHeight = LevelScreen.worldHeight;
	private static final float exitX = LevelScreen.worldWidth + 2.5f;

	private ArrayList<SpriteDrawable> frames = new ArrayList<SpriteDrawable>(12);
	private int frameIndex = 0;

	private final float speed;

	public Bird() {
		Assets.FrameSet frames = Assets.FrameSet.BIRD;

		for (int i = 0; i < frames.frameList.size(); i++) {
			this.frames.add(new SpriteDrawable(frames.getFrame(i).region));
		}

		// Sizes lie between 0.05 and 0.5, most near 0.15; the speed below is derived from this
		// size.
		float size = MathUtils.randomTriangular(0.05f, 0.5f, 0.15f);

		float y = MathUtils.randomTriangular(halfGameHeight, gameHeight);

		speed = RangeMapper.clampedLerp(0.05f, 0.01f, 0.5f, 0.02f, size);

		setPosition(-2.5f, y); // start off-screen
		setSize(size, size);
	}

	public static void trySpawn(Group stage) {
		if (lastSpawnTime == 0) {
			lastSpawnTime = System.currentTimeMillis();
			// first time round wait for one
			return;
		}
		final long now = System.currentTimeMillis();

		if (now >= lastSpawnTime) {
			stage.addActor(new Bird());
			// The next bird comes 0 to 10000 ms later; the first call only records the time, so
			// the following call spawns at once.
			lastSpawnTime = now + MathUtils.random(10000);
		}
	}

	@Override
	public final Actor hit(float x, float y, boolean touchable) {
		return null; // birds are not touchable
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		if (getX() > exitX) {
			remove();
			return;
		}

		// The index wraps from 11 back to 0, giving a 12-step loop over the frame list.
		frameIndex++;
		frameIndex %= 12;

		moveBy(speed, 0);
		setDrawable(frames.get(frameIndex));
	}

}
