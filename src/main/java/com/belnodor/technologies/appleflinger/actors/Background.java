/*
 * Draws a themed backdrop. Each draw ends the sprite batch and fills large sky and ground
 * rectangles in the theme's colours with its own ShapeRenderer, then restarts the batch and draws
 * the theme texture over them. The actor owns the renderer: remove disposes it, and draw rebuilds
 * it if the actor is drawn again.
 */
package com.belnodor.technologies.appleflinger.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.belnodor.technologies.appleflinger.LevelScreen;
import com.belnodor.technologies.appleflinger.core.Assets;

/**
 * Drawing the background image
 */
public final class Background extends Image {

	/**
	 * Each constant's fields are assigned in the static block, and they are public and shared by
	 * every Background using that theme.
	 */
	public enum Theme {
		ORIGINAL,
		WINTER;

		public Assets.TextureId texture;
		public Vector2 size;
		public Vector2 offset;
		public Color skyColor;
		public Color groundColor;

		static {
			ORIGINAL.texture = Assets.TextureId.BACKGR;
			ORIGINAL.size = new Vector2(LevelScreen.worldWidth * 1.5f, LevelScreen.worldHeight);
			// An x offset of -worldWidth/4 with a width of 1.5 × worldWidth centres the image: it
			// spans -0.25 to 1.25 world widths, with its middle at 0.5.
			ORIGINAL.offset = new Vector2(-LevelScreen.worldWidth / 4, -0.7f);
			ORIGINAL.skyColor = new Color(88 / 255.0f, 183 / 255.0f, 1, 1);
			ORIGINAL.groundColor = new Color(62 / 255.0f, 45 / 255.0f, 29 / 255.0f, 1);

			WINTER.texture = Assets.TextureId.BACKGR_WINTER;
			WINTER.size = new Vector2(LevelScreen.worldWidth * 1.5f, LevelScreen.worldHeight * 1.1f);
			WINTER.offset = new Vector2(-LevelScreen.worldWidth / 4, -0.7f);
			WINTER.skyColor = new Color(93 / 255.0f, 209 / 255.0f, 232 / 255.0f, 1);
			WINTER.groundColor = new Color(176 / 255.0f, 227 / 255.0f, 1, 1);
		}
	}

	private Theme theme;
	private ShapeRenderer renderer;

	public Background(Theme theme) {
		super(Assets.getTexture(theme.texture));
		this.theme = theme;
		setSize(theme.size.x, theme.size.y);
		setPosition(theme.offset.x, theme.offset.y);
		renderer = new ShapeRenderer();
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// A ShapeRenderer cannot draw while the batch is active, so the batch is ended here and
		// begun again before the image is drawn.
		batch.end();
		if (renderer == null) renderer = new ShapeRenderer();

		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setAutoShapeType(true);

		renderer.updateMatrices();
		renderer.begin(ShapeRenderer.ShapeType.Filled);

		// fill the sky above and the ground below the background image
		renderer.setColor(theme.skyColor);
		// Both rectangles run from -0.5 to 1.5 world widths; the sky covers y 0 to 2 × worldHeight
		// and the ground the same height below 0, reaching past the image on every side.
		renderer.rect(-LevelScreen.worldWidth / 2, 0, LevelScreen.worldWidth * 2, LevelScreen.worldHeight * 2);
		renderer.setColor(theme.groundColor);
		renderer.rect(-LevelScreen.worldWidth / 2, -LevelScreen.worldHeight * 2, LevelScreen.worldWidth * 2, LevelScreen.worldHeight * 2);

		renderer.end();
		batch.begin();

		super.draw(batch, parentAlpha);
	}

	@Override
	public final boolean remove() {
		if (renderer != null) renderer.dispose();
		renderer = null;
		return super.remove();
	}
}
