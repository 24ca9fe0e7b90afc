package com.belnodor.technologies.appleflinger.ui;

import com.belnodor.technologies.appleflinger.core.Assets;
import com.belnodor.technologies.appleflinger.localization.Strings;

/**
 * Dialog listing the game's credits.
 */
public final class CreditsDialog extends ThemedDialog {
	public CreditsDialog() {
		com.badlogic.gdx.e.a.b.h.a t = Assets.Labels.MINILABEL.style;

		// Blank labels separate the sections.
		a(Strings.get("Credits"), t);
		r.t().c(40).e();
		a("", t);
		r.t();
		a(Strings.get("programming"), t);
		r.t();
		// Names are literal; only the headings go through Strings.
		a("Orchard Games Studio", t);
		r.t().c(40).e();
		a("", t);
		r.t();
		a(Strings.get("engine"), t);
		r.t();
		a("Android Studio", t);
		r.t().c(40).e();
		a("", t);
		r.t();
		a(Strings.get("Music"), t);
		r.t();
		a("Orchard Games Studio", t);
		r.t();
		a("", t);


		// Uses the inherited buttonDrawable, like other ThemedDialog buttons.
		addEntry(new DialogButton(buttonDrawable, Strings.get("okay")));
	}
}
