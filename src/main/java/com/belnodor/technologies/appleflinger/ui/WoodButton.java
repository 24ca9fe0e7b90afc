/*
 * ImageButton built from sprites that plays the wood-hit sound on each enabled click. While
 * pressed it draws shifted 10 units right and down, and while disabled it draws at half opacity.
 * press() swaps the checked image for the down image.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.Assets.SoundEvent;
import com.belnodor.technologies.appleflinger.util.AudioHelper;

public class WoodButton extends ImageButton
{
	public WoodButton(Sprite upRegion)
	{
		// With one sprite, the same image is used for the up, down and checked states.
		this(upRegion, upRegion, upRegion);
	}
	
	public WoodButton(Sprite upRegion, Sprite downRegion)
	{
		this(upRegion, downRegion, downRegion);
	}
	
	private WoodButton(Sprite upRegion, Sprite downRegion, Sprite checkedRegion)
	{
		// Each state gets its own Sprite copy, so tinting or moving one drawable does not change
		// the sprite passed in or the other states.
		super(new SpriteDrawable(new Sprite(upRegion)), new SpriteDrawable(new Sprite(downRegion)));
		getStyle().imageChecked = new SpriteDrawable(new Sprite(checkedRegion));
		
		addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// While isDisabled() is true the click is ignored: no super handling and no sound.
				if(WoodButton.this.isDisabled())
					return;
				super.clicked(event, x, y);
				AudioHelper.playSound(Assets.sound(SoundEvent.WOOD_HIT));
			}
		});
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// The shift is only drawn: moveBy is undone right after drawing, so the stored position
		// and hit area stay put.
		if(isPressed() && !isDisabled())
		{
			// moveBy gets opposite values before and after drawing; keep the two calls paired around
			// super.draw.
			moveBy(10, -10);
			super.draw(batch, parentAlpha);
			moveBy(-10, 10);
		}
		else
			super.draw(batch, parentAlpha);
	}
	
	@Override
	public void setDisabled(boolean disabled)
	{
		super.setDisabled(disabled);
		// Runs after super.setDisabled, so it reads isDisabled() as just updated.
		getColor().a = isDisabled() ? 0.5f : 1.0f;
	}

	private boolean pressed = false;
	
	public void updateLabelColor(boolean selected)
	{
		// Tints only the inner image, green when selected and white otherwise, leaving the
		// button's own colour and alpha alone.
		if (selected)
			getImage().setColor(Color.GREEN);
		else
			getImage().setColor(Color.WHITE);
	}	

	public void press()
	{		 
		pressed = true;
		// setStyle is called again with the same style so the button picks up the changed
		// imageChecked.
		getStyle().imageChecked = getStyle().imageDown;
		setStyle(getStyle());
	}
}
