/*
 * Builds a credits dialog from localized headings and fixed names, all in one small label style,
 * closed by a single okay button.
 */
package com.belnodor.technologies.appleflinger.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.localization.Strings;

/**
 * Dialog listing the game's credits.
 */
public final class CreditsDialog extends ThemedDialog {
	public CreditsDialog() {
		// Every label shares this one style, so changing it restyles the whole dialog.
		Label.LabelStyle style = Assets.StyleId.MINILABEL.style;

		text(Strings.get("Credits"), style);
		// row().space(40) followed by an empty label leaves a spaced blank gap between sections,
		// while plain row() stacks each heading directly above its name.
		getContentTable().row().space(40).top();
		text("", style);
		getContentTable().row();
		text(Strings.get("programming"), style);
		getContentTable().row();
		text("Orchard Games Studio", style);
		getContentTable().row().space(40).top();
		text("", style);
		getContentTable().row();
		text(Strings.get("engine"), style);
		getContentTable().row();
		text("Android Studio", style);
		getContentTable().row().space(40).top();
		text("", style);
		getContentTable().row();
		text(Strings.get("Music"), style);
		getContentTable().row();
		text("Orchard Games Studio", style);
		getContentTable().row();
		text("", style);


		// Uses the inherited buttonRegion, like other ThemedDialog buttons.
		addEntry(new DialogButton(buttonRegion, Strings.get("okay")));
	}
}
