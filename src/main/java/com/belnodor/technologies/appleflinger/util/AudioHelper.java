package com.belnodor.technologies.appleflinger.util;

/**
 * Utility class for audio functions.
 */
public final class AudioHelper {
    /**
     * Starts the music if audio is enabled and it is not already playing, then applies the music volume.
     */
    public static void playMusic(com.badlogic.gdx.b.a m) {
        // A null music handle is ignored.
        if (m == null) {
            return;
        }

        if (Settings.isAudioEnabled() && !m.e()) {
            m.a();
        }

        // Runs even when audio is disabled, passing the current music volume.
        m.a(Settings.getMusicVolume());
    }

    public static void playSound(com.badlogic.gdx.b.b s) {
        if (s == null) {
            return;
        }

        if (Settings.isAudioEnabled()) {
            s.a(Settings.getSoundVolume());
        }
    }

    public static void playSoundQuiet(com.badlogic.gdx.b.b s) {
        if (s == null) {
            return;
        }

        if (Settings.isAudioEnabled()) {
            // A quarter of the sound volume, e.g. 0.8 becomes 0.2.
            s.a(0.25f * Settings.getSoundVolume());
        }
    }
}
