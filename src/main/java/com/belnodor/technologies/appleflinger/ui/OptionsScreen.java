package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.e.a.i;
import com.badlogic.gdx.e.a.b.h;
import com.badlogic.gdx.e.a.b.k;
import com.badlogic.gdx.e.a.b.m;
import com.badlogic.gdx.e.a.c.b;
import com.badlogic.gdx.e.a.c.c;
import com.belnodor.technologies.appleflinger.assets.Assets;
import com.belnodor.technologies.appleflinger.assets.Assets.FaceTexture;
import com.belnodor.technologies.appleflinger.assets.Assets.LabelSkin;
import com.belnodor.technologies.appleflinger.assets.Assets.MusicTrack;
import com.belnodor.technologies.appleflinger.assets.Assets.SoundEvent;
import com.belnodor.technologies.appleflinger.assets.Assets.TextureId;
import com.belnodor.technologies.appleflinger.localization.Strings;
import com.belnodor.technologies.appleflinger.physics.TextListener;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;

/**
 * Options screen with the player names, sliders for sound and music volume, and a back button that
 * opens the main menu.
 */
public final class OptionsScreen extends BaseScreen
{
	@Override
	protected final void buildMenu() {
		super.buildMenu();

		final m table = new m();
		table.S = true;
		table.c_3 = i.disabled;

		b_2 woodHanger = new com.badlogic.gdx.e.a.b.f(Assets.getTexture(TextureId.WOODHANGER));
		woodHanger.c_3 = i.disabled;
		table.c(woodHanger).g().i().j();

		b_2 volumeIcon = new com.badlogic.gdx.e.a.b.f(Assets.getTexture(TextureId.VOLUME));
		volumeIcon.c_3 = i.disabled;
		table.c(volumeIcon).g().i().j();
		
		stage.a(table);

		m subMenu = new m();
		subMenu.S = true;
		subMenu.c_3 = i.disabled;
		h labels_menu = new h(Strings.get("player_names"), menuStyle);
		labels_menu.c(1);
		labels_menu.c_3 = i.disabled;
		subMenu.c(labels_menu).d().e().a(SCREEN_WIDTH / 2.0F).j().d(238);
		
		final h player1Label = new h(Settings.getPlayer1Name(), LabelSkin.MINILABEL.style);
		player1Label.c(1);
		final h player2Label = new h(Settings.getPlayer2Name(), LabelSkin.MINILABEL.style);
		player2Label.c(1);
		
		// Fall back to the default player name.
		if(player1Label.h_2 == 0.0F)
		{
			// The default is stored first and the label then reads it back from Settings, so the
			// label and the stored name always match.
			Settings.setPlayer1Name(Strings.getDefault("player1"));
			player1Label.a(Settings.getPlayer1Name());
		}
		
		if(player2Label.h_2 == 0.0F)
		{
			Settings.setPlayer2Name(Strings.getDefault("player2"));
			player2Label.a(Settings.getPlayer2Name());
		}
		
		h musicMenu = new h(Strings.get("Volume"), menuStyle);
		musicMenu.c(1);
		musicMenu.c_3 = i.disabled;
		
		h soundFxLabel = new h(Strings.get("SoundFX"), LabelSkin.MINILABEL.style);
		soundFxLabel.c(1);
		h musicLabel = new h(Strings.get("Music"), LabelSkin.MINILABEL.style);
		musicLabel.c(1);

		m musicTable = new m();
		musicTable.c(musicMenu).d().e().a(SCREEN_WIDTH / 2.0F);
		musicTable.t();
		musicTable.c(soundFxLabel).d().e().d(70);
		musicTable.t();
		musicTable.c(musicLabel).d().e().d(185);
		subMenu.c(musicTable).d().e().a(SCREEN_WIDTH / 2.0F).j().d(238);
		
		stage.a(subMenu);
		
		m innerTable = new m();
		innerTable.S = true;
		// Layout inner table
		innerTable.c(player1Label).i().j().f(-500).g(280);
		innerTable.c((b_2)null).i().j();
		innerTable.t();
		innerTable.c(player2Label).i().j().f(300).g(280);
		innerTable.c((b_2)null).i().j();
		
		stage.a(innerTable);
		
		com.badlogic.gdx.e.a.c.i sliderBack = new com.badlogic.gdx.e.a.c.i(FaceTexture.SLIDERBACK.region);
		com.badlogic.gdx.e.a.c.i knob = new com.badlogic.gdx.e.a.c.i(FaceTexture.WOOD_BL_22_0.region);
		// Both sliders get this same style object, so any change to it shows on both.
		k.a slider = new k.a(sliderBack, knob);
		
		final k soundSlider = new k(slider);
		soundSlider.d(280);
		// The start value is set before the listener is attached, so setting it here never runs
		// the listener.
		soundSlider.i(Settings.getSoundVolume());
		soundSlider.a(1300, 515);
		soundSlider.a(new b()
		{
			@Override
			public void a(b_2 actor)
			{
				// Stores the new value, then plays a sample sound on every change.
				Settings.setSoundVolume(soundSlider.r);
				AudioHelper.playSound(Assets.getSound(SoundEvent.WOOD_HIT));
			}
		});
		
		final k musicSlider = new k(slider);
		musicSlider.d(280);
		musicSlider.i(Settings.getMusicVolume());
		musicSlider.a(1300, 270);
		musicSlider.a(new b()
		{
			@Override
			public void a(b_2 actor)
			{
				Settings.setMusicVolume(musicSlider.r);
				// The running background track takes its volume from Settings, not straight from
				// the slider.
				Assets.getMusic(MusicTrack.BG).a(Settings.getMusicVolume());
			}   
		});

		stage.a(soundSlider);
		stage.a(musicSlider);
		
		WoodButton backButton = new WoodButton(FaceTexture.BTN_BACK.region);
		backButton.b(SCREEN_WIDTH - 100, SCREEN_HEIGHT - 100);
		stage.a(backButton);
		
		backButton.a(new c()
		{
			@Override
			public void a(com.badlogic.gdx.e.a.f event, float x, float y)
			{
				super.a(event, x, y);
				// Calls super.a first, then opens a new MainMenuScreen.
				game.a(new MainMenuScreen());
			}
		});
		
		player1Label.a(new c()
		{
			@Override
			public void a(com.badlogic.gdx.e.a.f event, float x, float y)
			{
				super.a(event, x, y);
				new NameInputDialog().show(stage, Strings.get("name_of_player_1"), Settings.getPlayer1Name(), new TextListener()
				{
					@Override
					public void onMessage(String message)
					{
						// Only an empty string falls back to the default; names of spaces alone
						// are kept. message must not be null.
						if(message.isEmpty())
							message = Strings.getDefault("player1");
						
						Settings.setPlayer1Name(message);
						player1Label.a(message);
					}
				});
			}
		});
		
		player2Label.a(new c()
		{
			@Override
			public void a(com.badlogic.gdx.e.a.f event, float x, float y)
			{
				super.a(event, x, y);
				new NameInputDialog().show(stage, Strings.get("name_of_player_2"), Settings.getPlayer2Name(), new TextListener()
				{
					@Override
					public void onMessage(String message)
					{
						// Same rule as for player one: empty input stores and shows the default
						// for player two.
						if(message.isEmpty())
							message = Strings.getDefault("player2");
						Settings.setPlayer2Name(message);
						player2Label.a(message);
					}
				});
			}
		});
	}
}
