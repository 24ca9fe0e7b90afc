package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.e.a.b.g;
import com.badlogic.gdx.e.a.c.c;
import com.badlogic.gdx.e.a.c.i;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.k;
import com.belnodor.technologies.appleflinger.assets.Assets;
import com.belnodor.technologies.appleflinger.assets.Assets.SoundEvent;
import com.belnodor.technologies.appleflinger.util.AudioHelper;

public class WoodButton extends g
{
	/**
	 * One region for all three states, so no other image shows when the button is pressed or
	 * checked.
	 */
	public WoodButton(k upRegion)
	{
		this(upRegion, upRegion, upRegion);
	}
	
	/**
	 * The checked state reuses the down region.
	 */
	public WoodButton(k upRegion, k downRegion)
	{
		this(upRegion, downRegion, downRegion);
	}
	
	private WoodButton(k upRegion, k downRegion, k checkedRegion)
	{
		super(new i(new k(upRegion)), new i(new k(downRegion)));
		a(new i(new k(checkedRegion)));
		
		a(new c()
		{
			@Override
			public void a(f event, float x, float y)
			{
				// While s is true the click is ignored: no super handling and no sound.
				if(WoodButton.this.s)
					return;
				super.a(event, x, y);
				AudioHelper.playSound(Assets.getSound(SoundEvent.WOOD_HIT));
			}
		});
	}
	
	@Override
	public void a(a batch, float parentAlpha)
	{
		if(a_() && !s)
		{
			// b gets opposite values before and after drawing; keep the two calls paired around
			// super.a.
			b(10, -10);
			super.a(batch, parentAlpha);
			b(-10, 10);
		}
		else
			super.a(batch, parentAlpha);
	}
	
	@Override
	public void c(boolean disabled)
	{
		super.c(disabled);
		// Runs after super.c, so it reads s as just updated.
		h(s ? 0.5f : 1.0f);
	}

	private boolean pressed = false;
	
	public void updateLabelColor(boolean selected)
	{
		if (selected)
			u.a(b.n);
		else
			u.a(b.c);
	}	

	public void press()
	{		 
		pressed = true;
		v.p = v.n;
		a(v);
	}
}
