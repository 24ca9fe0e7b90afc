/*
 * Loads .properties resource bundles through libGDX file handles of a fixed file type and decodes
 * them with a chosen character encoding. ResourceBundle lookup calls newBundle once for each
 * candidate locale and treats null as no bundle.
 */
package com.belnodor.technologies.appleflinger.localization;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Control class to load Java Property files using a specific character encoding.
 */
public final class BundleControl extends ResourceBundle.Control {
    private String encoding;
    private Files.FileType fileType;

    public BundleControl(String encoding, Files.FileType fileType) {
        this.encoding = encoding;
        this.fileType = fileType;
    }

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload) throws IOException {
        String bundleName = toBundleName(baseName, locale);
        // Dots become slashes, e.g. base "i18n.strings" with a German locale gives
        // "i18n/strings_de.properties".
        String rsName = toResourceName(bundleName, "properties");
        ResourceBundle bundle = null;
        FileHandle fh = Gdx.files.getFileHandle(rsName, fileType);

        // Null lets the lookup fall back to a more general locale.
        if (!fh.exists()) {
            // No such resource file
            return bundle;
        }

        InputStream is = null;
        try {
            is = fh.read();
            InputStreamReader reader = new InputStreamReader(is, encoding);
            bundle = new PropertyResourceBundle(reader);
        } finally {
            // is stays null if read() threw, so only an opened stream is closed, even when parsing
            // fails.
            if (is != null) {
                is.close();
            }
        }

        return bundle;
    }
}
