/*
 * Gives the apple projectile its look and hit sound on top of PlayerApple: the constructor leaves
 * setup to the parent, then replaces the drawable with a cropped, linearly filtered region of the
 * apple texture, and playHitSound plays the apple-hit sound followed by each sound of the whizz
 * event.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.ObjectKind;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;

/**
 * Apple actor.
 *
 */
public final class Apple extends PlayerApple {
	public Apple(LevelScreen screen, ObjectKind kind, BodyDef.BodyType bodyType) {
		super(screen, kind, bodyType);

		// The region starts 28 in and is 70 smaller than the texture's getWidth() and getHeight() values. With
		// 256 that is 28 to 214, leaving a 42 margin on the far sides.
		Texture texture = Assets.getTexture(Assets.TextureId.APPLE);
		// Linear filtering blends neighbouring texels, so the texture stays smooth when it is
		// scaled on screen.
		texture.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		setDrawable(new TextureRegionDrawable(new TextureRegion(texture,
				28,
				28,
				texture.getWidth() - 70, texture.getHeight() - 70)));
	}

	@Override
	public final void playHitSound() {
		AudioHelper.playSound(Assets.sound(Assets.SoundEvent.APPLE_HIT));
		// Whizz sounds are played directly, so this loop checks the sound setting itself and skips
		// ids that have no loaded sound.
		for (Assets.SoundId id : Assets.SoundEvent.WHIZZ.sounds) {
			Sound sound = Assets.sound(id);
			if (sound != null && Settings.isSoundOn())
				sound.play();
		}
	}
}
