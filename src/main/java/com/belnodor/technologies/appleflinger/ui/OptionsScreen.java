/*
 * Builds the options screen's scene2d actors: decorative images, section headings, two clickable
 * player-name labels, sound and music volume sliders and a back button. Each control writes its
 * result straight to Settings, so nothing is saved when the screen closes. Name labels open a
 * NameInputDialog whose TextListener stores the typed name, or the default when empty, and updates
 * the label. Sliders are filled from Settings before their listeners are attached. Actors go on
 * the stage in a set order: table, subMenu, innerTable, sliders, then the back button, so later
 * ones draw on top and are hit-tested first.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.core.Assets.FaceTexture;
import com.belnodor.technologies.appleflinger.core.Assets.StyleId;
import com.belnodor.technologies.appleflinger.core.Assets.MusicId;
import com.belnodor.technologies.appleflinger.core.Assets.SoundEvent;
import com.belnodor.technologies.appleflinger.core.Assets.TextureId;
import com.belnodor.technologies.appleflinger.localization.Strings;
import com.belnodor.technologies.appleflinger.physics.TextListener;
import com.belnodor.technologies.appleflinger.util.AudioHelper;
import com.belnodor.technologies.appleflinger.util.Settings;

public final class OptionsScreen extends BaseScreen
{
	@Override
	protected final void buildMenu() {
		super.buildMenu();

		final Table table = new Table();
		table.setFillParent(true);
		// Decorative tables are made untouchable so they do not swallow touches meant for the
		// sliders and labels drawn over them.
		table.setTouchable(Touchable.disabled);

		Actor woodHanger = new Image(Assets.getTexture(TextureId.WOODHANGER));
		woodHanger.setTouchable(Touchable.disabled);
		table.add(woodHanger).bottom().expandX().expandY();

		Actor volumeIcon = new Image(Assets.getTexture(TextureId.VOLUME));
		volumeIcon.setTouchable(Touchable.disabled);
		table.add(volumeIcon).bottom().expandX().expandY();
		
		stage.addActor(table);

		Table subMenu = new Table();
		subMenu.setFillParent(true);
		subMenu.setTouchable(Touchable.disabled);
		Label namesMenu = new Label(Strings.get("player_names"), menuStyle);
		namesMenu.setAlignment(Align.center);
		namesMenu.setTouchable(Touchable.disabled);
		// Column widths of SCREEN_WIDTH / 2 split the screen into a names half and a volume half.
		// Both headings share padTop(238), so they line up.
		subMenu.add(namesMenu).center().top().width(SCREEN_WIDTH / 2.0F).expandY().padTop(238);
		
		final Label player1Label = new Label(Settings.getPlayer1Name(), StyleId.MINILABEL.style);
		player1Label.setAlignment(Align.center);
		final Label player2Label = new Label(Settings.getPlayer2Name(), StyleId.MINILABEL.style);
		player2Label.setAlignment(Align.center);
		
		// Fall back to the default player name.
		if(player1Label.getWidth() == 0.0F)
		{
			// Label sizes itself to its text when built, so a zero width means the stored name
			// renders nothing. The default is written back to Settings so the stored value and the
			// label agree.
			Settings.setPlayer1Name(Strings.getDefault("player1"));
			player1Label.setText(Settings.getPlayer1Name());
		}
		
		if(player2Label.getWidth() == 0.0F)
		{
			Settings.setPlayer2Name(Strings.getDefault("player2"));
			player2Label.setText(Settings.getPlayer2Name());
		}
		
		Label musicMenu = new Label(Strings.get("Volume"), menuStyle);
		musicMenu.setAlignment(Align.center);
		musicMenu.setTouchable(Touchable.disabled);
		
		Label soundFxLabel = new Label(Strings.get("SoundFX"), StyleId.MINILABEL.style);
		soundFxLabel.setAlignment(Align.center);
		Label musicLabel = new Label(Strings.get("Music"), StyleId.MINILABEL.style);
		musicLabel.setAlignment(Align.center);

		Table musicTable = new Table();
		musicTable.add(musicMenu).center().top().width(SCREEN_WIDTH / 2.0F);
		musicTable.row();
		musicTable.add(soundFxLabel).center().top().padTop(70);
		musicTable.row();
		musicTable.add(musicLabel).center().top().padTop(185);
		// The 70 and 185 paddings put the two captions near the slider rows placed at y 515 and
		// 270 further down.
		subMenu.add(musicTable).center().top().width(SCREEN_WIDTH / 2.0F).expandY().padTop(238);
		
		stage.addActor(subMenu);
		
		Table innerTable = new Table();
		// innerTable keeps its default touchability so the two name labels can still get the click
		// listeners added at the end.
		innerTable.setFillParent(true);
		// Layout inner table
		innerTable.add(player1Label).expandX().expandY().padBottom(-500).padRight(280);
		// The empty cell fills the second column, which keeps each name label in the left half.
		innerTable.add((Actor)null).expandX().expandY();
		innerTable.row();
		innerTable.add(player2Label).expandX().expandY().padBottom(300).padRight(280);
		innerTable.add((Actor)null).expandX().expandY();
		
		stage.addActor(innerTable);
		
		SpriteDrawable sliderBack = new SpriteDrawable(FaceTexture.SLIDERBACK.region);
		SpriteDrawable knob = new SpriteDrawable(FaceTexture.WOOD_BL_22_0.region);
		Slider.SliderStyle sliderStyle = new Slider.SliderStyle(sliderBack, knob);
		
		// Range 0 to 1 in steps of 0.01 gives the volume as a fraction, for example a knob at
		// three quarters stores 0.75.
		final Slider soundSlider = new Slider(0f, 1f, 0.01f, false, sliderStyle);
		soundSlider.setWidth(280);
		// The value is set before addListener, so filling in the stored volume fires no listener
		// and plays no test sound.
		soundSlider.setValue(Settings.getSoundVolume());
		soundSlider.setPosition(1300, 515);
		soundSlider.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeEvent event, Actor actor)
			{
				Settings.setSoundVolume(soundSlider.getValue());
				// Plays the wood-hit sound on every change, including each step of a drag, so the
				// user hears the new level.
				AudioHelper.playSound(Assets.sound(SoundEvent.WOOD_HIT));
			}
		});
		
		final Slider musicSlider = new Slider(0f, 1f, 0.01f, false, sliderStyle);
		musicSlider.setWidth(280);
		musicSlider.setValue(Settings.getMusicVolume());
		musicSlider.setPosition(1300, 270);
		musicSlider.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeEvent event, Actor actor)
			{
				Settings.setMusicVolume(musicSlider.getValue());
				// Applies the new level to the background music at once, reading it back from
				// Settings.
				Assets.music(MusicId.BG).setVolume(Settings.getMusicVolume());
			}   
		});

		stage.addActor(soundSlider);
		stage.addActor(musicSlider);
		
		WoodButton backButton = new WoodButton(FaceTexture.BTN_BACK.region);
		// A new button sits at the origin, so moveBy puts its corner at 100 units in from the
		// right and top edges.
		backButton.moveBy(SCREEN_WIDTH - 100, SCREEN_HEIGHT - 100);
		stage.addActor(backButton);
		
		backButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Calls super.clicked first, then opens a new MainMenuScreen.
				gameState.game.setScreen(new MainMenuScreen());
			}
		});
		
		player1Label.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				new NameInputDialog().show(stage, Strings.get("name_of_player_1"), Settings.getPlayer1Name(), new TextListener()
				{
					@Override
					public void onMessage(String message)
					{
						// An empty entry falls back to the default, so the stored name is never
						// left empty by this dialog.
						if(message.isEmpty())
							message = Strings.getDefault("player1");
						
						Settings.setPlayer1Name(message);
						player1Label.setText(message);
					}
				});
			}
		});
		
		player2Label.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				new NameInputDialog().show(stage, Strings.get("name_of_player_2"), Settings.getPlayer2Name(), new TextListener()
				{
					@Override
					public void onMessage(String message)
					{
						if(message.isEmpty())
							message = Strings.getDefault("player2");
						// Settings is written before the label, the same order as for player one.
						Settings.setPlayer2Name(message);
						player2Label.setText(message);
					}
				});
			}
		});
	}
}
