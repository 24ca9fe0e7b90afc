package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.data.Assets;
import com.belnodor.technologies.appleflinger.data.ObjectKind;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;

/**
 * Apple actor.
 *
 */
public final class Apple extends PlayerApple {
	public Apple(LevelScreen game, ObjectKind kind, BodyDef.BodyType bodyType) {
		super(game, kind, bodyType);

		// The region starts 28 in and is 70 smaller than the texture's b() and c() values. With
		// 256 that is 28 to 214, leaving a 42 margin on the far sides.
		Texture texture = Assets.getTexture(Assets.TextureId.APPLE);
		texture.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		setDrawable(new j(new TextureRegion(texture,
				28,
				28,
				texture.b() - 70, texture.c() - 70)));
	}

	@Override
	public final void playHitSound() {
		AudioHelper.playSound(Assets.getEventSound(Assets.SoundEvent.APPLE_HIT));
		// Every WHIZZ sound is played, not one picked from the list. Sounds that are missing or
		// muted by Settings are skipped one by one.
		for (Assets.SoundId sound : Assets.SoundEvent.WHIZZ.sounds) {
			com.badlogic.gdx.b.b sound1 = Assets.getSound(sound);
			if (sound1 != null && Settings.isSoundEnabled())
				sound1.a();
		}
	}
}
