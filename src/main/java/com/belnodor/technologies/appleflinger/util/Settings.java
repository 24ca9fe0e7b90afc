/*
 * Reads and writes the player's settings in the libGDX preferences store named appleflinger. Each
 * getter gives a default when its key is missing, and each setter flushes at once, so a value is
 * written as soon as it is set. Player names default to the untranslated texts, and the last
 * mission is kept as its enum constant's name.
 */
package com.belnodor.technologies.appleflinger.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.belnodor.technologies.appleflinger.localization.Strings;
import com.belnodor.technologies.appleflinger.missions.Mission;

/**
 * The player's settings, kept in libGDX preferences.
 */
public final class Settings {
    private static Preferences preferences() {
        return Gdx.app.getPreferences("appleflinger");
    }

    public static boolean isSoundOn() {
        // Sound is on until the player turns it off.
        return preferences().getBoolean("soundOn", true);
    }

    public static void setSoundOn(boolean on) {
        preferences().putBoolean("soundOn", on).flush();
    }

    public static float getSoundVolume() {
        // Volumes are floats with defaults of 1 for sound and 0.5 for music; nothing here limits
        // their range.
        return preferences().getFloat("soundVolume", 1f);
    }

    public static void setSoundVolume(float volume) {
        preferences().putFloat("soundVolume", volume).flush();
    }

    public static float getMusicVolume() {
        return preferences().getFloat("musicVolume", 0.5f);
    }

    public static void setMusicVolume(float volume) {
        preferences().putFloat("musicVolume", volume).flush();
    }

    public static String getPlayer1Name() {
        // The default name comes from Strings.getDefault, the untranslated text, not the one for
        // the current locale.
        return preferences().getString("player1", Strings.getDefault("player1"));
    }

    public static void setPlayer1Name(String name) {
        preferences().putString("player1", name).flush();
    }

    public static String getPlayer2Name() {
        return preferences().getString("player2", Strings.getDefault("player2"));
    }

    public static void setPlayer2Name(String name) {
        preferences().putString("player2", name).flush();
    }

    public static Mission getLastMission() {
        // Stored as the constant's name; Mission.valueOf throws IllegalArgumentException if the
        // stored text matches no constant.
        return Mission.valueOf(preferences().getString("lastMission", Mission.M_1_1.name()));
    }

    public static void setLastMission(Mission mission) {
        // Storing name() keeps the value readable by valueOf in getLastMission.
        preferences().putString("lastMission", mission.name()).flush();
    }
}
