package com.belnodor.technologies.appleflinger.localization;

import com.badlogic.gdx.Files;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The game's texts, read from the UTF-8 bundle strings.properties (and strings_xx.properties for a
 * translation).
 */
public final class Strings {
    private static final BundleControl control = new BundleControl("UTF-8", Files.FileType.Internal);

    /**
     * The text for the default locale.
     */
    public static String get(String key) {
        return ResourceBundle.getBundle("strings", Locale.getDefault(), control).getString(key);
    }

    /**
     * The untranslated text.
     */
    public static String getDefault(String key) {
        return ResourceBundle.getBundle("strings", Locale.ROOT, control).getString(key);
    }
}
