package com.belnodor.technologies.appleflinger.util;

/**
 * Utility class for audio functions.
 */
public final class AudioHelper {
    /**
     * Starts the music if audio is enabled and it is not already playing, then applies the music volume.
     */
    public static void playMusic(com.badlogic.gdx.audio.Music m) {
        // A null music handle is ignored.
        if (m == null) {
            return;
        }

        if (Settings.isSoundOn() && !m.isPlaying()) {
            m.play();
        }

        // Runs even when audio is disabled, passing the current music volume.
        m.setVolume(Settings.getMusicVolume());
    }

    public static void playSound(com.badlogic.gdx.audio.Sound s) {
        if (s == null) {
            return;
        }

        if (Settings.isSoundOn()) {
            s.play(Settings.getSoundVolume());
        }
    }

    public static void playSoundQuiet(com.badlogic.gdx.audio.Sound s) {
        if (s == null) {
            return;
        }

        if (Settings.isSoundOn()) {
            // A quarter of the sound volume, e.g. 0.8 becomes 0.2.
            s.play(0.25f * Settings.getSoundVolume());
        }
    }
}
