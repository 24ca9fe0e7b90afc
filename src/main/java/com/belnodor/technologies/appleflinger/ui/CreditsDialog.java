package com.belnodor.technologies.appleflinger.ui;

import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.localization.Strings;

/**
 * Dialog listing the game's credits.
 */
public final class CreditsDialog extends ThemedDialog {
	public CreditsDialog() {
		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle t = Assets.StyleId.MINILABEL.style;

		// Blank labels separate the sections.
		text(Strings.get("Credits"), t);
		getContentTable().row().space(40).top();
		text("", t);
		getContentTable().row();
		text(Strings.get("programming"), t);
		getContentTable().row();
		// Names are literal; only the headings go through Strings.
		text("Orchard Games Studio", t);
		getContentTable().row().space(40).top();
		text("", t);
		getContentTable().row();
		text(Strings.get("engine"), t);
		getContentTable().row();
		text("Android Studio", t);
		getContentTable().row().space(40).top();
		text("", t);
		getContentTable().row();
		text(Strings.get("Music"), t);
		getContentTable().row();
		text("Orchard Games Studio", t);
		getContentTable().row();
		text("", t);


		// Uses the inherited buttonDrawable, like other ThemedDialog buttons.
		addEntry(new DialogButton(buttonDrawable, Strings.get("okay")));
	}
}
