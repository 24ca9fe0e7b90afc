/*
 * Checks the localized string lookup on the GL thread. It reads keys through Strings and its
 * default, and loads a bundle for a locale that has no strings of its own.
 */
package com.belnodor.technologies.appleflinger.localization;

import com.badlogic.gdx.Files;
import org.junit.Test;

import java.util.Locale;
import java.util.ResourceBundle;

import static com.belnodor.technologies.appleflinger.LiveGame.run;
import static org.junit.Assert.assertEquals;

public class StringsTest {
    @Test
    public void readsKeysThroughTheBundleAndFallsBackToTheDefault() throws Exception {
        run(() -> {
            assertEquals("with %d points", Strings.get("withDPoints"));
            assertEquals("Player 2", Strings.getDefault("player2"));
            // Loading French through BundleControl falls back to the root locale, as the locale
            // check shows, and the root text is returned.
            ResourceBundle french = ResourceBundle.getBundle("strings", Locale.FRENCH, new BundleControl("UTF-8", Files.FileType.Internal));
            assertEquals(Locale.ROOT, french.getLocale());
            assertEquals("OK", french.getString("okay"));
        });
    }
}
